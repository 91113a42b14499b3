package com.common.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.common.gallery.widget.GFImageView;

import java.io.Serializable;

/**
 * Extends Serializable so an implementation can be carried in an Intent or Bundle; its fields must
 * be serializable too.
 */
public interface ImageLoader extends Serializable {

    /**
     * 显示图片
     *
     * @param activity  activity
     * @param imagePath 图片路径
     * @param imageView 显示的ImageView
     */
    void displayImage(Activity activity, String imagePath, GFImageView imageView, Drawable placeHolderRes, int width, int height);

    /**
     * Drops cached images held in memory by the implementation.
     */
    void clearMemoryCache();
}

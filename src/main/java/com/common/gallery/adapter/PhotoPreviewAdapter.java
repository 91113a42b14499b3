/*
 * Supplies ViewPager pages for a list of PhotoInfo. Each page is a GFImageView that fills the
 * pager and is drawn through the ImageLoader from GalleryFinal's config, and it is removed again
 * when the pager destroys the page.
 */
package com.common.gallery.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.common.gallery.CoreConfig;
import com.common.gallery.GalleryFinal;
import com.common.gallery.model.PhotoInfo;
import com.common.gallery.widget.GFImageView;

import java.util.List;

/**
 * One full-screen page per photo, drawn by the gallery's ImageLoader.
 */
public class PhotoPreviewAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<PhotoInfo> mList;

    public PhotoPreviewAdapter(Activity activity, List<PhotoInfo> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key that instantiateItem returns is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GFImageView imageView = new GFImageView(mActivity);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CoreConfig config = GalleryFinal.getCoreConfig();
        if (config != null && config.getImageLoader() != null) {
            DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
            // Asks for half the screen in each dimension, e.g. 540 x 960 on a 1080 x 1920 screen,
            // with black shown until it loads. Without a loader the page stays empty.
            config.getImageLoader().displayImage(mActivity, mList.get(position).getPhotoPath(), imageView,
                    new ColorDrawable(Color.BLACK), dm.widthPixels / 2, dm.heightPixels / 2);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added.
        container.removeView((View) object);
    }
}

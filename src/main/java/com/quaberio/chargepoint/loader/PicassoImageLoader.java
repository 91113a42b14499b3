/*
 * Implements the gallery ImageLoader with Picasso, picking remote or local loading from the shape
 * of the path. Both branches show defaultDrawable while loading and fall back to ic_load_fail on
 * error. Both decode with the bitmap config given at construction, which is RGB_565 by default.
 * clearMemoryCache does nothing here.
 */
package com.quaberio.chargepoint.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.common.gallery.ImageLoader;
import com.common.gallery.widget.GFImageView;
import com.quaberio.chargepoint.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicassoImageLoader implements ImageLoader {
    private Bitmap.Config mConfig;

    public PicassoImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    public PicassoImageLoader(Bitmap.Config config) {
        mConfig = config;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Pattern pattern = Pattern.compile("^(http://|ftp://|https://|www){1}.*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(path);
        if (matcher.matches()) {
            // Remote images are scaled to fit within width by height while keeping their aspect
            // ratio.
            Picasso.with(activity)
                    .load(path)
                    .placeholder(defaultDrawable)
                    .error(R.mipmap.ic_load_fail)
                    .config(mConfig)
                    .resize(width, height)
                    .centerInside()
                    .into(imageView);
        } else {
            // Local files skip Picasso's memory cache on both read and write, so a changed file at
            // the same path is decoded again. No resize is applied.
            Picasso.with(activity)
                    .load(new File(path))
                    .placeholder(defaultDrawable)
                    .error(R.mipmap.ic_load_fail)
                    .config(mConfig)
                    .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                    .into(imageView);
        }

    }

    @Override
    public void clearMemoryCache() {

    }
}

/*
 * Wraps one shared Picasso instance that remembers image URLs that failed to load and skips them
 * afterwards. The listener records each failed URI in BaseApplication, and load swaps such a path,
 * or an empty one, for null before passing it to Picasso.
 */
package com.quaberio.chargepoint.utils;

import android.content.Context;
import android.net.Uri;

import com.quaberio.chargepoint.app.BaseApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Picasso对图片加载不成功的图片进行缓存处理
 * 
 *
 */
public class PicassoUtil {
    private static Builder builder;

    /**
     * The first caller's context builds the instance; contexts passed on later calls are ignored.
     */
    public static Builder with(Context context) {
        if (builder == null) {
            synchronized (PicassoUtil.class) {
                if (builder == null) {
                    builder = new Builder(context);
                }
            }
        }
        return builder;
    }

    public static class Builder {
        private Picasso mPicasso;

        private Builder(Context context) {
            com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(context);
            builder.listener(new Picasso.Listener() {

                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    BaseApplication.getInstance().addEmptyPicture(uri.toString());
                }
            });
            mPicasso = builder.build();
        }

        public RequestCreator load(String path) {
            String urlload = path;
            if (BaseApplication.getInstance().isContainEmptyUrl(path)) {
                urlload = null;
            }
            // Picasso rejects an empty path with an exception, while a null path makes no request
            // and shows only the placeholder, if one is set.
            if("".equals(urlload)){
            	urlload = null;
            }
            return mPicasso.load(urlload);
        }

    }
}

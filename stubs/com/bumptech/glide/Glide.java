// Stand-in for Glide (com.bumptech.glide 4.9.0 and 4.12.0 are not served here). Only what
// ReChargeFeeAdapter calls: a drawable resource loaded into an ImageView, with the placeholder
// shown first and the error drawable when loading fails.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static class RequestManager {
        public RequestBuilder load(int resId) {
            return new RequestBuilder(resId);
        }
    }

    public static class RequestBuilder {
        private final int resId;
        private final RequestOptions options = new RequestOptions();

        RequestBuilder(int resId) {
            this.resId = resId;
        }

        public RequestBuilder apply(RequestOptions more) {
            options.merge(more);
            return this;
        }

        public void into(ImageView view) {
            if (options.placeholder != 0) {
                view.setImageResource(options.placeholder);
            }
            try {
                view.setImageDrawable(view.getContext().getDrawable(resId));
            } catch (RuntimeException e) {
                if (options.error != 0) {
                    view.setImageResource(options.error);
                }
            }
        }
    }
}

// Stand-in for Glide's RequestOptions: the placeholder and error drawables of a load (the cache
// strategy is kept but there is no cache here).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public int placeholder;
    public int error;
    public DiskCacheStrategy strategy;

    public RequestOptions placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        error = resId;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        strategy = value;
        return this;
    }

    public void merge(RequestOptions other) {
        if (other.placeholder != 0) placeholder = other.placeholder;
        if (other.error != 0) error = other.error;
        if (other.strategy != null) strategy = other.strategy;
    }
}

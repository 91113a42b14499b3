package com.common.gallery;

import android.content.Intent;

import com.common.gallery.model.PhotoInfo;

import java.util.List;

/**
 * Entry of the gallery: set up once with init, then open the picking screen (PhotoSelectActivity)
 * to take a photo with the system camera, or to pick one or several photos of the device. The
 * chosen photos reach the callback given to the open call.
 */
public class GalleryFinal {

    static final String EXTRA_MODE = "gallery_mode";
    static final String EXTRA_MAX = "gallery_max";
    static final int MODE_CAMERA = 0;
    static final int MODE_SINGLE = 1;
    static final int MODE_MUTI = 2;

    /**
     * Static, so one open request at a time: a second open before the first ends replaces the
     * request code and callback, and the first callback is never called.
     */
    private static CoreConfig mCoreConfig;
    private static int mRequestCode;
    private static OnHanlderResultCallback mCallback;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    /** Takes a photo with the system camera. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, MODE_CAMERA, 1, callback);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, MODE_SINGLE, 1, callback);
    }

    /** Picks up to maxSize photos. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, MODE_MUTI, maxSize, callback);
    }

    /**
     * Failures are reported through the callback, not thrown; with a null callback they are
     * silent.
     */
    private static void open(int requestCode, int mode, int maxSize, OnHanlderResultCallback callback) {
        if (mCoreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            }
            return;
        }
        // A maxSize of zero or less fails at once and the screen is not opened.
        if (maxSize <= 0) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "已达最大选择数量");
            }
            return;
        }
        // Kept before the screen starts so that onSuccess and onFailure can reach the caller.
        mRequestCode = requestCode;
        mCallback = callback;
        Intent intent = new Intent(mCoreConfig.getContext(), PhotoSelectActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_MAX, maxSize);
        // Required because the stored context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCoreConfig.getContext().startActivity(intent);
    }

    static void onSuccess(List<PhotoInfo> photos) {
        // Cleared before the call, so each open gets at most one answer even if the screen reports
        // twice.
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onHanlderSuccess(mRequestCode, photos);
        }
    }

    static void onFailure(String errorMsg) {
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onHanlderFailure(mRequestCode, errorMsg);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

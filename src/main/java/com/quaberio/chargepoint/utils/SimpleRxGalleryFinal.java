/*
 * Runs a capture-then-crop flow through one shared instance. init stores the listener, openCamera
 * picks a photo file and a crop file under one timestamp, and the host must forward its results to
 * onActivityResult. The listener and both files live in the singleton, so a second init or
 * openCamera replaces them mid-flow.
 */
package com.quaberio.chargepoint.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照后裁剪：openCamera 打开相机，拍照结果与裁剪结果经由调用页面的 onActivityResult 交回此处，
 * 裁剪完成后通过 RxGalleryFinalCropListener 回调
 */
public class SimpleRxGalleryFinal {
    /**
     * Request codes for the two steps; onActivityResult ignores any other code, so a host can
     * forward all of its results here.
     */
    private static final int TYPE_CAMERA = 1001;
    private static final int TYPE_CROP = 1002;
    /**
     * Lets the camera and crop apps read the photo and write their output through the content
     * URIs.
     */
    private static final int GRANT = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
    private static final SimpleRxGalleryFinal instance = new SimpleRxGalleryFinal();

    private RxGalleryFinalCropListener listener;
    private File imageFile;
    private File cropFile;

    public static SimpleRxGalleryFinal get() {
        return instance;
    }

    public SimpleRxGalleryFinal init(RxGalleryFinalCropListener listener) {
        this.listener = listener;
        return this;
    }

    public void openCamera() {
        // init must run first; with no listener this line throws.
        Activity activity = listener.getSimpleActivity();
        // Falls back to the internal cache when external storage gives no directory.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        long time = System.currentTimeMillis();
        imageFile = new File(dir, "IMG_" + time + ".jpg");
        cropFile = new File(dir, "CROP_" + time + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, provided(activity, imageFile))
                .addFlags(GRANT);
        // With no app to handle the intent, startActivityForResult would throw, so the listener
        // gets an error instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onCropError("没有可用的相机");
            return;
        }
        activity.startActivityForResult(intent, TYPE_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null listener means init was never called.
        if (listener == null || (requestCode != TYPE_CAMERA && requestCode != TYPE_CROP)) {
            return;
        }
        // A result other than OK at either step is reported as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            listener.onCropCancel();
        } else if (requestCode == TYPE_CAMERA) {
            Activity activity = listener.getSimpleActivity();
            Uri out = provided(activity, cropFile);
            Intent crop = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(provided(activity, imageFile), "image/*")
                    .putExtra("crop", "true")
                    .putExtra(MediaStore.EXTRA_OUTPUT, out)
                    .addFlags(GRANT);
            crop.setClipData(ClipData.newRawUri(null, out)); // grants the output too
            if (crop.resolveActivity(activity.getPackageManager()) == null) {
                listener.onCropError("没有可用的裁剪工具");
                return;
            }
            activity.startActivityForResult(crop, TYPE_CROP);
        } else {
            // The returned data is not read; success points at cropFile through a file URI, not
            // the provider URI.
            listener.onCropSuccess(Uri.fromFile(cropFile));
        }
    }

    /** The file's content URI from the app's file provider, which the camera and crop apps may be granted. */
    private static Uri provided(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".gallery.provider", file);
    }

    public interface RxGalleryFinalCropListener {
        @NonNull
        Activity getSimpleActivity();

        void onCropCancel();

        void onCropSuccess(@Nullable Uri outUri);

        void onCropError(@NonNull String errorMsg);
    }
}

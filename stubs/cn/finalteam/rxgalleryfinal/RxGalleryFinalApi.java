// Stand-in for rxgalleryfinal's RxGalleryFinalApi: the camera (the platform's image capture into
// fileImagePath, answered to the activity under request code 19001), the media scan of a taken
// photo, the platform's crop screen, and the single-image picker (no crop tool of its own: the
// picked image's path goes to cropAfter). The camera and crop apps get the files through the
// app's file provider.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

public class RxGalleryFinalApi {
    public static final int TAKE_IMAGE_REQUEST_CODE = 19001;
    public static final int CROP_IMAGE_REQUEST_CODE = 19002;
    private static final int GRANT = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
    public static File fileImagePath;

    private final Activity activity;
    private IRadioImageCheckedListener cropListener;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public static String getModelPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "crop").getPath();
    }

    public static void openZKCamera(Activity activity) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        fileImagePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, provided(activity, fileImagePath)).addFlags(GRANT), TAKE_IMAGE_REQUEST_CODE);
    }

    public static void openZKCameraForResult(Activity activity, MediaScanner.ScanCallback callback) {
        MediaScanner.scan(activity, new String[]{fileImagePath.getPath()}, callback);
    }

    public static void cropScannerForResult(Activity activity, String outDir, String path) {
        new File(outDir).mkdirs();
        Uri out = provided(activity, new File(outDir, "CROP_" + new File(path).getName()));
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(provided(activity, new File(path)), "image/*")
                .putExtra(MediaStore.EXTRA_OUTPUT, out).addFlags(GRANT);
        crop.setClipData(ClipData.newRawUri(null, out)); // grants the output too
        activity.startActivityForResult(crop, CROP_IMAGE_REQUEST_CODE);
    }

    /** The file's content URI from the app's file provider, which the camera and crop apps may be granted. */
    private static Uri provided(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".gallery.provider", file);
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(final RxBusResultDisposable<ImageRadioResultEvent> disposable) {
        Picker.open(activity, false, new Picker.Result() {
            @Override
            public void onPicked(List<String> paths) {
                MediaBean bean = new MediaBean();
                bean.setOriginalPath(paths.get(0));
                disposable.deliver(new ImageRadioResultEvent(bean));
                if (cropListener != null) {
                    cropListener.cropAfter(bean.getCropPath());
                }
            }
        });
        return this;
    }

    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
        return this;
    }
}

// Stand-in for rxgalleryfinal's RxGalleryFinalApi: the camera (the platform's image capture into
// fileImagePath, answered to the activity under request code 19001), the media scan of a taken
// photo, the platform's crop screen, and the single-image picker (no crop tool of its own: the
// picked image's path goes to cropAfter).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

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
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileImagePath)), TAKE_IMAGE_REQUEST_CODE);
    }

    public static void openZKCameraForResult(Activity activity, MediaScanner.ScanCallback callback) {
        MediaScanner.scan(activity, new String[]{fileImagePath.getPath()}, callback);
    }

    public static void cropScannerForResult(Activity activity, String outDir, String path) {
        new File(outDir).mkdirs();
        File out = new File(outDir, "CROP_" + new File(path).getName());
        activity.startActivityForResult(new Intent("com.android.camera.action.CROP")
                .setDataAndType(Uri.fromFile(new File(path)), "image/*")
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out)), CROP_IMAGE_REQUEST_CODE);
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

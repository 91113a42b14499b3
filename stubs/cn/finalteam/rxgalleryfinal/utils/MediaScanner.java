// Stand-in for rxgalleryfinal's MediaScanner: hands files to the platform's media scanner and
// tells the callback their paths.
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {
    public interface ScanCallback {
        void onScanCompleted(String[] paths);
    }

    public static void scan(Context context, String[] paths, ScanCallback callback) {
        MediaScannerConnection.scanFile(context, paths, null, null);
        callback.onScanCompleted(paths);
    }
}

// Stand-in for rxgalleryfinal's MediaScanner: asks the platform's media scanner, by its broadcast,
// to add the files to the gallery, and tells the callback their paths.
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class MediaScanner {
    public interface ScanCallback {
        void onScanCompleted(String[] paths);
    }

    public static void scan(Context context, String[] paths, ScanCallback callback) {
        for (String path : paths) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        // The callback runs at once, before the scan has finished; the library calls back only
        // after scanning.
        callback.onScanCompleted(paths);
    }
}

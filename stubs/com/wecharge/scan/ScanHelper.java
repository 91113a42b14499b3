// Stand-in for the QR scanner com.wecharge.scan (the camera). ScanHelper.scan hands its callback
// the next code that a run or a test has put in front of the camera with present(code), as the
// result intent's data; with no code there it answers cancelled (false, null).
package com.wecharge.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ScanHelper {
    private static final ScanHelper INSTANCE = new ScanHelper();
    private final ConcurrentLinkedQueue<String> codes = new ConcurrentLinkedQueue<>();

    public interface ScanCallback {
        void onScanResult(boolean success, Intent data);
    }

    public static ScanHelper getInstance() {
        return INSTANCE;
    }

    /** Puts a code in front of the camera; the next scan reads it. */
    public void present(String code) {
        codes.add(code);
    }

    /** The next code in front of the camera, or null. */
    String next() {
        return codes.poll();
    }

    public void scan(Activity activity, ScanCallback callback) {
        String code = next();
        if (code == null) {
            callback.onScanResult(false, null);
        } else {
            callback.onScanResult(true, new Intent().setData(Uri.parse(code)));
        }
    }
}

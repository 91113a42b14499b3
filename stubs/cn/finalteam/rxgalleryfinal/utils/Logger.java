// Stand-in for rxgalleryfinal's Logger: logs under the tag "RxGalleryFinal" while debug is on.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {
    public static void i(String msg) {
        if (ModelUtils.debug) Log.i("RxGalleryFinal", msg);
    }

    public static void d(String msg) {
        if (ModelUtils.debug) Log.d("RxGalleryFinal", msg);
    }
}

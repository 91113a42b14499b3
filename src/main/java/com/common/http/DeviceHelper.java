package com.common.http;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's id and name, sent to the server in request headers.
 */
public class DeviceHelper {

    /**
     * The ANDROID_ID of this device (stable for the app's signing key and user), or "" when the
     * system gives none.
     */
    public static String getUniqueId(Context context) {
        // The system may give null; it becomes "" so the header value is never null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Maker and model, e.g. "samsung SM-G9500".
     */
    public static String getDeviceName() {
        // Read from Build constants; no permission is needed.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}

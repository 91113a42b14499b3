package com.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences (one file named after its package), read and written by key.
 */
public class SharePreUtil {

    private static SharePreUtil sAppInstance;

    private final SharedPreferences mPrefs;

    private SharePreUtil(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /**
     * The method is synchronized so two first calls cannot create two instances.
     */
    public static synchronized SharePreUtil getAppInstance(Context context) {
        if (sAppInstance == null) {
            // Only the application context is kept, so the singleton never holds on to a passed
            // activity.
            Context app = context.getApplicationContext();
            sAppInstance = new SharePreUtil(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE));
        }
        return sAppInstance;
    }

    /**
     * The stored text, or null when the key was never saved.
     */
    public String getStringPresByKey(String key) {
        return mPrefs.getString(key, null);
    }

    public void saveStringPresByKey(String key, String value) {
        // apply() writes to disk in the background, but a read sees the new value at once.
        mPrefs.edit().putString(key, value).apply();
    }
}

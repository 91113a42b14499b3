package com.quaberio.chargepoint.utils;

import android.content.Context;

import com.module.util.AppUtil;

/**
 * Version names of the form "2.7.4".
 */
public class VersionUtil {

    public static String getAppVersionName(Context context) {
        return AppUtil.getAppVersionName(context);
    }

    /**
     * Compares two version names part by part as numbers, a missing part counting as 0, so
     * "2.10" is above "2.9" and "2.7" equals "2.7.0". A part that is not a number counts as 0.
     *
     * @return -1 if version1 is lower, 0 if equal, 1 if higher
     */
    public static int compareVersion(String version1, String version2) {
        // A null version has no parts, so it equals "0"; split takes a literal dot.
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                // Returns -1 or 1, never the difference, so callers can test for exact values.
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            // A part like "4-beta", or one beyond int range, fails to parse and counts as 0:
            // "2.7.4-beta" equals "2.7.0".
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

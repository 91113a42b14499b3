package com.quaberio.chargepoint.utils;

/**
 * Checks of values that come back from the server.
 */
public class AssetsUtil {

    /**
     * False for null and for empty text; true for anything else.
     */
    public static boolean notNull(Object value) {
        if (value == null) {
            return false;
        }
        // Only length 0 is false; blank text such as " " counts as present.
        return !(value instanceof CharSequence) || ((CharSequence) value).length() > 0;
    }
}

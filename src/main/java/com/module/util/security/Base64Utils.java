package com.module.util.security;

import android.util.Base64;

/**
 * Base64 of bytes, on one line (no line breaks), as the server reads it.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        // NO_WRAP drops every line break, and the output keeps the standard alphabet and padding.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

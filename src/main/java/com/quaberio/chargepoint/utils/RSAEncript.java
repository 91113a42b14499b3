package com.quaberio.chargepoint.utils;

import com.module.util.security.Base64Utils;
import com.module.util.security.RSAUtils;
import com.quaberio.chargepoint.BuildConfig;

/**
 * Encrypts values sent to the server: RSA (PKCS#1 v1.5) with a public key, then Base64.
 */
public class RSAEncript {

    /**
     * With the app's fixed public key (BuildConfig.FIXED_PUBLIC_KEY).
     */
    public static String encriptRSA(String data) {
        // Fixed at build time; it does not follow the key the server hands out.
        return encriptRSADynamic(data, BuildConfig.FIXED_PUBLIC_KEY);
    }

    /**
     * With the given Base64 public key, e.g. the one the server hands out for a login; null when
     * the key cannot be read or the data is null.
     */
    public static String encriptRSADynamic(String data, String publicKey) {
        if (data == null) {
            return null;
        }
        try {
            // One PKCS#1 v1.5 block holds at most the key size in bytes less 11: 117 bytes for a
            // 1024-bit key.
            byte[] encrypted = RSAUtils.encryptData(data.getBytes("UTF-8"), RSAUtils.loadPublicKey(publicKey));
            return encrypted == null ? null : Base64Utils.encode(encrypted);
        } catch (Exception e) {
            // Any failure, a bad key included, gives null; callers must check before sending.
            e.printStackTrace();
            return null;
        }
    }
}

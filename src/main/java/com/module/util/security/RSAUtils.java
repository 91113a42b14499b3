package com.module.util.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 v1.5 padding ("RSA/ECB/PKCS1Padding"), the form the server decrypts.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * A public key from its Base64 X.509 (SubjectPublicKeyInfo) text.
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Bad Base64 throws IllegalArgumentException, and bytes that are not an X.509 key throw
        // InvalidKeySpecException.
        byte[] encoded = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * The data encrypted with the public key, or null when it cannot be (e.g. data longer than
     * the key allows).
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 fits at most the key size in bytes minus 11: 117 bytes with a 1024-bit
            // key.
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Every failure ends as a null result, so callers must check for null before using it.
            e.printStackTrace();
            return null;
        }
    }
}

package com.quaberio.chargepoint.bean.pub;

/**
 * The RSA public key (Base64) that the server gives for encrypting passwords.
 */
public class PublicKey {
    /**
     * Base64 text, the form encriptRSADynamic takes as its key.
     */
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}

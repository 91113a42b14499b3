package com.quaberio.chargepoint.event;

/**
 * The result of a WeChat payment: WeChat's errCode (0 paid, -1 error, -2 cancelled by the user,
 * -3 sending failed, -4 refused, -5 unsupported).
 */
public class EWechatPayResult {
    /**
     * Only 0 means paid; -2 is the user's own cancel rather than an error.
     */
    private int statusCode;

    public EWechatPayResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

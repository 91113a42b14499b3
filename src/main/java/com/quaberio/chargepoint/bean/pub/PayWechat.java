/*
 * Carries the fields of a WeChat pay request plus the pay order number, each readable only through
 * its getter.
 */
package com.quaberio.chargepoint.bean.pub;

/**
 * What WeChat pay needs (a PayReq), and the pay order number.
 */
public class PayWechat {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Named packageValue because package is a Java keyword and cannot be a field name.
     */
    private String packageValue;
    private String sign;
    /**
     * Not a pay-request field itself; PayAli carries the same number.
     */
    private String payOrderNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }
}

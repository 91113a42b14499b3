package com.quaberio.chargepoint.bean.pub;

/**
 * What Alipay needs to pay: the signed order string, and the pay order number.
 */
public class PayAli {
    /**
     * Handed to Alipay unchanged; it is signed, so any edit voids it.
     */
    private String payString;
    private String payOrderNo;

    public String getPayString() {
        return payString;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }
}

package com.quaberio.chargepoint.bean.charge;

/**
 * The order that a started charge opened.
 */
public class ChargeOrder {
    /**
     * Boxed; stays null if the reply carries no order id.
     */
    private Long chargeOrderId;

    public Long getChargeOrderId() {
        return chargeOrderId;
    }
}

package com.quaberio.chargepoint.bean.invoiceMgr;

import java.io.Serializable;

/**
 * One order named in an invoice application: its order type and id.
 */
public class OrderType implements Serializable {
    /**
     * No getters exist; the values are only written, through these setters.
     */
    private Integer type;
    private String orderId;

    public void setType(Integer type) {
        this.type = type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

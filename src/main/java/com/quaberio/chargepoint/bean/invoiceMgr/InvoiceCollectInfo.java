package com.quaberio.chargepoint.bean.invoiceMgr;

import java.io.Serializable;

/**
 * The invoiceable orders of one station, summed; amounts are in fen. Passed in Intents.
 */
public class InvoiceCollectInfo implements Serializable {
    private String stationId;
    private String stationName;
    /**
     * Fen, e.g. totalMoney 12345 is 123.45 yuan; invoiceMinAmount is in the same unit.
     */
    private Long totalMoney;
    private Long invoiceMinAmount;

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    public Long getInvoiceMinAmount() {
        return invoiceMinAmount;
    }
}

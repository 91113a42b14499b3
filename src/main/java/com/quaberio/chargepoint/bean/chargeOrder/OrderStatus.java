/*
 * Carries a charge's id, its status code and its total energy. Null status reads as -1 and null
 * energy as 0, while chargeId stays nullable.
 */
package com.quaberio.chargepoint.bean.chargeOrder;

public class OrderStatus {

    private Long chargeId;
    private Integer status;
    private Double totalElec;

    public Long getChargeId() {
        return chargeId;
    }

    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }

    /**
     * -1 matches none of the codes in ChargeOrderDetail.Status, so it can be told apart from any
     * known state.
     */
    public Integer getStatus() {
        return status == null ? -1 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getTotalElec() {
        return totalElec == null ? 0 : totalElec;
    }

    public void setTotalElec(Double totalElec) {
        this.totalElec = totalElec;
    }
}

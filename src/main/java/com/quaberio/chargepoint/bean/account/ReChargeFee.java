/*
 * Plain bean for one recharge record. Dates and refund status are kept as Strings exactly as
 * received, and every getter returns its field unchanged, including null.
 */
package com.quaberio.chargepoint.bean.account;

public class ReChargeFee {

    private String rechargeDate;
    private Integer payMode;
    private String refundStatus;
    /**
     * Unlike LastRecharge and ChargingData, these amounts are returned raw, with no 0.01 scaling
     * or formatting.
     */
    private Double refundMoney;
    private String tradeId;
    private Double rechargeMoney;

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public Double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(Double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public Double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(Double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }


}

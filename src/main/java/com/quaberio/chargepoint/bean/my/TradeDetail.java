/*
 * Carries one account transaction row (type, amount, balance after it, description and creation
 * date), with getters that replace some unset values by defaults.
 */
package com.quaberio.chargepoint.bean.my;

public class TradeDetail {

    /** 明细类型 */
    private Integer detailType;

    /** 交易金额; */
    private Double  money;

    /** 交易后余额; */
    private Double  leftMoney;

    /** 交易描述 */
    private String  tradeDesc;

    private String  createDate;

    /**
     * Returns -1 when no type was set, so this getter never returns null.
     */
    public Integer getDetailType() {
        return detailType == null ? -1 : detailType;
    }

    public void setDetailType(Integer detailType) {
        this.detailType = detailType;
    }

    /**
     * An unset amount reads as 0.0 rather than null, and getLeftMoney does the same, while the
     * setters still store null.
     */
    public Double getMoney() {
        return money == null ? 0 : money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getLeftMoney() {
        return leftMoney == null ? 0 : leftMoney;
    }

    public void setLeftMoney(Double leftMoney) {
        this.leftMoney = leftMoney;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}

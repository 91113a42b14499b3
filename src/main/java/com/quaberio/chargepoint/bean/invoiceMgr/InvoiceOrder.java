/*
 * Holds one order listed for invoicing, with its fees and flags, plus a selection flag. Money
 * values are kept as raw Long amounts and returned unscaled, unlike the formatted getters in
 * ChargeOrderDetail. Every getter returns the field as stored, so apart from isCheck any of them
 * can be null.
 */
package com.quaberio.chargepoint.bean.invoiceMgr;

public class InvoiceOrder {

    /**
     * The id is a String here, while ChargeOrderDetail uses a Long id.
     */
    private String id;
    private Long minCost;
    private Integer isAppoint;
    private String createDate;
    private String contentDesc;
    /**
     * Raw Long with no scaling or formatting; any conversion to 元 happens in the caller.
     */
    private Long elecTotal;//电费
    private Long totalMoney;//总金额
    private Integer type;
    private Long occupyTotal;//占位费
    private Long serviceTotal;//服务费
    /**
     * A String, while the other flags in this class are Integer.
     */
    private String forceFlag;
    private String stopTime;
    private Integer stopReason;
    private Integer isOccupy;

    /**
     * Starts as false, so getCheck returns null only after setCheck(null). The accessors are named
     * getCheck and setCheck, so the bean property is called check, not isCheck.
     */
    private Boolean isCheck=false;
    public Integer getStopReason() {
        return stopReason;
    }

    public void setStopReason(Integer stopReason) {
        this.stopReason = stopReason;
    }

    public Integer getIsOccupy() {
        return isOccupy;
    }

    public void setIsOccupy(Integer isOccupy) {
        this.isOccupy = isOccupy;
    }

    public Long getElecTotal() {
        return elecTotal;
    }

    public void setElecTotal(Long elecTotal) {
        this.elecTotal = elecTotal;
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getOccupyTotal() {
        return occupyTotal;
    }

    public void setOccupyTotal(Long occupyTotal) {
        this.occupyTotal = occupyTotal;
    }

    public Long getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(Long serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMinCost() {
        return minCost;
    }

    public void setMinCost(Long minCost) {
        this.minCost = minCost;
    }

    public Integer getIsAppoint() {
        return isAppoint;
    }

    public void setIsAppoint(Integer isAppoint) {
        this.isAppoint = isAppoint;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    /**
     * Returns a Boolean, so a null stored through setCheck must be checked before unboxing.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}

/*
 * Snapshot of a charging order, whose getters turn raw numeric fields into display text or
 * defaults. Energy is scaled by 0.001 and passed to round_half_up with one digit, then given the 度
 * suffix. Money is scaled by 0.01, passed to round_down with two digits, then given 元. Current and
 * voltage are shown as plain float text. Missing values become "--", 0 or -1 depending on the
 * field, and two fields keep null. The Status enum attaches integer codes to the order's named
 * states.
 */
package com.quaberio.chargepoint.bean.charge;

import com.quaberio.chargepoint.utils.NumberHelper;

public class ChargingData {
    private Long id;
    private Integer status;
    private String orderCode;
    private Integer isOccupy;
    private Integer occupyStartTime;
    private Integer chargeLong;
    private Double orderTotal;
    private Integer gunType;
    private Float totalElec;
    private String statusName;
    private Float chargeProgress;
    private Double prepaymentPayMoney;
    private Integer leftTime;
    private Float currentImport;
    private Float voltage;
    private Double occupyTotal;
    private Double temperature;
    private Integer chargeType;
    private Integer reminderTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * The codes jump from 4 to 10, so ordinals don't match codes; compare getStatus() values
     * instead.
     */
    public enum Status {
        CHONGDIANZHONG(1), DAIZHIFU(2), DAIPINGJIA(3), DAIJIECHUZHANYONG(4), YIWANCHENG(10),YIGUAQI(11);

        private int status;

        public int getStatus() {
            return status;
        }

        Status(int status) {
            this.status = status;
        }
    }

    public Integer getChargeLong() {
        // A missing charge duration reads as 0.
        return chargeLong == null ? 0 : chargeLong;
    }

    public void setChargeLong(Integer chargeLong) {
        this.chargeLong = chargeLong;
    }

    public String getTotalElec() {
        // A stored 12345 becomes 12.345 and goes to round_half_up with one digit before "度" is
        // appended; null gives "--度".
        return totalElec == null ? "--度" : NumberHelper.round_half_up((0.001 * totalElec), 1) + "度";
    }

    public void setTotalElec(Float totalElec) {
        this.totalElec = totalElec;
    }

    public String getOrderTotal() {
        // A stored 1999.0 becomes 19.99 and goes to round_down with two digits, plus "元";
        // prepaymentPayMoney below is formatted the same way.
        return orderTotal == null ? "--元" : NumberHelper.round_down((orderTotal * 0.01), 2) + "元";
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getPrepaymentPayMoney() {
        return prepaymentPayMoney == null ? "--元" : NumberHelper.round_down((prepaymentPayMoney * 0.01), 2) + "元";
    }

    public void setPrepaymentPayMoney(Double prepaymentPayMoney) {
        this.prepaymentPayMoney = prepaymentPayMoney;
    }

    public Float getChargeProgress() {
        // Null progress reads as 0, so missing data looks the same as no progress.
        return chargeProgress == null ? 0 : chargeProgress;
    }

    public void setChargeProgress(Float chargeProgress) {
        this.chargeProgress = chargeProgress;
    }

    public Integer getLeftTime() {
        return leftTime == null ? 0 : leftTime;
    }

    public void setLeftTime(Integer leftTime) {
        this.leftTime = leftTime;
    }

    public String getCurrentImport() {
        // The float text is used as-is, so 16.5f gives "16.5"; there is no rounding, and voltage
        // is shown the same way.
        return currentImport == null ? "--" : currentImport + "";
    }

    public void setCurrentImport(Float currentImport) {
        this.currentImport = currentImport;
    }

    public String getVoltage() {
        return voltage == null ? "--" : voltage + "";
    }

    public void setVoltage(Float voltage) {
        this.voltage = voltage;
    }

    public Integer getGunType() {
        return gunType == null ? 0 : gunType;
    }

    public void setGunType(Integer gunType) {
        this.gunType = gunType;
    }

    public Integer getIsOccupy() {
        // A missing isOccupy or occupyStartTime reads as -1, not 0.
        return isOccupy == null ? -1 : isOccupy;
    }

    public void setIsOccupy(Integer isOccupy) {
        this.isOccupy = isOccupy;
    }

    public Integer getOccupyStartTime() {
        return occupyStartTime == null ? -1 : occupyStartTime;
    }

    public void setOccupyStartTime(Integer occupyStartTime) {
        this.occupyStartTime = occupyStartTime;
    }

    public Double getOccupyTotal() {
        // Unlike orderTotal, the occupy total is returned unscaled, with null read as 0.
        return occupyTotal == null ? 0 : occupyTotal;
    }

    public void setOccupyTotal(Double occupyTotal) {
        this.occupyTotal = occupyTotal;
    }

    public Double getTemperature() {
        // temperature and chargeType have no default, so these getters can return null, and
        // unboxing that result throws NullPointerException.
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public Integer getReminderTime() {
        // A missing reminder time reads as 0.
        return reminderTime == null ? 0 : reminderTime;
    }

    public void setReminderTime(Integer reminderTime) {
        this.reminderTime = reminderTime;
    }
}

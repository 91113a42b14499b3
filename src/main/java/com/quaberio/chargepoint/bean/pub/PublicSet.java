/*
 * Holds public booking and payment settings: cancel and time limits, deposit, slow, fast and
 * convenient booking fees, payment method and minimum recharge. Only the deposit is converted on
 * the way out, and every other getter returns the stored value, null included.
 */
package com.quaberio.chargepoint.bean.pub;

import com.quaberio.chargepoint.utils.NumberHelper;

public class PublicSet {

    private Integer appointCancel; // 预约撤销

    private Double  deposit; // 诚信金

    private Double  appointSlow; // 慢充预约金

    private Double  appointEasy; // 便捷预约金

    private String  appointPay; // 预约支付方式

    private Integer appointLimit; // 预约时限

    private Double  appointFast; // 快充预约金

    private Integer minRechargeMoney;

    public Integer getAppointCancel() {
        return appointCancel;
    }

    public void setAppointCancel(Integer appointCancel) {
        this.appointCancel = appointCancel;
    }

    public String getDeposit() {
        // The deposit is scaled by 0.01 and passed with 2 to NumberHelper.round_down, so 2500.0
        // goes in as 25.0; an unset deposit gives the fixed string "0.00".
        return deposit == null ? "0.00" : NumberHelper.round_down(0.01 * deposit, 2);
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    /**
     * Unlike the deposit, the booking fees are returned as stored, without the 0.01 scaling.
     */
    public Double getAppointSlow() {
        return appointSlow;
    }

    public void setAppointSlow(Double appointSlow) {
        this.appointSlow = appointSlow;
    }

    public Double getAppointEasy() {
        return appointEasy;
    }

    public void setAppointEasy(Double appointEasy) {
        this.appointEasy = appointEasy;
    }

    public String getAppointPay() {
        return appointPay;
    }

    public void setAppointPay(String appointPay) {
        this.appointPay = appointPay;
    }

    public Integer getAppointLimit() {
        return appointLimit;
    }

    public void setAppointLimit(Integer appointLimit) {
        this.appointLimit = appointLimit;
    }

    public Double getAppointFast() {
        return appointFast;
    }

    public void setAppointFast(Double appointFast) {
        this.appointFast = appointFast;
    }

    /**
     * Returned as the raw Integer, so callers get null when no minimum was set.
     */
    public Integer getMinRechargeMoney() {
        return minRechargeMoney;
    }

    public void setMinRechargeMoney(Integer minRechargeMoney) {
        this.minRechargeMoney = minRechargeMoney;
    }
}

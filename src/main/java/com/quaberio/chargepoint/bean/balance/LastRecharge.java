/*
 * Display bean for the latest recharge: a missing date shows "--", and money is scaled by 0.01,
 * passed to NumberHelper.round_down with 2 digits and suffixed with 元.
 */
package com.quaberio.chargepoint.bean.balance;

import com.quaberio.chargepoint.utils.NumberHelper;

public class LastRecharge {
    private String creatDate;
    private Double money;

    public String getCreatDate() {
        return creatDate == null ? "--" : creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public String getMoney() {
        return money == null ? "--元" : NumberHelper.round_down((money * 0.01), 2) + "元";
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}

/*
 * Holds one month's recharge and consumption totals as integers and returns them as strings, with
 * "--" when a total was never set.
 */
package com.quaberio.chargepoint.bean.my;

import com.quaberio.chargepoint.utils.NumberHelper;

public class CusStatMonth {
    private String  statMonth;
    private Integer rechargeMoney;
    private Integer consumeMoney;

    public String getStatMonth() {
        return statMonth;
    }

    public void setStatMonth(String statMonth) {
        this.statMonth = statMonth;
    }

    /**
     * The stored integer is multiplied by 0.01 before going to NumberHelper.round_down with 2, so
     * 1234 is passed as 12.34; getConsumeMoney follows the same path.
     */
    public String getRechargeMoney() {
        return rechargeMoney == null ? "--" : NumberHelper.round_down(0.01 * rechargeMoney, 2);
    }

    public void setRechargeMoney(Integer rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getConsumeMoney() {
        return consumeMoney == null ? "--" : NumberHelper.round_down(0.01 * consumeMoney, 2);
    }

    public void setConsumeMoney(Integer consumeMoney) {
        this.consumeMoney = consumeMoney;
    }
}

/*
 * Describes a deposit event as an int type plus an optional key/value map. The NO_PAY_* constants
 * mark a deposit that is still due in some context, and the PAY_DEPSIT_SUC_* constants mark a
 * successful payment.
 */
package com.quaberio.chargepoint.event;

import java.util.HashMap;
import java.util.Map;

public class EPayDepsit {
    /**
     * The fourteen codes below use each value from 1000000 to 1000013 exactly once, so no two
     * constants clash.
     */
    public static final int NO_PAY_DEPSIT=1000000;//未缴纳押金（用户未预约和正在充电时，需要缴纳押金）
    public static final int NO_PAY_DEPSIT_OF_CHARGE=1000003;//未缴纳押金（正在充电时，需要缴纳押金）
    public static final int NO_PAY_DEPSIT_OF_ACCOUNT_RECHARGE=1000004;//未缴纳押金（账户充值时，需要缴纳押金）

    public static final int NO_PAY_DEPSIT_OF_BALANCE_TRADE_DETAIL=1000008;//未缴纳押金  余额交易明细  押金
    public static final int NO_PAY_DEPSIT_OF_SUBSCRIBE_LIST=1000009;//未缴纳押金  预约订单列表  无押金

    public static final int NO_PAY_DEPSIT_OF_SUBSCRIBE=1000005;//未缴纳押金（用户未预约时，需要缴纳押金）
    public static final int NO_PAY_DEPSIT_OF_CHARGE_ORDER_LIST=1000011;//未预约充电订单  无押金





    /**
     * This success code has no context suffix, unlike the other PAY_DEPSIT_SUC_* codes.
     */
    public static final int PAY_DEPSIT_SUC=1000013;

    public static final int PAY_DEPSIT_SUC_OF_CHARGE=1000001;//充电订单缴纳押金成功后
    public static final int PAY_DEPSIT_SUC_OF_ACCOUNT_RECHARGE=1000002;//账户充值缴纳押金成功后

    public static final int PAY_DEPSIT_SUC_OF_SUBSCRIBE=1000006;//预约缴纳押金成功

    public static final int PAY_DEPSIT_SUC_OF_BALANCE_TRADE_DETAIL=1000007;//余额交易明细缴纳押金成功，刷新余额
    public static final int PAY_DEPSIT_SUC_OF_SUBSCRIBE_LIST=1000010;

    public static final int PAY_DEPSIT_SUC_OF_CHARGE_ORDER_LIST=1000012;


    private Map<String, Object> params;
    private int type;
    public EPayDepsit(int type) {
        this.type = type;
    }
    /**
     * Returns null until setParams has been called at least once.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * The map is created on the first call. Putting the same key again replaces the earlier value.
     */
    public void setParams(String key,Object param) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        params.put(key,param);
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

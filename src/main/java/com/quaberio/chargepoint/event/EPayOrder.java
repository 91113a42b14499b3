/*
 * Describes an unpaid-order or paid-order state as an int type and an optional key/value map,
 * built the same way as the deposit event. The NO_PAY_* codes are split by screen and by whether
 * the order can still be cancelled (CDZ) or can only be paid (DZF). The MULTI codes cover more
 * than one unpaid order.
 */
package com.quaberio.chargepoint.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的描述:支付订单，刷新界面数据
 */

public class EPayOrder {

    public static final int NO_PAY_ORDER_OF_CHARGE_CDZ=2000005;//未支付订单（在充电页面）能成撤单

    public static final int NO_PAY_ORDER_OF_CHARGE_DZF=2000007;//未支付订单（在充电页面） 只能去支付

    public static final int NO_PAY_ORDER_OF_SUBSCRIBE_CDZ=2000006;//未支付订单（在预留充电页面）能成撤单

    public static final int NO_PAY_ORDER_OF_SUBSCRIBE_DZF=2000008;//未支付订单（在预留充电页面）只能去支付

    public static final int NO_PAY_ORDER_OF_TAKE_OUT_DEPOSIT_CDZ=2000009;//未支付订单（在提现页面）能成撤单
    public static final int NO_PAY_ORDER_OF_TAKE_OUT_DEPOSIT_DZF=2000010;//未支付订单（在提现页面）只能去支付


    public static final int NO_PAY_ORDER_OF_NORMAL_CDZ=2000012;//普通订单进入详情能成撤单
    public static final int NO_PAY_ORDER_OF_NORMAL_DZF=2000013;//普通订单进入详情只能去支付

    public static final int NO_PAY_MULTI_ORDER_OF_CHARGE_DZF=2000014;//多个未支付订单（在充电页面）只能去支付

    public static final int NO_PAY_MULTI_ORDER_OF_SUBSCRIBE_DZF=2000015;//多个未支付订单（在预留充电页面）只能去支付

    public static final int NO_PAY_MULTI_ORDER_OF_TAKE_OUT_DEPOSIT_DZF=2000016;//多个未支付订单（在提现页面）只能去支付




    /**
     * Success codes. Their values do not follow in order after the NO_PAY_* codes, so compare them
     * by name and not by numeric range.
     */
    public static final int PAY_ORDER_SUC_OF_CHARGE=2000001;
    public static final int PAY_ORDER_SUC_OF_SUBSCRIBE=2000002;


    public static final int PAY_ORDER_SUC_OF_TAKE_OUT_DEPOSIT=2000011;










    private Map<String, Object> params;
    private int type;
    public EPayOrder(int type) {
        this.type = type;
    }
    /**
     * Returns null until the first setParams call creates the map.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Creates the map lazily. A repeated key overwrites the earlier value.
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

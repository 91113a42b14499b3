/*
 * Pairs a target class with a key/value map. Unlike the payment events, the map is created in the
 * constructor, so getParams never returns null.
 */
package com.quaberio.chargepoint.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 用此类刷新activity data
 */

public class ERefreshActivity {
    private Map<String, Object> params;
    private Class targetCls;

    public ERefreshActivity(Class targetCls) {
        this.targetCls = targetCls;
        params=new HashMap<String,Object>();
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(String key,Object param) {
        params.put(key,param);
    }

    public Class getTargetCls() {
        return targetCls;
    }



}

package com.quaberio.chargepoint.event;

/**
 * Tells the screens listening that targetCls has finished, so they can close or refresh.
 */
public class EFinishActivity {
    /**
     * Raw Class type, so any class compiles here; pass the finished screen's own class.
     */
    private Class targetCls;

    public EFinishActivity(Class targetCls) {
        this.targetCls = targetCls;
    }

    public Class getTargetCls() {
        return targetCls;
    }
}

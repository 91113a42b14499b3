package com.quaberio.chargepoint.event;

/**
 * A message for the screen targetCls to show (or, with an empty message, a signal to close).
 */
public class EToastActivity {
    private Class targetCls;
    /**
     * Empty text is the close signal, so a toast meant to show must have text.
     */
    private String msg;

    public EToastActivity(Class targetCls, String msg) {
        this.targetCls = targetCls;
        this.msg = msg;
    }

    public Class getTargetCls() {
        return targetCls;
    }

    public String getMsg() {
        return msg;
    }
}

package com.quaberio.chargepoint.event;

/**
 * Posted when a reservation is cancelled; carries no data.
 */
public class ESubscribeCancel {
    /**
     * No fields, so subscribers cannot tell which reservation was cancelled.
     */
    public ESubscribeCancel() {
    }
}

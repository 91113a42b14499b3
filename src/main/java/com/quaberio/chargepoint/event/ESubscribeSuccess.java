package com.quaberio.chargepoint.event;

/**
 * Posted when a reservation is made; carries no data.
 */
public class ESubscribeSuccess {
    /**
     * No fields, so subscribers cannot tell which reservation was made.
     */
    public ESubscribeSuccess() {
    }
}

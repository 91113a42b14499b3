package com.quaberio.chargepoint.event;

/**
 * Posted when a recharge has been paid; carries no data.
 */
public class EReChargeSuccess {
    /**
     * No fields; a subscriber needs only the type to react.
     */
    public EReChargeSuccess() {
    }
}

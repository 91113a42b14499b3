package com.quaberio.chargepoint.event;

/**
 * Posted when a charge has started; carries no data.
 */
public class EChargeStart {
    /**
     * Nothing to carry; subscribers react to the type alone.
     */
    public EChargeStart() {
    }
}

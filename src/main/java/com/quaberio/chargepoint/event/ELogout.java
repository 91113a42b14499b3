package com.quaberio.chargepoint.event;

/**
 * Posted when the user logs out; carries no data.
 */
public class ELogout {
    /**
     * Carries nothing; subscribers act on the type alone.
     */
    public ELogout() {
    }
}

package com.quaberio.chargepoint.event;

/**
 * Asks the home map to refresh; carries no data.
 */
public class ERefreshHomeMap {
    /**
     * Carries nothing; the type alone asks for the refresh.
     */
    public ERefreshHomeMap() {
    }
}

package com.quaberio.chargepoint.event;

/**
 * Ends a deposit/pay chain; carries no data.
 */
public class EProcess {
    /**
     * No data: posting this type is the whole signal.
     */
    public EProcess() {
    }
}

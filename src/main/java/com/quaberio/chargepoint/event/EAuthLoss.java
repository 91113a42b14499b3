package com.quaberio.chargepoint.event;

/**
 * Posted when the login session is lost; carries no data.
 */
public class EAuthLoss {
    /**
     * No fields: receiving this type is the whole message.
     */
    public EAuthLoss() {
    }
}

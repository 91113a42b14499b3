package com.quaberio.chargepoint.event;

/**
 * Posted when a deposit withdrawal has been applied for; carries no data.
 */
public class ETakeOutDepositApply {
    /**
     * No fields, so subscribers learn only that a withdrawal was applied for.
     */
    public ETakeOutDepositApply() {
    }
}

/*
 * Has no fields or behavior, so an instance carries meaning only through its type.
 */
package com.quaberio.chargepoint.event;

public class EFinishUpdateService {
    public EFinishUpdateService() {
    }
}

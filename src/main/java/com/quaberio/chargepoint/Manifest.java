/*
 * Holds the app-specific permission name used for receiving push messages.
 */
package com.quaberio.chargepoint;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.example.voltapp.permission.JPUSH_MESSAGE";
    }
}

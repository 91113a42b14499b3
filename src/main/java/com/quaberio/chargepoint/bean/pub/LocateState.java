/*
 * Three distinct int codes for the locating, failed and successful positioning states.
 */
package com.quaberio.chargepoint.bean.pub;

/**
 * 定位状态
 */
public class LocateState {

    public static final int LOCATING = 111;
    public static final int FAILED   = 666;
    public static final int SUCCESS  = 888;

}

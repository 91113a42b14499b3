/*
 * Debounces clicks: clickEnable allows a click only if more than 400 ms of elapsedRealtime have
 * passed since the last allowed one.
 */
package com.widget.lib.sweetsheet.listener;

import android.os.SystemClock;

public class SingleClickHelper {

    //最新一次点击的时间
    private long preClickTime;
    //多次点击时间范围有效间隔
    private static long L_CLICK_INTERVAL = 400;

    public boolean clickEnable() {
        boolean flag = true;
        long currentClickTime = SystemClock.elapsedRealtime();
        // A rejected click leaves preClickTime alone, so the window always counts from the last
        // accepted click.
        if ((currentClickTime - preClickTime) > L_CLICK_INTERVAL)
            preClickTime = currentClickTime;
        else
            flag = false;
        return flag;
    }
}

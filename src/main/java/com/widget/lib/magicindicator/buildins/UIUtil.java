/*
 * Converts dp to pixels; adding 0.5 before truncating rounds the result, e.g. 10 dp at density
 * 2.75 gives 28.
 */
package com.widget.lib.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** Pixels of the given density-independent length, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}

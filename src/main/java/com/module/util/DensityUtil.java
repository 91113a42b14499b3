/*
 * Converts dp to whole pixels for the resources' screen density.
 */
package com.module.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts sizes between dp and pixels.
 */
public class DensityUtil {

    public static int dpToPx(Resources res, int dp) {
        // Adding 0.5 rounds to nearest: 1.5 becomes 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()) + 0.5f);
    }
}

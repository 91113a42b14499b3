/*
 * Checks NumberHelper's rounding helpers. Each returns a decimal string padded to the given scale,
 * so 1.5 at scale 2 gives "1.50".
 */
package com.quaberio.chargepoint.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts shown with N decimals under each rounding mode (fees are cents * 0.01). */
public class NumberHelperTest {

    @Test
    public void roundsToTheScaleAndPads() {
        assertEquals("1.50", NumberHelper.round_down(1.5, 2));
        assertEquals("12.34", NumberHelper.round_down(1234 * 0.01, 2));
        assertEquals("1.23", NumberHelper.round_down(1.239, 2));
        assertEquals("1.24", NumberHelper.round_up(1.231, 2));
        assertEquals("2.5", NumberHelper.round_half_up(0.001 * 2456, 1));
        // Ceiling rounds toward positive infinity, so -1.231 goes up to -1.23, not down to -1.24.
        assertEquals("-1.23", NumberHelper.round_ceiling(-1.231, 2));
        // The double for 2.675 lies just below 2.675. Getting "2.68" shows the helper rounds the
        // value's shortest decimal form, not its exact binary value.
        assertEquals("2.68", NumberHelper.round_half_up(2.675, 2));
    }
}

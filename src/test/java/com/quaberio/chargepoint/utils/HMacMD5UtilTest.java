/*
 * Checks HMacMD5Util. The same input must give the same code within a run and a one-digit change a
 * different one. The code must parse as a value in the unsigned 32-bit range. Over-long input
 * yields null, and byteArrayToInt reads bytes big-endian.
 */
package com.quaberio.chargepoint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The engineer's daily code (SettingActivity): HmacMD5 keyed on today's date, first 4 bytes. */
public class HMacMD5UtilTest {

    @Test
    public void dailyCodeIsStableForADayAndDependsOnTheInput() {
        String code = HMacMD5Util.getHmacMd5("11262200725100000100");
        assertEquals(code, HMacMD5Util.getHmacMd5("11262200725100000100"));
        assertNotEquals(code, HMacMD5Util.getHmacMd5("11262200725100000101"));
        // unsigned decimal of 4 bytes
        long value = Long.parseLong(code);
        assertEquals(true, value >= 0 && value <= 0xffffffffL);
    }

    @Test
    public void inputLongerThan32BytesGivesNoCode() {
        // 33 characters, one past the 32 that still give a code, so the result is null.
        assertNull(HMacMD5Util.getHmacMd5("123456789012345678901234567890123"));
    }

    @Test
    public void bytesReadBigEndian() {
        assertEquals(0x01020304, HMacMD5Util.byteArrayToInt(new byte[]{1, 2, 3, 4}));
        // 0xff in the top byte makes the int negative. 0xff000000 is itself an int literal, so
        // both sides widen to the same long.
        assertEquals(0xff000000, HMacMD5Util.byteArrayToInt(new byte[]{(byte) 0xff, 0, 0, 0}));
    }
}

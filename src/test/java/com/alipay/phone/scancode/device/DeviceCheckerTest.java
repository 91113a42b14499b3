package com.alipay.phone.scancode.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Scanning is refused on the listed device models ("MANUFACTURER/MODEL"), allowed elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckerTest {

    /**
     * A samsung SCH-I739 is on the refused list. Here the two answers differ: isSupported turns
     * false while isAllowed stays true.
     */
    @Test
    public void blockedModelIsNotSupported() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SCH-I739");
        DeviceChecker checker = new DeviceChecker();
        assertFalse(checker.isSupported());
        assertTrue(checker.isAllowed());

        // the answer is kept per instance; a new checker reads the model again
        ShadowBuild.setModel("SM-G9500");
        // Still false: this checker answers from the model it saw first.
        assertFalse(checker.isSupported());
        assertTrue(new DeviceChecker().isSupported());
    }
}

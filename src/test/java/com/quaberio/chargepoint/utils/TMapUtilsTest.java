/*
 * Checks TMapUtils.calculateLineDistance. Two coordinates must give a distance in metres within 5
 * km of the expected great-circle value, and a null point must give 0.
 */
package com.quaberio.chargepoint.utils;

import static org.junit.Assert.assertEquals;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;

public class TMapUtilsTest {
    @Test
    public void lineDistanceIsTheGreatCircleInMetres() {
        // Beijing to Shanghai is about 1067 km; a missing point gives 0.
        float d = TMapUtils.calculateLineDistance(new LatLng(39.9042, 116.4074), new LatLng(31.2304, 121.4737));
        assertEquals(1067000, d, 5000);
        // The tolerance is zero, so the null case must return exactly 0.
        assertEquals(0, TMapUtils.calculateLineDistance(null, new LatLng(0, 0)), 0);
    }
}

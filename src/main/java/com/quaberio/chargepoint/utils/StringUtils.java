package com.quaberio.chargepoint.utils;

/**
 * Text helpers of the city picker.
 */
public class StringUtils {

    /**
     * The name shown for a located place: a county (district ending in 县) by its own name, any
     * other place by its city; the trailing 县 or 市 is dropped. "深圳市", "南山区" gives "深圳".
     */
    public static String extractLocation(String city, String district) {
        // A 县 district wins over the city: "昆明市", "宜良县" gives "宜良".
        if (district != null && district.endsWith("县")) {
            return district.substring(0, district.length() - 1);
        }
        if (city != null && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        // Null when city is null and the district is not a 县.
        return city;
    }
}

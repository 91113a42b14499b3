package com.module.util.lang;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as shown to the user.
 */
public class NumberUtil {

    /**
     * At most two decimals, rounded half up, without trailing zeros: 1.5 gives "1.5", 2.0 gives
     * "2".
     */
    public static String format(double value) {
        // valueOf goes through the double's shortest string, so 1.005 rounds up to 1.01, not down
        // to 1.00.
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 100 into 1E+2 (scale -2), and setting the scale back to 0
        // prints "100".
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /**
     * Exactly the given number of decimals, rounded half up: getDigits(1.5, 2) gives "1.50".
     */
    public static String getDigits(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}

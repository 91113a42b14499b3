/*
 * Formats a Double as a string with exactly scale decimal places, and rounds with a chosen
 * BigDecimal mode only when the value has more decimals than scale. Each round_* method fixes the
 * mode and delegates to format.
 */
package com.quaberio.chargepoint.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 保留N位小数
 */
public class NumberHelper {
    
    /**
     * 判断小数位数是否不超过指定位数
     */
    private static boolean isNeedFormat(Double number, int scale) {
        String doc = number.toString();
        int start = doc.indexOf(".");
        // Counts the digits after the point in Double.toString: 3.14 gives 4 - 1 - 1 = 2, so a
        // scale of 2 or more returns true and skips rounding.
        int length = doc.length() - start - 1;

        if (length <= scale)
            return true;
        return false;
    }
    
    
    public static String format(Double number, int scale, int mode) {
        StringBuffer sb = new StringBuffer();
        sb.append("0.");
        for (int i = 0; i < scale; i++) {
            sb.append("0");
        }
        // The pattern is "0." followed by scale zeros, such as "0.00" for scale 2, so shorter
        // values are padded: 3.1 becomes "3.10".
        DecimalFormat df2 = new DecimalFormat(sb.toString());
        if (isNeedFormat(number, scale)) {
            return df2.format((number));
        } else {
            // BigDecimal.valueOf uses the double's shortest decimal string, so for example 2.675
            // stays 2.675, and HALF_UP rounds it to 2.68.
            double f2 = BigDecimal.valueOf(number.doubleValue()).setScale(scale, mode).doubleValue();
            return df2.format((f2));
        }

    }


    /**
     * 远离零方向舍入
     */
    public static String round_up(Double number, int scale) {
        // Away from zero: 1.231 at scale 2 becomes "1.24", and -1.231 becomes "-1.24".
        return format(number, scale, BigDecimal.ROUND_UP);
    }

    /**
     * 向零方向舍入
     */
    public static String round_down(Double number, int scale) {
        return format(number, scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * 向正无穷取整
     */
    public static String round_ceiling(Double number, int scale) {
        return format(number, scale, BigDecimal.ROUND_CEILING);
    }

    /**
     * 向负无穷取整
     */
    public static String round_floor(Double number, int scale) {
        return format(number, scale, BigDecimal.ROUND_FLOOR);
    }

    /**
     * 四舍五入
     */
    public static String round_half_up(Double number, int scale) {
        return format(number, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 就近舍入，恰为一半时舍去
     */
    public static String round_half_down(Double number, int scale) {
        return format(number, scale, BigDecimal.ROUND_HALF_DOWN);
    }

    /**
     * 就近舍入，恰为一半时向偶数舍入
     */
    public static String round_half_even(Double number, int scale) {
        // With 2.125 at scale 2, half-even gives "2.12", half-up "2.13" and half-down "2.12".
        return format(number, scale, BigDecimal.ROUND_HALF_EVEN);
    }
}

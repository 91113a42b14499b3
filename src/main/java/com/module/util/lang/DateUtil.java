package com.module.util.lang;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server takes them.
 */
public class DateUtil {

    /**
     * The day of the date, as "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The day is
        // taken in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}

package com.module.util;

import java.util.regex.Pattern;

/**
 * Checks of form input.
 */
public class ValidateUtils {

    /**
     * By default Java's \d means only 0-9, and matches() must cover the whole text.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean Mobile(String text) {
        // Null gives false rather than an exception. Surrounding spaces make the check fail, so
        // callers trim first.
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * Digits only, at least one.
     */
    public static boolean Number(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }
}

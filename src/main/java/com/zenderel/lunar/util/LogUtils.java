package com.zenderel.lunar.util;

/**
 * Arguments are still built at each call site, so string concatenation in calls costs time even
 * though nothing is written.
 */
public class LogUtils {

    private static final String TAG = "LunarBt";

    // Logging is disabled; these methods do nothing.
    public static void e(String message) {
    }

    public static void i(String message) {
    }
}

/*
 * Thin wrappers over android.util.Log that format messages with String.format. sDebug is private
 * and is never assigned after starting false. So isDebug, isLogEnabled and isDebugEnabled return
 * false, and debug, debugFormat and d print nothing. log, logFormat and info still write through
 * Log.i, and error writes through Log.e.
 */
package com.smart.drama;

import android.util.Log;

/**
 * The app's logger. log/info/error always write; debug output only when debug is on.
 */
public class DebugLogUtil {

    private static boolean sDebug = false;

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isLogEnabled() {
        return isDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    static String format(String fmt, Object... args) {
        // With no arguments the text is logged as is, so a message like "100%" prints unchanged; a
        // null fmt becomes "null".
        if (args == null || args.length == 0 || fmt == null) return String.valueOf(fmt);
        try {
            return String.format(fmt, args);
        } catch (Exception e) {
            // A mismatched pattern, such as %d given a string, logs the raw pattern instead of
            // throwing from inside a log call.
            return fmt;
        }
    }

    public static void log(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void logFormat(String tag, String fmt, Object... args) {
        log(tag, fmt, args);
    }

    public static void info(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void debug(String tag, String fmt, Object... args) {
        if (sDebug) Log.d(tag, format(fmt, args));
    }

    public static void debugFormat(String tag, String fmt, Object... args) {
        debug(tag, fmt, args);
    }

    public static void d(String tag, String fmt, Object... args) {
        debug(tag, fmt, args);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}

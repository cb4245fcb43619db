package logger;

import android.util.Log;

/**
 * Log lines through android.util.Log; the message is formatted only when arguments are given.
 */
public class AppLogger {

    public static boolean enabled = true;

    private static String format(String fmt, Object... args) {
        if (args == null || args.length == 0 || fmt == null) return String.valueOf(fmt);
        try {
            return String.format(fmt, args);
        } catch (Exception e) {
            return fmt;
        }
    }

    public static void log(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void logFormat(String tag, String fmt, Object... args) {
        log(tag, fmt, args);
    }

    public static void logf(String tag, String fmt, Object... args) {
        log(tag, fmt, args);
    }

    public static void debug(String tag, String fmt, Object... args) {
        log(tag, fmt, args);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}

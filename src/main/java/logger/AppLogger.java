package logger;

import android.util.Log;

import com.smart.drama.DebugLogUtil;

/**
 * The app's logger under the name some callers use: log, info, debug and error are DebugLogUtil's.
 */
public class AppLogger extends DebugLogUtil {

    public static boolean enabled = true;

    public static void logf(String tag, String fmt, Object... args) {
        log(tag, fmt, args);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

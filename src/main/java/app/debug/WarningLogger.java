/*
 * Writes a warning-level message to Logcat under the fixed WarningLogger tag.
 */
package app.debug;

import android.util.Log;

public class WarningLogger {

    private static final String TAG = "WarningLogger";

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}

package stats;

import android.content.Context;

import com.smart.drama.SmartApplication;

import java.util.Set;

/**
 * The number of distinct days the app was opened, kept as a set of "yyyy-MM-dd" under app_alive_days.
 */
public class AppUsageStats {

    public static final String KEY_ALIVE_DAYS = "app_alive_days";

    public static int getAliveDays() {
        Set<String> days = SmartApplication.getInstance()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getStringSet(KEY_ALIVE_DAYS, null);
        return days == null ? 0 : days.size();
    }
}

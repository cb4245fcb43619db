/*
 * startTracking adds today's date, formatted as yyyy-MM-dd in the US locale, to the string set
 * under AppUsageStats.KEY_ALIVE_DAYS, and writes only when that date is new. stopTracking stores
 * the current time under usage_last_stop. Both use the same "preferences" file that AppUsageStats
 * reads.
 */
package k4;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.drama.SmartApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import stats.AppUsageStats;

/**
 * Local record of app use: the days the app was opened (counted by AppUsageStats) and when it was
 * last left.
 */
public class UsageTracker {

    public static void startTracking() {
        SharedPreferences prefs = prefs();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The stored set is copied before the add, because a set returned by getStringSet must not
        // be changed in place.
        Set<String> days = new HashSet<>(prefs.getStringSet(AppUsageStats.KEY_ALIVE_DAYS, new HashSet<>()));
        if (days.add(today)) {
            prefs.edit().putStringSet(AppUsageStats.KEY_ALIVE_DAYS, days).apply();
        }
    }

    public static void stopTracking() {
        prefs().edit().putLong("usage_last_stop", System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        return SmartApplication.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }
}

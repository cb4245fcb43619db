/*
 * Keeps a static application context set by init; before init, or if it is never called,
 * getApplicationContext falls back to the SmartApplication instance.
 */
package com.smart.system.download.internal;

import android.content.Context;

import com.smart.drama.SmartApplication;

public class SDUtil {

    private static Context applicationContext;

    public static void init(Context context) {
        // Stores the application context rather than the given one, so an activity passed in is
        // not held by the static field.
        applicationContext = context.getApplicationContext();
    }

    /** The context given to init, else the app's. */
    public static Context getApplicationContext() {
        return applicationContext != null ? applicationContext : SmartApplication.getInstance();
    }
}

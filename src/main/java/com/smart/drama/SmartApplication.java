package com.smart.drama;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's process: the manifest names it. Parts that need the user's consent start in {@link #init2()}.
 */
public class SmartApplication extends Application {

    private static final String TAG = "SmartApplication";
    private static SmartApplication sInstance;
    private static String sChannel;

    public static SmartApplication getInstance() {
        return sInstance;
    }

    /** The distribution channel from the manifest's meta-data {@code channel}; never null. */
    public static String getChannel() {
        if (sChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = sInstance.getPackageManager()
                        .getApplicationInfo(sInstance.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                channel = metaData == null ? null : metaData.getString("channel");
            } catch (Exception e) {
                android.util.Log.e(TAG, "getChannel " + e);
            }
            sChannel = channel == null ? "official" : channel;
        }
        return sChannel;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /** Starts what needs the user's consent; called on the first grant. */
    public void init2() {
    }
}

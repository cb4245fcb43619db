package com.smart.drama;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.smart.drama.ui.minors.MinorsModeManager;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.tendcloud.tenddata.TalkingDataSDK;

import app.drama.bridge.DPSdkManager;
import app.drama.bridge.DjxHolder;
import app.drama.data.ModelRegistry;

import app.init.ActivityLifecycleManager;
import app.init.TimeTickManager;
import app.push.PushBuilder;
import app.push.PushHelper;
import app.stats.UmengInitializer;
import t4.PrivacyUtils;

/**
 * The app's process: the manifest names it. Parts that need the user's consent start in {@link #init2()}.
 */
public class SmartApplication extends Application {

    private static final String TAG = "SmartApplication";
    private static SmartApplication sInstance;
    private static String sChannel;
    private boolean consentStarted;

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
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        TimeTickManager.getInstance().register(this);
        MinorsModeManager.getInstance().init();
        UmengInitializer.preInit(this);
        if (PrivacyUtils.isAgreed(this)) {
            startAfterConsent();
        }
    }

    /**
     * Starts what needs the user's consent; called on the first grant, before "user_auth" is
     * written, so it must not read it.
     */
    public void init2() {
        startAfterConsent();
    }

    private void startAfterConsent() {
        if (consentStarted) {
            return;
        }
        consentStarted = true;
        try {
            OAIdUtils.loadSecLibrary();
        } catch (Throwable t) {
            android.util.Log.e(TAG, "loadSecLibrary " + t);
        }
        ModelRegistry.getInstance().init(this);
        DjxHolder.init(this, null, new IDJXPrivacyController() {
        });
        DPSdkManager.getInstance().init(this);
        TalkingDataSDK.init(this, "YOUR_TALKINGDATA_APP_ID", getChannel(), "");
        UmengInitializer.init(this);
        // PushBuilder's fields carry the push settings: the resource package, the Xiaomi id and
        // key, the OPPO key and secret.
        PushHelper.getInstance().init(this, PushBuilder.create()
                .setTitle(getPackageName())
                .setText("YOUR_XIAOMI_APP_ID")
                .setImageUrl("YOUR_XIAOMI_APP_KEY")
                .setLink("YOUR_OPPO_APP_KEY")
                .setButtonText("YOUR_OPPO_APP_SECRET")
                .setListener(UmengInitializer.pushCallback()));
    }
}

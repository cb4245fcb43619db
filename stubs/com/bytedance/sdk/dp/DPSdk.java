// Stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry serves:
// init and start (answered on the main thread), then a factory of video feeds.
// Tests steer it through standin.djx.DpStandIn.
package com.bytedance.sdk.dp;

import android.app.Application;

import standin.djx.DpStandIn;

public final class DPSdk {

    private DPSdk() {
    }

    public static void init(Application application, String settingsFileName, DPSdkConfig config) {
        DpStandIn.init(application, config);
    }

    public static void start(StartListener listener) {
        DpStandIn.start(listener);
    }

    public static boolean isStartSuccess() {
        return DpStandIn.isStarted();
    }

    public static IDPWidgetFactory factory() {
        return DpStandIn.isStarted() ? DpStandIn.factory() : null;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg);
    }
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// init and start (answered on the main thread), then the drama service and widget factory,
// both computed from standin.Catalogue. Tests steer it through standin.djx.DjxStandIn.
package com.bytedance.sdk.djx;

import android.app.Application;

import standin.djx.DjxStandIn;

public final class DJXSdk {

    private DJXSdk() {
    }

    public static void init(Application application, String settingsFileName, DJXSdkConfig config) {
        DjxStandIn.init(application, config);
    }

    public static void start(StartListener listener) {
        DjxStandIn.start(listener);
    }

    public static boolean isStartSuccess() {
        return DjxStandIn.isStarted();
    }

    public static IDJXWidgetFactory factory() {
        return DjxStandIn.isStarted() ? DjxStandIn.factory() : null;
    }

    public static IDJXService service() {
        return DjxStandIn.isStarted() ? DjxStandIn.service() : null;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String errMsg);
    }
}

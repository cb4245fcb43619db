// Part of the stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry
// serves: its start state, its factory and the switches tests use to steer it.
package standin.djx;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public final class DpStandIn {

    private static Application application;
    private static boolean startOk = true;
    private static long startDelayMs;
    private static boolean started;
    private static DpWidget widget;
    private static final IDPWidgetFactory factory = params -> widget = new DpWidget(params);

    private DpStandIn() {
    }

    public static void init(Application app, DPSdkConfig config) {
        application = app;
    }

    public static void start(DPSdk.StartListener listener) {
        final boolean ok = startOk && application != null;
        DjxStandIn.post(() -> {
            started = ok;
            listener.onStartComplete(ok, ok ? "" : "standin start failed");
        }, startDelayMs);
    }

    public static boolean isStarted() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return factory;
    }

    public static void setStart(boolean ok, long delayMs) {
        startOk = ok;
        startDelayMs = delayMs;
    }

    public static DpWidget widget() {
        return widget;
    }

    public static void reset() {
        startOk = true;
        startDelayMs = 0;
        started = false;
        widget = null;
    }
}

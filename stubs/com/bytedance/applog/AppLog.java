// Stand-in for the AppLog analytics SDK (vendor code, not available): records what it is told,
// reports the MSA stand-in's OAID to the observer, gives fixed ids and sends nothing.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.bun.miitmdid.core.MdidSdkHelper;

public class AppLog {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private static IOaidObserver oaidObserver;

    public static void init(Context context, InitConfig config, Activity activity) {
        calls.add("init " + config.getAppId() + " " + config.getChannel());
        final IOaidObserver observer = oaidObserver;
        if (observer != null) {
            new Handler(Looper.getMainLooper()).post(() -> observer.onOaidLoaded(new IOaidObserver.Oaid(MdidSdkHelper.oaid)));
        }
    }

    public static void setEncryptAndCompress(boolean enable) {
        calls.add("encryptAndCompress " + enable);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
        calls.add("header " + header);
    }

    public static String getSsid() {
        return "standin-ssid";
    }

    public static String getDid() {
        return "standin-did";
    }

    public static String getIid() {
        return "standin-iid";
    }
}

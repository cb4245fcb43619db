// Stand-in for the Umeng push agent (vendor code, not available): registration answers with a
// device token (or the failure set in standin.push.PushStandIn), and messages or clicks handed in
// through PushStandIn reach the handlers the app set. Nothing goes over the network.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushAgent {
    private static PushAgent instance;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String name) {
        calls.add("resourcePackage " + name);
    }

    /**
     * The callback is dropped here, so onToken never fires, unlike the Umeng agent, which reports
     * each vendor channel's token through it.
     */
    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
    }

    public void setDisplayNotificationNumber(int number) {
        calls.add("displayNumber " + number);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void register(final UPushRegisterCallback callback) {
        calls.add("register");
        final String[] failure = standin.push.PushStandIn.registerFailure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                callback.onFailure(failure[0], failure[1]);
            } else {
                callback.onSuccess(standin.push.PushStandIn.deviceToken);
            }
        });
    }

    public void onAppStart() {
        calls.add("onAppStart");
    }

    /** A message arriving from the push service. */
    public void deliver(UMessage msg) {
        if ("go_custom".equals(msg.after_open) && msg.custom != null && msg.title == null) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** A tap on a shown notification. */
    public void click(UMessage msg) {
        clickHandler.dismissNotification(context, msg);
        if ("go_custom".equals(msg.after_open)) {
            clickHandler.dealWithCustomAction(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            clickHandler.openActivity(context, msg);
        } else {
            clickHandler.launchApp(context, msg);
        }
    }
}

/*
 * Sets up Umeng push for the app. It registers the device, forwards token and registration results
 * to the builder's PushCallback, filters incoming notifications, routes clicks and then enables
 * vendor push channels. init configures the agent's resource package and handlers before calling
 * register, and registers vendor channels last. The notification and click handlers log each raw
 * message and report analytics events; custom click actions go through CustomAction and
 * CustomActionHandler.
 */
package app.push;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.smart.system.commonlib.analysis.DataMap;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import logger.AppLogger;

import util.ListUtils;
import app.util.PushChannelSwitch;

import s5.Analytics;

public class PushHelper {
    private PushBuilder config;

    /**
     * Lazily created singleton: the holder class is initialized only on first call, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static PushHelper getInstance() {
        return InstanceHolder.instance;
    }

    private PushHelper() {

    }

    private static class InstanceHolder {
        private static PushHelper instance = new PushHelper();
    }

    public void init(Context context, @NonNull PushBuilder builder) {
        this.config = builder;
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // 设置资源包名
        mPushAgent.setResourcePackageName(builder.getTitle());
        // 处理消息
        setupMessageHandlers(context);
        // Receives a vendor channel's type and token. The listener is read from the builder when
        // the callback fires, so a listener set on the same builder after init is still reached.
        mPushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                AppLogger.log("PushHelper", "push type:" + type + " token:" + token);
                PushCallback callback = builder.getListener();
                if (callback != null) {
                    callback.onToken(type, token);
                }

            }
        });
        //注册推送服务
        AppLogger.log("PushHelper","register");
        // Success delivers the device token, and failure a code and a description; both are passed
        // to the listener unchanged.
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                AppLogger.log("PushHelper","deviceToken --> " + deviceToken);
                PushCallback callback = builder.getListener();
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }

            }

            @Override
            public void onFailure(String s, String s1) {
                AppLogger.log("PushHelper","register failure："+"--> code:"+s+",desc:"+s1);
                PushCallback callback = builder.getListener();
                if (callback != null) {
                    callback.onFailure(s, s1);
                }
            }
        });
        // Vendor channels are registered only after the main agent has its handlers and callbacks
        // in place.
        registerChannels(context, builder);
    }

    private void setupMessageHandlers(Context context) {

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                AppLogger.log("PushHelper","dealWithCustomMessage:" + msg.getRaw().toString());
            }

            /**
             * 拦截(go_custom):自定义行为没有目标时不展示通知
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // When custom is absent or malformed, action is null and the notification is
                // shown.
                CustomAction action = CustomAction.fromJson(msg.custom);
                boolean dealWith = true;
                // 传入了拦截通知数据，但是没有实现
                if ("go_custom".equals(msg.after_open) && action != null && !CustomActionHandler.hasAction(action)) {
                    dealWith = false;
                }
                if (dealWith) {
                    super.dealWithNotificationMessage(context, msg);
                }
                // Reported whether or not the notification was shown, so analytics record each
                // received message with the suppression flag and the system notification
                // permission state.
                boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                AppLogger.log("PushHelper","dealWithNotificationMessage:" + msg.getRaw().toString() + ", dealWith:" + dealWith + ", areNotificationsEnabled:" + enabled);
                Analytics.onEvent(context, "push_notification_received", DataMap.create().putValue("msgId", msg.msg_id).putValue("after_open", msg.after_open).putBoolean("dealWith", dealWith).putBoolean("enabled", enabled));
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                AppLogger.log("PushHelper","getNotification:" + msg.getRaw().toString() + ", msg.builder_id:" + msg.builder_id);
                // 如需自定义，不要调用super
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            /**
             * 自定义消息的点击行为
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                AppLogger.log("PushHelper","dealWithCustomAction: " + msg.getRaw().toString());
                // A null parse result makes the handler open the default screen.
                CustomActionHandler.handle(context, CustomAction.fromJson(msg.custom));
                // Same event name and fields as in launchApp and openActivity, so all three click
                // paths are counted together; dismissals are not reported.
                Analytics.onEvent(context, "click_push_notification", DataMap.create().putValue("push_channel", "umeng").putValue("msgId", msg.msg_id).putValue("after_open", msg.after_open));
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                AppLogger.log("PushHelper","click dismissNotification: " + msg.getRaw().toString());
                // 如需自定义，不要调用super
                super.dismissNotification(context, msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                AppLogger.log("PushHelper","click launchApp: " + msg.getRaw().toString());
                super.launchApp(context, msg);
                Analytics.onEvent(context, "click_push_notification", DataMap.create().putValue("push_channel", "umeng").putValue("msgId", msg.msg_id).putValue("after_open", msg.after_open));
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                AppLogger.log("PushHelper","click openActivity: " + msg.getRaw().toString());
                super.openActivity(context, msg);
                Analytics.onEvent(context, "click_push_notification", DataMap.create().putValue("push_channel", "umeng").putValue("msgId", msg.msg_id).putValue("after_open", msg.after_open));
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    private static void registerChannels(Context context, PushBuilder builder) {
        // Each vendor channel runs only when its PushChannelSwitch flag is on and
        // ListUtils.hasClass passes for the registrar's class name.
        if (PushChannelSwitch.isXiaomiEnabled()) {
            if (ListUtils.hasClass("org.android.agoo.xiaomi.MiPushRegistar")) {
                AppLogger.log("PushHelper","registerDeviceChannel xiaomi");
                // 小米通道
                MiPushRegistar.register(context, builder.getText(), builder.getImageUrl());
            }
        }
        if (PushChannelSwitch.isHuaweiEnabled()) {
            if (ListUtils.hasClass("org.android.agoo.huawei.HuaWeiRegister")) {
                // 华为通道
                HuaWeiRegister.register(context.getApplicationContext());
            }
        }
        if (PushChannelSwitch.isOppoEnabled()) {
            if (ListUtils.hasClass("org.android.agoo.oppo.OppoRegister")) {
                AppLogger.log("PushHelper","registerDeviceChannel oppo");
                // OPPO通道
                OppoRegister.register(context, builder.getLink(), builder.getButtonText());
            }
        }
        if (PushChannelSwitch.isVivoEnabled()) {
            if (ListUtils.hasClass("org.android.agoo.vivo.VivoRegister")) {
                // VIVO
                VivoRegister.register(context);
            }
        }
    }
}

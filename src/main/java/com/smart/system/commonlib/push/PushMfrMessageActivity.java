/*
 * Handles taps on notifications delivered through the Umeng manufacturer push channels. onMessage
 * receives the UMessage, moves to the UI thread, dispatches on its after_open value to a custom
 * action, a named activity, the app's launcher or a URL, records a click analytics event, and then
 * finishes the activity. Each launch path copies the message's extra map into its intent, and a
 * failed startActivity is logged rather than thrown.
 */
package com.smart.system.commonlib.push;

import app.push.CustomAction;
import app.push.CustomActionHandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logger.AppLogger;

import com.smart.system.commonlib.analysis.DataMap;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import s5.Analytics;

public class PushMfrMessageActivity extends UmengNotifyClickActivity {

    private static final String TAG = "PushMfrMessageActivity";

    /**
     * 处理消息点击后的跳转
     */
    private void handleMessageClick(@NonNull UMessage umsg) {

        // Only these four after_open values open anything; any other value, including null, still
        // records the click event below.
        if ("go_custom".equals(umsg.after_open)) {
            CustomActionHandler.handle(this, CustomAction.fromJson(umsg.custom));
        } else if ("go_activity".equals(umsg.after_open)) {
            openActivity(this, umsg);
        } else if ("go_app".equals(umsg.after_open)) {
            launchApp(this, umsg);
        } else if ("go_url".equals(umsg.after_open)) {
            openUrl(this, umsg);
        }
        Analytics.onEvent(this, "click_push_notification",
                DataMap.create()
                        .putValue("push_channel", "thirdpush")
                        .putValue("msgId", umsg.msg_id)
                        .putValue("after_open", umsg.after_open)
        );
    }


    private void handleMessageAndFinish(UMessage uMessage) {
        if (uMessage != null) {
            handleMessageClick(uMessage);
        }
        // Finishes even when the message is null, so this activity does not stay on screen after a
        // tap.
        finish();
    }

    private void launchApp(Context ctx, UMessage uMessage) {
        // the package of the application
        String pkgName = ctx.getPackageName();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putExtras(intent, uMessage);
            try {
                ctx.startActivity(intent);
            } catch (Exception e) {
                AppLogger.info(TAG, "launchApp err " + e);
            }
        }
    }

    private void openActivity(Context ctx, UMessage uMessage) {
        // A blank or whitespace-only class name is skipped; the name is resolved against this
        // app's package through setClassName(ctx, ...).
        if (uMessage.activity != null && !TextUtils.isEmpty(uMessage.activity.trim())) {
            Intent i = new Intent();
            putExtras(i, uMessage);
            i.setClassName(ctx, uMessage.activity);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ctx.startActivity(i);
            } catch (Exception e) {
                AppLogger.info(TAG, "openActivity err " + e);
            }
        }
    }

    private void openUrl(Context ctx, UMessage uMessage) {
        if (uMessage.url != null && !TextUtils.isEmpty(uMessage.url.trim())) {
            // A URL with no app to handle it makes startActivity throw; the catch logs the URL and
            // the tap opens nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uMessage.url));
            putExtras(intent, uMessage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ctx.startActivity(intent);
            } catch (Exception e) {
                AppLogger.info(TAG, "openUrl err " + uMessage.url);
            }
        }
    }

    /**
     * Returns the same intent it was given; a null intent or message leaves it unchanged.
     */
    private Intent putExtras(Intent intent, UMessage uMessage) {
        if (intent == null || uMessage == null) {
            return intent;
        }

        Map<String, String> extra = uMessage.extra;
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null key are skipped, while null values are still put.
                if (key != null) {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    /**
     * 厂商通道通知点击后回调, 在UI线程处理跳转并统计, 然后关闭页面
     */
    @Override
    protected void onMessage(UMessage uMessage) {
        super.onMessage(uMessage);
        AppLogger.debug(TAG, "onMessage :%s", uMessage);
        runOnUiThread(() -> handleMessageAndFinish(uMessage));
    }

}

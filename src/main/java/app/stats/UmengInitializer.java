/*
 * Starts the Umeng SDK in two steps and ties the push device token to the logged-in user on the
 * backend. preInit runs before the user's consent and init after it. The listener from
 * pushCallback passes a registered token to setDeviceToken, which stores it and calls
 * bindUmengToken. bindUmengToken sends a request only once both a token and a user id exist, and
 * it skips a token and user pair it has already sent. A failed request clears the remembered pair,
 * so a later call sends it again.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.smart.drama.bean.UserLoginInfo;
import com.smart.drama.network.resp.JsonResult;

import api.ApiError;
import api.DramaApi;
import app.drama.data.ModelRegistry;
import app.push.PushCallback;
import callback.DataCallback;

/**
 * Push registration: binds the push device token to the logged-in user on the backend once both
 * are known, each pair once.
 */
public class UmengInitializer {
    private static final String TAG = "UmengInitializer";
    /**
     * Token from the last successful push registration; while it is null, bindUmengToken sends
     * nothing.
     */
    private static String deviceToken;
    /**
     * The token|userid pair last sent; null before the first send and after that send fails.
     */
    private static String boundPair;

    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", SmartApplication.getChannel());
    }

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", SmartApplication.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    }

    /** The push registration listener: keeps the device token and binds it. */
    public static PushCallback pushCallback() {
        return new PushCallback() {
            @Override
            public void onToken(String type, String token) {
            }

            @Override
            public void onSuccess(String deviceToken) {
                setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                DebugLogUtil.d(TAG, "push register failure %s %s", code, desc);
            }
        };
    }

    public static void notifyAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    static void setDeviceToken(String token) {
        deviceToken = token;
        bindUmengToken();
    }

    public static synchronized void bindUmengToken() {
        UserLoginInfo loginInfo = ModelRegistry.getLoginModel().getLoginInfo();
        if (deviceToken == null || loginInfo == null || loginInfo.userid == null) {
            return;
        }
        String pair = deviceToken + "|" + loginInfo.userid;
        if (pair.equals(boundPair)) {
            return;
        }
        // Recorded before the request completes, so a second call for the same pair while the
        // first is in flight is dropped rather than sent twice.
        boundPair = pair;
        DramaApi.getInstance().bindPushToken(deviceToken, loginInfo.userid).enqueue(new DataCallback<JsonResult<Object>>() {
            @Override
            public void onError(ApiError error) {
                DebugLogUtil.d(TAG, "bindUmengToken %s", error);
                // Takes the same class lock as bindUmengToken and clears only its own pair; if a
                // newer pair was sent meanwhile, that record stays.
                synchronized (UmengInitializer.class) {
                    if (pair.equals(boundPair)) {
                        boundPair = null;
                    }
                }
            }
        });
    }
}

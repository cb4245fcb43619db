/*
 * Initializes the analytics SDK once per process with the app ID, the channel from
 * SmartApplication and fixed options such as auto-start, A/B testing and encrypted, compressed
 * uploads. It then sends the package channel as a header field and logs the device identifiers. A
 * static flag makes repeated calls return early; the flag is set before any SDK call, so a call
 * that throws partway is not attempted again.
 */
package app.init;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;

import java.util.HashMap;

import util.ChannelUtil;

public class AppLogInitializer {

    private static boolean initialized = false;
    public static void init(Context context, @Nullable final Activity activity) {
        if (initialized) {
            return;
        }
        if (TextUtils.isEmpty("YOUR_APPLOG_APP_ID")) {
            return;
        }
        initialized = true;
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", SmartApplication.getChannel());

        config.setUriConfig(0);
        // SDK log messages and their throwables go to logcat at debug level under the
        // RangersAppLog tag.
        config.setLogger((s, throwable) -> {
            logError(s, throwable);
        });
        config.setEnablePlay(true);
        config.setAbEnable(true);
        // SDK logging follows the app's own debug-log switch.
        config.setLogEnable(DebugLogUtil.isLogEnabled());
        config.setAutoStart(true);
        AppLog.setEncryptAndCompress(true);

        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(@NonNull final IOaidObserver.Oaid oaid) {
                //oaid id
                Log.d("RangersAppLog", "oaid:" + (oaid != null ? oaid.id : ""));
            }
        });

        AppLog.init(context, config, activity);
        // This channel is read from the package through ChannelUtil and sent as pkg_channel,
        // separately from the SmartApplication channel passed to InitConfig.
        String channel = ChannelUtil.getChannel(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pkg_channel", channel);
        AppLog.setHeaderInfo(map);
        Log.d("OceanEngineSdk", "分包channel:" + channel + ", 数说ID:" + AppLog.getSsid() + ", 服务端deviceID:" + AppLog.getDid() + ", installID:" + AppLog.getIid());
    }

    private static void logError(String msg, Throwable throwable) {
        Log.d("RangersAppLog", msg, throwable);
    }
}

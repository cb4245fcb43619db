/*
 * Collects device facts (default user agent, ANDROID_ID, IMEI, whether any of a fixed set of files
 * exists, whether the build tags contain test-keys, and a user-agent model match) and keeps each
 * in a static field so later calls skip the lookup. Boolean results are cached after the first
 * check whether true or false. String results are cached only once they are non-null, so a failed
 * lookup is retried on the next call. The statics are not synchronized, so threads making a first
 * call at the same time may each compute a value, and the last write stays. isPanguiteDevice reads
 * through getDefaultUserAgent and so shares that cache.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.File;

public class DeviceUtils {
    /**
     * File paths that hasRootPrivilege checks for existence; one existing path is enough for a
     * true result.
     */
    private static final String[] ROOT_PATHS = {
            "/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su",
            "/system/xbin/su", "/system/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/system/bin/cufsdosck", "/system/xbin/cufsdosck", "/system/bin/cufsmgr", "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd", "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb"
    };
    /**
     * A null wrapper here and in the fields below means "not computed yet", which a primitive
     * boolean could not express.
     */
    private static Boolean rootCache = null;
    private static Boolean debuggableCache = null;
    private static @Nullable String androidIdCache = null;
    private static @Nullable String imeiCache = null;
    private static Boolean panguiteCache = null;
    private static @Nullable String userAgentCache = null;


    @Keep
    public static @Nullable String getAndroidId(Context context) {
        // With no fallback, callers get null until an ANDROID_ID lookup succeeds.
        return getAndroidId(context, null);
    }

    /**
     * 获取设备默认 UserAgent，结果会被缓存
     */
    @Keep
    public static String getDefaultUserAgent(Context context) {
        // If the platform returns null, the cache stays empty and the next call asks again.
        if(userAgentCache == null){
            userAgentCache = WebSettings.getDefaultUserAgent(context);
        }
        return userAgentCache;
    }

    /**
     * 获取 ANDROID_ID，结果会被缓存
     *
     * @param context
     * @param defaultValue 获取失败时返回的值
     * @return 返回 ANDROID_ID，获取失败时返回 defaultValue
     */
    @Keep
    public static @Nullable String getAndroidId(Context context, @Nullable String defaultValue) {
        // A thrown exception or a null result leaves the cache null, so each later call retries.
        // defaultValue is never stored, so different callers can pass different fallbacks.
        if (androidIdCache == null) {
            try {
                androidIdCache = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch(Exception e){
                Log.e("DeviceUtils", "getAndroidId error", e);
            }
        }
        return androidIdCache == null ? defaultValue : androidIdCache;
    }

    /**
     * 获取本设备的 imei 号，结果会被缓存
     *
     * @param context
     * @return 返回 imei 明文
     */
    @Keep
    public static @Nullable
    String getImei(Context context) {
        // A null from ImeiReader (permission missing, no valid IMEI, or an error) is not cached,
        // so each call repeats the read until one succeeds.
        if (imeiCache == null) {
            imeiCache = ImeiReader.readImei(context);
        }
        return imeiCache;
    }

    /**
     * 判断当前设备是否已 root
     */
    @Keep
    public static boolean hasRootPrivilege() {
        if (rootCache != null) {
            return rootCache;
        }
        boolean find = false;
        // Stops at the first path that exists. The outcome is cached either way, so files that
        // appear later in the process are not noticed.
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                find = true;
                break;
            }
        }
        rootCache = find;
        return rootCache;
    }

    /**
     * 判断系统是否使用 test-keys 签名
     */
    @Keep
    public static boolean isDebuggable() {
        if (debuggableCache == null) {
            // A null TAGS counts as false. For example, "release-keys" gives false and
            // "dev,test-keys" gives true.
            debuggableCache = Build.TAGS != null && Build.TAGS.contains("test-keys");
        }
        return debuggableCache;
    }

    /**
     * 根据 UserAgent 判断设备型号
     * @param context
     * @return
     */
    @Keep
    public static boolean isPanguiteDevice(Context context){
        if(panguiteCache == null){
            String userAgent = getDefaultUserAgent(context);
            // A plain case-sensitive substring test on the cached user agent. The result is cached
            // even when false.
            panguiteCache = userAgent != null && userAgent.contains("panguite Build/");
        }
        return panguiteCache;
    }
}

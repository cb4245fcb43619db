/*
 * Keeps process-wide static device and app values, each computed on its first call and then
 * reused. A sentinel (-1, "0", null or empty) marks a value as not yet computed, so a source that
 * returns the sentinel value itself is queried again on every call. Nothing is synchronized.
 */
package app.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.system.commonlib.DeviceUtils;

import java.io.File;

import storage.PrefsStore;

import util.ChannelUtil;
import util.DpUtil;
import util.EncodeUtil;

public class DeviceInfo {

    static private String deviceId = null ;
    /**
     * Stays "0" until ChannelUtil returns something else.
     */
    static private String channel = "0" ;
    static private String buildVersion = null ;
    static private String operator = String .valueOf(-1);
    static private long cachedTimestamp = -1 ;
    static private int cachedIntD = -1 ;
    /**
     * Both screen sides stay -1 until first requested. Because they are taken as min and max,
     * rotation does not change them, but a display change after the first call is not seen.
     */
    static private int cachedScreenShortSide = -1 ;
    static private int cachedScreenLongSide = -1 ;
    static private float cachedDensity = -1 ;
    static private String cachedDeviceBrand = null ;

    static private int cachedIntI = -1 ;
    static private int cachedIntJ = -1 ;
    static private int cachedIntK = -1 ;
    static private int cachedIntL = -1 ;
    static private int cachedIntM = -1 ;

    static private String cachedStringO = "" ;
    static private String externalStoragePath = null ;

    static private String cachedStringQ = null ;
    static private String cachedStringR = "" ;

    static private String cachedStringW = "" ;

    static private String cachedStringT = null ;
    static private String cachedStringV = "" ;
    static private String[] cachedStringArray = null ;

    /**
     * Looks first in memory, then in PrefsStore, and only then encodes the IMEI. An empty result
     * at any step falls through to the next one.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefsStore.getInstance(context).getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                String imei = DeviceUtils.getImei(context);
                deviceId = EncodeUtil.encode(imei);
                // Persisted only when the raw IMEI differs from this constant; otherwise the
                // encoded id lives only in memory and is rebuilt in the next process.
                if (!"00000000000000".equals(imei)) {
                    PrefsStore.getInstance(context).saveDeviceId(deviceId);
                }
            }
        }
        return deviceId;
    }

    public static String getBuildVersion() {
        if (buildVersion == null) {
            // Fixed default used until setBuildVersion supplies a value; setting null brings the
            // default back on the next get.
            buildVersion = "2019100912";
        }
        return buildVersion;
    }


    public static void setBuildVersion(String buildVersion) {
        DeviceInfo.buildVersion = buildVersion;
    }

    public static String getExternalStoragePath() {
        if (externalStoragePath == null) {
            // A trailing separator is appended; a null path stays null and is read again on the
            // next call.
            String path = Environment.getExternalStorageDirectory().getPath();
            if(path == null) {
                externalStoragePath = null ;
            }else{
                externalStoragePath = path+ File.separator ;
            }
        }
        return externalStoragePath;
    }


    public static String getOperator(Context context) {
        if (operator.equals(String.valueOf(-1))) {
            operator = DpUtil.getOperator(context);
        }
        return operator;
    }

    public static int getScreenLongSide(Context context) {
        if (cachedScreenLongSide == -1) {
            cachedScreenLongSide = Math.max(DpUtil.getScreenWidth(context), DpUtil.getScreenHeight(context));
        }
        return cachedScreenLongSide ;
    }

    public static int getScreenShortSide(Context context) {
        if (cachedScreenShortSide == -1) {
            cachedScreenShortSide = Math.min(DpUtil.getScreenWidth(context), DpUtil.getScreenHeight(context));
        }
        return cachedScreenShortSide ;
    }

    public static String getChannel(Context context) {
        if("0".equals(channel)) {
            channel = ChannelUtil.getChannel(context);
        }
        return channel ;
    }
}

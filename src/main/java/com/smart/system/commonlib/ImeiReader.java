/*
 * Reads the device IMEI through TelephonyManager, but only when the phone-state permission for the
 * SDK level is granted. It picks getImei or getDeviceId by API level and returns the value only if
 * it passes a length check. Denial, a missing service, an invalid value or any exception all give
 * null.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ImeiReader {
    static @Nullable String readImei(Context context) {
        try {
            // On SDK 29 and above the privileged permission is checked, below that the ordinary
            // one. If the permission is not granted, the method goes straight to null.
            if (ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= 29 ? "android.permission.READ_PRIVILEGED_PHONE_STATE" : "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    String imei = null;
                    // SDK 26 and above reads slot 0 only. SDK 23 to 25 tries slot 0, then slot 1.
                    // Older versions use the slotless getDeviceId().
                    if (Build.VERSION.SDK_INT >= 26) {
                        imei = tm.getImei(0);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        // 兼容 Android 6.0 双卡手机，获取第1,2个卡槽对应的 IMEI
                        imei = tm.getDeviceId(0);
                        // Falls back to slot 1 when slot 0 gives null or a string shorter than 15
                        // characters.
                        if (!isValidImei(imei)) {
                            imei = tm.getDeviceId(1);
                        }
                    } else {
                        imei = tm.getDeviceId();
                    }

                    if (isValidImei(imei)) {
                        return imei;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a SecurityException from the telephony calls, is printed
            // and swallowed, so callers only see null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the length is checked, not whether the characters are digits. For example,
     * "12345678901234" (14 characters) fails and any 15-character string passes.
     */
    private static boolean isValidImei(String imei) {
        // 有效的 imei 号至少 15 位
        return imei != null && imei.length() >= 15;
    }
}

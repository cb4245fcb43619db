/*
 * Forwards dp conversion to DensityUtil and screen size to ScreenUtils, and adds a lookup of the
 * SIM operator.
 */
package util;

import android.content.Context;
import android.telephony.TelephonyManager;

import display.ScreenUtils;

public class DpUtil {

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int px2dp(Context context, int px) {
        return DensityUtil.px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the SIM's MCC and MNC digits. A missing service, a null value
            // or any exception all give an empty string.
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }
}

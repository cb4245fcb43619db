/*
 * Screen size and dp/px conversion helpers, several of them aliases: dpToPx and adaptSize return
 * dp2px, and getWidth returns getScreenWidth. Conversions and the status bar height come from
 * DensityUtil, sizes in pixels from the display metrics.
 */
package display;

import android.content.Context;

import util.DensityUtil;

public class ScreenUtils {

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, int px) {
        return DensityUtil.px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    public static int adaptSize(Context context, int dp) {
        return dp2px(context, dp);
    }
}

/*
 * Converts between dp and pixels using the display density, and applies small styling to views and
 * windows. It can detach a view from its parent, build a rounded background, and set the colours
 * of the status and navigation bars. setGradientDrawable uses dp2px for both its corner radius and
 * its stroke width.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel. At density 2.75, 10 dp is 27.5 and becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system resource is not found, and the height then falls
        // back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A rounded background; a radius of Integer.MAX_VALUE gives a pill shape, a stroke width of 0 or
     * less gives no stroke.
     */
    public static void setGradientDrawable(View view, int cornerRadiusDp, int fillColor, int strokeWidthDp, int strokeColor) {
        if (view == null) return;
        Context context = view.getContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // The sentinel skips dp conversion so the radius stays as large as possible, and the
        // drawable draws that as fully rounded ends.
        drawable.setCornerRadius(cornerRadiusDp == Integer.MAX_VALUE ? Integer.MAX_VALUE : dp2px(context, cornerRadiusDp));
        if (strokeWidthDp > 0) {
            drawable.setStroke(dp2px(context, strokeWidthDp), strokeColor);
        }
        view.setBackground(drawable);
    }

    public static void setStatusBarColor(Activity activity, int statusColor, int navColor, boolean darkFont) {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navColor);
        View decor = window.getDecorView();
        // Starts from the current flags so that only the light-status-bar bit changes and the
        // other system UI flags are kept.
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            // The light-status-bar flag draws the status bar's icons and text dark, for use over a
            // light statusColor.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

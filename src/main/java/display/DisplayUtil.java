/*
 * Screen width and dp-to-pixel conversion; the int version goes through ScreenUtils to
 * DensityUtil, while the float version multiplies by density directly, e.g. 10 dp at density 2.75
 * gives 27.5 px.
 */
package display;

import android.content.Context;

public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int dp2px(Context context, int dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

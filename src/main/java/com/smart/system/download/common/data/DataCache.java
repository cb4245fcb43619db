/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.smart.system.download.common.data;

import android.content.Context;

public class DataCache {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

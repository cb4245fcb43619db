/*
 * Static pass-through that forwards the network-availability check to NetworkUtil unchanged.
 */
package com.smart.system.commonlib.util;

import android.content.Context;

import network.NetworkUtil;

public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}

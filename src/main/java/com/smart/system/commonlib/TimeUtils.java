/*
 * Static wrapper returning wall-clock time in milliseconds since the epoch.
 */
package com.smart.system.commonlib;

public class TimeUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

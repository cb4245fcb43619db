/*
 * Reports whether each vendor push channel and each numbered channel is on; every method returns
 * false, so callers always take the path where none of them is active.
 */
package app.util;

/**
 * Vendor push channels; none is switched on in this build.
 */
public class PushChannelSwitch {

    public static boolean isXiaomiEnabled() {
        return false;
    }

    public static boolean isHuaweiEnabled() {
        return false;
    }

    public static boolean isOppoEnabled() {
        return false;
    }

    public static boolean isVivoEnabled() {
        return false;
    }

    public static boolean isChannelOne() {
        return false;
    }

    public static boolean isChannelTwo() {
        return false;
    }

    public static boolean isChannelThree() {
        return false;
    }
}

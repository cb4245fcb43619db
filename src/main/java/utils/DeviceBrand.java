/*
 * Each check lowercases Build.BRAND and Build.MANUFACTURER and compares them for an exact match
 * with each of its names. A phone belongs to a group when either field matches.
 */
package utils;

import android.os.Build;

import java.util.Locale;

/**
 * The phone maker, from Build.BRAND and Build.MANUFACTURER, grouped as the app stores go.
 */
public class DeviceBrand {

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return is("vivo", "iqoo");
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    private static boolean is(String... names) {
        String brand = String.valueOf(Build.BRAND).toLowerCase(Locale.US);
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.US);
        for (String name : names) {
            if (brand.equals(name) || maker.equals(name)) {
                return true;
            }
        }
        return false;
    }
}

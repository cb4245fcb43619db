/*
 * Both lookups ask the PackageManager about this app's own package and turn any failure into a
 * fallback value.
 */
package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's key (manifest meta-data app_key, else the package name) and version name (never null).
 */
public class AppInfo {

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString returns null when app_key is missing or is not a string, and in either
            // case the package name is used.
            if (info.metaData != null && info.metaData.getString("app_key") != null) {
                return info.metaData.getString("app_key");
            }
        } catch (Exception ignored) {
        }
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none. That case and a failed lookup both
            // give "".
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}

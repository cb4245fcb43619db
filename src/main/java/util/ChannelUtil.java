/*
 * Reads the channel string for this app from the meta-data of its application manifest entry.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {

    /** The application meta-data "channel"; "official" when absent. */
    public static String getChannel(Context context) {
        String channel = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            channel = metaData == null ? null : metaData.getString("channel");
        } catch (Exception ignored) {
        }
        // A failed lookup, a missing meta-data bundle and a missing channel key all end in the
        // same fallback.
        return channel == null ? "official" : channel;
    }
}

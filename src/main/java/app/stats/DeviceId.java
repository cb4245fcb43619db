package app.stats;

import android.text.TextUtils;

/**
 * The ids an activation upload is made for.
 */
public class DeviceId {
    public String imei;
    public String oaid;

    public boolean isEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "DeviceId{imei='" + imei + "', oaid='" + oaid + "'}";
    }
}

package t4;

import android.content.Context;

import app.init.SharedPrefs;

/**
 * Whether the user has agreed to the privacy terms (written by PrivacyDialog).
 */
public class PrivacyUtils {

    public static boolean isAgreed(Context context) {
        return SharedPrefs.getBoolean2("user_auth", false);
    }
}

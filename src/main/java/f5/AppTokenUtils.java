/*
 * Reads the token from the login model held by ModelRegistry, giving an empty string when there is
 * no login info or no token.
 */
package f5;

import android.content.Context;

import com.smart.drama.bean.UserLoginInfo;

import app.drama.data.ModelRegistry;

/**
 * The login token, or "" before login.
 */
public class AppTokenUtils {

    public static String getToken(Context context) {
        UserLoginInfo info = ModelRegistry.getLoginModel().getLoginInfo();
        return info == null || info.token == null ? "" : info.token;
    }
}

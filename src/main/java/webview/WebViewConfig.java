package webview;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web view settings given as JSON, e.g. {"userAgent":"..."}.
 */
public class WebViewConfig {

    private static final WebViewConfig instance = new WebViewConfig();

    private String userAgent;

    public static WebViewConfig getInstance() {
        return instance;
    }

    /** The settings in customParams; null or bad JSON gives empty settings. */
    public WebViewConfig fromParams(String customParams) {
        WebViewConfig config = new WebViewConfig();
        if (!TextUtils.isEmpty(customParams)) {
            try {
                JSONObject json = new JSONObject(customParams);
                config.userAgent = json.optString("userAgent", null);
            } catch (JSONException ignored) {
            }
        }
        return config;
    }

    public String getUserAgent() {
        return userAgent;
    }
}

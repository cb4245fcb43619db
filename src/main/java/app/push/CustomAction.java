/*
 * Parses a push message's custom JSON payload into an action type, a URL and a deeplink, which
 * CustomActionHandler dispatches on.
 */
package app.push;

import android.util.Log;

import org.json.JSONObject;

public class CustomAction {
    private int type;
    private String url;
    private String deeplink;

    public static CustomAction fromJson(String in) {
        // Stays null when parsing throws, so callers get null for malformed JSON instead of an
        // exception.
        CustomAction result = null;
        try {
            JSONObject json = new JSONObject(in);
            result = new CustomAction();
            // Missing fields default to type 0 and to empty strings through the opt accessors.
            result.type = json.optInt("type");
            result.url = json.optString("url");
            result.deeplink = json.optString("deeplink");
        } catch (Exception e) {
            Log.d("CustomAction", "fromJson error json:" + in);
        }
        return result;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}

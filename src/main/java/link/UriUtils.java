package link;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads query parameters of a link.
 */
public class UriUtils {

    /**
     * Returns def when the uri is null, not hierarchical or has no value for key.
     */
    public static String getQueryParameter(Uri uri, String key, String def) {
        if (uri == null || !uri.isHierarchical()) {
            return def;
        }
        String value = uri.getQueryParameter(key);
        return TextUtils.isEmpty(value) ? def : value;
    }
}

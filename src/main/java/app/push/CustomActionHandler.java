/*
 * Decides what to open for a parsed push action, and whether an action has any target at all. Type
 * 1 prefers the URL and type 2 uses the deeplink. Any other type, including the 0 that
 * CustomAction gives when the field is absent, uses the deeplink when present; a null action falls
 * back to ListUtils.openDefault.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import util.ListUtils;

public class CustomActionHandler {

    public static void handle(Context context, CustomAction action) {
        if (action != null) {
            switch (action.getType()) {
                case 1:
                    openUrl(context, action);
                    break;
                case 2:
                    ListUtils.openDeeplink(context, action.getDeeplink());
                    break;
                // Unlike case 2, this branch checks the deeplink and falls back to the default
                // screen when it is empty.
                default:
                    if (!TextUtils.isEmpty(action.getDeeplink())) {
                        ListUtils.openDeeplink(context, action.getDeeplink());
                    } else {
                        ListUtils.openDefault(context);
                    }
            }
        } else {
            ListUtils.openDefault(context);
        }
    }

    public static void openUrl(Context context, @NonNull CustomAction action) {
        // Opens the URL through the same deeplink opener, and uses the deeplink only when the URL
        // is empty.
        ListUtils.openDeeplink(context, TextUtils.isEmpty(action.getUrl()) ? action.getDeeplink() : action.getUrl());
    }

    /**
     * Requires a non-null action; PushHelper calls it only after a null check. Type 1 needs a URL
     * or a deeplink; every other type needs a deeplink.
     */
    public static boolean hasAction(CustomAction action) {
        boolean result = false;
        switch (action.getType()) {
            case 1:
                result = !TextUtils.isEmpty(action.getUrl()) || !TextUtils.isEmpty(action.getDeeplink());
                break;
            case 2:
                result = !TextUtils.isEmpty(action.getDeeplink());
                break;
            default:
                result = !TextUtils.isEmpty(action.getDeeplink());
        }
        return result;
    }
}

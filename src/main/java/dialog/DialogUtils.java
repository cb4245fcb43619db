/*
 * UI and collection helpers: toasts, a guarded dialog dismiss, a growable copy of an array, and
 * typed map lookups that each delegate to ListUtils.getMapValue with null or the given default.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.smart.drama.DebugLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import util.ListUtils;

public class DialogUtils {

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT, null);
    }

    /** gravity null keeps the default position. */
    public static void showToast(Context context, String text, int duration, Integer gravity) {
        // A null context skips the toast instead of reaching Toast.makeText with it.
        if (context == null) return;
        Toast toast = Toast.makeText(context, text, duration);
        if (gravity != null) {
            // Offsets 0 and 0 place the toast right at the edge the gravity chooses.
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
     * Behaves exactly like showToast with the same arguments.
     */
    public static void showTip(Context context, String text, int duration, Integer gravity) {
        showToast(context, text, duration, gravity);
    }

    /** Toasts only in debug builds. */
    public static void debugToast(Context context, String text) {
        if (DebugLogUtil.isDebug()) {
            showToast(context, text);
        }
    }

    public static void dismiss(Dialog dialog) {
        // Dismisses only a dialog that is showing; null or hidden dialogs are left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static List<String> toList(String[] array) {
        // Copies into an ArrayList so the result can grow, unlike the fixed-size list from
        // Arrays.asList; null gives an empty list.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> T getValue(Map<String, ?> map, String key, Class<T> cls) {
        // Passes null as the default value.
        return ListUtils.getMapValue(map, key, cls, null);
    }

    public static <T> T getValue(Map<String, ?> map, String key, Class<T> cls, T def) {
        return ListUtils.getMapValue(map, key, cls, def);
    }

    public static <T> T getValueFromMap(Map<String, ?> map, String key, Class<T> cls, T def) {
        return ListUtils.getMapValue(map, key, cls, def);
    }
}

/*
 * Collects helpers that mostly turn null or out-of-range input into a neutral result instead of an
 * exception: 0, null, false, an empty list, or no action. Many public methods are aliases that
 * forward to one implementation, such as size, get, parseLong, isActivityAlive and openLink, so
 * any change in behaviour belongs in those targets. The deep-link helpers build ACTION_VIEW
 * intents aimed at this app's package where possible and launch them through startActivity.
 * startActivity adds FLAG_ACTIVITY_NEW_TASK for contexts that are not Activities and turns any
 * throw into false.
 */
package util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.smart.drama.DebugLogUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import network.NetworkUtil;
import utils.Converter;

/**
 * Null-safe helpers for lists, maps, parsing, views, activities and deep links.
 */
public final class ListUtils {

    private static final String TAG = "ListUtils";
    /**
     * One shared Random backs randomInt, and java.util.Random may be called from several threads
     * at once.
     */
    private static final Random RANDOM = new Random();

    private ListUtils() {
    }

    /**
     * Supplies the map key for each item in toMap.
     */
    public interface KeyExtractor<K, V> {
        K getKey(V item);
    }

    // ---- lists
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int sizeOf(Collection<?> c) {
        return size(c);
    }

    public static <T> T get(List<T> list, int index) {
        // A negative or too large index gives null, which callers cannot tell apart from a null
        // element stored in the list.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T remove(List<T> list, int index) {
        // Returns the removed element, or null with the list unchanged when the index is out of
        // range.
        return list == null || index < 0 || index >= list.size() ? null : list.remove(index);
    }

    public static <T> void add(List<T> list, T item) {
        // Null items are dropped without notice, so this helper never adds a null to the list.
        if (list != null && item != null) {
            list.add(item);
        }
    }

    public static <T> void addItem(List<T> list, T item) {
        add(list, item);
    }

    public static <T> void safeAdd(List<T> list, T item) {
        // contains scans the list with equals, so each call takes time in proportion to the list's
        // size. Duplicates that are already in the list stay.
        if (list != null && item != null && !list.contains(item)) {
            list.add(item);
        }
    }

    public static <T> void addAll(List<T> list, Collection<? extends T> items) {
        if (list != null && items != null) {
            list.addAll(items);
        }
    }

    public static <T> void replaceAll(List<T> list, Collection<? extends T> items) {
        if (list != null) {
            // The list is cleared even when items is null, which leaves it empty.
            list.clear();
            addAll(list, items);
        }
    }

    public static boolean contains(Collection<?> c, Object o) {
        return c != null && c.contains(o);
    }

    public static boolean contains(Object[] array, Object o) {
        // Arrays.asList wraps the array without copying it, and its contains compares with equals,
        // so a null o matches a null element.
        return array != null && Arrays.asList(array).contains(o);
    }

    public static <T> List<T> toList(T[] array) {
        // Copies into a new ArrayList so that the result can grow, which Arrays.asList cannot. A
        // null array gives an empty list.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String describe(Collection<?> c) {
        return c == null ? "null" : "size=" + c.size();
    }

    public static int max(int[] values) {
        // The -1 returned for empty input cannot be told apart from a real result of -1.
        if (values == null || values.length == 0) return -1;
        int max = values[0];
        for (int v : values) max = Math.max(max, v);
        return max;
    }

    public static int min(int[] values) {
        if (values == null || values.length == 0) return -1;
        int min = values[0];
        for (int v : values) min = Math.min(min, v);
        return min;
    }

    // ---- mapping
    public static <I, O> List<O> map(List<? extends I> list, Converter<? super I, ? extends O> converter) {
        return map(list, false, converter);
    }

    public static <I, O> List<O> map(List<? extends I> list, boolean skipNull, Converter<? super I, ? extends O> converter) {
        List<O> out = new ArrayList<>();
        if (list != null) {
            for (I item : list) {
                O o = converter.apply(item);
                // With skipNull false, every converted value is kept, nulls included. With
                // skipNull true, null results are left out. For input [a, b] where b converts to
                // null, true gives [a'] and false gives [a', null].
                if (o != null || !skipNull) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    public static <T> String join(List<? extends T> list, Converter<? super T, String> converter) {
        // Formats with List.toString, for example [x, y]. A null list gives the text "null", not
        // "[]".
        return list == null ? "null" : map(list, converter).toString();
    }

    public static <T> String joinToString(List<? extends T> list, Converter<? super T, String> converter) {
        return join(list, converter);
    }

    public static <T> String mapToString(List<? extends T> list, Converter<? super T, String> converter) {
        return join(list, converter);
    }

    public static <K, V> HashMap<K, V> toMap(List<? extends V> list, KeyExtractor<K, V> extractor) {
        HashMap<K, V> map = new HashMap<>();
        if (list != null) {
            for (V item : list) {
                // A later item with the same key replaces the earlier one, so the last duplicate
                // wins, and HashMap accepts a null key.
                map.put(extractor.getKey(item), item);
            }
        }
        return map;
    }

    // ---- maps
    /**
     * The value when it is of the class; a Number is converted to Long/Integer/Float/Double; else def.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getMapValue(Map<String, ?> map, String key, Class<T> cls, T def) {
        Object value = map == null ? null : map.get(key);
        if (value == null) return def;
        // An exact class match returns first, so an Integer asked for as Integer comes back as the
        // same object.
        if (cls.isInstance(value)) return (T) value;
        // Only Number values are converted. A Double 3.9 asked for as Integer gives 3 through
        // intValue, and a Long asked for as Short falls through to def.
        if (value instanceof Number) {
            Number n = (Number) value;
            if (cls == Long.class) return (T) Long.valueOf(n.longValue());
            if (cls == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (cls == Float.class) return (T) Float.valueOf(n.floatValue());
            if (cls == Double.class) return (T) Double.valueOf(n.doubleValue());
        }
        return def;
    }

    // ---- strings and numbers
    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static int parseInt(String s, int def) {
        try {
            // trim lets " 42 " parse. An empty string, non-numeric text or a value beyond int
            // range gives def.
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseLong(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseLongOrDefault(String s, long def) {
        return parseLong(s, def);
    }

    public static int randomInt(int min, int max) {
        // Both bounds are inclusive. randomInt(3, 5) calls nextInt(3) and returns 3, 4 or 5. When
        // max is not above min it returns min without drawing.
        return max <= min ? min : min + RANDOM.nextInt(max - min + 1);
    }

    // ---- views and handlers
    public static void removeFromParent(View view) {
        // Only a ViewGroup parent can remove the view. With any other kind of parent, or no
        // parent, the view stays where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void postDelayed(Handler handler, Runnable r, long delay) {
        if (handler != null && r != null) {
            handler.postDelayed(r, delay);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable r) {
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
    }

    // ---- context and activity
    public static boolean isActivityAlive(Activity activity) {
        // A finishing Activity counts as not alive, just like a destroyed one.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityRunning(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isContextValid(Context context) {
        // Any context that is not null and not an Activity, such as the application, counts as
        // valid.
        if (context instanceof Activity) return isActivityAlive((Activity) context);
        return context != null;
    }

    public static boolean isValidContext(Context context) {
        return isContextValid(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }

    public static boolean hasClass(String className) {
        try {
            // Class.forName also initialises the class. Catching Throwable covers linkage and
            // initialisation errors as well as ClassNotFoundException.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // ---- intents and deep links
    public static String getFlagsString(Intent intent) {
        // Prints the flags as eight hex digits, so FLAG_ACTIVITY_NEW_TASK alone shows as
        // 0x10000000.
        return intent == null ? "null" : String.format("0x%08x", intent.getFlags());
    }

    public static Bundle getActivityMetaData(Activity activity, ComponentName component) {
        try {
            // A missing component and absent meta-data both give null, but only the first is
            // logged.
            return activity.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            DebugLogUtil.error(TAG, "getActivityMetaData " + e);
            return null;
        }
    }

    public static String decodeDeepLink(String link) {
        if (link == null) return null;
        try {
            // URLDecoder turns '+' into a space and %xx escapes into characters. A malformed
            // escape throws, and the link is returned unchanged.
            return URLDecoder.decode(link, "UTF-8");
        } catch (Exception e) {
            return link;
        }
    }

    public static Intent getLaunchIntent(Context context) {
        // Gives null when the package has no launcher activity, and openDefault checks for that.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) return false;
        try {
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity needs NEW_TASK. The
                // flag is added to the caller's own Intent object.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            DebugLogUtil.error(TAG, "startActivity " + e);
            return false;
        }
    }

    public static boolean startActivityByUrl(Context context, String url, int[] flags) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        // Unlike openLink, this does not check first whether anything resolves the intent. A URL
        // that nothing in this app handles fails inside startActivity and returns false.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (flags != null) {
            for (int flag : flags) intent.addFlags(flag);
        }
        return startActivity(context, intent);
    }

    public static void transferDeepLink(Activity target, String deepLink) {
        if (target == null) return;
        // Targets the activity's own class. With SINGLE_TOP and CLEAR_TOP, an existing instance of
        // it receives the extras through onNewIntent instead of a new instance being created.
        Intent intent = new Intent(target, target.getClass());
        intent.putExtra("transfer_deeplink", deepLink);
        intent.putExtra("showSplashAd", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(target, intent);
    }

    public static boolean handleDeeplink(Activity activity, String deeplink) {
        return openLink(activity, deeplink);
    }

    public static void openDeeplink(Context context, String deeplink) {
        openLink(context, deeplink);
    }

    private static boolean openLink(Context context, String deeplink) {
        if (context == null || TextUtils.isEmpty(deeplink)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        // Tries this app first. Only when nothing here handles the link is the package restriction
        // removed so another app may take it. If still nothing resolves, it returns false without
        // launching.
        if (pm.resolveActivity(intent, 0) == null) {
            intent.setPackage(null);
            if (pm.resolveActivity(intent, 0) == null) return false;
        }
        return startActivity(context, intent);
    }

    public static void openDefault(Context context) {
        if (context == null) return;
        Intent intent = getLaunchIntent(context);
        if (intent != null) {
            // NEW_TASK is added here even for an Activity context, while startActivity adds it
            // only for contexts that are not Activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(context, intent);
        }
    }
}

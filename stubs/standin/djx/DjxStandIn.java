// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: its state (start, watch history, unlocked episodes; each drama's last played
// episode is kept across launches in the app's SharedPreferences, as the SDK keeps its own data)
// and the switches tests use to steer it. Every SDK answer is posted to the main looper.
package standin.djx;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Catalogue;

public final class DjxStandIn {

    static Application application;
    private static boolean started;
    private static final Map<String, ArrayDeque<Object[]>> failures = new HashMap<>();
    private static final LinkedHashMap<Long, DJXDrama> history = new LinkedHashMap<>();
    private static final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    static DetailWidget detail;
    static DrawWidget draw;
    private static final IDJXService service = new Service();
    private static final IDJXWidgetFactory factory = new Factory();

    private DjxStandIn() {
    }

    // ---- called by DJXSdk ----

    public static void init(Application app, DJXSdkConfig config) {
        application = app;
    }

    public static void start(DJXSdk.StartListener listener) {
        final boolean ok = application != null;
        post(() -> {
            started = ok;
            listener.onStartComplete(ok, ok ? "" : "standin start failed");
        }, 0);
    }

    public static boolean isStarted() {
        return started;
    }

    public static IDJXService service() {
        return service;
    }

    public static IDJXWidgetFactory factory() {
        return factory;
    }

    // ---- switches and views for tests ----

    /** The next call of the named service method answers onError(code, msg); calls queue up. */
    public static void failNext(String method, int code, String msg) {
        if (!failures.containsKey(method)) {
            failures.put(method, new ArrayDeque<>());
        }
        failures.get(method).add(new Object[]{code, msg});
    }

    public static DetailWidget detail() {
        return detail;
    }

    public static DrawWidget draw() {
        return draw;
    }

    /** Watch history, most recent first. */
    public static List<DJXDrama> history() {
        List<DJXDrama> list = new ArrayList<>();
        for (DJXDrama drama : history.values()) {
            list.add(Catalogue.copy(drama));
        }
        Collections.reverse(list);
        return list;
    }

    public static void reset() {
        started = false;
        failures.clear();
        history.clear();
        unlocked.clear();
        detail = null;
        draw = null;
    }

    // ---- shared by the stand-in's parts ----

    static void post(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    static Object[] takeFailure(String method) {
        ArrayDeque<Object[]> queue = failures.get(method);
        return queue == null ? null : queue.poll();
    }

    static void recordHistory(DJXDrama drama, int index) {
        DJXDrama entry = Catalogue.copy(drama);
        entry.index = index;
        entry.actionTime = System.currentTimeMillis();
        history.remove(entry.id);
        history.put(entry.id, entry);
        progress().edit().putInt(String.valueOf(drama.id), index).apply();
    }

    /** The episode the detail player last played of the drama, 0 when none. */
    static int progress(long dramaId) {
        return progress().getInt(String.valueOf(dramaId), 0);
    }

    private static SharedPreferences progress() {
        return application.getSharedPreferences("standin_djx_progress", Context.MODE_PRIVATE);
    }

    static void clearHistory() {
        history.clear();
    }

    static boolean isUnlocked(long dramaId, int index) {
        Set<Integer> set = unlocked.get(dramaId);
        return set != null && set.contains(index);
    }

    static void unlock(long dramaId, int from, int count) {
        Set<Integer> set = unlocked.get(dramaId);
        if (set == null) {
            set = new HashSet<>();
            unlocked.put(dramaId, set);
        }
        for (int i = from; i < from + count; i++) {
            set.add(i);
        }
    }
}

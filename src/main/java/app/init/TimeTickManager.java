/*
 * Process-wide singleton that registers one receiver for the system's once-a-minute time-tick
 * broadcast and passes each tick to the registered listeners. register is guarded by a flag, so
 * repeated calls add no second receiver. Listeners can be added or removed before or after
 * registration; removeListener ignores null.
 */
package app.init;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smart.drama.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public class TimeTickManager {
    private static TimeTickManager instance = new TimeTickManager();

    public static TimeTickManager getInstance() {
        return instance;
    }

    private TimeTickManager() {
    }

    public interface TimeTickListener {
        void onTick();
    }

    private boolean registered = false;
    private List<TimeTickListener> listeners = new ArrayList<>();

    private void dispatchTick() {
        if (!ListUtils.isEmpty(listeners)) {
            // Iterating from last to first lets a listener remove itself inside onTick without the
            // loop skipping the next listener.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTick();
            }
        }
    }

    public void addListener(TimeTickListener listener) {
        ListUtils.add(listeners, listener);
    }

    public void register(Application app) {
        if (registered) {
            return;
        }
        registered = true;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the time-tick action triggers dispatch; any other intent is ignored.
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    DebugLogUtil.log("TimeChangedManager", "onReceive ACTION_TIME_TICK");
                    dispatchTick();
                }
            }
        };
        // Registered at runtime on the Application context so the receiver is not tied to an
        // activity; the time-tick broadcast is delivered only to receivers registered at runtime.
        app.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public void removeListener(TimeTickListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}

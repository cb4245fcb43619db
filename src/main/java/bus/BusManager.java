/*
 * Process-wide event bus: listeners register and unregister from any thread, and post hands an
 * event to every registered listener on the main thread. A post made on the main thread delivers
 * before post returns, while a post from another thread queues delivery on the main looper. The
 * listener list is guarded by the instance lock.
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events to the registered listeners on the main thread.
 */
public class BusManager {

    private static final BusManager INSTANCE = new BusManager();
    private final List<BusEventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(BusEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(BusEventListener listener) {
        listeners.remove(listener);
    }

    public void post(BusEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            handler.post(() -> deliver(event));
        }
    }

    private void deliver(BusEvent event) {
        List<BusEventListener> copy;
        synchronized (this) {
            // Copied under the lock, so a listener that registers or unregisters during delivery
            // changes the next event, not this loop.
            copy = new ArrayList<>(listeners);
        }
        for (BusEventListener l : copy) {
            l.onBusEvent(event);
        }
    }
}

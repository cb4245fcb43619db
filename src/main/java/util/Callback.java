package util;

import java.util.concurrent.Executor;

/**
 * A callback taking one value. It is also a Runnable: bind(value) stores the value that run() delivers.
 */
public abstract class Callback<T> implements Runnable {

    private T bound;

    public abstract void call(T value);

    public static <T> void call(Callback<T> callback, T value) {
        if (callback != null) {
            callback.call(value);
        }
    }

    public static <T> void call(Executor executor, Callback<T> callback, T value) {
        if (callback == null) return;
        if (executor == null) {
            callback.call(value);
        } else {
            executor.execute(() -> callback.call(value));
        }
    }

    /** Stores the value for run() and returns this same object. */
    public Callback<T> bind(T value) {
        bound = value;
        return this;
    }

    @Override
    public void run() {
        call(bound);
    }

    public Runnable toRunnable(T value) {
        return () -> call(value);
    }
}

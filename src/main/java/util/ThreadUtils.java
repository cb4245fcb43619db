package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One main-thread handler and one background thread; async results come back on the main thread.
 */
public class ThreadUtils {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = handler::post;
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ThreadUtils-bg");
        t.setDaemon(true);
        return t;
    });

    public static Executor getMainExecutor() {
        return MAIN_EXECUTOR;
    }

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public static void runOnMainThread(Runnable r) {
        runOnUiThread(r);
    }

    public static void postDelayed(long delayMillis, Runnable r) {
        handler.postDelayed(r, delayMillis);
    }

    public static void runOnBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    /** Applies the transformer on the background thread and delivers its result on the main thread. */
    public static <I, O> void runAsync(I input, Transformer<I, O> transformer, Callback<O> callback) {
        BACKGROUND.execute(() -> {
            O out = transformer.apply(input);
            Callback.call(getMainExecutor(), callback, out);
        });
    }
}

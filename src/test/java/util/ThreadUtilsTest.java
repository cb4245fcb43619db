package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void runAsyncTransformsOffMainAndDeliversOnMain() throws Exception {
        AtomicReference<Thread> workThread = new AtomicReference<>();
        AtomicReference<Thread> callThread = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        ThreadUtils.runAsync(21, input -> {
            workThread.set(Thread.currentThread());
            return "v" + (input * 2);
        }, new Callback<String>() {
            @Override
            public void call(String value) {
                callThread.set(Thread.currentThread());
                result.set(value);
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("v42", result.get());
        assertSame(Looper.getMainLooper().getThread(), callThread.get());
        assertNotSame(Looper.getMainLooper().getThread(), workThread.get());
    }

    /** A bound callback posted to a handler delivers the bound value and can be removed as itself. */
    @Test
    public void boundCallbackRunsWithValueAndIsRemovable() {
        AtomicReference<Integer> got = new AtomicReference<>();
        Callback<Integer> cb = new Callback<Integer>() {
            @Override
            public void call(Integer value) {
                got.set(value);
            }
        };
        ListUtils.postDelayed(ThreadUtils.handler, cb.bind(1), 100);
        ListUtils.removeCallbacks(ThreadUtils.handler, cb);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(null, got.get());
        ListUtils.postDelayed(ThreadUtils.handler, cb.bind(2), 100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(Integer.valueOf(2), got.get());
    }
}

package bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusManagerTest {

    @Test
    public void eventPostedFromBackgroundReachesListenerOnMainOnce() throws Exception {
        List<Thread> calls = new ArrayList<>();
        BusEventListener listener = event -> calls.add(Thread.currentThread());
        BusManager bus = BusManager.getInstance();
        bus.register(listener);
        bus.register(listener);
        try {
            Thread t = new Thread(() -> bus.post(new BusEvent()));
            t.start();
            t.join();
            assertEquals(0, calls.size());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, calls.size());
            assertSame(Looper.getMainLooper().getThread(), calls.get(0));
        } finally {
            bus.unregister(listener);
        }
        bus.post(new BusEvent());
        assertEquals(1, calls.size());
    }
}

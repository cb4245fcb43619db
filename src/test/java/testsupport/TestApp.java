package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.ui.minors.MinorsModeManager;
import com.umeng.message.PushAgent;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.drama.data.ModelRegistry;
import app.init.ServerConfig;
import app.init.TimeTickManager;
import standin.backend.BackendServer;

/** The tests' shared steps: the stand-in backend, a new app process, the main looper run until a condition holds. */
public final class TestApp {
    private static BackendServer server;

    /** Starts the stand-in backend on 127.0.0.1 and points the app at it. */
    public static BackendServer startBackend() {
        server = BackendServer.start();
        ServerConfig.navBaseUrl = server.baseUrl();
        return server;
    }

    public static void stopBackend() {
        server.stop();
    }

    /** A new process: fresh singletons, then the application's start against the backend. */
    public static void restartApp() throws Exception {
        for (Class<?> c : new Class<?>[]{ModelRegistry.class, MainActivityUIHelper.class, MinorsModeManager.class, TimeTickManager.class}) {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, ctor.newInstance());
        }
        Field push = PushAgent.class.getDeclaredField("instance");
        push.setAccessible(true);
        push.set(null, null);
        ServerConfig.navBaseUrl = server.baseUrl();
        RuntimeEnvironment.getApplication().onCreate();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock and the backend's threads run until done; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

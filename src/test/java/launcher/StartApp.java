// README's start command (host support, not a test of the app): does the host's part of starting
// the app under Robolectric. Before the app starts it runs the stand-in backend on 127.0.0.1 and
// points the app at it; the host has already created the manifest's Application; this starts the
// launcher activity as Android would, taps the texts named in -Dtap (a person's taps, in order),
// prints the texts on screen and writes a PNG of the window at each step. -Dlaunches=2 leaves the
// app and launches it again in the same process. Run with: mvn -B test -Dtest=StartApp
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private int shot;

    @BeforeClass
    public static void startBackend() {
        TestApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestApp.stopBackend();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int launches = Integer.getInteger("launches", 1);
        String[] taps = System.getProperty("tap", "").split(",");
        File dir = new File(System.getProperty("shots", "target/start-app"));
        dir.mkdirs();
        for (int n = 1; n <= launches; n++) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, dir, "launch " + n);
            for (String tap : taps) {
                View view = find(activity.getWindow().getDecorView(), tap.trim());
                if (tap.trim().isEmpty() || view == null) {
                    continue;
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                run(1);
                show(activity, dir, "launch " + n + ", tapped " + tap.trim());
            }
            run(10);
            show(activity, dir, "launch " + n + ", 10 s later");
            if (n < launches) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Lets the app's clock run for the given seconds while the backend answers. */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void show(Activity activity, File dir, String moment) throws Exception {
        View root = activity.getWindow().getDecorView();
        File png = new File(dir, "screen-" + (++shot) + ".png");
        System.out.println("== " + moment + " (" + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? ", finishing" : "") + ") -> " + png);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

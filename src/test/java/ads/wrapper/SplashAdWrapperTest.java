/*
 * Robolectric tests of the splash that AbsSplashAdActivity.showSplashAd lays over a root view,
 * covering a cold start, a load failure and a return from the background. showSplash sets the root
 * as the content view and asks the activity to show the splash. The callback records the bar's
 * progress each time control is handed back, and the bar is then looked up under R.id.pro_7. Each
 * test checks the return value, the root's children and the recorded hand-backs. tearDown clears
 * AdStandIn and destroys the activity.
 */
package ads.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.AbsSplashAdActivity;
import com.smart.drama.widget.TopIndicidatorProgressBar;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;
import util.Callback;

/**
 * The launch splash; under Robolectric a running animation plays to its end within one idle().
 * Own sandbox with ads.wrapper instrumented: the lifecycle state starts fresh and AdCooldown reads
 * the looper clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ads.wrapper")
public class SplashAdWrapperTest {
    /** A launch screen as MainActivity is one: it shows the splash over its root. */
    public static class LaunchActivity extends AbsSplashAdActivity {
        /**
         * Package-level entry so the test methods can call showSplashAd on the activity.
         */
        boolean showSplash(String event, ViewGroup root, Callback<Void> callback) {
            return showSplashAd(event, root, callback);
        }
    }

    /**
     * Field initializers run once per test instance, so each test gets a freshly set-up activity
     * and an empty root.
     */
    private final ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
    private final LaunchActivity activity = controller.get();
    private final FrameLayout root = new FrameLayout(activity);
    /** Bar progress seen at each hand-back (-1: no splash bar). */
    private final List<Integer> handBacks = new ArrayList<>();

    @After
    public void tearDown() {
        AdStandIn.reset();
        controller.pause().stop().destroy();
    }

    /**
     * Assigned only after showSplash returns, so a hand-back made inside that call sees the bar
     * from an earlier call, or null on the first call.
     */
    private TopIndicidatorProgressBar bar;

    private boolean showSplash(String event) {
        activity.setContentView(root);
        boolean shown = activity.showSplash(event, root, new Callback<Void>() {
            @Override
            public void call(Void value) {
                handBacks.add(bar == null ? -1 : bar.getProgress());
            }
        });
        bar = root.findViewById(R.id.pro_7);
        return shown;
    }

    @Test
    public void coldStartShowsTheSplashAndItsBarThenHandsBackOnce() {
        assertTrue(showSplash("onCreate"));
        ViewGroup adSlot = root.findViewById(R.id.splash_ad);
        // Runs main-looper tasks one at a time, at most 10 of them, stopping once the ad view is
        // in the slot, so the splash is checked before its show time runs out.
        for (int i = 0; i < 10 && adSlot.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(adSlot.getChildAt(0) instanceof AdBaseView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(handBacks.isEmpty());

        // After SPLASH_SHOW_MS the bar is hidden, the root is emptied and control comes back
        // exactly once, with the bar at 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JJAdManager.SPLASH_SHOW_MS));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, root.getChildCount());
        assertEquals(Collections.singletonList(100), handBacks);
    }

    @Test
    public void loadErrorRunsTheBarToTheEndThenHandsBack() {
        // With A1039 failing, one idle plays the bar animation to its end, so the single hand-back
        // still sees 100.
        AdStandIn.fail("A1039");
        assertTrue(showSplash("onCreate"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, root.getChildCount());
        assertEquals(Collections.singletonList(100), handBacks);
    }

    @Test
    public void returnShowsTheSplashOnlyAfterThirtySecondsInTheBackground() {
        // onNewIntent with no time spent in the background declines: nothing is added, and the
        // callback runs at once with no bar (-1).
        assertFalse(showSplash("onNewIntent"));
        assertEquals(0, root.getChildCount());
        assertEquals(Collections.singletonList(-1), handBacks);

        // Stopping the activity starts the background period. After 29 s the splash is still
        // refused, and one more second, 30 s in all, lets it be added.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(showSplash("onNewIntent"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(showSplash("onNewIntent"));
        assertEquals(1, root.getChildCount());
        // Brings the activity back to resumed before tearDown pauses, stops and destroys it.
        controller.restart().start().resume();
    }
}

/*
 * Robolectric tests of RewardAdWrapper.showWithCallback that record each RewardCallback event as a
 * string, in order, so a whole sequence can be compared at once. ShadowDialog finds the loading
 * dialog. Idling the main looper lets the ad load and show, and idling for REWARD_VIDEO_MS lets
 * the video run out. AdStandIn is reset after each test, so a failure set for an ad id does not
 * carry into the next test.
 */
package ads.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.smart.system.advertisement.JJAdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class RewardAdWrapperTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final RewardAdWrapper.RewardCallback callback = new RewardAdWrapper.RewardCallback() {
        @Override
        public void onResult(boolean success) {
            events.add("result:" + success);
        }

        @Override
        public void onError(String error) {
            events.add("error");
        }

        @Override
        public void onShowed(String adInfo) {
            events.add("showed");
        }

        @Override
        public void onRewarded(boolean success) {
            events.add("rewarded:" + success);
        }
    };

    @After
    public void tearDown() {
        AdStandIn.reset();
    }

    @Test
    public void rewardArrivesAfterTheVideoThenTheAdCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdWrapper.showWithCallback("detail_unlock", activity, true, "J1027", callback);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // One idle runs the pending main-thread work: the ad shows, the loading dialog is
        // dismissed, and only onShowed has fired so far.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(Collections.singletonList("showed"), events);

        // The reward and the result come only once the video time has passed, with rewarded always
        // before result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JJAdManager.REWARD_VIDEO_MS));
        assertEquals(Arrays.asList("showed", "rewarded:true", "result:true"), events);
    }

    @Test
    public void loadErrorEndsWithOnErrorOnly() {
        // Makes ad id J1027 fail, so the flow closes the dialog and ends with onError alone: no
        // showed, rewarded or result event.
        AdStandIn.fail("J1027");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdWrapper.showWithCallback("detail_unlock", activity, true, "J1027", callback);
        Dialog loading = ShadowDialog.getLatestDialog();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JJAdManager.REWARD_VIDEO_MS));
        assertFalse(loading.isShowing());
        assertEquals(Collections.singletonList("error"), events);
    }
}

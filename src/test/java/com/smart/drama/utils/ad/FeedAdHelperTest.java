/*
 * Checks that FeedAdHelper places a single feed ad into a container for placement "E1030", and
 * that a close or a failed load leaves the container hidden. showAd builds an activity, asks for
 * the ad, asserts the container starts hidden, then drains the main looper so the load completes.
 * AdStandIn.fail makes that load fail, and reset after each test clears the failure.
 */
package com.smart.drama.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import adconfig.AdRequestParams;
import standin.ads.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class FeedAdHelperTest {

    @After
    public void tearDown() {
        AdStandIn.reset();
    }

    private FrameLayout showAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new FeedAdHelper(activity).showAd(container, new AdRequestParams("E1030", "mine"), 22);
        // The container stays hidden until the load completes, so a failed load never shows an
        // empty frame.
        assertEquals(View.GONE, container.getVisibility());
        // Drains the main looper so the ad load and its callbacks finish before the caller
        // inspects the container.
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    @Test
    public void adIsPlacedInItsContainerAndRemovedOnClose() {
        FrameLayout container = showAd();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdBaseView);

        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its content description "Close ad", not by an id.
        container.findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        // Closing must both remove the ad view and hide the container again.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void loadErrorLeavesTheContainerHidden() {
        AdStandIn.fail("E1030");
        FrameLayout container = showAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}

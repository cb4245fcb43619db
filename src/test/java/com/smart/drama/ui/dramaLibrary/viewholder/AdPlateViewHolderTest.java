/*
 * Checks the plate ad holder's lifecycle under Robolectric, with ads served by AdStandIn. One
 * holder and binding are reused through the whole test. It binds an AdPlace and idles the main
 * looper so the ad loads, then rebinds, recycles, closes the ad and finally forces a load failure.
 * After each step it checks the root's visibility and the ad view.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.drama.ad.AdHelper;
import com.smart.drama.bean.AdPlace;
import com.smart.drama.databinding.HomePlateAdContainerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.ads.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdPlateViewHolderTest {

    @Test
    public void plateAdShowsForItsItemIsKeptUntilRecycledAndHidesOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomePlateAdContainerBinding binding = HomePlateAdContainerBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
        AdPlateViewHolder holder = new AdPlateViewHolder(activity, binding, new AdHelper(3));
        AdPlace place = new AdPlace("P1001", 2, "drama_fragment_1_hot");

        holder.onBindViewHolder(place, 0);
        // The root stays hidden until the ad has loaded on the main looper.
        assertEquals(View.GONE, binding.getRoot().getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        View ad = binding.adContainer.getChildAt(0);

        // A rebind of the same item shows the kept ad at once; after recycling a new one is loaded.
        holder.onBindViewHolder(place, 0);
        // The same view instance is back with no idle, so the kept ad was reused.
        assertSame(ad, binding.adContainer.getChildAt(0));
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        holder.onViewRecycled();
        holder.onBindViewHolder(place, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View next = binding.adContainer.getChildAt(0);
        // After onViewRecycled the kept ad is dropped, and the rebind loads a new view.
        assertNotSame(ad, next);

        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its content description.
        next.findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        // Failing P1002 before the bind makes its load fail; reset follows the idle so other tests
        // get normal ads, and the root must stay hidden.
        AdStandIn.fail("P1002");
        holder.onViewRecycled();
        holder.onBindViewHolder(new AdPlace("P1002", 2, "drama_fragment_2_new"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        AdStandIn.reset();
        assertEquals(View.GONE, binding.getRoot().getVisibility());
    }
}

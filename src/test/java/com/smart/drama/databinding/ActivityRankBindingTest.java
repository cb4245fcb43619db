package com.smart.drama.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import com.smart.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRankBindingTest {

    /** View binding path: the layout inflates and each field holds the view under R's number. */
    @Test
    public void inflateFindsViewsByTheirIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRankBinding binding = ActivityRankBinding.inflate(LayoutInflater.from(activity));

        assertSame(binding.getRoot(), binding.container);
        assertEquals(R.id.back, binding.backButton.getId());
        assertEquals(R.id.tabLayout, binding.tabLayout.getId());
        assertEquals(R.id.viewPager, binding.viewPager.getId());
        assertSame(binding.viewPager, binding.getRoot().findViewById(R.id.viewPager));
    }
}

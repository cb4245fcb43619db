package com.smart.drama.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.smart.system.infostream.newspagercard.view.NewsCardPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import s5.Analytics;
import util.DensityUtil;

@RunWith(RobolectricTestRunner.class)
public class SmartInfoFragmentTest {

    /**
     * The info-stream page holds the news view for its position below the status bar, follows the
     * host's lifecycle and, like every fragment, reports its page view on resume.
     */
    @Test
    public void newsViewFollowsTheHostLifecycle() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Analytics.clearEvents();
        SmartInfoFragment fragment = SmartInfoFragment.newInstance("pos-1");
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        NewsCardPagerView news = (NewsCardPagerView) fragment.requireView();
        assertEquals("pos-1", news.getParams().getPosId());
        assertEquals(DensityUtil.getStatusBarHeight(controller.get()), news.getPaddingTop());
        assertEquals(2, news.getState());
        assertTrue(Analytics.recentEvents().toString().contains("page=SmartInfoFragment"));

        controller.pause();
        assertEquals(3, news.getState());
        controller.stop().destroy();
        assertEquals(5, news.getState());
    }
}

package com.smart.drama.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.ads.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class BannerAdLooperViewTest {

    @Test
    public void bannerCyclesItsAdsUntilPaused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdLooperView banner = new BannerAdLooperView(activity);
        activity.setContentView(banner);
        ViewGroup flBanner = (ViewGroup) banner.getChildAt(0);
        banner.pauseSlide();
        banner.resumeSlide();

        AdStandIn.fail("F1074");
        banner.loadBanner(1050, 262, "F1074", 1000);
        shadowOf(Looper.getMainLooper()).idle();
        AdStandIn.reset();
        assertEquals(0, flBanner.getChildCount());

        banner.loadBanner(1050, 262, "F1074", 1000);
        shadowOf(Looper.getMainLooper()).idle();
        View first = flBanner.getChildAt(0);
        assertEquals(1, flBanner.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View second = flBanner.getChildAt(0);
        assertNotSame(first, second);

        banner.pauseSlide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertSame(second, flBanner.getChildAt(0));
    }
}

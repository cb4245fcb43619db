package com.smart.drama.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ads.AdStandIn;
import util.Callback;

@RunWith(RobolectricTestRunner.class)
public class DrawAdWrapperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AdStandIn.reset();
    }

    private void preloadThenShow(FrameLayout page) {
        DrawAdWrapper.preloadDrawAd(activity, "detaildraw", "K1072", 1080, 0, new Callback<Boolean>() {
            @Override
            public void call(Boolean ok) {
                events.add("preloaded:" + ok);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        DrawAdWrapper.showDrawAd(activity, "detaildraw", "K1072", 1080, 0, new DrawAdWrapper.DrawAdListener() {
            @Override
            public void onADExposure() {
                events.add("exposure");
            }

            @Override
            public void onAdLoaded(AdBaseView adView) {
                events.add("loaded");
                page.addView(adView);
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onError(AdConfigData adConfigData, String code, String msg) {
                events.add("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preloadedAdIsShownInItsPageAndExposedOnceAttached() {
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        preloadThenShow(page);
        assertEquals(Arrays.asList("preloaded:true", "loaded", "exposure"), events);

        page.getChildAt(0).performClick();
        assertEquals("click", events.get(3));
    }

    @Test
    public void loadErrorFailsThePreloadAndTheShow() {
        AdStandIn.fail("K1072");
        preloadThenShow(new FrameLayout(activity));
        assertEquals(Arrays.asList("preloaded:false", "error"), events);
    }
}

package com.smart.drama.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.system.advertisement.AdBaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdWrapperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final InterstitialAdWrapper.InterstitialAdListenerAdapter listener = new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
        @Override
        public void onADDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onADExposure(String ecpm) {
            events.add("exposure");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdLoaded(AdBaseView adView) {
            events.add("loaded");
        }

        @Override
        public void onError() {
            events.add("error");
        }
    };

    @After
    public void tearDown() {
        AdStandIn.reset();
    }

    @Test
    public void sdkInterstitialClosesOnce() {
        InterstitialAdWrapper.showInterstitialAd(activity, true, "detail_unlock", "B1083", listener);
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(Arrays.asList("loaded", "exposure"), events);

        Dialog ad = ShadowDialog.getLatestDialog();
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "exposure", "close"), events);
    }

    @Test
    public void feedInterstitialShowsTheAdInItsDialogUntilClosed() {
        InterstitialAdWrapper.show(activity, "home_inter_ad", "H1001", 1, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "exposure"), events);

        Dialog dialog = ShadowDialog.getLatestDialog();
        View container = dialog.findViewById(R.id.ad_container);
        assertEquals(AdBaseView.class, ((android.view.ViewGroup) container).getChildAt(0).getClass());
        dialog.findViewById(R.id.imageClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("loaded", "exposure", "close"), events);
    }

    @Test
    public void loadErrorReachesOnErrorForBothTypes() {
        AdStandIn.fail("B1083");
        InterstitialAdWrapper.showInterstitialAd(activity, true, "detail_unlock", "B1083", listener);
        Dialog loading = ShadowDialog.getLatestDialog();
        InterstitialAdWrapper.show(activity, "home_inter_ad", "B1083", 1, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(Arrays.asList("error", "error"), events);
    }
}

/*
 * Checks that VideoDrawFragment waits for DPSdkManager's start. With DpStandIn set to fail, the
 * error view changes state once the looper delivers the result, and a tap on it retries. With the
 * start then set to succeed, the DpWidget's page replaces the error view inside drawContent, and
 * its video counter advances when a video completes.
 */
package com.smart.drama.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.system.uikit.widget.CommonErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.drama.bridge.DPSdkManager;
import standin.djx.DpStandIn;
import standin.djx.DpWidget;

@RunWith(RobolectricTestRunner.class)
public class VideoDrawFragmentTest {

    /**
     * The video tab waits for the DP SDK start: a failed start shows the error view, a tap on it
     * starts again and the DP feed replaces it; a finished video moves the feed on.
     */
    @Test
    public void failedStartShowsErrorAndRetryShowsTheFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DpStandIn.reset();
        DpStandIn.setStart(false, 0);
        DPSdkManager.getInstance().init(SmartApplication.getInstance());
        VideoDrawFragment fragment = new VideoDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CommonErrorView errorView = fragment.requireView().findViewById(com.smart.system.webview.R.id.errorView);
        // Before the looper runs, the start result has not arrived and the error view is in state
        // 1.
        assertEquals(1, errorView.getState());

        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the failed start, which moves the error view to state 2 and shows it.
        assertEquals(2, errorView.getState());
        assertEquals(View.VISIBLE, errorView.getVisibility());

        // The next start succeeds, so the retry from the tap builds the feed and hides the error
        // view.
        DpStandIn.setStart(true, 0);
        errorView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, errorView.getVisibility());
        DpWidget feed = DpStandIn.widget();
        assertNotNull(feed);
        FrameLayout drawContent = fragment.requireView().findViewById(R.id.drawContent);
        assertSame(feed.getFragment().requireView(), drawContent.getChildAt(0));
        assertEquals(1, feed.video());

        feed.completeVideo();
        assertEquals(2, feed.video());
    }
}

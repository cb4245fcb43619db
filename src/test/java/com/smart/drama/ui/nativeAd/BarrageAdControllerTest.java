/*
 * Drives a BarrageAdController on a bare Robolectric activity and checks what it adds to an ad
 * layer. startBarrage first fetches the common config through ModelRegistry and blocks until its
 * callback delivers a result. It then starts the controller and steps the main looper until the
 * layer gets a child, so each test can read the lane and ad view or assert that nothing arrived.
 * AdStandIn.reset after each test clears any failure set by AdStandIn.fail, so it cannot carry
 * into the next test.
 */
package com.smart.drama.ui.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.CommonConfigBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.drama.data.CommonConfigModel;
import app.drama.data.ModelRegistry;
import standin.ads.AdStandIn;

/** Barrage ads on the player, with the stand-in backend's config (barrage ad B1001, first delay 5 s). */
@RunWith(RobolectricTestRunner.class)
public class BarrageAdControllerTest {
    @BeforeClass
    public static void startServer() {
        startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    @After
    public void tearDown() {
        AdStandIn.reset();
    }

    private FrameLayout startBarrage() throws InterruptedException {
        AtomicReference<CommonConfigBean> config = new AtomicReference<>();
        // The controller is started only after a config has arrived, because waitFor blocks until
        // the callback has stored a non-null result.
        ModelRegistry.getCommonConfigModel().fetchConfigInfo(SmartApplication.getInstance(), true, new CommonConfigModel.CommonConfigCallback() {
            @Override
            public void onResult(CommonConfigBean result, int code) {
                config.set(result);
            }
        });
        waitFor(() -> config.get() != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout adLayer = new FrameLayout(activity);
        activity.setContentView(adLayer);
        new BarrageAdController(activity, adLayer).resumeBarrage("play");
        // Task by task up to the first load (after the 5 s first delay), before the lanes start moving.
        for (int i = 0; i < 20 && adLayer.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return adLayer;
    }

    @Test
    public void barrageAdRunsInALaneAndLeavesOnClose() throws Exception {
        FrameLayout adLayer = startBarrage();
        // Expected hierarchy: the layer's first child is a LaneView, and that lane's first child
        // is the ad view.
        LaneView lanes = (LaneView) adLayer.getChildAt(0);
        BarrageAdView ad = (BarrageAdView) lanes.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.tvTitle)).getText().toString());

        ad.findViewById(R.id.btnClose).performClick();
        // The check counts the lane's children, so closing is expected to take the ad out of its
        // lane, whether or not the lane stays on the layer.
        assertEquals(0, lanes.getChildCount());
    }

    @Test
    public void loadErrorPutsNoLaneOnThePlayer() throws Exception {
        // Set before startBarrage so that the load started by resumeBarrage fails. The loop then
        // uses up all 20 tasks and hands back a layer with no child.
        AdStandIn.fail("B1001");
        FrameLayout adLayer = startBarrage();
        assertEquals(0, adLayer.getChildCount());
    }
}

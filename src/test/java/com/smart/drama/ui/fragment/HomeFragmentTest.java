/*
 * Hosts HomeFragment in a plain FragmentActivity and checks the drama feed it builds once the
 * drama SDK starts: the overlay drawn over the current drama, following it into
 * CollectionRepository, and opening DramaDetailActivity from the title or at the end of a video.
 * The order in setup matters: the fragment is added before DjxHolder.init, so the feed has to come
 * from the SDK's start event rather than from the fragment's creation. overlay() then finds the
 * SDK page inside the fragment and waits until its overlay is shown, and both tests start from it.
 */
package com.smart.drama.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.drama.bridge.DjxHolder;
import app.drama.data.ModelRegistry;
import app.ixdatra.repository.CollectionRepository;
import standin.Catalogue;
import standin.djx.DjxStandIn;
import standin.djx.DrawWidget;
import util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private FragmentActivity host;
    private HomeFragment fragment;

    @BeforeClass
    public static void startServer() {
        startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    /** The home tab is shown before the drama SDK has started; its start event builds the feed. */
    @Before
    public void showHomeTabThenStartSdk() throws Exception {
        // Followed dramas are cleared and the test waits until the login model holds login info,
        // so each test starts with nothing followed.
        new CollectionRepository().clearCollections();
        ModelRegistry.getLoginModel().fetchLoginInfo(null);
        waitFor(() -> ModelRegistry.getLoginModel().getLoginInfo() != null);
        DjxStandIn.reset();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // No draw widget exists yet, which proves the feed is not built before the SDK starts.
        assertNull(DjxStandIn.draw());

        // Starting the SDK and idling the looper delivers the start event that builds the feed.
        DjxHolder.init(SmartApplication.getInstance(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DramaDrawCutomView overlay() throws InterruptedException {
        DrawWidget feed = DjxStandIn.draw();
        assertNotNull(feed);
        // The SDK page must be the first child of draw_content, and the overlay is the page's last
        // child, on top of it.
        FrameLayout drawContent = fragment.requireView().findViewById(R.id.draw_content);
        FrameLayout page = (FrameLayout) feed.getFragment().requireView();
        assertSame(page, drawContent.getChildAt(0));
        DramaDrawCutomView overlay = (DramaDrawCutomView) page.getChildAt(page.getChildCount() - 1);
        // The overlay's container becomes visible once it is filled, so callers get an overlay
        // that already shows the drama.
        waitFor(() -> overlay.binding.container.getVisibility() == View.VISIBLE);
        return overlay;
    }

    /** The feed shows the current drama's overlay; a follow from it lands in the collection store. */
    @Test
    public void feedShowsOverlayAndFollowIsStored() throws Exception {
        DJXDrama first = Catalogue.all().get(0);
        DramaDrawCutomView overlay = overlay();
        assertEquals(first.title, overlay.binding.totalText.getText().toString());
        // The index text joins the drama's total episode count and the current episode, 1.
        assertEquals("共" + first.total + "集 ｜ 第1集", overlay.binding.indexText.getText().toString());
        // The host window must keep the screen on while the feed shows.
        assertTrue((host.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        TextView label = overlay.findViewById(R.id.collection_text);
        assertEquals(host.getString(R.string.home_uncollection_text), label.getText().toString());

        overlay.findViewById(R.id.collection_button).performClick();
        waitFor(() -> host.getString(R.string.home_collection_text).equals(label.getText().toString()));
        List<ShortPlay> stored = new CollectionRepository().getCollectedPlays();
        // Exactly one entry shows that a single tap stores the drama once.
        assertEquals(1, stored.size());
        assertEquals(first.id, (long) stored.get(0).getId());
    }

    /** A tap on the title, and the end of a video, open that drama's detail at the next episode. */
    @Test
    public void videoEndOpensDetailAtNextEpisode() throws Exception {
        DramaDrawCutomView overlay = overlay();
        // Each of two title taps opens the detail at index 2, so repeated taps do not advance the
        // episode.
        for (int tap = 0; tap < 2; tap++) {
            overlay.binding.titleText.performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(2, JsonUtil.fromJson(started.getStringExtra("drama_data"), ShortPlay.class).index);
        }
        // Ending the video starts DramaDetailActivity for the first catalogue drama at episode 2,
        // with drama_from set to draw.
        DjxStandIn.draw().completeVideo();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), started.getComponent().getClassName());
        ShortPlay play = JsonUtil.fromJson(started.getStringExtra("drama_data"), ShortPlay.class);
        assertEquals(Catalogue.all().get(0).id, (long) play.getId());
        assertEquals(2, play.index);
        assertEquals("draw", started.getStringExtra("drama_from"));
    }
}

/*
 * Drives DramaDetailActivity in Robolectric against a backend started once for the class. setUp
 * clears the DjxStandIn and AdStandIn state and the collection store, loads the common config and
 * initialises DjxHolder. open() then launches the screen with the very intent
 * DramaDetailActivity.startWithIntent builds. Each test checks what the SDK detail widget reports
 * (current episode, playing, locked) against the activity's views, and advances the main looper
 * with idle() or idleFor so clicks, ads and timers run. The test that edits the backend config
 * restarts the app around its change and restores the config in a finally block.
 */
package com.smart.drama.ui.dramadetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.idle;
import static testsupport.TestApp.restartApp;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.gallery.DramaGalleryFragment;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.system.advertisement.JJAdManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.drama.bridge.DjxHolder;
import app.drama.data.CommonConfigModel;
import app.drama.data.ModelRegistry;
import app.init.SharedPrefs;
import app.ixdatra.repository.CollectionRepository;
import standin.Catalogue;
import standin.ads.AdStandIn;
import standin.backend.BackendServer;
import standin.djx.DetailWidget;
import standin.djx.DjxStandIn;
import util.JsonUtil;

/**
 * The detail screen on the drama SDK, ad and backend stand-ins, with the backend's config (5 free
 * episodes, reward unlock of 2). Its own sandbox keeps that config away from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.djx")
public class DramaDetailActivityTest {
    /**
     * Kept static so a test can edit the config the backend serves, as the interstitial test does
     * with dramaUnlockAdType.
     */
    private static BackendServer server;
    private final Application app = SmartApplication.getInstance();
    /**
     * Set by every open() call; a test that opens the screen a second time destroys the earlier
     * activity first.
     */
    private ActivityController<DramaDetailActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    @Before
    public void setUp() throws Exception {
        // SDK widget state, failed ad slots and followed dramas are cleared so that nothing from
        // an earlier test carries over into lock, ad or collection checks.
        DjxStandIn.reset();
        AdStandIn.reset();
        new CollectionRepository().clearCollections();
        // The config arrives through a callback, so it is caught in an AtomicReference, which the
        // lambda can capture and which makes the result visible to the waiting thread; waitFor
        // blocks until it is set, so the free-episode count and ad settings are loaded before any
        // screen opens.
        AtomicReference<CommonConfigBean> config = new AtomicReference<>();
        ModelRegistry.getCommonConfigModel().fetchConfigInfo(app, false, new CommonConfigModel.CommonConfigCallback() {
            @Override
            public void onResult(CommonConfigBean result, int code) {
                config.set(result);
            }
        });
        waitFor(() -> config.get() != null);
        // The SDK is started only after the config is present, and idle() lets its start run, so
        // open() finds a ready player.
        DjxHolder.init(app, null, null);
        idle();
    }

    /** Opens drama 1001 at the given episode as a library card does. */
    private DetailWidget open(int index) {
        // The catalogue entry's id, title, type and total are copied into a ShortPlay, the form a
        // launch takes, and index names the episode to start at.
        DJXDrama drama = Catalogue.byId(1001);
        ShortPlay play = new ShortPlay();
        play.setId(drama.id);
        play.title = drama.title;
        play.type = drama.type;
        play.total = drama.total;
        play.index = index;
        DramaDetailActivity.startWithIntent(app, null, null, play, "park");
        // startWithIntent only starts the activity on the application context, so the recorded
        // intent is taken from the shadow and handed to buildActivity; the screen thus gets the
        // same extras as a real launch, and setup() runs it to resumed.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup();
        idle();
        // The detail widget returned is the one the activity created while it was being set up.
        return DjxStandIn.detail();
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    @Test
    public void playsFirstEpisodeSwitchesFromGalleryAndSavesLastPlayOnLeaving() {
        // Episode 1 lies within the 5 free episodes, so it plays at once and the label reads 第1集.
        DetailWidget player = open(1);
        assertEquals(1, player.current());
        assertTrue(player.isPlaying());
        assertEquals("第1集", ((TextView) view(R.id.index_text)).getText().toString());

        // next_index opens the episode gallery as a fragment tagged dramaGalleryFragment, whose
        // grid lists all 27 episodes of drama 1001.
        view(R.id.next_index).performClick();
        idle();
        DramaGalleryFragment gallery = (DramaGalleryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dramaGalleryFragment");
        RecyclerView episodes = gallery.requireView().findViewById(R.id.gallery_rv_episodes);
        assertEquals(27, episodes.getAdapter().getItemCount());
        // Adapter positions start at 0, so position 2 is episode 3; tapping it closes the gallery
        // and switches the player to that episode.
        View cell = episodes.findViewHolderForAdapterPosition(2).itemView;
        cell.findViewById(R.id.gallery_ll_episode).performClick();
        idle();
        assertFalse(gallery.isAdded());
        assertEquals(3, player.current());
        assertTrue(player.isPlaying());
        assertEquals("第3集", ((TextView) view(R.id.index_text)).getText().toString());

        // the grid marks the episode being played
        view(R.id.next_index).performClick();
        idle();
        gallery = (DramaGalleryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dramaGalleryFragment");
        episodes = gallery.requireView().findViewById(R.id.gallery_rv_episodes);
        View playingCell = episodes.findViewHolderForAdapterPosition(2).itemView;
        // The marker is the first child of an episode cell: visible at position 2 (episode 3, now
        // playing) and gone at position 0.
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) playingCell.findViewById(R.id.gallery_ll_episode)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((android.view.ViewGroup) episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gallery_ll_episode)).getChildAt(0).getVisibility());

        // Taking the screen through pause, stop and destroy saves the drama with its current
        // episode as JSON under last_play_drama and updates MainActivity.shortPlay.
        controller.pause().stop().destroy();
        ShortPlay last = JsonUtil.fromJson(SharedPrefs.getString2("last_play_drama", null), ShortPlay.class);
        assertEquals(1001L, (long) last.getId());
        assertEquals(3, last.index);
        assertEquals(3, MainActivity.shortPlay.index);
    }

    @Test
    public void lockedEpisodePlaysOnlyAfterTheRewardAdAndAFailedAdUnlocksJustThatOne() {
        // With 5 free episodes, episode 6 opens locked and does not play while the reward video
        // runs.
        DetailWidget player = open(6);
        assertTrue(player.isLocked(6));
        assertFalse(player.isPlaying());
        // Once JJAdManager.REWARD_VIDEO_MS of looper time has passed, the reward ends and unlocks
        // 2 episodes: 6 plays, 7 is open and 8 stays locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(JJAdManager.REWARD_VIDEO_MS));
        assertTrue(player.isPlaying());
        assertEquals(6, player.current());
        assertFalse(player.isLocked(7));
        assertTrue(player.isLocked(8));
        controller.pause().stop().destroy();

        // With ad slot J1027 failed, locked episode 8 plays at once, yet 9 stays locked, so the
        // failure unlocks only the requested episode.
        AdStandIn.fail("J1027");
        player = open(8);
        assertTrue(player.isPlaying());
        assertEquals(8, player.current());
        assertTrue(player.isLocked(9));
    }

    /** The config's first draw-ad slot (3) comes between episodes 2 and 3 and hides the overlay; the banner sits below. */
    @Test
    public void drawAdPageComesBetweenEpisodesAtTheConfiguredSlot() {
        DetailWidget player = open(2);
        // ad_parent holds one container, and that container's single child is the banner.
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) view(R.id.ad_parent)).getChildAt(0)).getChildCount());
        // Completing episode 2 reaches the draw-ad page: the player stops, the custom_view overlay
        // hides and bottom_info2 stays visible.
        player.completeEpisode();
        idle();
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, view(R.id.custom_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottom_info2).getVisibility());

        // Completing the ad page moves on to episode 3, which plays with the overlay back.
        player.completeEpisode();
        idle();
        assertEquals(3, player.current());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.custom_view).getVisibility());
    }

    @Test
    public void heartFollowsAndUnfollowsAndFollowsTheGalleryDialog() throws Exception {
        open(1);
        View heart = view(R.id.collection_button);
        TextView label = (TextView) view(R.id.collection_text);
        // The follow controls appear only after the screen has loaded the drama's collection
        // state, so the test waits for them.
        waitFor(() -> view(R.id.collection_contet).getVisibility() == View.VISIBLE);
        CollectionRepository store = new CollectionRepository();
        ShortPlay drama = new ShortPlay();
        drama.setId(1001L);

        // The heart is not clickable while a follow or unfollow is saving, so waiting for it to be
        // clickable again means the store and the label, 已追 or 追剧, have been updated.
        heart.performClick();
        waitFor(() -> heart.isClickable());
        assertTrue(store.isCollected(drama));
        assertEquals("已追", label.getText().toString());

        heart.performClick();
        waitFor(() -> heart.isClickable());
        assertFalse(store.isCollected(drama));
        assertEquals("追剧", label.getText().toString());

        // following from the episode dialog repaints the heart, whose next tap unfollows
        view(R.id.next_index).performClick();
        idle();
        DramaGalleryFragment gallery = (DramaGalleryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dramaGalleryFragment");
        // The gallery's follow label is filled asynchronously and must read 追剧 before a tap, so
        // that the tap follows rather than unfollows.
        waitFor(() -> "追剧".contentEquals(((TextView) gallery.requireView().findViewById(R.id.gallery_tv_collection)).getText()));
        gallery.requireView().findViewById(R.id.gallery_tv_collection).performClick();
        waitFor(() -> "已追".contentEquals(label.getText()));
        assertTrue(store.isCollected(drama));
        heart.performClick();
        // The unfollow is confirmed through the store as well, and the wait covers both conditions
        // since either may settle first.
        waitFor(() -> heart.isClickable() && !store.isCollected(drama));
    }

    /** The banner moves to its next ad every slide interval of the config (4 s), not while the screen is paused. */
    @Test
    public void bannerCyclesItsAdsUntilTheScreenPauses() {
        open(1);
        // The first child of the banner container is the ad on show; a slide puts a new view
        // there, so the check compares identity.
        ViewGroup banner = (ViewGroup) ((ViewGroup) view(R.id.ad_parent)).getChildAt(0);
        View first = banner.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        View second = banner.getChildAt(0);
        assertNotSame(first, second);
        // After the pause, 8 s, two slide intervals, pass and the same view is still shown.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertSame(second, banner.getChildAt(0));
    }

    @Test
    public void aFailedDrawAdLeavesNoAdPageBetweenEpisodes() {
        // With ad slot K1072 failed before opening, there is no ad page, and completing episode 2
        // goes straight to episode 3.
        AdStandIn.fail("K1072");
        DetailWidget player = open(2);
        player.completeEpisode();
        idle();
        assertEquals(3, player.current());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.custom_view).getVisibility());
    }

    /** With the config's unlock ad type 2 a locked episode plays once its interstitial is closed. */
    @Test
    public void interstitialUnlockPlaysTheEpisodeOnceTheAdIsClosed() throws Exception {
        // The backend config is edited first; restartApp and the repeated setUp make the app fetch
        // it again, so the detail screen reads type 2.
        server.data().config.addProperty("dramaUnlockAdType", 2);
        try {
            restartApp();
            setUp();
            DetailWidget player = open(6);
            assertFalse(player.isPlaying());
            ArrayList<View> close = new ArrayList<>();
            // The interstitial is the latest dialog, and its close control is found by the content
            // description Close ad.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "Close ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            close.get(0).performClick();
            idle();
            assertEquals(6, player.current());
            assertTrue(player.isPlaying());
            // As with the reward unlock, episode 8 is still locked after the interstitial unlock.
            assertTrue(player.isLocked(8));
        } finally {
            // Type 1 is put back and the app restarted even when an assertion fails, so later
            // tests see the original config.
            server.data().config.addProperty("dramaUnlockAdType", 1);
            restartApp();
        }
    }
}

/*
 * Drives the drama library tab through the real main activity under Robolectric, against a local
 * backend server and the drama SDK. Each test opens the app as an agreed user and taps the second
 * tab. It then works the channel pages, the rank screen, the recommendation dialog and the
 * continue-watching panel by clicks, pulls and synthetic drags. Failures are injected with
 * server.failWith, and recorded requests are counted to tell when a reload has happened. Tests run
 * in name order because the first one expects models with no channels loaded. Each test leaves app
 * set, so the After hook can close that activity.
 */
package com.smart.drama.ui.dramaLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.uikit.widget.CommonErrorView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.init.SharedPrefs;
import item.PlayItem;
import standin.Catalogue;
import standin.backend.BackendServer;
import standin.djx.DetailWidget;
import standin.djx.DjxStandIn;
import util.JsonUtil;

/**
 * The drama library tab as the app opens it, against the stand-in backend and drama SDK. Its own
 * sandbox (instrumentedPackages) gives it a process of its own, as at app start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.push")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DramaLibraryTabTest {
    /**
     * Shared by all tests; failures set on it through failWith are cleared by the tests that set
     * them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    /**
     * Set by openLibraryTab; a test that relaunches reassigns it, so closeApp closes only the
     * latest launch.
     */
    private static ActivityController<MainActivity> app;

    /** The app is closed after each test, as its activity queue belongs to the running one. */
    @After
    public void closeApp() {
        app.pause().stop().destroy();
    }

    /** An agreed user's app start, then a tap on the 剧场 tab. */
    private static DramaLibraryFragment openLibraryTab() throws InterruptedException {
        return openLibraryTab(false);
    }

    private static DramaLibraryFragment openLibraryTab(boolean recommendations) throws InterruptedException {
        // The consent and recommendation flags are written before init2 and activity setup, so
        // start-up reads them.
        SharedPrefs.putBoolean2("user_auth", true);
        SharedPrefs.putBoolean2("recommendation_is_on", recommendations);
        SmartApplication.getInstance().init2();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tabs may appear after setup returns, so the wait is for all five before tapping the one
        // at index 1.
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(1).getCustomView().performClick();
        // Idling lets the fragment switch commit before the resumed DramaLibraryFragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DramaLibraryFragment && f.isResumed()) return (DramaLibraryFragment) f;
        }
        // Fails when the tap left no resumed library fragment.
        throw new AssertionError("library tab not shown");
    }

    private static View page(View root, int index) throws InterruptedException {
        MyViewPager pager = root.findViewById(R.id.viewPager);
        // Channels load asynchronously, so this waits until the pager holds a page at index, then
        // returns the view of the card the adapter keeps for it.
        waitFor(() -> pager.getAdapter().getCount() > index);
        return ((BaseViewPagerAdapter) pager.getAdapter()).getCard(index).getView();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    private static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        // Reads view types through the adapter, so rows not yet bound or off screen are included,
        // the footer as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    /** Drags the list up at its end and lets it settle, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // The list is first scrolled to its end and laid out; without it the drag would just
        // scroll the list instead of pulling past the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        // One down, ten moves 20 pixels apart every 10 ms, and an up at 200 pixels above the
        // start: a 200-pixel upward drag from 80% of the list's height.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 200, 0));
        // Three seconds of looper time let the load-more run and its footer settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static View holderView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the scroll
        // and idle above must come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message of the footer the list shows. */
    private static String footerText(RecyclerView list) {
        // Read through the adapter's loadMoreView field, which does not need the footer row to be
        // on screen.
        return ((TextView) ((DramaAdapter) list.getAdapter()).loadMoreView.findViewById(R.id.tvMsg)).getText().toString();
    }

    /** Runs first (name order), while the models hold no channels yet. */
    @Test
    public void channelsAndFirstChannelPagesLoadRetryRefreshPageAndOpenDramas() throws Exception {
        // Channels fail with 500 from the start, so the tab opens on its whole-page error view.
        server.failWith("api/channels", 500);
        DramaLibraryFragment tab = openLibraryTab();
        View root = tab.requireView();
        CommonErrorView error = root.findViewById(R.id.errorView);
        waitFor(() -> error.getState() == 2);
        ArrayList<View> retryText = new ArrayList<>();
        error.findViewsWithText(retryText, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, retryText.size());

        // A tap with the backend back loads the channels; while the plates fail, a pull on the empty
        // page ends on the retry view, and a tap on it loads the first channel's plates.
        server.failWith("api/channels", 0);
        server.failWith("api/channel/plates", 500);
        error.performClick();
        waitFor(() -> error.getVisibility() == View.GONE);
        CommonErrorView pageError = page(root, 0).findViewById(R.id.errorView);
        waitFor(() -> pageError.getState() == 2);
        SmartRefreshLayout pull = page(root, 0).findViewById(R.id.refreshLayout);
        // Counted before the pull, so the wait can tell the retried request from the failed ones.
        int failedCalls = server.recorded("api/channel/plates").size();
        pull.autoRefresh();
        waitFor(() -> server.recorded("api/channel/plates").size() > failedCalls);
        // The retried request fails as well, so the refresh must end with the page back on its
        // error view.
        waitFor(() -> pull.getState() == RefreshState.None && pageError.getState() == 2);
        server.failWith("api/channel/plates", 0);
        pageError.performClick();
        // Each of the five channel titles must appear exactly once in the indicator.
        for (String name : new String[]{"推荐", "都市", "古装", "甜宠", "悬疑"}) {
            ArrayList<View> titles = new ArrayList<>();
            root.findViewById(R.id.magicIndicator).findViewsWithText(titles, name, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(name, 1, titles.size());
        }
        RecyclerView list = list(page(root, 0));
        waitFor(() -> list.getAdapter().getItemCount() > 5);
        // gallery + plate ad, top card over grid, rank block, single card, 3-column cells, footer
        List<Integer> types = types(list);
        assertEquals(List.of(4, 11, 10, 9, 8, 3), types.subList(0, 6));
        // The last row is the footer, type 5.
        assertEquals(5, (int) types.get(types.size() - 1));
        View gallery = holderView(list, 0);
        ArrayList<View> galleryTitle = new ArrayList<>();
        // The gallery row's text must include the title of catalogue drama 1011.
        gallery.findViewsWithText(galleryTitle, Catalogue.byId(1011).title, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(galleryTitle.size() > 0);

        // Pull to refresh reloads the plates; reaching the end adds the next page before the footer.
        int platesCalls = server.recorded("api/channel/plates").size();
        SmartRefreshLayout refresh = page(root, 0).findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitFor(() -> server.recorded("api/channel/plates").size() > platesCalls);
        waitFor(() -> refresh.getState() == RefreshState.None);
        // After the refresh the gallery must still lead the list.
        assertEquals(4, list.getAdapter().getItemViewType(0));
        // Counted before the drag, so the wait sees the appended page.
        int count = list.getAdapter().getItemCount();
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() > count);
        assertEquals(5, list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1));
        assertEquals("加载成功", footerText(list));

        // A drama cell opens its detail screen.
        int cell = types(list).indexOf(3);
        View cellView = holderView(list, cell);
        // The item is read from the holder before the click, since the detail extra must carry
        // this drama's id.
        PlayItem<ShortPlay> cellItem = (PlayItem<ShortPlay>) ((BaseViewHolder) list.getChildViewHolder(cellView)).getItem();
        ShortPlay drama = cellItem.getData();
        cellView.performClick();
        Intent detail = shadowOf((Activity) tab.requireActivity()).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(drama.getId(), JsonUtil.fromJson(detail.getStringExtra("drama_data"), ShortPlay.class).getId());
        // The park origin marks an open from a cell on this tab.
        assertEquals("park", detail.getStringExtra("drama_from"));

        // A card's 换一换 answered after its holder shows another item leaves that item's drama.
        RecyclerView.ViewHolder card = list.getChildViewHolder(holderView(list, types(list).indexOf(8)));
        int plateCalls = server.recorded("api/plate/dramas").size();
        card.itemView.findViewById(R.id.refresh).performClick();
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(card, cell);
        waitFor(() -> server.recorded("api/plate/dramas").size() > plateCalls);
        // Gives the answer time on a background thread and then on the main looper; the cell's
        // item must still hold its drama afterwards.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(drama.getId(), cellItem.getData().getId());
    }

    @Test
    public void rankBlockMoreOpensRankScreenThatPagesItsList() throws Exception {
        JsonArray dramas = new JsonArray();
        // Seeds 35 server dramas with ids 1001 to 1035 for plate 1031 before the tab opens.
        for (int i = 0; i < 35; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("source", "server");
            o.addProperty("dramaId", String.valueOf(1001 + i));
            dramas.add(o);
        }
        server.data().plateDramas.put(1031, dramas);
        DramaLibraryFragment tab = openLibraryTab();
        RecyclerView list = list(page(tab.requireView(), 0));
        // Waits for the rank block, type 9, on the first channel page.
        waitFor(() -> types(list).contains(9));
        View rank = holderView(list, types(list).indexOf(9));
        rank.findViewById(R.id.btnMore).performClick();
        Intent started = shadowOf((Activity) tab.requireActivity()).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), started.getComponent().getClassName());

        // The screen keeps its plates when it is recreated, as after a configuration change.
        RankActivity rankScreen = Robolectric.buildActivity(RankActivity.class, started).setup().recreate().get();
        TabLayout tabs = rankScreen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        RecyclerView rows = list(page(rankScreen.findViewById(android.R.id.content), 0));
        // Eleven rows at first, and 21 after one drag, so each page adds ten rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 21);
        assertEquals("加载成功", footerText(rows));
        scrollToEnd(rows);
        // A second drag must end on the footer message shown when no page is left.
        waitFor(() -> "没有更多数据".equals(footerText(rows)));

        holderView(rows, 0).performClick();
        Intent detail = shadowOf(rankScreen).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // rankList marks an open from the rank screen.
        assertEquals("rankList", detail.getStringExtra("drama_from"));
        assertNotNull(JsonUtil.fromJson(detail.getStringExtra("drama_data"), ShortPlay.class).getId());
    }

    /** A drama watched past episode 5 is recommended in the dialog and offered in the bottom panel. */
    @Test
    public void tabOpenOffersTheLastDramaInRecommendationAndContinuePanel() throws Exception {
        ShortPlay last = new ShortPlay(Catalogue.byId(1003));
        last.index = 8;
        // Stored before launch so start-up finds the last played drama.
        SharedPrefs.putJson("last_play_drama", last);
        DramaLibraryFragment tab = openLibraryTab(true);
        Activity main = tab.requireActivity();
        // The queued minors-mode notice goes first; once acknowledged the recommendation follows.
        waitFor(() -> main.findViewById(R.id.btnGet) != null);
        main.findViewById(R.id.btnGet).performClick();
        // The dialog is raised asynchronously, so the latest one is polled until it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(last.title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.enter_play).performClick();
        assertEquals("recommendDialog", shadowOf(main).getNextStartedActivity().getStringExtra("drama_from"));

        ViewGroup root = (ViewGroup) tab.requireView();
        // The panel is added as the root's last child; waiting for its button tells that it has
        // been inflated.
        waitFor(() -> root.getChildAt(root.getChildCount() - 1).findViewById(R.id.btnJiXuGuanKan) != null);
        View panel = root.getChildAt(root.getChildCount() - 1);
        assertEquals(last.title, ((TextView) panel.findViewById(R.id.tvName)).getText().toString());
        panel.findViewById(R.id.btnJiXuGuanKan).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("continuePlay", detail.getStringExtra("drama_from"));
        assertEquals(last.getId(), JsonUtil.fromJson(detail.getStringExtra("drama_data"), ShortPlay.class).getId());
        // Continuing removes the panel from the tab.
        assertEquals(null, panel.getParent());
    }

    /** A drama watched from the tab to episode 3: after a relaunch the panel says so and 继续观看 opens episode 3. */
    @Test
    public void watchedToEpisode3ThePanelAfterARelaunchContinuesThere() throws Exception {
        DramaLibraryFragment tab = openLibraryTab();
        RecyclerView list = list(page(tab.requireView(), 0));
        waitFor(() -> types(list).contains(3));
        holderView(list, types(list).indexOf(3)).performClick();
        Intent started = shadowOf((Activity) tab.requireActivity()).getNextStartedActivity();
        ActivityController<DramaDetailActivity> detail = Robolectric.buildActivity(DramaDetailActivity.class, started).setup();
        DetailWidget player = DjxStandIn.detail();
        // Each poll completes the current episode while it is below 3 or not playing, so the
        // player steps ahead one episode at a time until episode 3 plays.
        waitFor(() -> {
            if (player.current() < 3 || !player.isPlaying()) player.completeEpisode();
            return player.current() == 3 && player.isPlaying();
        });
        // Both activities are destroyed and the next openLibraryTab builds a fresh main activity,
        // as after a relaunch.
        detail.pause().stop().destroy();
        app.pause().stop().destroy();

        ViewGroup root = (ViewGroup) openLibraryTab().requireView();
        waitFor(() -> root.getChildAt(root.getChildCount() - 1).findViewById(R.id.btnJiXuGuanKan) != null);
        View panel = root.getChildAt(root.getChildCount() - 1);
        // startsWith, as the progress text may continue after the episode.
        assertTrue(((TextView) panel.findViewById(R.id.tvProgress)).getText().toString().startsWith("观看至第3集"));
        panel.findViewById(R.id.btnJiXuGuanKan).performClick();
        // Robolectric records started intents without launching them, so the detail screen is
        // built by hand before its player's episode is read.
        Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app.get()).getNextStartedActivity()).setup();
        assertEquals(3, DjxStandIn.detail().current());
    }
}

/*
 * Exercises SearchActivity and SearchResultActivity on Robolectric against a backend that is
 * started once for the whole class. Helpers type and submit a word, read the next started
 * activity's intent, read the history chips and list titles, and simulate a pull-up drag on the
 * refresh layout. Each test opens a page, acts on it, and compares what it shows, what it starts
 * and what the backend recorded. Upload counts are read before acting and compared as offsets,
 * because the server's recordings persist across all tests in the class.
 */
package com.smart.drama.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.idle;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.drama.bridge.DjxHolder;
import standin.backend.BackendServer;
import standin.djx.DjxStandIn;
import util.JsonUtil;

/**
 * The search entry page and the result page on the drama SDK stand-in (36 catalogue dramas, every
 * description reading "…短剧《title》…") and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept so that tests can read the requests the server recorded.
     */
    private static BackendServer server;
    private final Application app = SmartApplication.getInstance();

    @BeforeClass
    public static void startServer() {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    @Before
    public void setUp() {
        // DjxStandIn is reset and DjxHolder initialised before every test, so catalogue and SDK
        // state from one test does not carry into the next.
        DjxStandIn.reset();
        DjxHolder.init(app, null, null);
        idle();
    }

    private static void search(Activity page, String word) {
        ((EditText) page.findViewById(R.id.search_term)).setText(word);
        // The word goes in exactly as passed, so surrounding spaces reach the result page
        // unchanged.
        page.findViewById(R.id.search_yt_button).performClick();
        idle();
    }

    /** The word the next started result page was asked for, or null when none was started. */
    private String startedSearch() {
        // getNextStartedActivity consumes the intent it returns, so each start is seen once. Calls
        // that discard the result keep later reads in step.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("intent_extra_search_word");
    }

    private ShortPlay startedDetail() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        return JsonUtil.fromJson(intent.getStringExtra("drama_data"), ShortPlay.class);
    }

    private static List<String> chips(Activity page) {
        List<String> words = new ArrayList<>();
        // A hidden history zone counts as no chips, even if the flow still holds child views.
        if (page.findViewById(R.id.search_his_zone_txt).getVisibility() != View.VISIBLE) return words;
        ViewGroup flow = page.findViewById(R.id.history_data);
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i).findViewById(R.id.history_word)).getText().toString());
        }
        return words;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each row is scrolled to and laid out before it is read, because
        // findViewHolderForAdapterPosition returns only attached holders. Reading a row that is
        // off-screen would dereference null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.drama_title)).getText().toString());
        }
        return titles;
    }

    /** Scrolls the list to its end and drags it further up, as a user asks for more. */
    private static void pullUpAtEnd(View refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The gesture is a down at y 300, moves every 20 px from 280 to 0, then an up at 0. Event
        // times rise with it: y 280 is at t+20, y 0 at t+300 and the up at t+400, so the layout
        // sees one continuous upward drag.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 280; y >= 0; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 0, 0));
        // Advances the main looper's clock by two seconds, so delayed work posted within that span
        // runs before the caller counts rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ActivityController<SearchActivity> openEntry() {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        idle();
        return c;
    }

    private static SearchResultActivity openResults(String word) {
        Intent intent = new Intent(SmartApplication.getInstance(), SearchResultActivity.class).putExtra("intent_extra_search_word", word);
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        idle();
        return page;
    }

    @Test
    public void searchesFromBarAndKeyboardKeepHistoryNewestFirstAcrossReopeningUntilCleared() throws Exception {
        // Baseline for this test; three more uploads are expected after it.
        int uploads = server.recorded("api/upload/search").size();
        ActivityController<SearchActivity> c = openEntry();
        SearchActivity page = c.get();
        assertEquals(View.GONE, page.findViewById(R.id.search_his_zone_txt).getVisibility());

        // an empty box starts nothing and saves nothing
        search(page, "");
        assertNull(startedSearch());

        search(page, " 暗河 ");
        // The spaces are kept in the started search. Three searches (" 暗河 ", "镜中人" and "暗河") later
        // yield only two chips, so history is expected to store the word without its spaces and
        // keep one entry per word, newest first.
        assertEquals(" 暗河 ", startedSearch());
        EditText edit = page.findViewById(R.id.search_term);
        edit.setText("镜中人");
        // The keyboard's search action must start a search just as the button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("镜中人", startedSearch());
        search(page, "暗河");
        // Discards this start so the next startedSearch call sees the chip's search.
        startedSearch();
        // Pausing and resuming makes the entry page show the updated chips before they are read.
        c.pause().resume();
        assertEquals(Arrays.asList("暗河", "镜中人"), chips(page));

        // a chip searches its word again, which moves it to the front
        c.pause().stop().destroy();
        c = openEntry();
        page = c.get();
        ((ViewGroup) page.findViewById(R.id.history_data)).getChildAt(1).performClick();
        assertEquals("镜中人", startedSearch());
        c.pause().resume();
        assertEquals(Arrays.asList("镜中人", "暗河"), chips(page));
        // The count is an offset from the baseline, because earlier tests in this class also
        // upload searches.
        waitFor(() -> server.recorded("api/upload/search").size() == uploads + 3);
        // the bar's three searches, the chip's none (uploads run in parallel, so their order is free)
        List<String> words = new ArrayList<>();
        for (BackendServer.Recorded r : server.recorded("api/upload/search").subList(uploads, uploads + 3)) {
            words.add(r.json().get("keywords").getAsString());
        }
        // Sorting with null uses natural String order, so " 暗河 " sorts first: a space comes before
        // either character.
        words.sort(null);
        assertEquals(Arrays.asList(" 暗河 ", "暗河", "镜中人"), words);

        // Clearing hides the zone at once. The freshly opened page below shows no chips, so the
        // clear also reaches the stored history.
        page.findViewById(R.id.clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.search_his_zone_txt).getVisibility());
        c.pause().stop().destroy();
        assertEquals(Arrays.asList(), chips(openEntry().get()));
    }

    @Test
    public void recommendedDramaOpensItsDetail() {
        RecyclerView hot = openEntry().get().findViewById(R.id.hot_recommend);
        // The entry page's hot list is expected to hold six dramas. The title read before the
        // click must match the title decoded from the detail intent's "drama_data" JSON.
        assertEquals(6, hot.getAdapter().getItemCount());
        View card = hot.findViewHolderForAdapterPosition(1).itemView;
        String title = ((TextView) card.findViewById(R.id.tvName)).getText().toString();
        card.performClick();
        assertEquals(title, startedDetail().title);
    }

    @Test
    public void matchesPageWithLoadMoreANewQueryStartsOverAndATappedResultOpensDetail() throws Exception {
        // Two baselines, since this test expects exactly one new drama upload and one new search
        // upload.
        int uploads = server.recorded("api/upload/drama").size();
        int words = server.recorded("api/upload/search").size();
        SearchResultActivity page = openResults("短剧");
        SmartRefreshLayout refresh = page.findViewById(R.id.search_result);
        RecyclerView rv = page.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.un_result).getVisibility());
        // The first page holds 10 results. One pull adds the next 10, so index 10 is the first
        // title of page two.
        assertEquals(10, rv.getAdapter().getItemCount());

        pullUpAtEnd(refresh, rv);
        List<String> all = titles(rv);
        assertEquals(20, all.size());
        assertEquals("长安一梦", all.get(10));

        // A new query replaces the list instead of appending to it: the 8 titles for "的" make up
        // the whole list, not rows added after the earlier 20.
        search(page, "的");
        assertEquals(Arrays.asList("总裁的替身新娘", "外卖小哥的逆袭", "将军府的小娘子", "隔壁的竹马", "你是我的小确幸", "奶茶店的约定", "消失的证人", "无声的证词"), titles(rv));

        // Position 6 in the list just asserted is "消失的证人". Its click is expected to start the
        // detail for id 1029 and to upload operate 1 with that title.
        rv.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(1029L, (long) startedDetail().getId());
        waitFor(() -> server.recorded("api/upload/drama").size() == uploads + 1);
        JsonObject upload = server.recorded("api/upload/drama").get(uploads).json();
        // Also waits for the one search upload, so no request is still pending when the assertions
        // end the test.
        waitFor(() -> server.recorded("api/upload/search").size() == words + 1);
        assertEquals(1, upload.get("operate").getAsInt());
        assertEquals("消失的证人", upload.get("title").getAsString());
    }

    /** Each pull at the end adds a page until all 36 matches show; a one-page query stays at its page. */
    @Test
    public void loadMoreReachesEveryMatchAndStopsAfterTheLastPage() {
        SearchResultActivity page = openResults("短剧");
        SmartRefreshLayout refresh = page.findViewById(R.id.search_result);
        RecyclerView rv = page.findViewById(R.id.rv);
        // With pages of 10 over 36 matches, the count goes 10 → 20 → 30 → 36, and a fourth pull
        // stays at 36 because no page is left.
        for (int count : new int[]{20, 30, 36, 36}) {
            pullUpAtEnd(refresh, rv);
            assertEquals(count, rv.getAdapter().getItemCount());
        }
        search(page, "的");
        pullUpAtEnd(refresh, rv);
        // "的" matches 8, less than one page, so a pull loads nothing and the layout is expected
        // back in RefreshState.None rather than left loading.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void wordMatchingNothingShowsTheEmptyViewWithRecommendations() {
        // This word appears in no catalogue description, so the result list is hidden and the
        // empty view with its six recommendations shows in its place.
        SearchResultActivity page = openResults("火星来客");
        assertEquals(View.VISIBLE, page.findViewById(R.id.un_result).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.search_result).getVisibility());
        assertEquals(6, ((RecyclerView) page.findViewById(R.id.hot_recommend)).getAdapter().getItemCount());
    }
}

/*
 * Covers the watching tab's favourites and history pages and their two management screens, with
 * the drama SDK classes supplied through DjxStandIn. Before each test the collection table is
 * cleared, DjxStandIn is reset and DjxHolder initialised, and the test waits for DJXSdk to report
 * a successful start. Favourites are written through CollectionDataModel.saveCollection, and
 * history by adding the SDK's drama detail fragment. The tests then host WatchingFragment in a
 * BaseActivity or open a management activity. They find views by text or by fixed child positions,
 * so any change to those layouts breaks the lookups.
 */
package com.smart.drama.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.fragment.HomeFragment;
import com.smart.drama.watching.collection.management.CollectionManagementActivity;
import com.smart.drama.watching.history.management.HistoryManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.drama.bridge.DjxHolder;
import app.drama.data.CollectionDataModel;
import app.drama.data.ModelRegistry;
import app.ixdatra.repository.CollectionRepository;
import database.DaoManager;
import standin.Catalogue;
import standin.djx.DjxStandIn;
import util.Callback;

@RunWith(RobolectricTestRunner.class)
public class WatchingTest {

    @Before
    public void emptyStores() throws Exception {
        // Each test starts with no followed dramas and a fresh SDK history, so counts and empty
        // states do not depend on test order.
        new CollectionRepository().clearCollections();
        DjxStandIn.reset();
        DjxHolder.init(SmartApplication.getInstance(), null, null);
        waitFor(DJXSdk::isStartSuccess);
    }

    /** Follows (or unfollows) a drama the way the library and detail screens do. */
    private static ShortPlay follow(int n, boolean like) throws InterruptedException {
        // Catalogue.all() lists the SDK's dramas, and n picks one of them.
        ShortPlay play = new ShortPlay(Catalogue.all().get(n));
        AtomicInteger calls = new AtomicInteger();
        // like true follows and false unfollows. The result arrives through the callback, and
        // waitFor blocks until exactly one call, so the write is done when follow returns.
        CollectionDataModel.getInstance().saveCollection("park", null, null, play, like, false, new Callback<CollectionRecord>() {
            @Override
            public void call(CollectionRecord value) {
                calls.incrementAndGet();
            }
        });
        waitFor(() -> calls.get() == 1);
        return play;
    }

    /** Plays episode 1 in the drama SDK's player, as the detail screen does; the SDK records it. */
    private static void play(FragmentActivity host, DJXDrama drama) {
        // commitNow adds the fragment synchronously instead of queueing the transaction. The
        // arguments after the drama id are passed as the detail screen passes them.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DjxHolder.createDramaDetail2(drama.id, 1, 5, null, null, null).getFragment())
                .commitNow();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. A null root
     * returns null, which lets it take the result of favourites() before the pager has built a
     * page.
     */
    private static View findText(View view, String text) {
        // contentEquals compares the CharSequence content, so styled text with the same characters
        // also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isShown(View root, String text) {
        View view = findText(root, text);
        // isShown also requires every ancestor to be visible, so a label on a hidden page does not
        // count.
        return view != null && view.isShown();
    }

    private static ActivityController<BaseActivity> watchingTab() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WatchingFragment()).commitNow();
        return controller;
    }

    /** The favourites page's grid of collected dramas (first view inside the page's scroll view). */
    private static RecyclerView favourites(Activity activity) {
        ViewGroup page = (ViewGroup) ((ViewPager) activity.findViewById(R.id.watching_vp_fragments)).getChildAt(0);
        // Returns null while the pager has no first page yet. The nested getChildAt(0) calls
        // depend on the page's fixed view order.
        return page == null ? null : (RecyclerView) ((ViewGroup) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /**
     * A drama followed (twice: still one record) is listed in the favourites tab, with the manage
     * button, and is still listed after the activity is recreated: the record sits in SQLite.
     */
    @Test
    public void followedDramaIsListedAndSurvivesRestart() throws Exception {
        follow(0, true);
        // Following the same drama a second time is expected to leave one record, which the item
        // count after recreate confirms.
        ShortPlay play = follow(0, true);
        ActivityController<BaseActivity> controller = watchingTab();
        waitFor(() -> findText(favourites(controller.get()), play.getTitle()) != null);
        // The root of WatchingFragment's view; its child 2 is the manage button.
        View manage = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, ((ViewGroup) manage).getChildAt(2).getVisibility());
        // the tile opens the drama; below, the "定制短剧" grid holds six recommended dramas
        favourites(controller.get()).getChildAt(0).performClick();
        // The favourites tile is expected to start the detail with drama_from "follow".
        assertEquals("follow", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("drama_from"));
        ViewGroup page = (ViewGroup) favourites(controller.get()).getParent();
        // Child 4 of the favourites page holds the recommended grid, which is expected to fill
        // with six items.
        waitFor(() -> ((RecyclerView) page.getChildAt(4)).getAdapter().getItemCount() == 6);

        // recreate builds a new activity, so the list below must be reloaded from storage rather
        // than kept in memory.
        controller.recreate();
        waitFor(() -> findText(favourites(controller.get()), play.getTitle()) != null);
        assertEquals(1, favourites(controller.get()).getAdapter().getItemCount());
        // Reads the stored column directly to show that the record holds the drama's id.
        // try-with-resources closes the cursor.
        try (Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT \"IXDA_TRA_ID\" FROM \"COLLECTION\"", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals((long) play.getId(), cursor.getLong(0));
        }
    }

    /** At 360×720 dp a drama followed with the home feed's heart shows whole in 我的收藏 and a tap opens it. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void dramaFollowedFromTheHomeFeedShowsWholeAndATapOpensIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        ViewGroup feed = (ViewGroup) DjxStandIn.draw().getFragment().requireView();
        // Clicks the collection button in the feed's last child; the drama checked below is
        // catalogue entry 0.
        feed.getChildAt(feed.getChildCount() - 1).findViewById(R.id.collection_button).performClick();
        // The click's write completes off the calling code, so the test waits until the repository
        // holds one record.
        waitFor(() -> new CollectionRepository().getCollectedPlays().size() == 1);
        Activity activity = watchingTab().get();
        String title = Catalogue.all().get(0).title;
        waitFor(() -> findText(favourites(activity), title) != null);
        View label = findText(favourites(activity), title);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part is visible. The height check then
        // requires the label to be unclipped vertically.
        assertTrue(label.getGlobalVisibleRect(shown));
        assertEquals(label.getHeight(), shown.height());
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Touches go to the decor view at the label's centre instead of performClick, so the tap
        // must reach the tile through normal hit testing.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("follow", shadowOf(activity).getNextStartedActivity().getStringExtra("drama_from"));
    }

    /** With nothing followed (one unfollowed) or watched, both pages show their empty state and feed ad. */
    @Test
    public void emptyStatesShow() throws Exception {
        // The ads need the server's config (the default one is examine mode), fetched at the app's
        // start together with the login, which is awaited too so that nothing is left in flight.
        startBackend();
        SmartApplication.getInstance().init2();
        waitFor(() -> !ModelRegistry.getCommonConfig().isDefault() && ModelRegistry.getLoginModel().getLoginInfo() != null);
        // Stopped once config and login are in, so the rest of the test runs with no server.
        stopBackend();
        follow(0, true);
        // Follow then unfollow leaves the table empty through the unfollow path rather than an
        // untouched store.
        follow(0, false);
        Activity activity = watchingTab().get();
        waitFor(() -> isShown(activity.findViewById(R.id.watching_vp_fragments), "还没有收藏"));
        // In the empty state the favourites grid is hidden, not just empty.
        assertEquals(View.GONE, favourites(activity).getVisibility());

        ViewPager pager = activity.findViewById(R.id.watching_vp_fragments);
        // Page 1 is history; it must be selected before its empty text can be shown.
        pager.setCurrentItem(1);
        waitFor(() -> isShown(pager, "还没有观看记录"));
        // each page shows its feed ad
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.history_fl_ad_container)).getChildCount() == 1);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.collection_fl_ad_container)).getChildCount());
        ViewGroup page = (ViewGroup) pager.getChildAt(1);
        assertEquals(View.GONE, page.getChildAt(0).getVisibility());
        // With nothing followed or watched, the manage button is hidden.
        View manage = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals(View.GONE, manage.getVisibility());
    }

    /**
     * The history page lists two played dramas most recent first; a row opens the drama and the
     * manage button opens the history management screen.
     */
    @Test
    public void historyPageListsPlayedDramasNewestFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Played in this order, so the history list is expected to show catalogue entry 1 first.
        play(host, Catalogue.all().get(0));
        play(host, Catalogue.all().get(1));
        Activity activity = watchingTab().get();
        ViewPager pager = activity.findViewById(R.id.watching_vp_fragments);
        pager.setCurrentItem(1);
        // the pager's children are not in page order: take the page's view from its fragment
        androidx.fragment.app.FragmentManager pages = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
        // locates the fragment for page 1.
        String tag = "android:switcher:" + R.id.watching_vp_fragments + ":1";
        waitFor(() -> pages.findFragmentByTag(tag) != null);
        RecyclerView list = (RecyclerView) ((ViewGroup) pages.findFragmentByTag(tag).getView()).getChildAt(0);
        // Waits for two attached rows, because the order checks read children 0 and 1 directly.
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(findText(list.getChildAt(0), Catalogue.all().get(1).title));
        assertNotNull(findText(list.getChildAt(1), Catalogue.all().get(0).title));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), started.getComponent().getClassName());
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(HistoryManagementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void answerDeleteDialog(Activity activity, String button) {
        // The dialog is the latest shown after "删除" is clicked. Idling the looper lets posted work
        // finish before the button is looked up in the dialog's window.
        findText(activity.getWindow().getDecorView(), "删除").performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        findText(dialog.getWindow().getDecorView(), button).performClick();
        // Either answer must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Favourites management: a tile opens the drama; "删除" then "取消" keeps everything; "删除"
     * then "确定" deletes all, says so and closes.
     */
    @Test
    public void favouritesManagementDeletesAllOnlyAfterConfirming() throws Exception {
        ShortPlay first = follow(0, true);
        follow(1, true);
        Activity activity = Robolectric.buildActivity(CollectionManagementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.collection_management_rv_plays);
        waitFor(() -> findText(list, first.getTitle()) != null);
        assertEquals(2, list.getAdapter().getItemCount());

        ((View) findText(list, first.getTitle()).getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), started.getComponent().getClassName());

        answerDeleteDialog(activity, "取消");
        waitFor(() -> true);
        // Cancelling must leave both records in the repository and keep the screen open.
        assertEquals(2, new CollectionRepository().getCollectedPlays().size());
        assertFalse(activity.isFinishing());

        answerDeleteDialog(activity, "确定");
        // Waits until the activity is finishing, then checks that the store is empty and that the
        // latest toast reports the deletion.
        waitFor(activity::isFinishing);
        assertTrue(new CollectionRepository().getCollectedPlays().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * History management: two played dramas are listed most recent first, a row opens the drama;
     * cancelling keeps the history, confirming clears it and closes.
     */
    @Test
    public void historyManagementDeletesAllOnlyAfterConfirming() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DJXDrama first = Catalogue.all().get(0);
        DJXDrama second = Catalogue.all().get(1);
        play(host, first);
        play(host, second);
        Activity activity = Robolectric.buildActivity(HistoryManagementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_management_rv_plays);
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(findText(list.getChildAt(0), second.title));
        assertNotNull(findText(list.getChildAt(1), first.title));

        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), started.getComponent().getClassName());

        answerDeleteDialog(activity, "取消");
        waitFor(() -> true);
        // DjxStandIn.history() holds the SDK's play records, so cancelling must leave both
        // entries.
        assertEquals(2, DjxStandIn.history().size());
        assertFalse(activity.isFinishing());

        answerDeleteDialog(activity, "确定");
        waitFor(activity::isFinishing);
        // Confirming empties the SDK history itself, not only the list shown on screen.
        assertTrue(DjxStandIn.history().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}

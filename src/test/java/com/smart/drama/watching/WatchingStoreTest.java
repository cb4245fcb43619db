package com.smart.drama.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.IxdaTra;
import com.smart.drama.watching.collection.CollectionViewModel;
import com.smart.drama.watching.collection.management.CollectionManagementViewModel;
import com.smart.drama.watching.history.HistoryViewModel;
import com.smart.drama.watching.history.management.HistoryManagementViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.drama.data.CollectionDataModel;
import app.ixdatra.repository.CollectionRepository;
import database.DaoManager;
import standin.Catalogue;
import standin.djx.DjxStandIn;
import util.Callback;

@RunWith(RobolectricTestRunner.class)
public class WatchingStoreTest {

    @Before
    public void clearStore() {
        new CollectionRepository().clearCollections();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void follow(IxdaTra play, boolean like) throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        CollectionDataModel.getInstance().saveCollection("park", null, null, play, like, false, new Callback<CollectionRecord>() {
            @Override
            public void call(CollectionRecord value) {
                calls.incrementAndGet();
            }
        });
        waitFor(() -> calls.get() == 1);
    }

    private static List<IxdaTra> favourites() throws InterruptedException {
        CollectionViewModel viewModel = new CollectionViewModel();
        viewModel.loadPlays();
        waitFor(() -> viewModel.getPlays().getValue() != null);
        return viewModel.getPlays().getValue();
    }

    /**
     * A drama followed from the library lands in the SQLite store and is listed by a newly built
     * favourites model (as after a restart); following it again keeps one record, unfollowing
     * removes it.
     */
    @Test
    public void followedDramaIsListedFromTheSqliteStore() throws Exception {
        IxdaTra play = new IxdaTra(Catalogue.all().get(0));
        follow(play, true);
        follow(new IxdaTra(Catalogue.all().get(0)), true);

        List<IxdaTra> listed = favourites();
        assertEquals(1, listed.size());
        assertEquals(play.getId(), listed.get(0).getId());
        assertEquals(play.getTitle(), listed.get(0).getTitle());
        try (Cursor cursor = DaoManager.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT \"IXDA_TRA_ID\" FROM \"COLLECTION\"", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals((long) play.getId(), cursor.getLong(0));
        }

        follow(play, false);
        assertTrue(favourites().isEmpty());
    }

    /** Management "delete all": the store is emptied and the screen is told it is empty. */
    @Test
    public void clearingFavouritesEmptiesTheStore() throws Exception {
        follow(new IxdaTra(Catalogue.all().get(0)), true);
        follow(new IxdaTra(Catalogue.all().get(1)), true);
        assertEquals(2, favourites().size());

        CollectionManagementViewModel viewModel = new CollectionManagementViewModel();
        viewModel.clearCollections();
        waitFor(() -> viewModel.getEmptyState().getValue() != null);
        assertTrue(viewModel.getEmptyState().getValue());
        assertTrue(favourites().isEmpty());
    }

    /** Plays episode 1 of a drama in the drama SDK's player, which records the watch history. */
    private static void play(FragmentActivity host, DJXDrama drama) {
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, 5, null);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama.id, 1, config)).getFragment())
                .commitNow();
    }

    /** Two dramas played are listed most recent first; "delete all" empties the history. */
    @Test
    public void playedDramasAreListedMostRecentFirstUntilCleared() throws Exception {
        DjxStandIn.reset();
        DJXSdk.init(SmartApplication.getInstance(), "", new DJXSdkConfig.Builder().build());
        DJXSdk.start((ok, msg) -> { });
        waitFor(DJXSdk::isStartSuccess);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DJXDrama first = Catalogue.all().get(0);
        DJXDrama second = Catalogue.all().get(1);
        play(host, first);
        play(host, second);

        HistoryViewModel history = new HistoryViewModel();
        history.loadHistories();
        waitFor(() -> history.getHistories().getValue() != null);
        List<IxdaTra> listed = history.getHistories().getValue();
        assertEquals(2, listed.size());
        assertEquals((Long) second.id, listed.get(0).getId());
        assertEquals((Long) first.id, listed.get(1).getId());

        HistoryManagementViewModel management = new HistoryManagementViewModel();
        management.clearHistories();
        waitFor(() -> management.getEmptyState().getValue() != null);
        assertTrue(management.getEmptyState().getValue());
        HistoryViewModel reloaded = new HistoryViewModel();
        reloaded.loadHistories();
        waitFor(() -> reloaded.getHistories().getValue() != null);
        assertTrue(reloaded.getHistories().getValue().isEmpty());
    }
}

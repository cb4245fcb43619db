/*
 * Exercises the channel page presenter and the plate paging helper under Robolectric, against a
 * local backend server and the drama SDK. The backend is started once and shared by every test.
 * Each test seeds plate and drama tables through server.data() before calling the code under test.
 * The SDK is initialised and started again before each test. Answers arrive asynchronously, so
 * each call gets a Results collector and the test blocks in await or waitFor until an answer
 * lands. It then checks row view types, ad ids, page sizes and the last request the server
 * recorded.
 */
package com.smart.drama.ui.dramaLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.AdPlace;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.bean.PlateBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import api.ApiError;
import app.drama.data.ModelRegistry;
import app.init.ServerConfig;
import callback.DataCallback;
import item.PlayItem;
import standin.Catalogue;
import standin.backend.BackendServer;
import util.JsonUtil;

/**
 * A channel page's rows and the rank plates' paging, against the stand-in backend and drama SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {
    /**
     * Shared by all tests of the class; tests put into its data tables without clearing them
     * afterwards.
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

    @Before
    public void setUp() {
        // Initialised before each test so the presenter and the plate helper can query the drama
        // SDK; the start callback is empty, so nothing waits on its outcome.
        DJXSdk.init(SmartApplication.getInstance(), ServerConfig.settingsFileName, new DJXSdkConfig.Builder().build());
        DJXSdk.start((ok, msg) -> {
        });
    }

    /** Collects every answer, so a second answer to one request shows. */
    static class Results<T> extends DataCallback<T> {
        /**
         * Every success and every error is kept in arrival order, not just the first, so a test
         * can assert how many answers one request produced.
         */
        final List<T> data = new ArrayList<>();
        final List<ApiError> errors = new ArrayList<>();

        @Override
        public void onSuccess(T t) {
            data.add(t);
        }

        @Override
        public void onError(ApiError error) {
            errors.add(error);
        }

        /**
         * Blocks until at least one answer of either kind has arrived, fails the test listing the
         * errors if any came, and otherwise returns the first success; later answers are not
         * awaited here.
         */
        T await() throws InterruptedException {
            waitFor(() -> data.size() + errors.size() > 0);
            assertTrue("failed: " + errors, errors.isEmpty());
            return data.get(0);
        }
    }

    /**
     * Builds the bean from JSON shaped like the backend's; name and thirdTag are spliced in
     * unescaped, so they must not contain quotes.
     */
    private static ChannelBean channel(int id, String name, String thirdTag) {
        return JsonUtil.fromJson("{\"channelId\":" + id + ",\"channelName\":\"" + name + "\",\"thirdTag\":\"" + thirdTag + "\"}", ChannelBean.class);
    }

    /**
     * Turns each item into one comparable code: a PlayItem's own view type, 11 for an AdPlace and
     * -1 for anything else, so a page's layout can be asserted as a single list.
     */
    private static List<Integer> types(List<Object> items) {
        List<Integer> types = new ArrayList<>();
        for (Object item : items) {
            types.add(item instanceof PlayItem ? ((PlayItem) item).getViewType() : item instanceof AdPlace ? 11 : -1);
        }
        return types;
    }

    /**
     * Seeds the dramas the backend serves for one plate id.
     */
    private static void plateData(int plateId, JsonArray dramas) {
        server.data().plateDramas.put(plateId, dramas);
    }

    /**
     * Builds count entries of one source; only "server" entries get a dramaId, counting up from
     * 1001, so entries("server", 3) gives 1001, 1002 and 1003, while any other source gives
     * entries with no id.
     */
    private static JsonArray entries(String source, int count) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("source", source);
            if ("server".equals(source)) o.addProperty("dramaId", String.valueOf(1001 + i));
            array.add(o);
        }
        return array;
    }

    @Test
    public void channelRowsFollowPlateStylesAndLoadMoreAppendsThePlatesNextPage() throws Exception {
        // Plate ads need the server's config (the default one is examine mode), fetched as the
        // app starts once the user has agreed.
        SmartApplication.getInstance().init2();
        // Polls until the fetched config has replaced the default, since the ad row depends on it.
        waitFor(() -> !ModelRegistry.getCommonConfig().isDefault());
        ChannelDramaPresenter presenter = new ChannelDramaPresenter(channel(1, "推荐", ""));
        Results<List<Object>> first = new Results<>();
        presenter.loadBaseData(first);
        List<Object> items = first.await();

        // 热门推荐 (gallery) + its plate ad, 新剧抢先 (top card over grid), 分类精选 (rank block),
        // 今日主打 (single card), then 猜你喜欢 as 3-column cells.
        List<Integer> types = types(items);
        // Only the first five positions are fixed; the remaining rows are checked one by one
        // below, as their count depends on the backend data.
        assertEquals(List.of(4, 11, 10, 9, 8), types.subList(0, 5));
        // The ad row carries the ad id configured for the gallery plate.
        assertEquals("P1001", ((AdPlace) items.get(1)).getAdId());
        for (int i = 5; i < types.size(); i++) assertEquals(3, (int) types.get(i));
        List<ShortPlay> gallery = ((PlayItem<List<ShortPlay>>) items.get(0)).getData();
        // Checks the gallery's first drama id and that a title was attached to it.
        assertEquals(1002L, (long) gallery.get(0).getId());
        assertNotNull(gallery.get(0).getTitle());

        Results<List<Object>> more = new Results<>();
        // Load-more continues only the last plate, so every appended item must be a type-3 cell of
        // that plate.
        presenter.loadMoreData(more);
        List<Object> next = more.await();
        assertTrue(next.size() > 0);
        for (Object item : next) {
            assertEquals(3, ((PlayItem) item).getViewType());
            assertEquals("猜你喜欢", ((PlayItem) item).getPlate().getPlateName());
        }
        // The most recent plate-dramas request must have asked for plate 105; the query value is
        // compared as a string.
        assertEquals("105", server.recorded("api/plate/dramas").get(server.recorded("api/plate/dramas").size() - 1).query.get("plateId"));

        // The plates saved with a page render a plate's own dramas again when read back.
        JsonArray plates = new JsonArray();
        // Channel 10 gets one style-6 plate that already carries three server dramas, so the
        // stored copy has dramas of its own to render.
        JsonObject guess = new JsonObject();
        guess.addProperty("plateId", 902);
        guess.addProperty("plateName", "猜你喜欢");
        guess.addProperty("plateStyle", 6);
        guess.addProperty("source", "server");
        guess.add("dramas", entries("server", 3));
        plates.add(guess);
        server.data().plates.put(10, plates);
        Results<List<Object>> saved = new Results<>();
        // Loading once stores the page; a second presenter for the same channel then reads the
        // stored plates back and yields one row per stored drama, three here.
        new ChannelDramaPresenter(channel(10, "精选", "")).loadBaseData(saved);
        saved.await();
        assertEquals(3, new ChannelDramaPresenter(channel(10, "精选", "")).getLocalBaseData().size());
    }

    @Test
    public void oneListPlateChannelGetsRowsAndLoadsMoreOfItsCategory() throws Exception {
        // Channel 9 gets a single style-1 plate with no dramas listed, so its rows come from the
        // SDK by the channel's category.
        JsonArray plates = new JsonArray();
        JsonObject plate = new JsonObject();
        plate.addProperty("plateId", 901);
        plate.addProperty("plateName", "古装精选");
        plate.addProperty("plateStyle", 1);
        plate.addProperty("source", "server");
        plates.add(plate);
        server.data().plates.put(9, plates);

        // More dramas of the category than one SDK page (20) holds.
        List<DJXDrama> catalogue = Catalogue.all();
        // Adds 30 copies of catalogue entry 9 with ids 2000 to 2029, all of its type, so the
        // category has more dramas than one SDK page.
        for (int i = 0; i < 30; i++) {
            DJXDrama drama = Catalogue.copy(catalogue.get(9));
            drama.id = 2000 + i;
            catalogue.add(drama);
        }
        // Installed before any load so both pages read the enlarged catalogue.
        Catalogue.set(catalogue);
        ChannelDramaPresenter presenter = new ChannelDramaPresenter(channel(9, "古装", "古装"));
        Results<List<Object>> first = new Results<>();
        presenter.loadBaseData(first);
        List<Object> items = first.await();
        Results<List<Object>> more = new Results<>();
        presenter.loadMoreData(more);
        items.addAll(more.await());

        // Each row holds one drama (a gallery row would cast it to a list) and load-more keeps
        // the channel's category.
        Catalogue.load(new File("stubs/backend-data/catalogue.json"));
        // Counts the rows of the first and the appended page together.
        assertEquals(39, items.size());
        for (Object item : items) {
            assertEquals(2, ((PlayItem) item).getViewType());
            // Every row's drama must keep the channel's category, on both pages.
            assertEquals("古装", ((ShortPlay) ((PlayItem) item).getData()).getType());
        }
    }

    @Test
    public void platePagesAreFullOrNoMoreDataOnce() throws Exception {
        // As the channel's rank block hands it over: three dramas cached, the rest on the server.
        PlateBean rank = JsonUtil.fromJson("{\"plateId\":1031,\"plateName\":\"都市\",\"dramas\":" + entries("server", 3) + "}", PlateBean.class);
        Results<List<ShortPlay>> page1 = new Results<>();
        PlateDramaUtils.getPlateDramas(rank, 1, 10, page1);
        assertEquals(10, page1.await().size());
        Results<List<ShortPlay>> page2 = new Results<>();
        PlateDramaUtils.getPlateDramas(rank, 2, 10, page2);
        waitFor(() -> page2.errors.size() > 0);
        // Compared by identity: the shared NO_MORE_DATA instance, not just any error.
        assertSame(PlateDramaUtils.NO_MORE_DATA, page2.errors.get(0));

        // A short server page ends the list with exactly one error.
        plateData(1032, entries("server", 9));
        PlateBean shortPlate = new PlateBean();
        shortPlate.setPlateId(1032);
        shortPlate.setPlateName("古装");
        Results<List<ShortPlay>> shortPage = new Results<>();
        PlateDramaUtils.getPlateDramas(shortPlate, 1, 10, shortPage);
        waitFor(() -> shortPage.errors.size() > 0);
        // Advances the main looper two seconds after the first error, so a delayed second answer
        // would land before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shortPage.errors.size());
        // Nine entries against a page size of 10 is short, and none of the nine may be delivered
        // as a success.
        assertTrue(shortPage.data.isEmpty());

        // Placeholders are filled from the SDK feed, each with its own drama.
        plateData(1033, entries("csj", 10));
        PlateBean csj = new PlateBean();
        csj.setPlateId(1033);
        csj.setPlateName("新剧");
        Results<List<ShortPlay>> filled = new Results<>();
        PlateDramaUtils.getPlateDramas(csj, 1, 10, filled);
        // Collecting ids in a set catches two entries filled with the same drama: ten entries must
        // give ten distinct ids.
        HashSet<Long> ids = new HashSet<>();
        for (ShortPlay drama : filled.await()) ids.add(drama.getId());
        assertEquals(10, ids.size());
    }
}

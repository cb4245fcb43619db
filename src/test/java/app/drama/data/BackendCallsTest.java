/*
 * End-to-end tests that drive the app's models and uploaders against a local BackendServer. The
 * server records each request by path, so assertions can count calls and read their headers and
 * JSON bodies. Answers arrive asynchronously: waitFor polls a condition until it holds, and
 * AtomicReference values carry results out of the callbacks. The tests cover the config fetch with
 * its cache and fallback, channels loaded with a login, plates and paged dramas, drama and search
 * uploads, activation uploads and the delayed-deeplink lookup. The server is started once for the
 * class.
 */
package app.drama.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.ChannelPlatesBean;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.system.commonlib.module.dp.DpRequest;
import com.smart.system.commonlib.module.dp.DpRequestParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiError;
import app.init.ServerConfig;
import app.init.SharedPrefs;
import app.stats.UploadActiveUtils;
import callback.DataCallback;
import common.DateUtils;
import standin.backend.BackendServer;
import upload.DramaUploader;
import util.Callback;
import util.JsonUtil;
import x5.DeeplinkInfo;

/**
 * The app's server calls answered by the stand-in backend on 127.0.0.1. Its own sandbox
 * (instrumentedPackages) gives it a process without a login, as at app start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.backend")
public class BackendCallsTest {
    /**
     * Kept so tests can read recorded requests, make a path fail and change the data the server
     * returns.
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
     * Callback that stores each value it receives in ref, for waitFor to poll.
     */
    private static <T> Callback<T> into(AtomicReference<T> ref) {
        return new Callback<T>() {
            @Override
            public void call(T value) {
                ref.set(value);
            }
        };
    }

    /**
     * Calls fetchConfigInfo and blocks in waitFor until the callback has delivered a non-null
     * bean; the result code is ignored.
     */
    private static CommonConfigBean fetchConfig(CommonConfigModel model) throws InterruptedException {
        AtomicReference<CommonConfigBean> got = new AtomicReference<>();
        model.fetchConfigInfo(SmartApplication.getInstance(), false, new CommonConfigModel.CommonConfigCallback() {
            @Override
            public void onResult(CommonConfigBean result, int code) {
                got.set(result);
            }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void configIsFetchedCachedAndDefaultsWhenServerFails() throws Exception {
        Context app = SmartApplication.getInstance();
        CommonConfigBean cfg = fetchConfig(new CommonConfigModel());
        // A server answer is not the default bean, has examine mode off and carries 5 tab
        // positions.
        assertFalse(cfg.isDefault());
        assertFalse(cfg.isExamineMode());
        assertEquals(5, cfg.getTabPos().size());
        // The cached JSON under config_info leaves out tabPos, so that field is not persisted.
        String cached = app.getSharedPreferences("preferences", 0).getString("config_info", null);
        assertNotNull(cached);
        assertFalse(cached.contains("tabPos"));

        // A new model that reads only the cache gets a non-default config, and the server still
        // saw a single config request.
        CommonConfigModel restarted = new CommonConfigModel();
        restarted.loadLocalConfig(app);
        assertFalse(restarted.getConfig().isDefault());
        assertEquals(1, server.recorded("api/config").size());

        // With the cache cleared and the server answering 500, the fetch falls back to a default
        // bean with examine mode on.
        app.getSharedPreferences("preferences", 0).edit().clear().commit();
        server.failWith("api/config", 500);
        try {
            CommonConfigBean fallback = fetchConfig(new CommonConfigModel());
            assertTrue(fallback.isDefault());
            assertTrue(fallback.isExamineMode());
        } finally {
            // 0 clears the failure; it sits in finally so a failed assertion cannot leave it set
            // for later tests.
            server.failWith("api/config", 0);
        }
    }

    @Test
    public void channelsRelogInOnceOn1002AndForcedRefreshDoesNotDuplicate() throws Exception {
        AtomicReference<List<ChannelBean>> first = new AtomicReference<>();
        // The process starts without a login, so the first channels request carries no token; one
        // login follows and the request is repeated with a token, for two channel requests in all.
        ModelRegistry.getChannelsModel().fetchChannels(true, into(first));
        waitFor(() -> first.get() != null);
        assertEquals(5, first.get().size());
        assertEquals(1, server.recorded("api/user/login").size());
        assertEquals(2, server.recorded("api/channels").size());
        assertNull(server.recorded("api/channels").get(0).header("token"));
        assertNotNull(server.recorded("api/channels").get(1).header("token"));

        AtomicReference<List<ChannelBean>> second = new AtomicReference<>();
        // A second forced fetch reuses the login and leaves 5 channels both in memory and in
        // drama_lib_channels, so the fresh list replaces the old one rather than adding to it.
        ModelRegistry.getChannelsModel().fetchChannels(true, into(second));
        waitFor(() -> second.get() != null);
        assertEquals(5, second.get().size());
        assertEquals(5, ModelRegistry.getChannelsModel().channels.size());
        List<ChannelBean> saved = JsonUtil.fromJsonByType(SharedPrefs.getString2("drama_lib_channels", null),
                new TypeToken<List<ChannelBean>>() {
                }.getType());
        assertEquals(5, saved.size());
        assertEquals(1, server.recorded("api/user/login").size());
    }

    @Test
    public void platesAreLoadedAndPlateDramasArePaged() throws Exception {
        ChannelBean channel = new ChannelBean();
        channel.setChannelId(1);
        channel.setChannelName("推荐");
        AtomicReference<ChannelPlatesBean> plates = new AtomicReference<>();
        ModelRegistry.getChannelPlatesModel().loadPlates(channel, true, into(plates));
        waitFor(() -> plates.get() != null);
        assertEquals(5, plates.get().getChannelPlateBeans().size());
        assertEquals(7, plates.get().getChannelPlateBeans().get(1).getDramas().size());
        // A new ChannelPlatesModel finds channel 1's plates in its cache after the load.
        assertTrue(new ChannelPlatesModel().getPlates(1).isFromCache());

        // The SDK is set up and started before requestDramas, with an empty start callback.
        DJXSdk.init(SmartApplication.getInstance(), ServerConfig.settingsFileName, new DJXSdkConfig.Builder().build());
        DJXSdk.start((ok, msg) -> {
        });
        List<List<Long>> pages = new ArrayList<>();
        // Pages 1 and 2 of channel 105, with 5 dramas each, must all come from the server and hold
        // different ids.
        for (int page = 1; page <= 2; page++) {
            AtomicReference<List<ShortPlay>> got = new AtomicReference<>();
            new DramaInfoModel().requestDramas(105, page, 5, new DataCallback<List<ShortPlay>>() {
                @Override
                public void onSuccess(List<ShortPlay> data) {
                    got.set(data);
                }

                @Override
                public void onError(ApiError error) {
                    // An error stores an empty list, so waitFor ends and the size check fails
                    // instead of the test waiting on.
                    got.set(new ArrayList<>());
                }
            });
            waitFor(() -> got.get() != null);
            List<Long> ids = new ArrayList<>();
            for (ShortPlay d : got.get()) {
                assertEquals("server", d.getSource());
                ids.add(d.getId());
            }
            assertEquals(5, ids.size());
            pages.add(ids);
        }
        assertNotEquals(pages.get(0), pages.get(1));
    }

    @Test
    public void uploadsArriveAtServer() throws Exception {
        // Each upload goes to its own path. waitFor needs one request on each, and the bodies
        // carry dramaId, operate and plateName from the arguments.
        DramaUploader.uploadDrama("1003", "", "都市", "我在公司当保安", 2, 41, 3, "server", "推荐", "热门推荐");
        DramaUploader.uploadSearchWord("总裁");
        waitFor(() -> server.recorded("api/upload/drama").size() == 1 && server.recorded("api/upload/search").size() == 1);
        JsonObject drama = server.recorded("api/upload/drama").get(0).json();
        assertEquals("1003", drama.get("dramaId").getAsString());
        assertEquals(3, drama.get("operate").getAsInt());
        assertEquals("热门推荐", drama.get("plateName").getAsString());
        assertEquals("总裁", server.recorded("api/upload/search").get(0).json().get("keywords").getAsString());
    }

    @Test
    public void activationUploadsRunOnceEachWithOaidAndKeepTheirStatus() throws Exception {
        // The first custom upload sends dataType 1 with the OAID, then stores upload_active as 1
        // and a date in upload_active_date.
        UploadActiveUtils.getInstance().startCustomActiveUpload("launch");
        waitFor(() -> SharedPrefs.getLong2("upload_active", 0L) == 1L && SharedPrefs.getString2("upload_active_date", null) != null);
        JsonObject body = server.recorded("api/upload/active").get(0).json();
        assertEquals(1, body.get("dataType").getAsInt());
        assertEquals("standin-oaid-0001", body.get("oaid").getAsString());

        // A day later the custom one is not repeated; the next-day one and the system one go once.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        SharedPrefs.putStringCommit("upload_active_date", DateUtils.DATE_FORMAT.get().format(yesterday.getTime()));
        UploadActiveUtils.getInstance().startCustomActiveUpload("drama_detail");
        UploadActiveUtils.getInstance().startSystemActiveUpload();
        waitFor(() -> SharedPrefs.getLong2("upload_active_next_day", 0L) == 1L && SharedPrefs.getLong2("upload_system_active", 0L) == 1L);
        // Repeating both calls must send nothing more; the sleep and idle give a stray upload time
        // to arrive before the counts are read.
        UploadActiveUtils.getInstance().startCustomActiveUpload("drama_detail");
        UploadActiveUtils.getInstance().startSystemActiveUpload();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Across all the uploads there is a single OAID cert request, and the three uploads carry
        // dataTypes 1, 2 and 3; they are sorted because their order is not fixed.
        assertEquals(1, server.recorded("api/oaid/cert").size());
        List<Integer> types = new ArrayList<>();
        for (BackendServer.Recorded upload : server.recorded("api/upload/active")) {
            types.add(upload.json().get("dataType").getAsInt());
        }
        Collections.sort(types);
        assertEquals(Arrays.asList(1, 2, 3), types);
    }

    @Test
    public void delayedDeeplinkIsLookedUpAndNoMatchIsAnError() throws Exception {
        // Type 2 with the extra app id and key sends the lookup to api/dp/vivo, as the final
        // assertion reads.
        DpRequestParams params = new DpRequestParams().setType(2).setAppId("standin-oaid-0001").setToken("t")
                .setVivoInfo(new DpRequestParams.VivoInfo().setAppId("YOUR_VIVO_APP_ID").setAppKey("YOUR_VIVO_APP_KEY"));
        List<Object> results = new ArrayList<>();
        DataCallback<DeeplinkInfo> callback = new DataCallback<DeeplinkInfo>() {
            @Override
            public void onSuccess(DeeplinkInfo data) {
                results.add(data.getDeeplink());
            }

            @Override
            public void onError(ApiError error) {
                results.add(error.code);
            }
        };
        // With a deeplink set, the lookup succeeds with that string; with null the server has no
        // match, and the callback gets error code 1.
        server.data().deeplink = "crazyinternal://drama?id=1003";
        DpRequest.request(params, callback);
        waitFor(() -> results.size() == 1);
        server.data().deeplink = null;
        DpRequest.request(params, callback);
        waitFor(() -> results.size() == 2);
        assertEquals("crazyinternal://drama?id=1003", results.get(0));
        assertEquals(1, results.get(1));
        assertEquals("OAID", server.recorded("api/dp/vivo").get(0).json().get("idType").getAsString());
    }
}

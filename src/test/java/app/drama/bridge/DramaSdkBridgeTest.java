package app.drama.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.IxdaTra;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import api.ApiError;
import app.drama.data.ModelRegistry;
import app.init.ServerConfig;
import bus.BusEventListener;
import bus.BusManager;
import callback.DataCallback;
import errors.ApiErrors;
import standin.backend.BackendServer;
import standin.djx.DjxStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaSdkBridgeTest {

    private final List<Boolean> starts = new ArrayList<>();
    private final BusEventListener busListener = event -> {
        if (event instanceof StartEvent) {
            starts.add(((StartEvent) event).success);
        }
    };

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ServerConfig.navBaseUrl = server.baseUrl();
        DjxStandIn.reset();
        BusManager.getInstance().register(busListener);
    }

    @After
    public void tearDown() {
        BusManager.getInstance().unregister(busListener);
    }

    @Test
    public void catalogueQueriesAfterAppStart() {
        startApp();
        assertEquals(Collections.singletonList(true), starts);

        Result page1 = request(all(1));
        Result page2 = request(all(2));
        Result byIds = request(new DramaRequester.RequestParams().setMethod("requestDramaByIds")
                .setIds(Arrays.asList(1003L, 99999L, 1001L)).setRetryCount(3));
        // The category travels as origin and comes out of getScene() (the getters are crossed).
        Result byCategory = request(new DramaRequester.RequestParams().setMethod("requestDramaByCategory")
                .setOrigin("悬疑").setPage(1).setCount(20).setRetryCount(3));
        idle();

        assertEquals(10, page1.data.size());
        assertEquals(10, page2.data.size());
        assertTrue(Collections.disjoint(page1.ids(), page2.ids()));
        assertEquals(Arrays.asList(1003L, 1001L), byIds.ids());
        assertFalse(byCategory.data.isEmpty());
        for (IxdaTra drama : byCategory.data) {
            assertEquals("悬疑", drama.type);
        }
    }

    @Test
    public void requesterWaitsForStartAndCapsSdkErrorRetries() {
        Result early = request(all(1));
        Result noWait = request(all(1).setRetryCount(0));
        idle();
        assertSame(ApiErrors.NOT_STARTED, noWait.error);
        assertEquals(0, early.calls);

        startApp();
        idleFor(1);
        assertEquals(10, early.data.size());

        // Once the SDK answers, errors are retried at most 4 more times whatever the budget.
        for (int i = 0; i < 4; i++) {
            DjxStandIn.failNext("requestAllDrama", -7, "standin error");
        }
        Result recovered = request(all(1).setRetryCount(10));
        idleFor(10);
        assertEquals(10, recovered.data.size());

        for (int i = 0; i < 5; i++) {
            DjxStandIn.failNext("requestAllDrama", -7, "standin error");
        }
        Result failed = request(all(1).setRetryCount(10));
        idleFor(10);
        assertEquals(1, failed.calls);
        assertEquals(-7, failed.error.code);
    }

    @Test
    public void lockedEpisodeStaysLockedUntilAppConfirms() {
        startApp();
        List<Integer> played = new ArrayList<>();
        List<IDJXDramaUnlockListener.UnlockCallback> asks = new ArrayList<>();
        IDJXWidget widget = DjxHolder.createDramaDetail2(1001, 2, 2, new IDJXDramaUnlockListener() {
            @Override
            public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> extra) {
                asks.add(callback);
            }

            @Override
            public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
                callback.onShow("10");
                callback.onRewardVerify(new DJXRewardAdResult(true, null));
            }

            @Override
            public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, ?> extra) {
            }
        }, new IDJXDramaListener() {
            @Override
            public void onDJXVideoPlay(Map<String, Object> map) {
                played.add((Integer) map.get("index"));
            }
        }, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        idle();

        DjxStandIn.detail().completeEpisode();
        assertEquals(Collections.singletonList(2), played);
        assertEquals(1, asks.size());
        assertTrue(DjxStandIn.detail().isLocked(3));

        asks.get(0).onConfirm(new DJXDramaUnlockInfo(1001, 1, DJXDramaUnlockMethod.METHOD_AD, false, null, false));
        assertEquals(Arrays.asList(2, 3), played);
        assertTrue(DjxStandIn.detail().isLocked(4));
    }

    private static void startApp() {
        ((SmartApplication) RuntimeEnvironment.getApplication()).init2();
        idle();
        // The start also fetches config and login; their answers must not be left in flight.
        long end = System.currentTimeMillis() + 10000;
        while (ModelRegistry.getLoginModel().getLoginInfo() == null && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(10_000_000L);
            idle();
        }
    }

    private static DramaRequester.RequestParams all(int page) {
        return new DramaRequester.RequestParams().setMethod("requestAllDrama").setPage(page).setCount(10).setRetryCount(3);
    }

    private static Result request(DramaRequester.RequestParams params) {
        Result result = new Result();
        DramaRequester.requestDrama3(params, result);
        return result;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static class Result extends DataCallback<List<IxdaTra>> {
        List<IxdaTra> data;
        ApiError error;
        int calls;

        @Override
        public void onSuccess(List<IxdaTra> list) {
            data = list;
            calls++;
        }

        @Override
        public void onError(ApiError apiError) {
            error = apiError;
            calls++;
        }

        List<Long> ids() {
            List<Long> ids = new ArrayList<>();
            for (IxdaTra drama : data) {
                ids.add(drama.id);
            }
            return ids;
        }
    }
}

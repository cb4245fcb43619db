/*
 * Robolectric tests of DramaRequester.requestDrama3: a request made before the app has started
 * waits for the start, and SDK errors are retried only a bounded number of times. The TestApp
 * backend runs for the whole class, and DjxStandIn is reset before each test. Result keeps the
 * last data, the last error and how often the callback ran. idleFor advances the main looper clock
 * so that deferred requests and queued retries run.
 */
package app.drama.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.idle;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.os.Looper;

import com.smart.drama.SmartApplication;
import com.smart.drama.bean.ShortPlay;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import api.ApiError;
import app.drama.data.ModelRegistry;
import callback.DataCallback;
import errors.ApiErrors;
import standin.djx.DjxStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaSdkBridgeTest {

    @BeforeClass
    public static void startServer() {
        startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    @Before
    public void setUp() {
        DjxStandIn.reset();
    }

    @Test
    public void requesterWaitsForStartAndCapsSdkErrorRetries() throws Exception {
        // early has a retry budget of 3 and waits for the start. noWait has 0 and fails with
        // NOT_STARTED after one idle, while early has not been called back yet.
        Result early = request(all(1));
        Result noWait = request(all(1).setRetryCount(0));
        idle();
        assertSame(ApiErrors.NOT_STARTED, noWait.error);
        assertEquals(0, early.calls);

        // After the start, one second of looper time lets the waiting request finish with a full
        // page of 10.
        startApp();
        idleFor(1);
        assertEquals(10, early.data.size());

        // Once the SDK answers, errors are retried at most 4 more times whatever the budget.
        for (int i = 0; i < 4; i++) {
            DjxStandIn.failNext("requestAllDrama", -7, "standin error");
        }
        // Four failures use up exactly the four allowed retries, so the fifth SDK call returns the
        // page.
        Result recovered = request(all(1).setRetryCount(10));
        idleFor(10);
        assertEquals(10, recovered.data.size());

        for (int i = 0; i < 5; i++) {
            DjxStandIn.failNext("requestAllDrama", -7, "standin error");
        }
        // Five failures go past that cap even though the budget is 10, so the callback runs once,
        // with the SDK's code -7.
        Result failed = request(all(1).setRetryCount(10));
        idleFor(10);
        assertEquals(1, failed.calls);
        assertEquals(-7, failed.error.code);
    }

    private static void startApp() throws InterruptedException {
        ((SmartApplication) RuntimeEnvironment.getApplication()).init2();
        // The start also fetches config and login; their answers must not be left in flight.
        waitFor(() -> ModelRegistry.getLoginModel().getLoginInfo() != null);
    }

    private static DramaRequester.RequestParams all(int page) {
        return new DramaRequester.RequestParams().setMethod("requestAllDrama").setPage(page).setCount(10).setRetryCount(3);
    }

    private static Result request(DramaRequester.RequestParams params) {
        Result result = new Result();
        DramaRequester.requestDrama3(params, result);
        return result;
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * calls counts both outcomes, so a callback that ran twice would show up in the count.
     */
    private static class Result extends DataCallback<List<ShortPlay>> {
        List<ShortPlay> data;
        ApiError error;
        int calls;

        @Override
        public void onSuccess(List<ShortPlay> list) {
            data = list;
            calls++;
        }

        @Override
        public void onError(ApiError apiError) {
            error = apiError;
            calls++;
        }
    }
}

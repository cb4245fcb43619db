/*
 * Fetches drama lists from the DJX SDK service and turns them into ShortPlay objects for a
 * DataCallback. requestDrama3 picks one of four service calls from the method string in
 * RequestParams. Every retry reuses the same RequestParams object, so its retryCount is one shared
 * budget. Each retry runs after a one-second delay and spends one unit through consumeRetry. That
 * budget covers waiting for the SDK to start, empty first pages and service errors.
 */
package app.drama.bridge;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;

import callback.DataCallback;
import api.ApiError;
import app.error.ApiResults;
import errors.ApiErrors;
import app.stats.ErrorMapper;
import app.stats.EventTracker;
import util.ListUtils;
import util.ThreadUtils;

import java.util.List;
import java.util.Map;

public class DramaRequester {

    /**
     * Spends one retry and sends the request again with the same params object.
     */
    private static void retryRequest(RequestParams params, DataCallback<List<ShortPlay>> callback) {
        requestDrama3(params.consumeRetry(), callback);
    }

    public static void requestDrama3(RequestParams params, DataCallback<List<ShortPlay>> callback) {
        boolean result = DJXSdk.isStartSuccess();
        DebugLogUtil.debugFormat("DjxApiHolder", "requestDrama isStartSuccess[%s], %s", result, params);
        // Example: retryCount 2 with the SDK not started polls twice, a second apart, as the count
        // goes 2 to 1 to 0. If the SDK still hasn't started, the caller gets NOT_STARTED.
        if (!result) {
            if (params.getRetryCount() > 0) {
                ThreadUtils.postDelayed(1000L, () -> retryRequest(params, callback));
            } else {
                callback.onError(ApiErrors.NOT_STARTED);
            }
            return;
        }

        IDJXService.IDJXDramaCallback djxCallback = new IDJXService.IDJXDramaCallback() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                // Only whether this count is positive matters here. Because retryCount isn't
                // lowered to the cap, an empty first page is retried until retryCount reaches
                // zero.
                int RETRY_COUNT_LIMIT = 4;
                int errorRetryCount = Math.min(params.getRetryCount(), RETRY_COUNT_LIMIT);
                int size = ListUtils.size(list);
                DebugLogUtil.debugFormat("DjxApiHolder", "requestDrama.onSuccess %s, size[%d], errorRetryCount[%d]", params, size, errorRetryCount);
                // 第一页返回空数据时延迟重试
                if (size == 0 && errorRetryCount > 0 && params.getPage() == 1) {
                    ThreadUtils.postDelayed(1000, () -> retryRequest(params, callback));
                    return;
                }
                // Success is reported to the tracker only after the callback has the converted
                // list. Empty later pages are delivered without a retry.
                List<ShortPlay> dramas = ListUtils.map(list, drama -> toShortPlay(drama));
                callback.onSuccess(dramas);
                EventTracker.reportRequestResult(params.getOrigin(), params.getMethod(), ApiResults.SUCCESS);
            }

            @Override
            public void onError(int code, String msg) {
                int RETRY_COUNT_LIMIT = 4;
                int errorRetryCount = Math.min(params.getRetryCount(), RETRY_COUNT_LIMIT);
                DebugLogUtil.debugFormat("DjxApiHolder", "requestDrama.onError %s, errorRetryCount[%d]", params, errorRetryCount);
                // Storing the capped count limits errors to four more retries. Example: retryCount
                // 10 is cut to 4, four error retries bring it to 0, and the fifth consecutive
                // error is delivered as the mapped ApiError.
                params.setRetryCount(errorRetryCount);
                if (errorRetryCount > 0) {
                    ThreadUtils.postDelayed(1000, () -> retryRequest(params, callback));
                } else {
                    ApiError error = ErrorMapper.fromCode(code);
                    callback.onError(error);
                    EventTracker.reportRequestResult(params.getOrigin(), params.getMethod(), error);
                }
            }
        };
        // Method names must match exactly. requestAllDrama passes an extra true flag, and
        // requestDramaByIds sends ids instead of page and count.
        if ("requestAllDramaByRecommend".equals(params.getMethod())) {
            DJXSdk.service().requestAllDramaByRecommend(params.getPage(), params.getCount(), djxCallback);
        } else if ("requestAllDrama".equals(params.getMethod())) {
            DJXSdk.service().requestAllDrama(params.getPage(), params.getCount(), true, djxCallback);
        } else if ("requestDramaByIds".equals(params.getMethod())) {
            DJXSdk.service().requestDrama(params.getIds(), djxCallback);
        } else if ("requestDramaByCategory".equals(params.getMethod())) {
            DJXSdk.service().requestDramaByCategory(params.getScene(), params.getPage(), params.getCount(), djxCallback);
        }
    }

    private static ShortPlay toShortPlay(DJXDrama drama) {
        return new ShortPlay(drama);
    }

    /**
     * A chainable request description whose setters and consumeRetry all return this same
     * instance, so retry state lives on the object itself.
     */
    public static final class RequestParams {
        String scene;
        String origin;
        String method;

        int page;
        int count;
        List<Long> ids;
        /**
         * The remaining retry budget; zero or less means no more retries.
         */
        int retryCount;

        public String getOrigin() {
            return scene;
        }

        public String getScene() {
            return origin;
        }

        public RequestParams setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public RequestParams setOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        public RequestParams setMethod(String method) {
            this.method = method;
            return this;
        }

        public String getMethod() {
            return method;
        }

        public int getPage() {
            return page;
        }

        public RequestParams setPage(int page) {
            this.page = page;
            return this;
        }

        public int getCount() {
            return count;
        }

        public RequestParams setCount(int count) {
            this.count = count;
            return this;
        }

        public RequestParams setRetryCount(int retry) {
            this.retryCount = retry;
            return this;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public RequestParams consumeRetry() {
            this.retryCount = this.retryCount - 1;
            return this;
        }

        public List<Long> getIds() {
            return ids;
        }

        public RequestParams setIds(List<Long> ids) {
            this.ids = ids;
            return this;
        }

        /**
         * Used in debug logs; origin and ids are left out.
         */
        @Override
        public String toString() {
            return "{" +
                    "scene='" + scene + '\'' +
                    ", method='" + method + '\'' +
                    ", page=" + page +
                    ", count=" + count +
                    ", retryCount=" + retryCount +
                    '}';
        }
    }
}

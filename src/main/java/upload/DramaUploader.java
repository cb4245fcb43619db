/*
 * Copies the caller's arguments into request beans and sends them with Retrofit's enqueue, so both
 * methods return at once. The outcome reaches only the debug log, through a LogCallback tagged
 * with the call's name, and nothing is reported back to the caller.
 */
package upload;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.analysis.uploadactive.UploadDramaData;
import com.smart.drama.analysis.uploadactive.UploadSearchWordBean;
import com.smart.drama.network.resp.JsonResult;

import api.ApiError;
import api.DramaApi;
import callback.DataCallback;

/**
 * Fire-and-forget uploads of what the user does with dramas and what they search for.
 */
public class DramaUploader {
    private static final String TAG = "DramaUploader";

    public static void uploadDrama(String dramaId, String categoryId, String categoryName, String title, int index, int total,
                                   int operate, String source, String channelName, String plateName) {
        UploadDramaData data = new UploadDramaData();
        data.dramaId = dramaId;
        data.categoryId = categoryId;
        data.categoryName = categoryName;
        data.title = title;
        data.index = index;
        data.operate = operate;
        data.source = source;
        data.channelName = channelName;
        data.plateName = plateName;
        // enqueue runs the request asynchronously. A new LogCallback is made for each call so that
        // its log lines carry that call's name.
        DramaApi.getInstance().uploadDrama(data).enqueue(new LogCallback("uploadDrama"));
    }

    public static void uploadSearchWord(String keywords) {
        UploadSearchWordBean data = new UploadSearchWordBean();
        data.keywords = keywords;
        DramaApi.getInstance().uploadSearchWord(data).enqueue(new LogCallback("uploadSearchWord"));
    }

    /**
     * Holds no state other than the name. The same class serves both upload kinds, and the name
     * tells them apart in the log.
     */
    private static class LogCallback extends DataCallback<JsonResult<Object>> {
        private final String name;

        LogCallback(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(JsonResult<Object> data) {
            DebugLogUtil.d(TAG, "%s code %d", name, data.code);
        }

        @Override
        public void onError(ApiError error) {
            DebugLogUtil.d(TAG, "%s %s", name, error);
        }
    }
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// the drama service (catalogue pages, by ids, by category, search, watch history, home logs).
// Pages are 1-based; every answer is posted once to the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    void requestAllDrama(int page, int count, boolean flag, IDJXDramaCallback callback);

    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    void requestDrama(List<Long> ids, IDJXDramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback);

    void searchDrama(String key, boolean fullText, int page, int count, IDJXDramaCallback callback);

    void getDramaHistory(int page, int count, IDJXDramaCallback callback);

    void clearDramaHistory(IDJXDramaCallback callback);

    void uploadDramaHomeLog(DJXDramaLog log);

    interface IDJXDramaCallback {
        void onSuccess(List<? extends DJXDrama> list, Map<String, Object> extra);

        void onError(int code, String msg);
    }
}

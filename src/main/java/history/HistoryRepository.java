package history;

import androidx.lifecycle.MutableLiveData;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.ttdjx.TtdjxDramaApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.drama.bridge.DramaCallback;
import app.drama.data.CollectionDataModel;
import util.Callback;

/**
 * Watch history as the drama SDK keeps it (most recent first). Results are set on the LiveData, so
 * the callbacks are expected on the main thread.
 */
public class HistoryRepository {

    public HistoryRepository() {
    }

    /**
     * Sets the history, never null: an error gives an empty list. The plays are marked with their
     * collection records first, so the rows show the follow state.
     */
    public void loadHistories(MutableLiveData<List<ShortPlay>> liveData) {
        TtdjxDramaApi.getDramaHistory2("history", 1, 100, new DramaCallback() {
            @Override
            public void onSuccess(List<? extends ShortPlay> result, Map<String, Object> extra) {
                List<ShortPlay> histories = new ArrayList<>(result);
                CollectionDataModel.getInstance().queryCollections(histories, new Callback<Object>() {
                    @Override
                    public void call(Object value) {
                        liveData.setValue(histories);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                DebugLogUtil.info("HistoryRepository", "loadHistories error " + code + " " + msg);
                liveData.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Sets true once the history is cleared, false when clearing failed.
     */
    public void clearHistories(MutableLiveData<Boolean> emptyState) {
        TtdjxDramaApi.clearHistory(new DramaCallback() {
            @Override
            public void onSuccess(List<? extends ShortPlay> result, Map<String, Object> extra) {
                emptyState.setValue(true);
            }

            @Override
            public void onError(int code, String msg) {
                DebugLogUtil.info("HistoryRepository", "clearHistories error " + code + " " + msg);
                emptyState.setValue(false);
            }
        });
    }
}

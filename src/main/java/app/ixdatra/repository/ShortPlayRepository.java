/*
 * Fetches the first page of followed plays from the drama API and publishes it into a LiveData.
 * The list is published only when exactly six plays arrive; any other count and any error publish
 * an empty list. A stored flag chooses between the recommendation API and the plain API.
 */
package app.ixdatra.repository;

import androidx.lifecycle.MutableLiveData;

import api.ApiError;

import app.init.SharedPrefs;

import callback.DataCallback;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.ttdjx.TtdjxDramaApi;

import java.util.ArrayList;
import java.util.List;

public class ShortPlayRepository {

    public ShortPlayRepository() {
    }

    public void loadCollectionPlays(MutableLiveData<List<ShortPlay>> liveData) {
        DebugLogUtil.info("ShortPlayRepository", "requestShortPlaysForCollection start");
        requestFollowPlays(1, 6, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> shortPlays) {
                // Only a full page counts: 6 plays are published as a copy, while 4 plays, an
                // empty list or null all publish an empty list.
                if (shortPlays == null || shortPlays.isEmpty()) {
                    DebugLogUtil.info("ShortPlayRepository", "requestShortPlaysForCollection end : success empty");
                    // setValue is only valid on the main thread, so this relies on the callback
                    // arriving there.
                    liveData.setValue(new ArrayList<>());
                    return;
                }
                if (shortPlays.size() == 6) {
                    DebugLogUtil.info("ShortPlayRepository", "requestShortPlaysForCollection end : success size " + shortPlays.size());
                    liveData.setValue(new ArrayList<>(shortPlays));
                    return;
                }
                DebugLogUtil.info("ShortPlayRepository", "requestShortPlaysForCollection end : success size " + shortPlays.size());
                liveData.setValue(new ArrayList<>());
            }

            @Override
            public void onError(ApiError error) {
                DebugLogUtil.info("ShortPlayRepository", "requestShortPlaysForCollection end : error " + error.code + " " + error.message);
                liveData.setValue(new ArrayList<>());
            }
        });
    }

    private void requestFollowPlays(int page, int size, DataCallback<List<ShortPlay>> callback) {
        // Defaults to the recommendation API when the flag has never been stored.
        boolean recommendOn = SharedPrefs.getBoolean2("recommendation_is_on", true);
        if (recommendOn) {
            TtdjxDramaApi.requestAllDramaByRecommend2("follow", page, size, 10, callback);
        } else {
            TtdjxDramaApi.requestAllDrama2("follow", page, size, true, 10, callback);
        }
    }
}

/*
 * Fetches a plate's drama list and turns it into full ShortPlay objects through DramaRequester.
 * requestDramaByPlateId calls the plate endpoint and keeps only entries whose drama id parses as a
 * long; any failure is reported as an empty list. requestDramas then requests those ids in detail
 * and copies each original entry's source onto the matching fetched play. When the list is empty,
 * it instead makes a one-item general request whose method depends on the saved recommendation
 * switch. Results and errors reach the caller's DataCallback only through DramaRequester.
 */
package app.drama.data;

import android.text.TextUtils;

import app.drama.bridge.DramaRequester;
import app.init.SharedPrefs;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.network.resp.JsonResult;

import java.util.ArrayList;
import java.util.List;

import api.DramaApiProvider;
import callback.DataCallback;
import api.ApiError;
import util.Callback;
import util.ListUtils;

public class DramaInfoModel {

    private void requestDramaByPlateId(int plateId,
                                    int page,
                                    int size,
                                    final Callback<List<ShortPlay>> callback) {
        DramaApiProvider.getApi().getPlateDramas(plateId, page, size).enqueue(new DataCallback<JsonResult<List<ShortPlay>>>() {
            @Override
            public void onSuccess(JsonResult<List<ShortPlay>> result) {
                if (result.code == 0) {
                    List<ShortPlay> shortPlays = new ArrayList<>();
                    for (ShortPlay shortPlay : result.data) {
                        if (shortPlay != null) {
                            // An id like "abc" parses to the -1 fallback and is skipped, as is an
                            // empty id.
                            if (TextUtils.isEmpty(shortPlay.getDramaId()) || ListUtils.parseLong(shortPlay.getDramaId(), -1L) == -1L) {
                                continue;
                            }
                            shortPlays.add(shortPlay);
                        }
                    }
                    Callback.call(callback, shortPlays);
                }else {
                    // A non-zero code ends in the empty list from onError, so callers see a
                    // failure the same way as an empty plate.
                    onError(new ApiError(result.code, result.message));
                }
            }

            @Override
            public void onError(ApiError error) {
                DebugLogUtil.log("DramaInfoModel", "requestDramaByPlateId <end> " + error);
                // The empty list sends requestDramas into its fallback request.
                Callback.call(callback, new ArrayList<>());
            }
        });
    }


    /**
     * 请求短剧信息
     */
    public void requestDramas(int plateId, int page, int size, DataCallback<List<ShortPlay>> requestDramaCallback) {
        requestDramaByPlateId(plateId, page, size, new Callback<List<ShortPlay>>() {
            @Override
            public void call(List<ShortPlay> plays) {
                DebugLogUtil.d("DramaInfoModel", "requestDramaFromSdk %s", plays);
                if (plays != null && plays.size() > 0) {
                    List<Long> ids = new ArrayList<Long>();
                    for (ShortPlay ixdatra : plays) {
                        // The -1 fallback cannot occur here, because requestDramaByPlateId already
                        // dropped entries that do not parse.
                        ids.add(ListUtils.parseLong(ixdatra.getDramaId(), -1L));
                    }
                    DramaRequester.RequestParams requestParams = new DramaRequester.RequestParams()
                            .setScene("recommendDialog").setMethod("requestDramaByIds").setRetryCount(15)
                            .setIds(ids);
                    DramaRequester.requestDrama3(requestParams, new DataCallback<List<ShortPlay>>() {
                        @Override
                        public void onSuccess(List<ShortPlay> shortPlays1) {
                            // Each fetched play takes the source of the first original whose drama
                            // id equals its id as a string; unmatched plays keep their own source.
                            for (ShortPlay fetched : shortPlays1) {
                                for (ShortPlay original : plays) {
                                    if (String.valueOf(fetched.getId()).equals(original.getDramaId())) {
                                        fetched.setSource(original.getSource());
                                        break;
                                    }
                                }
                            }
                            if (requestDramaCallback != null) {
                                requestDramaCallback.onSuccess(shortPlays1);
                            }
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            if (requestDramaCallback != null) {
                                requestDramaCallback.onError(apiError);
                            }
                        }
                    });
                    // Returning here keeps the fallback request below from also running.
                    return;
                }
                // The fallback asks for page 1 with a count of 1.
                final DramaRequester.RequestParams requestParams = new DramaRequester.RequestParams()
                        .setScene("recommendDialog").setPage(1).setCount(1).setRetryCount(15)
                        .setMethod(SharedPrefs.getBoolean2("recommendation_is_on", true) ? "requestAllDramaByRecommend" : "requestAllDrama");
                DramaRequester.requestDrama3(requestParams, requestDramaCallback);
            }
        });
    }
}

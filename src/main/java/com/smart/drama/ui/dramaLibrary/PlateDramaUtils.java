/*
 * Loads one page of a plate's dramas in two stages and reports the page, or an error, to a
 * DataCallback. getPlateDramas runs loadPageDramas on plate.getDramas(); if that list has a gap in
 * the page range, loadPageDramas fetches one batch of 10 from the repository and appends it.
 * PlateDramaLoadCallback then calls requestMissingDramas on the same list, which fills in place
 * any entries lacking a valid id: "server" items through an id lookup and "csj" items from an SDK
 * page. FillDramasCallback turns the outcome into success or NO_MORE_DATA. The plate's list and
 * its server and SDK page counters are state that each call advances.
 */
package com.smart.drama.ui.dramaLibrary;

import static logger.AppLogger.log;

import android.text.TextUtils;

import logger.AppLogger;

import com.smart.drama.bean.ChannelPlatesBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.network.resp.JsonResult;
import com.smart.system.commonlib.util.Pair;

import app.init.SharedPrefs;

import app.stats.ErrorCodeMapper;

import util.Callback;
import util.ListUtils;

import s4.DramaRepository;

import api.ApiError;

import app.drama.bridge.DramaRequester;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlateDramaUtils {
    /**
     * Reported when the repository returns an empty batch, and through FillDramasCallback whenever
     * the fill stage can't complete a page.
     */
    public static final ApiError NO_MORE_DATA = new ApiError("no_more_data", "没有更多数据");

    static final String buildLogTag(PlateBean plate) {
        return "RankPlateUtils-" + plate.getPlateName();
    }

    /**
     * Stage one: page p with size n covers indexes (p-1)*n up to p*n-1, e.g. page 2 with size 6
     * checks 6..11. If every index is present those items are returned at once; otherwise one
     * server batch is fetched and appended, and the fill stage rechecks the range afterwards.
     */
    private static void loadPageDramas(PlateBean plate, List<ShortPlay> dramas, int page, int pageSize, DataCallback<List<ShortPlay>> callback) {
        int start = (page - 1) * pageSize;
        int end = page * pageSize;
        // 先检查Plate的缓存数据是否够：若不够则需要重新加载；
        boolean request = false;
        List<ShortPlay> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ShortPlay drama = ListUtils.getItem(dramas, i);
            if (drama == null) {
                request = true;
                break;
            }
            list.add(drama);
        }
        log(buildLogTag(plate), "checkPlateDramasIfNeed <start> page[%d] req[%s] %s", page, request, plate);

        if (!request) {
            // 无需请求，直接发送结果
            callback.onSuccess(list);

        } else {
            // The server page counter lives on the plate and moves forward only after a non-empty
            // successful batch, so a failure or an empty reply leaves the same page to be asked
            // for next time.
            final int reqPage = plate.getReqSerPage();
            DramaRepository.getInstance().fetchPlateDramas(plate.getPlateId(), reqPage, 10).enqueue(new DataCallback<JsonResult<List<ShortPlay>>>() {
                @Override
                public void onSuccess(JsonResult<List<ShortPlay>> result) {
                    int code = result.code;
                    // A non-zero code becomes an ApiError through ErrorCodeMapper, and an empty
                    // batch becomes NO_MORE_DATA; both pass through this anonymous onError, so
                    // they are logged before reaching the callback.
                    if (code == 0) {
                        if (!ListUtils.isEmpty(result.data)) {
                            log(buildLogTag(plate), "checkPlateDramasIfNeed <end> page[%d] %s, %s", page, plate, result);
                            // The batch is appended to the plate's own list so later pages come
                            // from cache; the callback gets only the new batch, which
                            // PlateDramaLoadCallback ignores in favour of the range in dramas.
                            plate.setReqSerPage(reqPage + 1);

                            // 添加新数据
                            ListUtils.addAll(dramas, result.data);

                            // 返回结果
                            callback.onSuccess(result.data);

                        } else {
                            // 无更多数据
                            onError(NO_MORE_DATA);
                        }
                    } else {
                        onError(ErrorCodeMapper.map(code));
                    }
                }

                @Override
                public void onError(ApiError error) {
                    log(buildLogTag(plate), "checkPlateDramasIfNeed <end> page[%d] %s, %s", page, plate, error);
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * 看短剧列表是否需要填充(少或缺失)短剧，若需要，则填充后再发送回调
     * 规则：当前页凑满pageSize条有效短剧才返回数据，否则返回null
     * 服务端下发的短剧需要用其dramaId去请求完整的短剧数据并填充到对应的服务端短剧中
     * 无有效id的短剧不展示
     */
    static void requestMissingDramas(PlateBean plate, List<ShortPlay> dramas, int page, int pageSize, Callback<List<ShortPlay>> callback) {
        int start = (page - 1) * pageSize;
        int end = page * pageSize;

        // Items whose id is not valid are placeholders: server items are filled by their dramaId,
        // csj items from the next SDK page. A server item with an empty dramaId is not requested
        // and later drops out.
        final List<ShortPlay> serverDramas = new ArrayList<>();
        final List<ShortPlay> csjDramas = new ArrayList<>();

        for (int i = start; i < end; i++) {
            ShortPlay drama = ListUtils.getItem(dramas, i);
            // Any gap in the range ends this stage with a null result, which FillDramasCallback
            // reports as NO_MORE_DATA.
            if (drama == null) {
                Callback.call(callback, null);
                return;
            }
            if ("server".equals(drama.getSource()) && !ChannelPlatesBean.isValidId(drama.getId())
                    && !TextUtils.isEmpty(drama.getDramaId())) {
                ListUtils.addItem(serverDramas, drama);
            }
            if ("csj".equals(drama.getSource()) && !ChannelPlatesBean.isValidId(drama.getId())) {
                ListUtils.addItem(csjDramas, drama);
            }
        }
        // Completion flags: index 0 for the server id lookup, index 1 for the SDK page. Each
        // branch sets its flag on success, on failure or when it has nothing to do, then calls
        // combined, so the page is built once, by whichever branch finishes last.
        Pair<Boolean, List<ShortPlay>>[] pairs = new Pair[]{new Pair<>(false, null), new Pair<>(false, null)};
        final Callback combined = new Callback<Pair<Boolean, List<ShortPlay>>[]>() {
            @Override
            public void call(Pair<Boolean, List<ShortPlay>>[] pairs) {
                if (pairs[0].key && pairs[1].key) {
                    // 最终返回
                    List<ShortPlay> list = new ArrayList<>();
                    for (int i = start; i < end; i++) {
                        ShortPlay drama = ListUtils.getItem(dramas, i);
                        // Only items with a valid id count, so placeholders the requests couldn't
                        // fill are left out here.
                        if (drama != null && ChannelPlatesBean.isValidId(drama.getId())) {
                            list.add(drama);
                        }
                    }
                    if (AppLogger.enabled)
                        log(buildLogTag(plate), "requestDramasIfNeed 最终结果 %s", ListUtils.joinToString(list, ShortPlay::toShortString));

                    // A page is returned only when exactly pageSize items survive; e.g. with size
                    // 6 and one csj item left unfilled, 5 remain and the result is null.
                    if (ListUtils.size(list) == pageSize) {
                        Callback.call(callback, list);
                    } else {
                        // 数据不足，则无更多数据
                        Callback.call(callback, null);
                    }
                }
            }
        };

        if (!ListUtils.isEmpty(serverDramas)) {
            List<Long> ids = ChannelDramaPresenter.getDramaIds(serverDramas);
            DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park").setMethod("requestDramaByIds").setIds(ids), new DataCallback<List<ShortPlay>>() {
                @Override
                public void onSuccess(List<ShortPlay> list) {
                    if (AppLogger.enabled)
                        log(buildLogTag(plate), "requestDramasIfNeed 按ID请求短剧完成 %s", ListUtils.joinToString(list, ShortPlay::toShortString));

                    if (!ListUtils.isEmpty(list)) {
                        // 将数据填充回去
                        HashMap<Long, ShortPlay> shortPlayHashMap = ListUtils.toMap(list, ShortPlay::getId);
                        if (shortPlayHashMap != null) {
                            for (int i = 0; i < serverDramas.size(); i++) {
                                ShortPlay serverDrama = serverDramas.get(i);
                                // dramaId is a string; one that doesn't parse becomes -1, and
                                // whatever the map returns for the key is handed to set.
                                ShortPlay newDrama = shortPlayHashMap.get(ListUtils.parseLongOrDefault(serverDrama.getDramaId(), -1L));
                                serverDrama.set(newDrama);
                            }
                        }
                    }
                    pairs[0] = new Pair<>(true, null);
                    Callback.call(combined, pairs);
                }

                @Override
                public void onError(ApiError error) {
                    log(buildLogTag(plate), "requestDramasIfNeed 按ID请求短剧完成 %s", error);
                    pairs[0] = new Pair<>(true, null);
                    Callback.call(combined, pairs);
                }
            });
        } else {
            // With no server placeholders this flag is set at once; combined can't finish here
            // because the SDK flag is still false.
            pairs[0] = new Pair<>(true, null);
            Callback.call(combined, pairs);
        }

        // 穿山甲读先SDK获取数据
        if (!ListUtils.isEmpty(csjDramas)) {
            // SDK page counter on the plate, advanced only when the SDK returns a non-empty page.
            final int reqSdkPage = plate.getReqSdkPage();

            requestPlateDramas(plate, reqSdkPage, 10, new DataCallback<List<ShortPlay>>() {
                @Override
                public void onSuccess(List<ShortPlay> list) {
                    if (AppLogger.enabled)
                        log(buildLogTag(plate), "requestDramasIfNeed 请求短剧成功 page[%d] %s", reqSdkPage, ListUtils.joinToString(list, ShortPlay::toShortString));

                    if (!ListUtils.isEmpty(list)) {
                        plate.setReqSdkPage(reqSdkPage + 1);

                        // 将数据填充回去
                        for (int i = 0; i < csjDramas.size(); i++) {
                            ShortPlay csjDrama = csjDramas.get(i);
                            // Filled by position: the i-th csj placeholder takes the i-th SDK
                            // drama, and placeholders beyond the returned count stay unfilled.
                            ShortPlay newDrama = ListUtils.getOrNull(list, i);
                            if (newDrama != null) {
                                csjDrama.set(newDrama);
                            }
                        }
                    }
                    pairs[1] = new Pair<>(true, null);
                    Callback.call(combined, pairs);
                }

                @Override
                public void onError(ApiError error) {
                    log(buildLogTag(plate), "requestDramasIfNeed 请求短剧失败 %s", error);
                    pairs[1] = new Pair<>(true, null);
                    Callback.call(combined, pairs);
                }
            });

        } else {
            // If the server branch has already finished, this call completes the page
            // synchronously.
            pairs[1] = new Pair<>(true, null);
            Callback.call(combined, pairs);
        }
    }

    private static void requestPlateDramas(PlateBean plate, int page, int pageSize, DataCallback<List<ShortPlay>> dataCallback) {
        // The recommendation method is used unless the plate is named 新剧榜 or the
        // "recommendation_is_on" preference (default true) is off.
        if (!"新剧榜".equals(plate.getPlateName()) &&
                SharedPrefs.getBoolean2("recommendation_is_on", true)) {
            DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park").setMethod("requestAllDramaByRecommend").setPage(page).setCount(pageSize).setRetryCount(15), dataCallback);
        } else {
            DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park").setMethod("requestAllDrama").setPage(page).setCount(pageSize).setRetryCount(15), dataCallback);
        }
    }

    /**
     * The plate's cached list is shared by both stages, which append to it and fill its items in
     * place.
     */
    public static void getPlateDramas(PlateBean plate, int page, int pageSize, DataCallback<List<ShortPlay>> callback) {
        List<ShortPlay> dramas = plate.getDramas();
        loadPageDramas(plate, dramas, page, pageSize, new PlateDramaLoadCallback(plate, dramas, page, pageSize, callback));
    }
}

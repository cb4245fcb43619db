/*
 * Handles a page of the trailing server plate that loadMoreData requested. A non-zero code becomes
 * an error, which marks slot 1 of the shared results done with no data and runs the combined
 * callback. A good page advances platePage and is appended to the plate's drama list. If it has
 * server-sourced entries it goes on to LoadMoreByIdCallback for SDK details; otherwise it fills
 * slot 1 directly.
 */
package com.smart.drama.ui.dramaLibrary;

import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.network.resp.JsonResult;
import com.smart.system.commonlib.util.Pair;

import app.drama.bridge.DramaRequester;

import logger.AppLogger;

import util.Callback;
import util.ListUtils;

import api.ApiError;

import app.stats.ApiErrorFactory;

import callback.DataCallback;

import java.util.List;

class LoadMoreCallback extends DataCallback<JsonResult<List<ShortPlay>>> {
    final PlateBean plate;
    final ChannelDramaPresenter presenter;
    /**
     * Shared with loadMoreData and its SDK request; slot 1 holds this request's result.
     */
    final Pair<Boolean, List<ShortPlay>>[] results;
    final Callback<Pair<Boolean, List<ShortPlay>>[]> combined;

    LoadMoreCallback(ChannelDramaPresenter presenter, PlateBean plate, Pair<Boolean, List<ShortPlay>>[] results, Callback<Pair<Boolean, List<ShortPlay>>[]> combined) {
        this.presenter = presenter;
        this.plate = plate;
        this.results = results;
        this.combined = combined;
    }

    @Override
    public void onError(ApiError error) {
        AppLogger.log(presenter.tag, "loadMoreData 请求服务端数据失败 %s", error);
        results[1] = new Pair<>(true, null);
        Callback.call(combined, results);
    }

    @Override
    public void onSuccess(JsonResult<List<ShortPlay>> data) {
        if (data.code != 0) {
            onError(ApiErrorFactory.fromCode(data.code));
        } else {
            presenter.platePage += 1;
            List<ShortPlay> dramaBeanList = data.data;
            if (AppLogger.enabled)
                AppLogger.log(presenter.tag, "loadMoreData 请求服务端数据成功 %s", ListUtils.join(dramaBeanList, ShortPlay::toShortString));
            ListUtils.addAll(plate.getDramas(), dramaBeanList);
            // Only server-sourced entries yield an id, parsed from dramaId with -1 when parsing
            // fails; others map to null.
            List<Long> ids = ListUtils.map(data.data, true, e -> {
                if ("server".equals(e.getSource())) {
                    return ListUtils.parseLong(e.getDramaId(), -1L);
                }
                return null;
            });
            if (!ListUtils.isEmpty(ids)) {
                DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park")
                        .setMethod("requestDramaByIds").setIds(ids), new LoadMoreByIdCallback(this, dramaBeanList));
            } else {
                results[1] = new Pair<>(true, dramaBeanList);
                Callback.call(combined, results);
            }
        }
    }
}

/*
 * Finishes the first load after SDK details were requested for the server dramas. On success, each
 * server drama is updated from the returned drama whose id matches its parsed dramaId. Either way,
 * the presenter then builds the first list from the SDK page and the plates.
 */
package com.smart.drama.ui.dramaLibrary;

import com.smart.drama.bean.ShortPlay;

import logger.AppLogger;

import util.ListUtils;

import api.ApiError;

import callback.DataCallback;

import java.util.HashMap;
import java.util.List;

class DramaByIdCallback extends DataCallback<List<ShortPlay>> {

    /**
     * The SDK page from the first fetch, handed to the presenter unchanged.
     */
    final List dramas;
    final List serverDramas;
    final DramaFetchCallback parent;

    DramaByIdCallback(DramaFetchCallback parent, List dramaList, List dramas) {
        this.parent = parent;
        this.serverDramas = dramaList;
        this.dramas = dramas;
    }

    @Override
    public void onError(ApiError error) {
        AppLogger.log(parent.parent.presenter.tag, "getBaseData 按ID请求短剧完成 %s", error);
        parent.parent.presenter.handleBaseDataLoaded(dramas, parent.bean, parent.parent.callback);
    }

    @Override
    public void onSuccess(List<ShortPlay> data) {
        if (AppLogger.enabled)
            AppLogger.log(parent.parent.presenter.tag, "getBaseData 按ID请求短剧完成 %s", ListUtils.join(data, ShortPlay::toShortString));
        HashMap<Long, ShortPlay> map;
        if (!ListUtils.isEmpty(data) && (map = ListUtils.toMap(data, ShortPlay::getId)) != null) {
            for (int i = 0; i < serverDramas.size(); i++) {
                final ShortPlay dramaBean = (ShortPlay) serverDramas.get(i);
                dramaBean.set(map.get(ListUtils.parseLong(dramaBean.getDramaId(), -1L)));
            }
        }
        parent.parent.presenter.handleBaseDataLoaded(dramas, parent.bean, parent.parent.callback);
    }
}

/*
 * Completes the plate half of a load-more after SDK details were requested for a server page. On
 * success, each drama in the page is updated from the returned drama whose id matches its parsed
 * dramaId. On success or failure, the page goes into slot 1 of the shared results and the combined
 * callback runs, so a failure still lets the merge run with the page as fetched.
 */
package com.smart.drama.ui.dramaLibrary;

import com.smart.drama.bean.ShortPlay;
import com.smart.system.commonlib.util.Pair;

import logger.AppLogger;

import util.Callback;
import util.ListUtils;

import api.ApiError;

import callback.DataCallback;

import java.util.HashMap;
import java.util.List;

class LoadMoreByIdCallback extends DataCallback<List<ShortPlay>> {

    final List dramas;
    final LoadMoreCallback parent;

    LoadMoreByIdCallback(LoadMoreCallback parent, List dramaBeanList) {
        this.parent = parent;
        this.dramas = dramaBeanList;
    }

    @Override
    public void onError(ApiError error) {
        AppLogger.log(parent.presenter.tag, "loadMoreData 按ID请求短剧完成 %s", error);
        parent.results[1] = new Pair<>(true, dramas);
        Callback.call(parent.combined, parent.results);
    }

    @Override
    public void onSuccess(List<ShortPlay> data) {
        if (AppLogger.enabled)
            AppLogger.log(parent.presenter.tag, "loadMoreData 按ID请求短剧完成 %s", ListUtils.join(data, ShortPlay::toShortString));
        HashMap<Long, ShortPlay> map;
        if (!ListUtils.isEmpty(data) && (map = ListUtils.toMap(data, ShortPlay::getId)) != null) {
            for (int i = 0; i < dramas.size(); i++) {
                final ShortPlay dramaBean = (ShortPlay) dramas.get(i);
                dramaBean.set(map.get(ListUtils.parseLong(dramaBean.getDramaId(), -1L)));
            }
        }
        parent.results[1] = new Pair<>(true, dramas);
        Callback.call(parent.combined, parent.results);
    }
}

/*
 * Receives the first SDK page for the channel. An empty or failed page ends the load with NO_DATA.
 * Otherwise it advances the presenter's page and collects ids of the server dramas found in the
 * plates. With ids, it asks the SDK for those dramas and continues in DramaByIdCallback; without
 * any, it goes straight to handleBaseDataLoaded.
 */
package com.smart.drama.ui.dramaLibrary;

import com.smart.drama.bean.ChannelPlatesBean;
import com.smart.drama.bean.ShortPlay;

import app.drama.bridge.DramaRequester;

import logger.AppLogger;

import util.ListUtils;

import api.ApiError;
import errors.ApiErrors;

import callback.DataCallback;

import java.util.List;

class DramaFetchCallback extends DataCallback<List<ShortPlay>> {

    final ChannelPlatesBean bean;
    final BaseDataCallback parent;

    DramaFetchCallback(BaseDataCallback parent, ChannelPlatesBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onError(ApiError error) {
        AppLogger.log(parent.presenter.tag, "getBaseData 请求短剧失败 %s", error);
        parent.callback.onError(ApiErrors.NO_DATA);
    }

    @Override
    public void onSuccess(List<ShortPlay> data) {
        if (AppLogger.enabled)
            AppLogger.log(parent.presenter.tag, "getBaseData 请求短剧完成 %s", ListUtils.join(data, ShortPlay::toShortString));
        if (!ListUtils.isEmpty(data)) {
            // Advanced only for a non-empty page, so an empty page is asked for again on the next
            // load.
            parent.presenter.pageNum += 1;
            List<ShortPlay> dramaList = bean.findDramasFromServer();
            // Dramas whose dramaId does not parse are left out of the request, so they keep only
            // their server data.
            List<Long> ids = ChannelDramaPresenter.getDramaIds(dramaList);
            AppLogger.log(parent.presenter.tag, "getBaseData 按ID请求短剧 %s", ids);
            if (!ListUtils.isEmpty(ids)) {
                DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park")
                        .setMethod("requestDramaByIds").setIds(ids), new DramaByIdCallback(this, dramaList, data));
            } else {
                //没有需要按ID补全的服务端短剧
                parent.presenter.handleBaseDataLoaded(data, bean, parent.callback);
            }
        } else {
            parent.callback.onError(ApiErrors.NO_DATA);
        }
    }
}

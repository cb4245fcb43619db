/*
 * Handles the channel's plate list once it loads. When there is at least one plate, it asks the
 * SDK for the presenter's current page of 20 dramas and passes the plates on to
 * DramaFetchCallback. Otherwise it reports NO_DATA to the caller's callback.
 */
package com.smart.drama.ui.dramaLibrary;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.drama.bridge.DramaRequester;

import logger.AppLogger;

import com.smart.drama.bean.ChannelPlatesBean;

import util.Callback;
import util.ListUtils;

import errors.ApiErrors;

import callback.DataCallback;

import java.util.List;

class BaseDataCallback extends Callback<ChannelPlatesBean> {

    final ChannelDramaPresenter presenter;
    final DataCallback<List<Object>> callback;

    BaseDataCallback(ChannelDramaPresenter presenter, DataCallback<List<Object>> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void call(@Nullable ChannelPlatesBean bean) {
        AppLogger.log(presenter.tag, "getBaseData %s", bean);
        if (bean != null && !ListUtils.isEmpty(bean.getChannelPlateBeans())) {
            // An empty third tag means no category filter, so all dramas are requested; otherwise
            // the tag is sent as the origin of a category request.
            final boolean needFetchAll = TextUtils.isEmpty(presenter.channel.getThirdTag());
            DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park")
                    .setMethod(needFetchAll ? "requestAllDrama" : "requestDramaByCategory")
                    .setOrigin(presenter.channel.getThirdTag()).setPage(presenter.pageNum).setCount(20).setRetryCount(15), new DramaFetchCallback(this, bean));
        } else {
            callback.onError(ApiErrors.NO_DATA);
        }
    }
}

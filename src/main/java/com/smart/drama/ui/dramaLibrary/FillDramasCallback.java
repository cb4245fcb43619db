package com.smart.drama.ui.dramaLibrary;

import logger.AppLogger;

import com.smart.drama.bean.ShortPlay;

import java.util.List;

import util.Callback;
import util.ListUtils;

import errors.ApiErrors;

/**
 * The final stage. A non-empty list is a complete page of pageSize items; null or empty is
 * reported as PlateDramaUtils.NO_MORE_DATA.
 */
class FillDramasCallback extends Callback<List<ShortPlay>> {
    final PlateDramaLoadCallback owner;

    FillDramasCallback(PlateDramaLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void call(List<ShortPlay> data) {
        if (AppLogger.enabled)
            AppLogger.log(PlateDramaUtils.buildLogTag(owner.plate), "getBaseData.requestDramasIfNeed.call %s", ListUtils.joinToString(data, ShortPlay::toShortString));

        if (!ListUtils.isEmpty(data)) {
            // 填满了则读取数据成功
            owner.callback.onSuccess(data);
        } else {
            // 没有更多数据了，则返回NO_MORE_DATA
            owner.callback.onError(PlateDramaUtils.NO_MORE_DATA);
        }
    }
}

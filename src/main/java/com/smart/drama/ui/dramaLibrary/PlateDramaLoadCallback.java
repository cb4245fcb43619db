/*
 * Bridges the two loading stages: when the cached or fetched page is ready, it ignores the
 * delivered list and runs the fill stage on the whole shared dramas list, while an error goes
 * straight to the caller's callback. FillDramasCallback later reads its plate and callback fields.
 */
package com.smart.drama.ui.dramaLibrary;

import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;

import java.util.List;

import api.ApiError;

import callback.DataCallback;

class PlateDramaLoadCallback extends DataCallback<List<ShortPlay>> {
    final PlateBean plate;
    final List dramas;
    final int page;
    final int pageSize;
    final DataCallback callback;

    PlateDramaLoadCallback(PlateBean plate, List dramas, int page, int pageSize, DataCallback callback) {
        this.plate = plate;
        this.dramas = dramas;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onError(ApiError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(List<ShortPlay> list) {
        PlateDramaUtils.requestMissingDramas(plate, dramas, page, pageSize, new FillDramasCallback(this));
    }
}

/*
 * Handles the channel-list reply for ChannelsModel. On code 0 it replaces the model's list, saves
 * it and hands the new data to the queued callbacks. On code 1002 with retries left, it asks the
 * login model for login info and lets LoginRetryCallback repeat the request. Any other code, or a
 * transport error, hands the waiters the list captured when the request started. loading is
 * cleared first on both paths, so a retry can start a new request.
 */
package app.drama.data;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.network.resp.JsonResult;

import java.util.List;

import app.init.SharedPrefs;
import callback.DataCallback;
import api.ApiError;
import util.Callback;
import util.ListUtils;

class ChannelsRequestCallback extends DataCallback<JsonResult<List<ChannelBean>>> {
    final ChannelsModel owner;
    final int retryCount;
    final boolean forceRefresh;
    final Callback callback;
    /**
     * This is the model's own channels list returned by loadChannels, so it holds the saved
     * channels, possibly none.
     */
    final List cachedChannels;

    ChannelsRequestCallback(ChannelsModel mMode, int retryCount, boolean forceRefresh, Callback callback, List cachedChannels) {
        this.owner = mMode;
        this.retryCount = retryCount;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
        this.cachedChannels = cachedChannels;
    }

    @Override
    public void onSuccess(JsonResult<List<ChannelBean>> result) {
        DebugLogUtil.d("ChannelsModel", "getCategoryList.onSuccess %s", result);
        owner.loading = false;
        if (result.code == 0) {
            List<ChannelBean> data = result.data;
            // The response replaces the model's list, and the whole list is saved.
            owner.channels.clear();
            ListUtils.addAll(owner.channels, data);
            SharedPrefs.putJson("drama_lib_channels", owner.channels);
            owner.notifyCallbacks(data, owner.callbacks);
        } else if (result.code == 1002 && retryCount > 0) {
            ModelRegistry.getLoginModel().fetchLoginInfo(new LoginRetryCallback(this));
        } else {
            owner.notifyCallbacks(cachedChannels, owner.callbacks);
        }
    }

    @Override
    public void onError(ApiError error) {
        DebugLogUtil.d("ChannelsModel", "getCategoryList.onError %s", error);
        owner.loading = false;
        owner.notifyCallbacks(cachedChannels, owner.callbacks);
    }
}

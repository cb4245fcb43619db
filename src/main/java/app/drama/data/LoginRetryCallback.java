package app.drama.data;

import com.smart.drama.bean.UserLoginInfo;

import util.Callback;

/**
 * Repeats the channel request with one fewer retry once login info arrives. A null login result
 * hands the waiters the list captured when the request started.
 */
class LoginRetryCallback extends Callback<UserLoginInfo> {
    final ChannelsRequestCallback outer;

    LoginRetryCallback(ChannelsRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void call(UserLoginInfo loginInfo) {
        if (loginInfo != null) {
            ChannelsRequestCallback request = outer;
            request.owner.requestChannels(request.forceRefresh, request.retryCount - 1, request.callback);
        } else {
            outer.owner.notifyCallbacks(outer.cachedChannels, outer.owner.callbacks);
        }
    }
}

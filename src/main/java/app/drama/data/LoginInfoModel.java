/*
 * Holds the user's login info in memory, loaded from a saved JSON copy at start-up or from the
 * network on demand. fetchLoginInfo answers at once when the info is present. Otherwise it queues
 * the callback and starts a single request, and later callers join the queue while loadingFromNet
 * is set. A successful reply stores and saves the info, wakes the waiters and binds the push
 * token; any failure wakes the waiters with null. Only loadFromCache is synchronized.
 */
package app.drama.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.init.SharedPrefs;
import app.stats.ApiErrorFactory;
import app.stats.UmengInitializer;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.UserLoginInfo;
import com.smart.drama.network.resp.JsonResult;

import java.util.ArrayList;
import java.util.List;

import api.DramaApiProvider;
import callback.DataCallback;
import api.ApiError;
import util.Callback;
import util.JsonUtil;
import util.ListUtils;

public class LoginInfoModel {
    private UserLoginInfo loginInfo = null;
    private boolean loadingFromNet = false;
    private List<Callback<UserLoginInfo>> callbacks = new ArrayList<>();

    LoginInfoModel() {
    }

    /**
     * Empties the list before walking a copy, so each waiter is called once and a waiter that
     * fetches again from its callback waits for the new request.
     */
    private void notifyCallbacks(UserLoginInfo loginInfo) {
        List<Callback<UserLoginInfo>> callbackList = new ArrayList<>(callbacks);
        callbacks.clear();
        for (Callback<UserLoginInfo> callback : callbackList) {
            callback.call(loginInfo);
        }
        callbackList.clear();
    }

    @Nullable
    public UserLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void fetchLoginInfo(@Nullable Callback<UserLoginInfo> callback) {
        DebugLogUtil.d("LoginInfoModel", "getLoginInfo  %s, mIsLoadingFromNet[%s]", loginInfo, loadingFromNet);
        // Once loginInfo is non-null, every call answers from memory without a request; only
        // loadFromCache can replace it afterwards.
        if (loginInfo == null) {
            ListUtils.safeAdd(callbacks, callback);
            if (loadingFromNet) {
                return;
            }
            loadingFromNet = true;
            DramaApiProvider.getApi().getLoginInfo(0).enqueue(new DataCallback<JsonResult<UserLoginInfo>>() {
                @Override
                public void onSuccess(JsonResult<UserLoginInfo> result) {
                    DebugLogUtil.d("LoginInfoModel", "getLoginInfo.onSuccess %s", result);
                    if (result.code == 0) {
                        loginInfo = result.data;
                        // The info is saved before the waiters run, so any of them that read the
                        // saved copy see the new value.
                        SharedPrefs.putString2("login_info", JsonUtil.toJson(result.data));
                        loadingFromNet = false;
                        notifyCallbacks(result.data);
                        // The token is bound only after a successful reply, once the waiters have
                        // run.
                        UmengInitializer.bindUmengToken();
                    } else {
                        // A non-zero code is handled as an error, so the waiters get null.
                        onError(ApiErrorFactory.fromCode(result.code));
                    }
                }

                @Override
                public void onError(ApiError error) {
                    DebugLogUtil.d("LoginInfoModel", "getLoginInfo.onError %s", error);
                    loadingFromNet = false;
                    // Waiters get null on failure; LoginRetryCallback treats null as a failed
                    // login.
                    notifyCallbacks(null);

                }
            });
        } else {
            if (callback != null) {
                callback.call(loginInfo);
            }
        }

    }

    public synchronized void loadFromCache(Context context) {
            String json = SharedPrefs.getString2("login_info", "");
            // A missing or empty saved string leaves the current in-memory value as it is.
            if (!TextUtils.isEmpty(json)) {
                loginInfo = JsonUtil.fromJson(json, UserLoginInfo.class);
            }
    }
}

/*
 * Holds one typed configuration object. It starts as a built-in default, can be replaced by an
 * encrypted cached copy and is then refreshed from the server. loadLocalConfig runs once to adopt
 * the cache and decide whether it is stale. fetchConfigInfo serves callers on demand: it answers
 * at once, waits on an in-flight request through a one-shot listener, or starts a request. Both
 * paths use requestConfigAsync, which caches successful results, and both finish by clearing the
 * shared loading flag and notifying registered listeners.
 */
package com.smart.system.commonlib.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logger.AppLogger;
import tools.CryptoUtil;

import com.google.gson.JsonObject;
import com.smart.drama.network.resp.JsonResult;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import utils.AppInfo;
import util.Callback;
import utils.DateUtil;
import util.JsonUtil;
import utils.PrefsUtil;
import api.ApiError;
import errors.ApiErrors;
import http.ApiInterface;
import callback.DataCallback;
import http.HttpManager;

public abstract class BaseConfigModel<T extends BaseConfigInfo> {
    private static String TAG = "BaseConfigInfoModel";
    /**
     * Never null after construction. It holds the default until a non-default cached or fetched
     * config replaces it, and failed requests leave it unchanged.
     */
    protected T configInfo;
    private boolean initialized = false;
    private ArrayList<ConfigChangedListener<T>> changeListeners = new ArrayList<>();
    /**
     * True while a request started here is in flight. fetchConfigInfo checks it so it can attach
     * waiters instead of issuing a second request.
     */
    private boolean loading;

    protected abstract Type getConfigType();

    protected abstract String getDefaultConfigFile();

    /**
     * The default is 12 hours (12 × 60 × 60 × 1000 = 43,200,000 ms). A value of zero or less
     * disables the age check in loadLocalConfig.
     */
    protected long getCacheValidityMillis() {
        return 43200000L;
    }

    public BaseConfigModel() {
        // These abstract methods run during superclass construction, before subclass field
        // initializers, so they must not rely on subclass instance fields. A null parse result
        // aborts construction.
        T defaultCfg = (T) JsonUtil.fromJson(getDefaultConfigFile(), getConfigType());
        if (defaultCfg == null) {
            throw new IllegalArgumentException("内置配置信息解析失败");
        }
        defaultCfg.setDefault(true);
        configInfo = defaultCfg;
        AppLogger.logf(TAG, "内置配置信息 %s", defaultCfg);
    }

    protected void sendRequest(Context context, DataCallback<JsonResult<JsonObject>> callback) {
        HttpManager.getInstance()
                .create(AppInfo.getAppKey(context), ApiInterface.getConfig())
                .enqueue(callback);
    }

    protected String readCachedConfig(Context context) {
        return PrefsUtil.getString(context, "config_info", null);
    }

    protected void saveCachedConfig(Context context, String value) {
        PrefsUtil.putString(context, "config_info", value);
    }

    public interface ConfigChangedListener<T> {
        void onChanged(@Nullable T info);
    }

    private void requestConfigAsync(final Context context, final String reqDate, final Callback<T> callback) {
        sendRequest(context, new DataCallback<JsonResult<JsonObject>>() {
            @Override
            public void onSuccess(JsonResult<JsonObject> jsonResult) {
                // Only code 0 counts as success. Any other code is routed through onError, so the
                // callback then receives null.
                if (jsonResult.getCode() == 0) {
                    JsonObject obj = jsonResult.getData();
                    AppLogger.logf(TAG, "requestConfigInfoAsync data:%s", obj);
                    T cfg = null;
                    if (obj != null) {
                        cfg = (T) JsonUtil.fromJson(obj.toString(), getConfigType());
                    }
                    if (cfg != null) {
                        // Stamping the request date, time and app version lets loadLocalConfig
                        // judge staleness on the next start. The JSON is encrypted with the app
                        // key, the same key loadLocalConfig decrypts with.
                        cfg.setDefault(false);
                        cfg.setReqDate(reqDate);
                        cfg.setReqTimeStamp(System.currentTimeMillis());
                        cfg.setReqVersion(AppInfo.getVersionName(context));
                        String json = JsonUtil.toJson(cfg);
                        String jsonEncrypt = CryptoUtil.encrypt(json, AppInfo.getAppKey(context));
                        AppLogger.logf(TAG, "requestConfigInfoAsync cfg:%s, json:%s", cfg, json);
                        AppLogger.logf(TAG, "requestConfigInfoAsync jsonEncrypt:%s", jsonEncrypt);
                        saveCachedConfig(context, jsonEncrypt);
                    }
                    callback.call(cfg);
                } else {
                    onError(ApiErrors.RESPONSE_ERROR);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                callback.call(null);
            }
        });
    }

    private void notifyConfigChanged(T cfg) {
        // Iterates over a copy because the one-shot listeners from fetchConfigInfo remove
        // themselves inside onChanged, which would otherwise change the list during iteration.
        ArrayList<ConfigChangedListener<T>> list = new ArrayList<>(changeListeners);
        AppLogger.logf(TAG, "notifyCfgChanged<start> mCfgChangedListeners: %d", list.size());
        for (ConfigChangedListener<T> listener : list) {
            listener.onChanged(cfg);
        }
        list.clear();
        AppLogger.logf(TAG, "notifyCfgChanged<end> mCfgChangedListeners: %d", list.size());
    }

    public synchronized void loadLocalConfig(Context context) {
        if (initialized) {
            return;
        }
        // Set before any other work, so later calls return at once even if this attempt finds no
        // network and sends nothing.
        initialized = true;
        String str = CryptoUtil.decrypt(readCachedConfig(context), AppInfo.getAppKey(context));
        T cfg = (T) JsonUtil.fromJson(str, getConfigType());
        long curTimeStamp = System.currentTimeMillis();
        String curVersion = AppInfo.getVersionName(context);
        String curDate = DateUtil.DATE_FORMAT.get().format(DateUtil.now());
        AppLogger.logf(TAG, "init cfgJson %s", str);
        AppLogger.logf(TAG, "init curDate[%s], curVersion[%s] local config %s", curDate, curVersion, cfg);
        if (cfg != null && !cfg.isDefault()) {
            configInfo = cfg;
        }
        boolean needRequest = false;
        // Checked in order: missing or default cache, a different day, an age beyond the validity
        // window, then a changed app version. For example, a config cached at 08:00 and read at
        // 21:00 the same day is 13 hours old, over the 12-hour default, so a request is made.
        // Math.abs also triggers one if the clock moved back by more than the window.
        if (cfg == null || cfg.isDefault() || !curDate.equals(cfg.getReqDate())) {
            needRequest = true;
        } else if (getCacheValidityMillis() > 0 && Math.abs(cfg.getReqTimeStamp() - curTimeStamp) > getCacheValidityMillis()) {
            needRequest = true;
        } else if (!curVersion.equals(cfg.getReqVersion())) {
            needRequest = true;
        }
        // Without a network nothing is requested and listeners are not notified, so the cached or
        // default config stays in place.
        if (!needRequest || !NetWorkUtils.isNetworkAvailable(context)) {
            return;
        }
        loading = true;
        requestConfigAsync(context, curDate, new Callback<T>() {
            @Override
            public void call(@Nullable T cfg) {
                if (cfg != null) {
                    configInfo = cfg;
                }
                loading = false;
                // Listeners get configInfo rather than cfg, so a failed request still delivers the
                // config already held.
                notifyConfigChanged(configInfo);
            }
        });
    }

    public final void addListener(ConfigChangedListener<T> listener) {
        addListenerOptionalNotify(false, listener);
    }

    public final void removeListener(ConfigChangedListener<T> listener) {
        changeListeners.remove(listener);
    }

    /**
     * Null and already-registered listeners are ignored. The immediate notification with the
     * current config happens only for a newly added listener.
     */
    public final void addListenerOptionalNotify(boolean notify, ConfigChangedListener<T> listener) {
        if (listener != null) {
            if (!changeListeners.contains(listener)) {
                changeListeners.add(listener);
                if (notify) {
                    listener.onChanged(configInfo);
                }
            }
        }
    }

    @NonNull
    public T getConfigInfo() {
        return configInfo;
    }

    public synchronized void fetchConfigInfo(final Context context, boolean refresh, @Nullable final LoadCallback<T> callback) {
        // refresh changes behaviour only while a request is running. Otherwise a non-default
        // config is still returned at once without a new request.
        if (refresh && loading) {
            AppLogger.log(TAG, "getConfigInfoBean 等待请求完成...");
            if (callback != null)
                callback.onStart();
            // This one-shot listener unregisters itself on the next notification and passes that
            // config to the callback with code 0.
            addListener(new ConfigChangedListener<T>() {
                @Override
                public void onChanged(@Nullable T cfg) {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(cfg, 0);
                    }
                }
            });
            return;
        }
        if (configInfo != null && !configInfo.isDefault()) {
            if (callback != null) {
                callback.onResult(configInfo, 0);
            }
            return;
        } else if (loading) {
            AppLogger.log(TAG, "getConfigInfoBean 已经在请求数据");
            if (callback != null)
                callback.onStart();
            addListener(new ConfigChangedListener<T>() {
                @Override
                public void onChanged(@Nullable T cfg) {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(cfg, 0);
                    }
                }
            });
        } else if (!NetWorkUtils.isNetworkAvailable(context)) {
            AppLogger.log(TAG, "getConfigInfoBean 无网络");
            if (callback != null) {
                // Code 1 signals no network. The callback receives null even though a default
                // config is held.
                callback.onResult(null, 1);
            }
        } else {
            AppLogger.log(TAG, "getConfigInfoBean 开始请求...");
            if (callback != null)
                callback.onStart();
            loading = true;
            SimpleDateFormat format = DateUtil.DATE_FORMAT.get();
            String reqDate = format.format(DateUtil.now());
            requestConfigAsync(context, reqDate, new Callback<T>() {
                @Override
                public void call(@Nullable T cfg) {
                    AppLogger.log(TAG, "getConfigInfoBean 请求结束 " + cfg);
                    if (cfg != null) {
                        configInfo = cfg;
                    }
                    loading = false;
                    // Listeners are notified before this caller's callback. Both get configInfo,
                    // which keeps its previous value if the request failed.
                    notifyConfigChanged(configInfo);
                    if (callback != null) {
                        callback.onResult(configInfo, 0);
                    }
                }
            });
        }
    }

    public static class LoadCallback<T> {

        protected LoadCallback() {
        }

        /**
         * 开始请求
         */
        public void onStart() {

        }

        /**
         * 请求结果返回，子类需重写
         *
         * @param result 结果
         * @param code   =0正常,1无网络
         */
        public void onResult(T result, int code) {
            // Throwing null raises a NullPointerException, so any subclass that reaches onResult
            // must override it.
            throw null;
        }
    }
}

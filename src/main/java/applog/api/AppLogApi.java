/*
 * Declares the contract of an app-log client, which ApiFactory obtains per app id. It covers user
 * and device identity, initialization with an InitConfig, events sent as JSONObject or Bundle,
 * view and page tracking, session and event listeners, custom headers and parameters, A/B test
 * lookup, OAID observers and privacy settings. Only signatures are declared here, so threading and
 * call order are up to each implementation. The annotations state nullability: getPropertyStore,
 * getInitConfig, getHeader and getNetworkRequest may return null, while getAppId, getSessionId and
 * getDid are declared non-null.
 */
package applog.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import abtest.AbTestCallback;
import abtest.AbTestResult;
import app.event.DataHandler;
import callback.ResultCallback;
import net.NetClient;
import transform.DataTransformer;

public interface AppLogApi {

    boolean isEncrypted();

    void setChannelName(String channel);

    void setAccount(Account account);

    void setUserUniqueId(String id);

    void setUserIdLong(Long id);

    /**
     * Either argument may be passed as null.
     */
    void setLoginInfo(@Nullable String token, @Nullable String email);

    void setAppContext(@NonNull Context context);

    void initContext(@NonNull Context context);

    void setProcessName(@NonNull String process);

    void setDataHandler(@NonNull DataHandler handler);

    /**
     * Takes a non-null context and InitConfig. initWithActivity adds an Activity argument that has
     * no nullability annotation.
     */
    void init(@NonNull Context context, @NonNull InitConfig config);

    void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    void setSessionPrefix(@NonNull String prefix);

    void setStoreKey(@Nullable String key);

    @Nullable
    DataHandler getPropertyStore();

    @Nullable
    InitConfig getInitConfig();

    /**
     * Takes an existing did, a prefixed flag and a Level. appendDeviceParams takes the same flags
     * together with a caller-supplied map.
     */
    String getDeviceIdentifier(Context context, String did, boolean prefixed, Level level);

    void appendDeviceParams(Context context, Map<String, String> params, boolean prefixed, Level level);

    Map<String, String> getExtraParams();

    void onEventV3(@NonNull String event, @Nullable JSONObject data);

    void onMiscEvent(@NonNull String event, @Nullable JSONObject data);

    void setCustomData(@NonNull String key, @NonNull String value);

    void removeKey(@NonNull String key);

    void setCustomHeader(@NonNull String schema);

    void setExternalRef(@NonNull String refer);

    void setCategory(@NonNull String category);

    void setDataTransformer(DataTransformer d);

    @NonNull String getAppName();

    void setHeaderInfo(JSONObject header);

    @NonNull String getUserTag();

    ViewExposureManager getExposureManager();

    void setTag(Object tag);

    void setObjectTag(Object object, String value);

    void bindViewEvent(View v, String label);

    void setViewId(@NonNull View v, @NonNull String value);

    void setViewTrackName(@NonNull View v, @NonNull String name);

    boolean isExposureTracked(View v);

    void trackViewWithParams(View v, JSONObject params);

    void trackViewEvent(View v, JSONObject params);

    void trackView(View v);

    void trackClick(View view);

    void trackNamedEvent(@NonNull String eventName, @Nullable Bundle data);

    void trackActivityEvent(Activity activity, JSONObject params);

    void trackDialog(Dialog dialog, String name);

    void trackObjectEvent(Object target, JSONObject params);

    void trackEvent(String tag, JSONObject params);

    /**
     * The Bundle and JSONObject variants both take an int priority, and the data argument of each
     * may be null.
     */
    void trackBundleEvent(@NonNull String tag, @Nullable Bundle bundle, int priority);

    void trackJsonEvent(@NonNull String tag, @Nullable JSONObject params, int priority);

    void trackLocation(float latitude, float longitude, String locationType);

    boolean isIgnored(Class<?> cls);

    void excludeClasses(Class<?>... classes);

    void ignoreClasses(Class<?>... classes);

    void trackActivityPage(Activity activity);

    void bindActivity(@NonNull Activity activity, int flags);

    void setAutoTrack(boolean enable);

    @Deprecated
    boolean isLegacyEnabled();

    @Deprecated
    void setLegacyMode(boolean enabled);

    /**
     * Session listeners and event listeners are each added and removed as separate pairs.
     */
    void addSessionListener(SessionListener listener);

    void removeSessionListener(SessionListener listener);

    void addEventListener(EventListener listener);

    void removeEventListener(EventListener listener);

    /**
     * The interval is given in minutes, while TimedEventListener reports durations in
     * milliseconds.
     */
    void scheduleTimer(int minutes, TimedEventListener listener);

    void resetSession();

    void clearSession();

    @NonNull String getSessionKey();

    /**
     * Registers an EventListener and a JsonCallbacks together; unregisterEvents takes the same
     * pair.
     */
    void registerEvents(EventListener eventListener, JsonCallbacks jsonCallbacks);

    /**
     * Declares reflection and JSON checked exceptions, so every caller must catch or propagate
     * them.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void unregisterEvents(EventListener eventListener, JsonCallbacks jsonCallbacks);

    void addJsonSink(JsonSink sink);

    @NonNull String getSessionId();

    @NonNull String getAppId();

    @Deprecated
    String getAid();

    String getClientInfo();

    @Nullable JSONObject getHeader();


    JsonSink getJsonSink();

    Context getContext();

    void flush();

    boolean isRunning();

    boolean isStarted();

    boolean isFirstLaunch();

    boolean isAppActive();

    boolean isInitialized();

    void start();

    void syncData();

    @NonNull String getVersionName();

    @NonNull String getBuildNumber();

    @NonNull String getDid();

    JSONObject getViewProperties(View v);

    void setSessionTimeout(long ms);

    @NonNull String getUserUniqueId();

    @NonNull String getSdkVersion();

    @NonNull String getBuildTag();

    /**
     * A generic lookup whose result may be null. getValueAs adds an explicit Class<T> for the
     * expected type.
     */
    @Nullable <T> T getOrDefault(String key, T defaultValue);

    <T> T getValueAs(String key, T defaultValue, Class<T> type);

    void addDataObserver(IDataObserver observer);

    void removeDataObserver(IDataObserver observer);

    void putCustomValue(String key, Object data);

    void sendWithCallback(JSONObject data, ResultCallback callback);

    void sendEvent(JSONObject data, ResultCallback callback);

    void sendDataEvent(JSONObject data);

    void setSecretKey(String key);

    void mergeHeader(JSONObject data);

    void setHeader(JSONObject headerData);

    void setBody(JSONObject body);

    void appendHeader(JSONObject data);

    void setParams(HashMap<String, Object> params);

    void setExtra(Map<String, String> extra);

    void bindIds(Map<String, String> ids, IDBindCallback callback);

    void setIOUrlConfig(String url);

    /**
     * Annotated as callable from any thread. The observer may be null here, as it may be in
     * setOaidObserver.
     */
    @AnyThread
    void addOaidObserver(@Nullable IOaidObserver observer);

    void setOaidObserver(@Nullable IOaidObserver observer);

    AbTestResult getAbTestResult(@NonNull String sceneId);

    void setAbTestKey(String host);

    void setCallback(AbTestCallback cb);

    @NonNull JSONObject getHeaderData();

    /**
     * Paired with getParamsProvider, which may return null.
     */
    void setParamsProvider(ParamsHolder ParamsHolder);

    @Nullable ParamsHolder getParamsProvider();

    @Nullable Request getNetworkRequest();

    /**
     * Takes an app id alongside the flag.
     */
    void setEnabled(boolean status, String appId);

    void setNetworkRequest(Request r);

    void setSendImmediately(boolean now);

    void setHeaderFilter(HeaderProvider p);

    /**
     * Paired with the privacy getters and setters below.
     */
    void stopCollecting();

    boolean isPrivacyMode();

    void setPrivacyKeys(List<String> keys, boolean bl);

    void setPrivacyMode(boolean enabled);

    @NonNull String getSdkName();


    /**
     * Declared non-null.
     */
    @NonNull NetClient getNetClient();

}

/*
 * Drives three device activation uploads: same-day custom activation, next-day custom retention
 * and system activation. The public start methods wait for the OAID lookup callback before acting.
 * The try methods then read a per-key status (cached in memory, backed by prefs) and claim the
 * slot by writing a status before they spawn a worker thread. The Now methods check the network
 * and the device identifiers, then hand off to the uploader, whose callbacks persist the final
 * status. Skipped attempts and results are both sent to analytics.
 */
package app.stats;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.smart.drama.analysis.DataMap;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

import common.DateUtils;
import network.NetworkUtil;

import app.init.SharedPrefs;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import util.Callback;
import util.ThreadUtils;

import s5.Analytics;

import upload.ActiveResult;
import upload.ActiveUploader;
import upload.ActiveUploaderImpl;

public class UploadActiveUtils {
    // Status per key: 0 = not uploaded yet, 1 = uploaded, -1 = failed or skipped
    private final Hashtable<String, Long> statusCache = new Hashtable<>();
    /**
     * Read lazily from prefs with a default of -1, and used in this class only in log messages.
     */
    private Long newUserVersionCode = null;
    private final ActiveUploader requester = createRequester();

    @NonNull
    private static ActiveUploader createRequester() {
        return new ActiveUploaderImpl();
    }

    private UploadActiveUtils() {
    }

    public static UploadActiveUtils getInstance() {
        return SingletonHolder.instance;
    }

    private long getNewUserVersionCode() {
        if (newUserVersionCode == null) {
            newUserVersionCode = SharedPrefs.getLong2("new_user_version_code", -1L);
        }
        return newUserVersionCode;
    }

    @NonNull
    private Long getStatus(String key) {
        // Checks the cache first, then prefs with a default of 0, so a key never written reads as
        // not uploaded; the loaded value is cached so later reads skip prefs.
        Long value = statusCache.get(key);
        if (value == null) {
            value = SharedPrefs.getLong2(key, 0L);
            statusCache.put(key, value);
        }
        return value;
    }

    /**
     * Prefers the identifiers saved on an earlier call, so the same values are sent every time.
     */
    @NonNull
    public static DeviceId getUniqueId() {
        String uniqueIdStr = SharedPrefs.getString2("upload_active_unique_id", null);
        DeviceId deviceId = new DeviceId();
        if (uniqueIdStr != null) {
            try {
                // A successful parse returns at once, even when both fields are empty, since
                // optString yields an empty string for a missing key.
                JSONObject json = new JSONObject(uniqueIdStr);
                deviceId.imei = json.optString("imei");
                deviceId.oaid = json.optString("oaid");
                return deviceId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when nothing was saved or the saved JSON failed to parse; it falls back to the
        // live IMEI and the cached OAID.
        if (TextUtils.isEmpty(deviceId.imei) && TextUtils.isEmpty(deviceId.oaid)) {
            deviceId.imei = DeviceUtils.getImei(SmartApplication.getInstance());
            deviceId.oaid = OAIdUtils.getCachedOaid();
        }
        boolean isImeiEmpty = TextUtils.isEmpty(deviceId.imei);
        boolean isOaidEmpty = TextUtils.isEmpty(deviceId.oaid);
        // Saved only when at least one identifier is non-empty, so a device with neither queries
        // the live sources again on each call.
        if (!isImeiEmpty || !isOaidEmpty) {
            JSONObject json = new JSONObject();
            try {
                if (!isImeiEmpty) {
                    json.put("imei", deviceId.imei);
                }
                if (!isOaidEmpty) {
                    json.put("oaid", deviceId.oaid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SharedPrefs.putString2("upload_active_unique_id", json.toString());
        }
        return deviceId;
    }

    /**
     * Runs on a worker thread. Both early exits persist -1, so tryUploadCustomActive will not
     * attempt this upload again; otherwise CustomActiveCallback records the final status.
     */
    private void uploadCustomActiveNow(String scene) {
        if (!NetworkUtil.isConnected(SmartApplication.getInstance())) {
            Log.d("UploadActiveUtils", "uploadCustomActiveCurDay 无网络");
            setStatus("upload_active", -1L, true);
            reportBreakEvent(scene, "customActive", "netNotConnected");
            showToast("[自定义激活]无网络不回传");
            return;
        }
        DeviceId deviceId = getUniqueId();
        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay " + deviceId);
        if (deviceId.isEmpty()) {
            setStatus("upload_active", -1L, true);
            reportBreakEvent(scene, "customActive", "uniqueIdNotFound");
            showToast("[自定义激活]无uniqueId不回传");
        } else {
            this.requester.uploadActive(deviceId, new CustomActiveCallback(this, scene));
        }
    }

    /**
     * Uses the same guards as the same-day upload, but for the next-day key. It calls the
     * uploader's fallback method and passes the caller's request date on to the callback.
     */
    private void uploadCustomActiveNextDayNow(String scene, String reqDate) {
        if (!NetworkUtil.isConnected(SmartApplication.getInstance())) {
            DebugLogUtil.log("UploadActiveUtils", "uploadCustomActiveNextDay 无网络");
            setStatus("upload_active_next_day", -1L, true);
            reportBreakEvent(scene, "customActiveNextDay", "netNotConnected");
            showToast("[自定义次留]无网络不回传");
            return;
        }
        DeviceId deviceId = getUniqueId();
        DebugLogUtil.log("UploadActiveUtils", "uploadCustomActiveNextDay " + deviceId);
        if (deviceId.isEmpty()) {
            setStatus("upload_active_next_day", -1L, true);
            reportBreakEvent(scene, "customActiveNextDay", "uniqueIdNotFound");
            showToast("[自定义次留]无uniqueId不回传");
        } else {
            this.requester.uploadActiveFallback(deviceId, new CustomActiveNextDayCallback(this, scene, reqDate));
        }
    }

    /**
     * Unlike the custom uploads, both early exits reset status to 0 in memory only. Prefs keep
     * their earlier value, and a later tryUploadSystemActive retries.
     */
    private void uploadSystemActiveNow(String scene) {
        if (!NetworkUtil.isConnected(SmartApplication.getInstance())) {
            DebugLogUtil.log("UploadActiveUtils", "uploadSystemActiveCurDay 无网络");
            setStatus("upload_system_active", 0L, false);
            reportBreakEvent(scene, "systemActive", "netNotConnected");
            showToast("[系统激活]无网络不回传");
            return;
        }
        DeviceId deviceId = getUniqueId();
        DebugLogUtil.log("UploadActiveUtils", "uploadSystemActiveCurDay " + deviceId);
        if (deviceId.isEmpty()) {
            setStatus("upload_system_active", 0L, false);
            reportBreakEvent(scene, "systemActive", "uniqueIdNotFound");
            showToast("[系统激活]无uniqueId不回传");
        } else {
            this.requester.uploadActiveAlt(deviceId, new SystemActiveCallback(this, scene));
        }
    }

    // Always updates the cache; writes to prefs only when isFlush is set
    final void setStatus(String key, long status, boolean isFlush) {
        statusCache.put(key, status);
        if (isFlush) {
            // On the main thread the non-commit putLong2 is used; other threads use the commit
            // variant.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                SharedPrefs.putLong2(key, status);
            } else {
                SharedPrefs.putLongCommit(key, status);
            }
        }
    }

    static void showToast(String message) {
        // This is a no-op outside debug builds. The toast is posted to the main thread because
        // callers include the worker-thread upload paths.
        if (DebugLogUtil.isDebug()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SmartApplication.getInstance(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private static void reportBreakEvent(String scene, String eventType, String breakReason) {
        // Records why an upload was skipped and which upload kind it was, along with the device
        // brand, manufacturer and app channel.
        Analytics.onEvent(SmartApplication.getInstance(), "upload_active_break_reason", DataMap.create().putString("brand", Build.BRAND).putString("manufacturer", Build.MANUFACTURER).putString("appChannel", SmartApplication.getChannel()).putString("breakReason", breakReason).putString("eventType", eventType).putString("scene", scene));
    }

    static void reportResultEvent(String scene, String eventType, ActiveResult result, String reqDate) {
        // Unlike reportBreakEvent, the event name is the eventType itself, and the server result
        // codes and request date are attached.
        Analytics.onEvent(SmartApplication.getInstance(), eventType, DataMap.create().putString("brand", Build.BRAND).putString("manufacturer", Build.MANUFACTURER).putString("appChannel", SmartApplication.getChannel()).putBoolean("success", result.success).putInt("retCode", result.retCode).putInt("errorCode", result.errorCode).putString("reqDate", reqDate).putString("scene", scene));
    }

    private void tryUploadCustomActive(String scene) {
        long curStatus = getStatus("upload_active");
        DebugLogUtil.log("UploadActiveUtils", "uploadCustomActiveCurDay uploadActiveStatus:" + curStatus);
        // Only status 0 starts an upload. The unflushed -1 blocks a duplicate thread in this
        // process, while prefs stay at 0, so a process killed before any result is written retries
        // later.
        if (curStatus == 0) {
            setStatus("upload_active", -1L, false);
            new Thread(() -> uploadCustomActiveNow(scene)).start();
        }
    }

    private void tryUploadCustomActiveNextDay(String scene) {
        long uploadActiveStatus = getStatus("upload_active");
        long activeNextDayStatus = getStatus("upload_active_next_day");
        DebugLogUtil.log("UploadActiveUtils", "uploadCustomActiveNextDay uploadActiveStatus:" + uploadActiveStatus + ", activeNextDayStatus:" + activeNextDayStatus);
        // Runs only after same-day activation succeeded and next-day is still 0. Example: with an
        // activation date of day D, a call on D+1 gives diffDay 1 and uploads. A call on D+3 gives
        // 3, which marks next-day -1 permanently as moreThanOneDay. A call on D does nothing.
        if (uploadActiveStatus == 1 && activeNextDayStatus == 0) {
            Date now = new Date();
            String activeDate = SharedPrefs.getString2("upload_active_date", null);
            // Formatted before the thread starts, so the callback reports the day this check ran.
            String reqDate = DateUtils.DATE_FORMAT.get().format(now);
            Date activeDateDate = DateUtils.parseDate(activeDate);
            int diffDay = 0;
            // If parseDate yields null, diffDay stays 0 and nothing is sent.
            if (activeDateDate != null) {
                diffDay = DateUtils.diffDays(activeDateDate, now);
            }
            DebugLogUtil.log("UploadActiveUtils", "uploadCustomActiveNextDay diffDay:" + diffDay + ", activeDateStr:" + activeDate);
            if (diffDay == 1) {
                setStatus("upload_active_next_day", -1L, false);
                new Thread(() -> uploadCustomActiveNextDayNow(scene, reqDate)).start();
            } else if (diffDay > 1) {
                setStatus("upload_active_next_day", -1L, true);
                reportBreakEvent(scene, "customActiveNextDay", "moreThanOneDay");
            }
        }
    }

    private void tryUploadSystemActive(String scene) {
        long curStatus = getStatus("upload_system_active");
        DebugLogUtil.log("UploadActiveUtils", "uploadSystemActiveCurDay uploadActiveStatus:" + curStatus);
        // Retries whenever status is not 1, including after a recorded 0. Setting 1 in memory
        // first blocks duplicate threads while a request is in flight; the Now method or the
        // callback later replaces that value.
        if (curStatus != 1) {
            setStatus("upload_system_active", 1L, false);
            new Thread(() -> uploadSystemActiveNow(scene)).start();
        }
    }

    /**
     * The OAID passed to the callback is ignored, since getUniqueId reads the cached OAID itself.
     * Same-day runs before next-day, and because it moves status 0 to -1 first, next-day cannot
     * fire during the first activation call.
     */
    @MainThread
    public void startCustomActiveUpload(String scene) {
        DebugLogUtil.log("UploadActiveUtils", "uploadCustomActive newUserVerCode:" + getNewUserVersionCode() + ", vc:10200016");
        OAIdUtils.getOaid(SmartApplication.getInstance(), new Callback<String>() {
            @Override
            public void call(@Nullable String result) {
                tryUploadCustomActive(scene);
                tryUploadCustomActiveNextDay(scene);
            }
        });
    }

    /**
     * Waits for OAID the same way as the custom start, then runs the system activation check with
     * the scene "launch".
     */
    @MainThread
    public void startSystemActiveUpload() {
        DebugLogUtil.log("UploadActiveUtils", "uploadSystemActive newUserVerCode:" + getNewUserVersionCode() + ", vc:10200016");
        OAIdUtils.getOaid(SmartApplication.getInstance(), new Callback<String>() {
            @Override
            public void call(@Nullable String result) {
                tryUploadSystemActive("launch");
            }
        });
    }

    /**
     * Not loaded until getInstance first touches it, and JVM class initialization creates the
     * instance once, even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final UploadActiveUtils instance = new UploadActiveUtils();
    }
}

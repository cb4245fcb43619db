/*
 * Obtains the device OAID and keeps it in memory and in SpUtils under the key "oaid". getOaid
 * answers from memory, then from the stored value, and otherwise loads a certificate, initialises
 * the MdidSdkHelper identifier SDK, and falls back to TalkingData or TCAgent with retries when
 * that yields nothing usable. One load runs at a time: the static loading flag and
 * pendingCallbacks queue extra callers under the class lock until the result arrives. Every
 * getOaid caller gets its answer on the main executor. Certificates come from cache, then app
 * assets, then a server request made at most once per formatted date.
 */
package com.smart.system.commonlib.util.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import b6.Encoding;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.smart.drama.network.resp.JsonResult;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Response;

import util.Callback;
import r5.DateFormatHolder;
import util.ListUtils;
import app.util.PushChannelSwitch;
import r5.SpUtils;
import util.ThreadUtils;

import s5.TCAgentAvailability;
import s5.TalkingDataAvailability;

import y5.CertService;

import logger.AppLogger;

public class OAIdUtils {

    private static final String TAG = "OAIdUtils1100";

    /**
     * Devices that isOaidSupported rejects never load the native library.
     */
    public static final void loadSecLibrary() {
        if (!isOaidSupported()) {
            return;
        }

        System.loadLibrary("msaoaidsec");
    }


    /**
     * Boxed so that null can mean the support check has not run yet; the first isOaidSupported
     * call fills it.
     */
    private static Boolean supported = null;

    public static boolean isOaidSupported() {
        if (supported == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // True from API 28 on any channel, for channel one on any version, and from API 26 for
            // channels two and three; e.g. API 27 on channel two is supported, API 27 on none of
            // these channels is not.
            supported = sdkInt >= Build.VERSION_CODES.P
                    || PushChannelSwitch.isChannelOne()
                    || (sdkInt >= Build.VERSION_CODES.O && (PushChannelSwitch.isChannelTwo() || PushChannelSwitch.isChannelThree()));
        }
        return supported;
    }


    /**
     * Once InitCert succeeds this stays true, so later initCert calls skip certificate loading for
     * the rest of the process.
     */
    private static boolean certInit;
    private static String oaid;
    /**
     * Callbacks of callers who arrived while loading was true; drained and cleared when the load
     * finishes.
     */
    private static ArrayList<Callback<String>> pendingCallbacks = new ArrayList<>();
    private static boolean loading = false;

    /**
     * The id arrives through the listener, or null if InitSdk throws or returns an error code,
     * which comes without a call to the listener. The return code is logged.
     */
    private static void initIdSdk(Context context, Callback<String> callback) {
        int inited = 0;
        try {
            inited = MdidSdkHelper.InitSdk(context, true, true, false, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier _supplier) {
                    // Stays null when the SDK passes no supplier, so the caller still gets a
                    // reply.
                    String oaid = null;
                    if (_supplier != null) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("getDeviceIds.onSupport: ").append(_supplier.isSupported()).append("\n");
                        sb.append("limit: ").append(_supplier.isLimited()).append("\n");
                        sb.append("OAID: ").append(_supplier.getOAID()).append("\n");
                        sb.append("VAID: ").append(_supplier.getVAID()).append("\n");
                        sb.append("AAID: ").append(_supplier.getAAID());
                        AppLogger.info(TAG, sb.toString());
                        oaid = _supplier.getOAID();
                    } else {
                        AppLogger.info(TAG, "getDeviceIds.onSupport IdSupplier is null");
                    }
                    if (callback != null) {
                        Callback.call(ThreadUtils.getMainExecutor(), callback, oaid);
                    }
                }
            });
        } catch (Throwable e) {
            AppLogger.error(TAG, "MdidSdkHelper.InitSdk error", e);
            if (callback != null) {
                Callback.call(ThreadUtils.getMainExecutor(), callback, null);
            }
        }

        // Only the error codes below, 1008611 to 1008616 except 1008614 (async), hand null here.
        if (inited >= 1008611 && inited <= 1008616 && inited != 1008614 && callback != null) {
            Callback.call(ThreadUtils.getMainExecutor(), callback, null);
        }
        switch (inited) {
            case 1008610: {
                AppLogger.info(TAG, "result ok (sync)");
                break;
            }
            case 1008611: {
                AppLogger.warn(TAG, "manufacturer not supported");
                break;
            }
            case 1008612: {
                AppLogger.warn(TAG, "device not supported");
                break;
            }
            case 1008613: {
                AppLogger.warn(TAG, "failed to load config file");
                break;
            }
            case 1008614: {
                AppLogger.info(TAG, "result delay (async)");
                break;
            }
            case 1008615: {
                AppLogger.warn(TAG, "sdk call error");
                break;
            }
            case 1008616: {
                AppLogger.warn(TAG, "cert not init or check not pass");
                break;
            }
            default: {
                AppLogger.debug(TAG, "errorCode:%d", inited);
                break;
            }
        }
    }

    private static void initSdkThenGetIds(Context context, Callback<String> callback) {
        initCert(context, new Callback<Boolean>() {
            @Override
            public void call(@NonNull Boolean isInit) {

                // The identifier SDK is initialised only after InitCert reports success; a failed
                // certificate ends the chain with null.
                if (isInit) {
                    initIdSdk(context, callback);
                } else {
                    AppLogger.warn(TAG, "getDeviceIds: cert init failed");
                    Callback.call(ThreadUtils.getMainExecutor(), callback, null);
                }
            }
        });
    }

    public static String getCachedOaid() {
        return oaid;
    }

    /**
     * Synchronized on the class, like the completion block below, so loading, oaid and
     * pendingCallbacks are read and changed under one lock.
     */
    public synchronized static void getOaid(Context context, @NonNull Callback<String> callback) {
        if (!isOaidSupported()) {
            Callback.call(ThreadUtils.getMainExecutor(), callback, null);
            return;
        }

        AppLogger.info(TAG, "getOaid start");

        if (oaid != null) {
            AppLogger.info(TAG, "getOaid memory oaid:" + oaid);
            Callback.call(ThreadUtils.getMainExecutor(), callback, oaid);
            return;
        }


        // Any non-null stored value, including an empty string written by an earlier load, is
        // returned without asking the SDK.
        String sp_oaid = SpUtils.getString(context, "oaid", null);
        if (sp_oaid != null) {
            AppLogger.info(TAG, "getOaid sp oaid:" + sp_oaid);
            oaid = sp_oaid;
            Callback.call(ThreadUtils.getMainExecutor(), callback, sp_oaid);
            return;
        }

        AppLogger.info(TAG, "getOaid sdk loading:" + loading);
        // A second caller during a load is queued instead of starting another SDK init, and its
        // callback fires when the first load completes.
        if (loading) {
            ListUtils.add(pendingCallbacks, callback);
            return;
        }

        // Set under the lock before the asynchronous chain starts, so callers arriving in between
        // are queued.
        loading = true;

        initSdkThenGetIds(context, new Callback<String>() {
            @Override
            public void call(@Nullable String s) {
                AppLogger.debug(TAG, "从 oaid sdk 获取结果:%s", s);

                // The SDK result, even null, passes through resolveOaid, which may replace an
                // empty or all-zero value with one from a fallback SDK; 5 is the attempt count.
                resolveOaid(context, s, 5, new Callback<String>() {
                    @Override
                    public void call(String s) {
                        AppLogger.debug(TAG, "最终获取结果:%s", s);

                        // Under the same lock as getOaid, so a caller queued from another thread
                        // is either served here or finds loading false.
                        synchronized (OAIdUtils.class) {
                            loading = false;
                            // 空结果记为 null
                            oaid = TextUtils.isEmpty(s) ? null : s;
                            // The raw s is stored, so an empty result is persisted as an empty
                            // string while the memory copy holds null.
                            SpUtils.putString(context, "oaid", s);

                            for (int i = 0, size = pendingCallbacks.size(); i < size; i++) {
                                Callback cb = ListUtils.get(pendingCallbacks, i);
                                if (cb != null) {
                                    Callback.call(ThreadUtils.getMainExecutor(), cb, s);
                                }
                            }
                            pendingCallbacks.clear();
                        }

                        // The first caller is answered last and outside the lock, with the same
                        // value the queued callers received.
                        Callback.call(ThreadUtils.getMainExecutor(), callback, s);
                    }
                });
            }
        });
    }

    private static void resolveOaid(Context context, String oaid, int tryNum, Callback<String> callback) {
        // An all-zero id or an empty one counts as missing; only then is a fallback SDK tried, and
        // only when one of them is available.
        if ("00000000-0000-0000-0000-000000000000".equals(oaid)
                || TextUtils.isEmpty(oaid)) {

            if (TalkingDataAvailability.isAvailable() ||
                    TCAgentAvailability.isAvailable()) {
                ThreadUtils.runOnBackground(() -> fetchOaidWithRetry(tryNum, context, callback));
            } else {
                // Without a fallback SDK the missing value is passed on unchanged, so the caller
                // may receive the all-zero string or an empty one.
                Callback.call(callback, oaid);
            }

        } else {
            Callback.call(callback, oaid);
        }
    }

    /**
     * Polls the fallback SDK up to numberOfTimes times on a background thread, sleeping one second
     * after each empty answer including the last; with 5 attempts and no id, the caller waits
     * about five seconds and gets null.
     */
    private static void fetchOaidWithRetry(int numberOfTimes, Context context, Callback callback) {
        String oaid = null;
        for (int i = 0; i < numberOfTimes; i++) {
            // 使用TalkingData获取
            oaid = getOaidFromSdk(context);
            AppLogger.debug(TAG, "checkNouNullOrGetFromOtherSDK [%d] oaid[%s]", i, oaid);
            if (!TextUtils.isEmpty(oaid)) {
                break;
            }
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 全部尝试都没有结果时返回 null
        if (TextUtils.isEmpty(oaid)) {
            oaid = null;
        }
        Callback.call(ThreadUtils.getMainExecutor(), callback, oaid);
    }

    @WorkerThread
    private static String getOaidFromSdk(Context context) {
        String oaid = null;
        try {
            // TalkingDataSDK is preferred when both are available; any throwable from either is
            // swallowed and yields null.
            if (TalkingDataAvailability.isAvailable()) {
                oaid = TalkingDataSDK.getOAID(context);
            } else if (TCAgentAvailability.isAvailable()) {
                oaid = TCAgent.getOAID(context);
            }
        } catch (Throwable e) {
        }
        AppLogger.debug(TAG, "getOaidFromTalkingData %s", oaid);
        return oaid;
    }

    private static void initCert(Context context, Callback<Boolean> callback) {
        if (certInit) {
            Callback.call(ThreadUtils.getMainExecutor(), callback, true);
            return;
        }

        // Certificate loading can make a blocking network request, so it runs on a background
        // thread and posts the result to the main executor.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                CertInfo oaidCert = loadCert(context);

                try {
                    // certInit stays false when InitCert throws, so the next getOaid call repeats
                    // the whole certificate load.
                    certInit = MdidSdkHelper.InitCert(context, oaidCert.pem);
                } catch (Error error) {
                    AppLogger.error(TAG, "initCertInfo error", error);
                } catch (Exception error) {
                    AppLogger.error(TAG, "initCertInfo exception", error);
                }
                AppLogger.info(TAG, "initCertInfo sIsCertInit:" + certInit);
                Callback.call(ThreadUtils.getMainExecutor(), callback, certInit);
            }
        });
    }

    /**
     * Must run off the main thread because the server fetch below uses a blocking execute().
     * Returns the first unexpired certificate from cache, assets or server; otherwise the assets
     * certificate, which may be expired or null.
     */
    @Nullable
    private static CertInfo loadCert(Context context) {
        String pem = null;
        CertInfo cf = null;

        // 从缓存加载证书
        pem = SpUtils.getString(context, "oaid_cert_pem", null);
        if (null != pem) {
            cf = parseCert(pem);
            AppLogger.info(TAG, "loadCertAsync pf:" + cf);
            // An expired cached certificate stays in storage; only one that fails to parse is
            // cleared.
            if (cf != null) {
                if (!cf.expired) {
                    // 有效证书, 直接返回
                    return cf;
                }
            } else {
                // 证书非法清空
                SpUtils.putString(context, "oaid_cert_pem", null);
            }
        }

        // 从assets加载证书
        pem = OAIdUtils.readPemFromAssets(context, context.getPackageName() + ".cert.pem");
        cf = OAIdUtils.parseCert(pem);
        AppLogger.info(TAG, "loadCertAsync assets:" + cf);
        if (cf != null) {
            if (!cf.expired) {
                // 有效证书, 直接返回
                return cf;
            }
        }

        // 证书过期或者非法时从服务器加载
        String last_update_time = SpUtils.getString(context, "oaid_cert_pem_update_time", null);
        // The once-a-day check compares formatted date strings, and the update time is recorded
        // only after a server certificate parses.
        String now_time = DateFormatHolder.dateFormat.get().format(new Date());

        if (now_time.equals(last_update_time)) {
            //同一天只更新一次
            return cf;
        }

        // The assets PEM, possibly null, is encoded and sent together with the package name.
        String ad = Encoding.encode(pem);
        try {
            Response<JsonResult<OaidCertBean>> res = CertService.getInstance().fetchCert(context.getPackageName(), ad).execute();
            if (res.isSuccessful()) {
                JsonResult<OaidCertBean> result = res.body();
                AppLogger.debug(TAG, "loadCertAsync 从服务器获取 %s", result);
                if (result != null && result.code == 0) {
                    // The server returns the PEM Base64-encoded in data.cert, and the bytes are
                    // turned into text with the platform default charset.
                    byte[] certByte = Base64.decode(result.data.cert, Base64.DEFAULT);
                    String cert = new String(certByte);
                    CertInfo serverCert = OAIdUtils.parseCert(cert);
                    AppLogger.info(TAG, "loadCertAsync ser:" + serverCert);
                    if (serverCert != null) {
                        // A parseable server certificate is cached and marks the date as updated
                        // even when it is expired, which blocks further requests for the rest of
                        // that date.
                        SpUtils.putString(context, "oaid_cert_pem_update_time", now_time);
                        SpUtils.putString(context, "oaid_cert_pem", cert);

                        if (!serverCert.expired) {
                            return serverCert;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "request cert failed", e);
        }

        return cf;
    }


    /**
     * 解析证书信息
     */
    @Nullable
    public static CertInfo parseCert(@Nullable String pem) {
        // Null input gives null, and so does text that CertificateFactory cannot parse as an X.509
        // certificate.
        if (pem == null) {
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(pem.getBytes());
        X509Certificate cert = null;
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(inputStream);
        } catch (CertificateException e) {
            AppLogger.info(TAG, "[Cert Format Error]");
        }
        if (cert != null) {
            CertInfo certInfo = new CertInfo();
            certInfo.pem = pem;
            certInfo.subject = cert.getSubjectX500Principal().getName();
            certInfo.validity[0] = cert.getNotBefore();
            certInfo.validity[1] = cert.getNotAfter();

            // Validity is checked against the current time; an expired or not-yet-valid
            // certificate is still returned with the matching flag set, and loadCert consults only
            // expired.
            try {
                cert.checkValidity();
            } catch (CertificateExpiredException e) {
                certInfo.expired = true;
            } catch (CertificateNotYetValidException e) {
                certInfo.notYetValid = true;
            }

            return certInfo;
        }
        return null;
    }

    @Nullable
    public static String readPemFromAssets(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);

            return readStream(is);
        } catch (IOException e) {
            // A missing asset is logged and reported as null, which parseCert then also turns into
            // null.
            AppLogger.error(TAG, "loadPemFromAssetFile failed", e);
        }
        return null;
    }

    @Nullable
    private static String readStream(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is rejoined with a trailing newline, so the result ends with a newline
                // even if the file did not.
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            AppLogger.error(TAG, "readString failed", e);
        }
        return null;
    }
}

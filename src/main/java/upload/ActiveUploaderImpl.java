/*
 * Builds one activation body from the device, the build, app data and the caller's DeviceId, then
 * posts it through DramaApi and reports the outcome as an ActiveResult. The three public methods
 * differ only in the dataType number they pass to upload. The request is sent with a blocking
 * execute(), so callers must already be off the main thread, and the callback runs on that same
 * thread.
 */
package upload;

import android.content.Context;
import android.os.Build;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.smart.drama.analysis.uploadactive.UploadBehaviorBody;
import com.smart.drama.network.resp.JsonResult;
import com.smart.system.commonlib.DeviceUtils;

import api.DramaApi;
import app.stats.DeviceId;
import retrofit2.Response;
import util.Callback;
import utils.AppInfo;

/**
 * Posts the activation body to the backend on the calling (worker) thread and always calls back
 * with a result; dataType 1 custom, 2 custom next-day, 3 system.
 */
public class ActiveUploaderImpl implements ActiveUploader {

    public ActiveUploaderImpl() {
    }

    @Override
    public void uploadActive(DeviceId deviceId, Callback<ActiveResult> callback) {
        upload(1, deviceId, callback);
    }

    @Override
    public void uploadActiveFallback(DeviceId deviceId, Callback<ActiveResult> callback) {
        upload(2, deviceId, callback);
    }

    @Override
    public void uploadActiveAlt(DeviceId deviceId, Callback<ActiveResult> callback) {
        upload(3, deviceId, callback);
    }

    private void upload(int dataType, DeviceId deviceId, Callback<ActiveResult> callback) {
        Context context = SmartApplication.getInstance();
        UploadBehaviorBody body = new UploadBehaviorBody();
        body.androidId = DeviceUtils.getAndroidId(context);
        body.androidOS = Build.VERSION.SDK_INT;
        body.brand = Build.BRAND;
        body.channel = SmartApplication.getChannel();
        body.dataType = dataType;
        body.mfrs = Build.MANUFACTURER;
        body.pkg = context.getPackageName();
        body.model = Build.MODEL;
        body.imei = deviceId.imei;
        body.oaid = deviceId.oaid;
        body.version = AppInfo.getVersionName(context);
        // ts records when the body was built, just before the request goes out.
        body.ts = System.currentTimeMillis();
        ActiveResult result = new ActiveResult();
        // Both codes start at -1, so if the call throws they stay there and success stays false.
        result.retCode = -1;
        result.errorCode = -1;
        try {
            Response<JsonResult<Object>> response = DramaApi.getInstance().uploadActive(body).execute();
            // errorCode holds the HTTP status even for a failed response. retCode and success are
            // set only when the response is successful and has a parsed body.
            result.errorCode = response.code();
            JsonResult<Object> json = response.body();
            if (response.isSuccessful() && json != null) {
                result.retCode = json.code;
                result.success = json.code == 0;
            }
        } catch (Exception e) {
            DebugLogUtil.error("ActiveUploaderImpl", "upload " + dataType + " " + e);
        }
        // Both the normal path and the exception path reach this line, so a non-null callback is
        // called once for each upload.
        Callback.call(callback, result);
    }
}

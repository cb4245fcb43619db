/*
 * Handles the reply to the next-day custom retention upload. It persists 1 on success or -1 on
 * failure under the next-day key, so the next-day check stops either way, and it reports the
 * result tagged with the date the request was built for.
 */
package app.stats;

import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;

import util.Callback;

import upload.ActiveResult;

class CustomActiveNextDayCallback extends Callback<ActiveResult> {
    final UploadActiveUtils outer;
    final String scene;
    final String reqDate;

    CustomActiveNextDayCallback(UploadActiveUtils outer, String scene, String reqDate) {
        this.outer = outer;
        this.scene = scene;
        this.reqDate = reqDate;
    }

    @Override
    public void call(@Nullable ActiveResult result) {
        this.outer.setStatus("upload_active_next_day", result.success ? 1 : -1, true);
        UploadActiveUtils.reportResultEvent(this.scene, "upload_custom_active_next_day", result, this.reqDate);
        UploadActiveUtils.showToast("[自定义次留]回传" + (result.success ? "成功" : "失败"));
        DebugLogUtil.log("UploadActiveUtils", "uploadCustomActiveNextDay req result:" + result);
    }
}

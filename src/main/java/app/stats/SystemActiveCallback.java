/*
 * Handles the reply to the system activation upload, committing today's date and reporting the
 * outcome in the same way as the custom activation callback.
 */
package app.stats;

import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;

import common.DateUtils;

import app.init.SharedPrefs;

import java.util.Date;

import util.Callback;

import upload.ActiveResult;

class SystemActiveCallback extends Callback<ActiveResult> {
    final UploadActiveUtils outer;
    final String scene;

    SystemActiveCallback(UploadActiveUtils outer, String scene) {
        this.outer = outer;
        this.scene = scene;
    }

    @Override
    public void call(@Nullable ActiveResult result) {
        String activeDateStr = DateUtils.DATE_FORMAT.get().format(new Date());
        // Failure writes 0 rather than -1, so tryUploadSystemActive, which retries whenever status
        // is not 1, tries again on its next call; success writes 1 and stops further attempts.
        this.outer.setStatus("upload_system_active", result.success ? 1 : 0, true);
        SharedPrefs.putStringCommit("upload_system_active_date", activeDateStr);
        UploadActiveUtils.reportResultEvent(this.scene, "upload_system_active", result, activeDateStr);
        UploadActiveUtils.showToast("[系统激活]回传" + (result.success ? "成功" : "失败"));
        DebugLogUtil.log("UploadActiveUtils", "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + activeDateStr);
    }
}

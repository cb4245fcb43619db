/*
 * Handles the reply to the same-day custom activation upload: it persists status 1 on success or
 * -1 on failure, commits today's date, and reports the outcome to analytics and, in debug builds,
 * as a toast.
 */
package app.stats;

import android.util.Log;

import androidx.annotation.Nullable;

import common.DateUtils;

import app.init.SharedPrefs;

import java.util.Date;

import util.Callback;

import upload.ActiveResult;

class CustomActiveCallback extends Callback<ActiveResult> {
    final UploadActiveUtils outer;
    final String scene;

    CustomActiveCallback(UploadActiveUtils outer, String scene) {
        this.outer = outer;
        this.scene = scene;
    }

    @Override
    public void call(@Nullable ActiveResult result) {
        String activeDateStr = DateUtils.DATE_FORMAT.get().format(new Date());
        this.outer.setStatus("upload_active", result.success ? 1 : -1, true);
        // The date is stored even on failure, but the next-day check reads it only after status 1
        // has been recorded.
        SharedPrefs.putStringCommit("upload_active_date", activeDateStr);
        UploadActiveUtils.reportResultEvent(this.scene, "upload_custom_active", result, activeDateStr);
        UploadActiveUtils.showToast("[自定义激活]回传" + (result.success ? "成功" : "失败"));
        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay req result:" + result + ", activeDateStr:" + activeDateStr);
    }
}

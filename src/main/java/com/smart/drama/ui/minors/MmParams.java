/*
 * Gson-mapped record of minors-mode state: password, on/off flag, forgotten-password deadline,
 * prompt preference, auto-popup count and last recorded date.
 */
package com.smart.drama.ui.minors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class MmParams {
    @Expose
    @SerializedName("password")
    String password; // 密码

    @Expose
    @SerializedName("minorsMode")
    boolean minorsMode; // 是否处于青少年模式

    @Expose
    @SerializedName("forgotPasswordEndDate")
    String forgotPasswordEndDate; // 忘记密码到期日期

    @Expose
    @SerializedName("notPrompt")
    boolean notPrompt;  // false:提示，true:不提示

    @Expose
    @SerializedName("dialogAutoShowCount")
    int dialogAutoShowCount;  // 对话框自动主动弹出次数

    @Expose
    @SerializedName("lastDate")
    String lastDate; // 最后一次记录的日期

    /**
     * Left out of toString, which prints every other field.
     */
    @Expose
    @SerializedName("forgotPasswordElapsedRealtime")
    long forgotPasswordElapsedRealtime;


    @Override
    public String toString() {
        return "MmParams{" +
                "password='" + password + '\'' +
                ", minorsMode=" + minorsMode +
                ", forgotPasswordEndDate='" + forgotPasswordEndDate + '\'' +
                ", notPrompt=" + notPrompt +
                ", dialogAutoShowCount=" + dialogAutoShowCount +
                ", lastDate='" + lastDate + '\'' +
                '}';
    }
}

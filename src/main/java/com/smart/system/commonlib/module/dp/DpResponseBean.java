/*
 * Gson model for the reply of both deeplink services: a status code where 0 means success, a
 * message under either of two keys, and a data block that DpRequest hands to callers as
 * DeeplinkInfo.
 */
package com.smart.system.commonlib.module.dp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import x5.DeeplinkInfo;

@Keep
public class DpResponseBean {

    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return msg != null ? msg : message;
    }

    /**
     * Only deeplink is reachable through DeeplinkInfo; downloadTime is kept as the raw string from
     * the reply.
     */
    @Keep
    public static class DataBean implements DeeplinkInfo {

        @Expose
        @SerializedName("deeplink")
        private String deeplink;
        @Expose
        @SerializedName("downloadTime")
        private String downloadTime;

        @Override
        public String getDeeplink() {
            return deeplink;
        }

        public String getDownloadTime() {
            return downloadTime;
        }
    }
}

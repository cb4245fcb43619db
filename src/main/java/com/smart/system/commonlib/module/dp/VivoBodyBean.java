/*
 * Gson-serialised request body whose three strings are set once through the constructor.
 */
package com.smart.system.commonlib.module.dp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the vivo deeplink lookup.
 */
public class VivoBodyBean {
    @Expose
    @SerializedName("deviceId")
    public String deviceId;
    @Expose
    @SerializedName("idType")
    public String idType;
    @Expose
    @SerializedName("token")
    public String token;

    public VivoBodyBean(String deviceId, String idType, String token) {
        this.deviceId = deviceId;
        this.idType = idType;
        this.token = token;
    }
}

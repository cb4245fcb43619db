package com.smart.system.commonlib.util.oaid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's OAID cert: Base64 of the PEM text and its MD5.
 */
public class OaidCertBean {
    @Expose
    @SerializedName("cert")
    public String cert;
    @Expose
    @SerializedName("cert_md5")
    public String certMd5;

    @Override
    public String toString() {
        return "OaidCertBean{cert='" + cert + "', certMd5='" + certMd5 + "'}";
    }
}

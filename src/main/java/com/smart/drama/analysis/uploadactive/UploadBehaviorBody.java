/*
 * Plain data holder for a device and app behavior report, written by Gson under the keys in
 * @SerializedName; @Keep stops the shrinker from removing or renaming it, so the reflective field
 * lookup keeps working.
 */
package com.smart.drama.analysis.uploadactive;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UploadBehaviorBody {
    @Expose
    @SerializedName("androidId")
    public String androidId;
    /**
     * The JSON keys differ from the field names here (av, m, mfrs), so anything that reads the
     * payload must use the annotation values.
     */
    @Expose
    @SerializedName("av")
    public int androidOS;
    @Expose
    @SerializedName("brand")
    public String brand;
    @Expose
    @SerializedName("channel")
    public String channel;
    @Expose
    @SerializedName("dataType")
    public int dataType;
    @Expose
    @SerializedName("mfrs")
    public String mfrs;
    @Expose
    @SerializedName("pkg")
    public String pkg;
    @Expose
    @SerializedName("m")
    public String model;
    @Expose
    @SerializedName("imei")
    public String imei;
    @Expose
    @SerializedName("oaid")
    public String oaid;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("ts")
    public long ts;
}

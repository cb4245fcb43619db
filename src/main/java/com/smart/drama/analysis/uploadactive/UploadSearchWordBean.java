/*
 * Gson payload carrying a single keywords string under the key keywords; @Keep preserves it
 * through shrinking.
 */
package com.smart.drama.analysis.uploadactive;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UploadSearchWordBean {

    @Expose
    @SerializedName("keywords")
    public String keywords;
}

/*
 * Gson payload for one drama event: which drama and title, the channel, plate and category it came
 * from, an operate code from the OPREATE constants below, and a progress and index.
 */
package com.smart.drama.analysis.uploadactive;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UploadDramaData {

    /**
     * Starts at 0; as a primitive it is written by Gson even when nothing sets it.
     */
    @Expose
    @SerializedName("progress")
    public int progress = 0;
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("operate")
    public int operate;
    @Expose
    @SerializedName("source")
    public String source;
    @Expose
    @SerializedName("channelName")
    public String channelName;
    @Expose
    @SerializedName("plateName")
    public String plateName;
    @Expose
    @SerializedName("categoryId")
    public String categoryId;
    @Expose
    @SerializedName("categoryName")
    public String categoryName;
    @Expose
    @SerializedName("dramaId")
    public String dramaId;
    @Expose
    @SerializedName("title")
    public String title;



    /**
     * Values for operate; static fields are skipped by Gson by default, so these constants never
     * appear in the payload.
     */
    public static final int OPREATE_CLICK_SEARCH_DRAMA = 1;
    public static final int OPREATE_CLICK_COLLECTION_DRAMA = 2;
    public static final int OPREATE_WATCH_DRAMA_COMPLETION = 3;
    public static final int OPREATE_WATCH_DRAMA_START = 4;
}

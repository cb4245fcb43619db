/*
 * Gson model for one channel with its id, display name and thirdTag; the id is a boxed Integer, so
 * a missing JSON value stays null instead of becoming 0.
 */
package com.smart.drama.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ChannelBean {

    @Expose
    @SerializedName("channelId")
    private Integer channelId;
    @Expose
    @SerializedName("channelName")
    private String channelName;
    @Expose
    @SerializedName("thirdTag")
    private String thirdTag;

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * No setter exists for thirdTag, so in this class its value comes from deserialization.
     */
    public String getThirdTag() {
        return thirdTag;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}

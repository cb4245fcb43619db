/*
 * Gson-mapped platform node that can nest child platforms and carry a list of ShortPlay items,
 * plus two page counters and display settings. @SerializedName binds each field to a JSON key and
 * @Expose marks it for Gson, while @Keep stops code shrinking from renaming them. copy makes an
 * independent instance by a JSON round trip, and getDramas never returns null, so callers can add
 * to it directly.
 */
package com.smart.drama.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import util.JsonUtil;
import util.ListUtils;

/**
 * 短剧平台类
 */
@Keep
public class PlateBean {
    @Expose
    @SerializedName("plateId")
    public Integer plateId;
    @Expose
    @SerializedName("plateName")
    public String plateName;
    /**
     * Defaults to 7 when the no-arg constructor runs, and Gson keeps that default when the key is
     * absent because it builds objects through that constructor.
     */
    @Expose
    @SerializedName("plateStyle")
    public int plateStyle = 7;
    @Expose
    @SerializedName("source")
    public String source;
    @Expose
    @SerializedName("plateAdId")
    public String plateAd;
    /**
     * Both page counters start at 1; being private, they change only through their setters or
     * deserialization.
     */
    @Expose
    @SerializedName("reqSdkPage")
    private int reqSdkPage = 1;
    @Expose
    @SerializedName("reqSerPage")
    private int reqSerPage = 1;
    @Expose
    @SerializedName("children")
    private List<PlateBean> children;// 子平台
    @Expose
    @SerializedName("dramas")
    private List<ShortPlay> dramas;

    public PlateBean() {
    }

    /**
     * plateStyle is unboxed into the int field, so passing null throws NullPointerException.
     */
    public PlateBean(Integer plateId, String plateName, Integer plateStyle, String source) {
        this.plateId = plateId;
        this.plateName = plateName;
        this.plateStyle = plateStyle;
        this.source = source;
    }

    /**
     * Serializes src to JSON and parses it back, so children and dramas become new lists of new
     * objects; any field the JSON pass does not carry comes out at its declared default in the
     * copy.
     */
    public static PlateBean copy(PlateBean src) {
        String json = JsonUtil.toJson(src);
        return JsonUtil.fromJson(json, PlateBean.class);
    }

    public List<PlateBean> getChildren() {
        return children;
    }

    public void setChildren(List<PlateBean> children) {
        this.children = children;
    }

    @NonNull
    public List<ShortPlay> getDramas() {
        // Lazily creates and stores an empty list, so even after setDramas(null) the next call
        // returns a list that keeps later additions.
        if (dramas == null) dramas = new ArrayList<>();
        return dramas;
    }

    public void setDramas(List<ShortPlay> shortPlays) {
        this.dramas = shortPlays;
    }

    public String getPlateAd() {
        return plateAd;
    }

    public void setPlateAd(String plateAd) {
        this.plateAd = plateAd;
    }

    public Integer getPlateId() {
        return plateId;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public int getPlateStyle() {
        return plateStyle;
    }

    public void setPlateStyle(int plateStyle) {
        this.plateStyle = plateStyle;
    }

    public int getReqSdkPage() {
        return reqSdkPage;
    }

    public void setReqSdkPage(int reqSdkPage) {
        this.reqSdkPage = reqSdkPage;
    }

    public int getReqSerPage() {
        return reqSerPage;
    }

    public void setReqSerPage(int reqSerPage) {
        this.reqSerPage = reqSerPage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "PlateBean{" +
                "plateId=" + plateId +
                ", plateName='" + plateName + '\'' +
                ", plateStyle=" + plateStyle +
                ", source='" + source + '\'' +
                ", plateAd='" + plateAd + '\'' +
                ", reqSdkPage=" + reqSdkPage +
                ", reqSerPage=" + reqSerPage +
                ", children=" + children +
                ", dramas=" + ListUtils.joinToString(dramas, ShortPlay::toShortString) +
                "}\n";
    }
}

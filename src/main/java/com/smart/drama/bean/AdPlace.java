/*
 * Holds an ad placement: an ad id, a numeric ad type, a scene string and an optional tag, all set
 * at construction because the class has no setters.
 */
package com.smart.drama.bean;

/**
 * 广告场景类
 */
public class AdPlace {
    private final String adId;// 广告位id
    private String tag;
    private final int adType;
    private String adScene;

    /**
     * The three-argument form leaves tag null.
     */
    public AdPlace(String adId, int adType, String adScene) {
        this(null, adId, adType, adScene);
    }

    public AdPlace(String tag, String adId, int adType, String adScene) {
        this.tag = tag;
        this.adId = adId;
        this.adType = adType;
        this.adScene = adScene;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdScene() {
        return adScene;
    }

    public int getAdType() {
        return adType;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // hashCode is not overridden, so the hex value is Object's identity hash, which tells
        // apart two instances holding equal fields in logs.
        return "AdPlace{" + "hashCode='" + Integer.toHexString(hashCode()) + "'" + "adId='" + adId + "'" + "tag='" + tag + "'" + "adScene='" + adScene + "'" + "adType='" + adType + "'" + '}';
    }
}

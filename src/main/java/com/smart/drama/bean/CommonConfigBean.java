/*
 * Gson model of the app-wide configuration pulled from the server, plus nested types for tab
 * positions, a home interstitial ad, barrage ads, per-plate ads and in-stream draw ads. Field
 * initializers set the defaults: the class has a no-argument constructor, so Gson runs those
 * initializers and any key missing from the JSON keeps its default. Getters return the parsed
 * values without checking them. PlateAdBean entries are searched by
 * ChannelPlatesBean.getPlateAdId.
 */
package com.smart.drama.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.smart.system.commonlib.data.BaseConfigInfo;

import java.util.List;

@Keep
public class CommonConfigBean extends BaseConfigInfo {

    /**
     * Starts as EXAMINE, so isExamineMode() returns true until the server sends amam as UNEXAMINE.
     * Any value other than 1 counts as not examine.
     */
    @Expose
    @SerializedName("amam")
    private int amam = EXAMINE;

    @Expose
    @SerializedName("secret")
    private String secret = "";

    /**
     * freeSet and unlockSet both default to 3 when their keys are absent.
     */
    @Expose
    @SerializedName("freeSet")
    private int freeSet = 3;

    @Expose
    @SerializedName("unlockSet")
    private int unlockSet = 3;

    @Expose
    @SerializedName("qq")
    private String qqGroup = "";

    @Expose
    @SerializedName("qqKey")
    private String qqGroupKey = "";

    /**
     * Defaults to TAB_DRAMA, one of the tab ids below; mineJump defaults to the bare number 3,
     * which has the same value as TAB_LIKE.
     */
    @Expose
    @SerializedName("watchJump")
    private int watchJump = TAB_DRAMA;

    @Expose
    @SerializedName("mineJump")
    private int mineJump = 3;

    @Expose
    @SerializedName("tabPos")
    private List<TabPos> tabPos;

    /**
     * The JSON key is dramaRecommed, spelled exactly so; the list is read through
     * getDramaRecommendPlateList.
     */
    @Expose
    @SerializedName("dramaRecommed")
    private List<PlateBean> plateBeanList;

    @Expose
    @SerializedName("dramaInterAd")
    private DramaInterstitialAd dramaInterstitialAd;

    @Expose
    @SerializedName("launchUploadCustomActive")
    private boolean launchUploadCustomActive = false;

    /**
     * The JSON key is customActive. With no initializer this count, like the three below, is 0
     * when absent.
     */
    @Expose
    @SerializedName("customActive")
    private int customActiveCount;

    @Expose
    @SerializedName("customActiveRewardAdCount")
    private int customActiveRewardAdCount = 0;

    @Expose
    @SerializedName("customActiveVideoCount")
    private int customActiveVideoCount = 0;

    @Expose
    @SerializedName("customActiveWatchDramaIndex")
    private int customActiveWatchDramaIndex = 0;

    @Expose
    @SerializedName("plateAds")
    private List<PlateAdBean> plateAds;

    @Expose
    @SerializedName("barrageAdConfig")
    private BarrageAdConfig barrageAdConfig;

    /**
     * Boxed and nullable: null means the key was absent, which no int default could express apart
     * from a real tab id.
     */
    @Expose
    @SerializedName("backKeyJumpTabId")
    @Nullable
    private Integer backKeyJumpTabId;

    @Expose
    @SerializedName("dramaDetailDrawAd")
    private DramaDetailDrawAd dramaDetailDrawAd;

    /**
     * 1-激励广告 2-插屏广告
     */
    @Expose
    @SerializedName("dramaUnlockAdType")
    private int dramaUnlockAdType = DRAMA_UNLOCK_AD_TYPE_REWARD;

    /**
     * The two unlock types; the getter returns whatever number the server sent, including values
     * other than these two.
     */
    public static final int DRAMA_UNLOCK_AD_TYPE_REWARD = 1;
    public static final int DRAMA_UNLOCK_AD_TYPE_INTERSTITIAL = 2;

    /**
     * JSON key detailBannerSlideIT; 0 when absent.
     */
    @Expose
    @SerializedName("detailBannerSlideIT")
    private long detailBannerSlideIntervalTime = 0;


    /**
     * true：要弹窗，false：不需要
     */
    @Expose
    @SerializedName("minorModeDialogVisible")
    public boolean minorModeDialogVisible = true;

    /**
     * Tab ids; watchJump defaults to TAB_DRAMA.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_DRAMA = 2;
    public static final int TAB_LIKE = 3;
    public static final int TAB_MINE = 4;
    public static final int TAB_VIDEO = 5;

    /**
     * Values for amam; isExamineMode compares only against EXAMINE.
     */
    public static final int EXAMINE = 1;
    public static final int UNEXAMINE = 0;

    public boolean isExamineMode() {
        return amam == EXAMINE;
    }

    public String getSecret() {
        return secret;
    }

    @Nullable
    public Integer getBackKeyJumpTabId() {
        return backKeyJumpTabId;
    }

    public int getFreeSet() {
        return freeSet;
    }

    public List<PlateAdBean> getPlateAds() {
        return plateAds;
    }

    public int getUnlockSet() {
        return unlockSet;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public int getWatchJump() {
        return watchJump;
    }

    public int getMineJump() {
        return mineJump;
    }

    /**
     * Null when the JSON has no tabPos key, because this list has no initializer; the same holds
     * for the other list and object fields.
     */
    public List<TabPos> getTabPos() {
        return tabPos;
    }

    public List<PlateBean> getDramaRecommendPlateList() {
        return plateBeanList;
    }

    public DramaInterstitialAd getDramaInterstitialAd() {
        return dramaInterstitialAd;
    }

    public boolean isLaunchUploadCustomActive() {
        return launchUploadCustomActive;
    }

    public int getCustomActiveCount() {
        return customActiveCount;
    }

    public int getCustomActiveRewardAdCount() {
        return customActiveRewardAdCount;
    }

    public int getCustomActiveVideoCount() {
        return customActiveVideoCount;
    }

    public int getCustomActiveWatchDramaIndex() {
        return customActiveWatchDramaIndex;
    }

    public BarrageAdConfig getBarrageAdConfig() {
        return barrageAdConfig;
    }

    public DramaDetailDrawAd getDramaDetailDrawAd() {
        return dramaDetailDrawAd;
    }

    public int getDramaUnlockAdType() {
        return dramaUnlockAdType;
    }

    public long getDetailBannerSlideIntervalTime() {
        return detailBannerSlideIntervalTime;
    }

    /**
     * Prints every field, the secret and QQ key values included.
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        return "CommonConfigBean{" +
                "amam=" + amam +
                ", secret='" + secret + '\'' +
                ", freeSet=" + freeSet +
                ", unlockSet=" + unlockSet +
                ", qqGroup='" + qqGroup + '\'' +
                ", qqGroupKey='" + qqGroupKey + '\'' +
                ", watchJump=" + watchJump +
                ", mineJump=" + mineJump +
                ", tabPos=" + tabPos +
                ", plateBeanList=" + plateBeanList +
                ", dramaInterstitialAd=" + dramaInterstitialAd +
                ", launchUploadCustomActive=" + launchUploadCustomActive +
                ", customActiveCount=" + customActiveCount +
                ", customActiveRewardAdCount=" + customActiveRewardAdCount +
                ", customActiveVideoCount=" + customActiveVideoCount +
                ", customActiveWatchDramaIndex=" + customActiveWatchDramaIndex +
                ", barrageAdConfig=" + barrageAdConfig +
                ", backKeyJumpTabId=" + backKeyJumpTabId +
                ", plateAds=" + plateAds +
                ", dramaUnlockAdType=" + dramaUnlockAdType +
                ", detailBannerSlideIntervalTime=" + detailBannerSlideIntervalTime +
                ", dramaDetailDrawAd=" + dramaDetailDrawAd +
                ", minorModeDialogVisible=" + minorModeDialogVisible +
                '}';
    }

    /**
     * One tab entry parsed from tabPos: a type name, a numeric typeId and selected as an int;
     * there are no setters, so values come from the JSON.
     */
    @Keep
    public static class TabPos {

        @Expose
        @SerializedName("typeName")
        private String typeName;
        @Expose
        @SerializedName("typeId")
        private int typeId;
        @Expose
        @SerializedName("selected")
        private int selected;

        public int getSelected() {
            return selected;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        @Override
        public String toString() {
            return "TabPos{" +
                    "typeName='" + typeName + '\'' +
                    ", typeId=" + typeId +
                    ", selected=" + selected +
                    '}';
        }
    }

    /**
     * Settings for the home interstitial ad. The show interval defaults to -1, the id to empty
     * text, the type to INTERADTYPE_INTER and the first show time to 0, each used when its key
     * (homesiat, adId, adType, homeiadfst) is absent.
     */
    @Keep
    public static class DramaInterstitialAd {

        @Expose
        @SerializedName("homesiat")
        private long homeInterAdShowInterval = -1;

        @Expose
        @SerializedName("adId")
        private String homeInterAdID = "";

        /**
         * Values for homeInterAdType under the key adType; the default is INTERADTYPE_INTER.
         */
        public static final int INTERADTYPE_FEED = 1;
        public static final int INTERADTYPE_INTER = 2;

        @Expose
        @SerializedName("adType")
        private int homeInterAdType = INTERADTYPE_INTER;

        @Expose
        @SerializedName("homeiadfst")
        private long homeInterAdFirstShowTime = 0;

        /**
         * 获取弹窗广告展示间隔
         */
        public long getHomeInterAdShowInterval() {
            return homeInterAdShowInterval;
        }

        public String getHomeInterAdID() {
            return homeInterAdID;
        }

        public int getHomeInterAdType() {
            return homeInterAdType;
        }

        public long getHomeInterAdFirstShowTime() {
            return homeInterAdFirstShowTime;
        }


        /**
         * homeInterAdType is not included in this text.
         */
        @Override
        public String toString() {
            return "{" +
                    "homeInterAdShowInterval=" + homeInterAdShowInterval +
                    ", homeInterAdID='" + homeInterAdID + '\'' +
                    ", homeInterAdFirstShowTime=" + homeInterAdFirstShowTime +
                    '}';
        }
    }

    /**
     * 弹幕广告配置
     * 弹幕队列中插入广告
     */
    @Keep
    public static class BarrageAdConfig {
        /**
         * No initializer, so the id is null until the JSON supplies barrageAdId.
         */
        @Expose
        @SerializedName("barrageAdId")
        private String barrageAdId;

        /**
         * Defaults to 2 when barrageAdQueueSize is absent; the repeat count and lane count below
         * each default to 3.
         */
        @Expose
        @SerializedName("barrageAdQueueSize")
        private int barrageAdQueueSize = 2;

        /**
         * Boxed with no default, so getBarrageAdMaxNum returns null when the key is absent rather
         * than 0.
         */
        @Expose
        @SerializedName("barrageAdMaxNum")
        private Integer barrageAdMaxNum;

        @Expose
        @SerializedName("barrageAdRepeatCount")
        private int barrageAdRepeatCount = 3;

        /**
         * The first delay and the interval both default to 10000 when their keys are absent.
         */
        @Expose
        @SerializedName("barrageAdFirstDelay")
        private int barrageAdFirstDelay = 10000;

        @Expose
        @SerializedName("barrageAdInterval")
        private int barrageAdInterval = 10000;

        @Expose
        @SerializedName("barrageAdLaneCount")
        private int barrageAdLaneCount = 3;

        public String getBarrageAdId() {
            return barrageAdId;
        }

        public int getBarrageAdQueueSize() {
            return barrageAdQueueSize;
        }

        public int getBarrageAdRepeatCount() {
            return barrageAdRepeatCount;
        }

        public int getBarrageAdFirstDelay() {
            return barrageAdFirstDelay;
        }

        public int getBarrageAdInterval() {
            return barrageAdInterval;
        }

        public int getBarrageAdLaneCount() {
            return barrageAdLaneCount;
        }

        public Integer getBarrageAdMaxNum() {
            return barrageAdMaxNum;
        }

        @Override
        public String toString() {
            return "{" +
                    "barrageAdId='" + barrageAdId + '\'' +
                    ", barrageAdQueueSize=" + barrageAdQueueSize +
                    ", barrageAdMaxNum=" + barrageAdMaxNum +
                    ", barrageAdRepeatCount=" + barrageAdRepeatCount +
                    ", barrageAdFirstDelay=" + barrageAdFirstDelay +
                    ", barrageAdInterval=" + barrageAdInterval +
                    ", barrageAdLaneCount=" + barrageAdLaneCount +
                    '}';
        }
    }

    /**
     * Maps one ad id to the plate ids it serves. ChannelPlatesBean.getPlateAdId takes the first
     * entry whose plateIds contains the plate's id, so earlier entries win on overlap.
     */
    @Keep
    public static class PlateAdBean {
        @Expose
        @SerializedName("plateAdId")
        private String plateAdId;

        @Expose
        @SerializedName("plateIds")
        private List<Integer> plateIds;

        public String getPlateAdId() {
            return plateAdId;
        }

        public List<Integer> getPlateIds() {
            return plateIds;
        }
    }

    /**
     * 播放流广告（沉浸式）广告样式。
     */
    @Keep
    public static class DramaDetailDrawAd {
        /**
         * Read from the key firstPosi; both this field and intervalCount are 0 when their keys are
         * absent.
         */
        @Expose
        @SerializedName("firstPosi")
        private int firstPosition;

        @Expose
        @SerializedName("intervalCount")
        private int intervalCount;

        public int getFirstPosition() {
            return firstPosition;
        }

        public int getIntervalCount() {
            return intervalCount;
        }

        /**
         * Shows both values as they were parsed, with no defaults applied beyond 0.
         */
        @Override
        public String toString() {
            return "DramaDetailDrawAd{" +
                    "firstPosition=" + firstPosition +
                    ", intervalCount=" + intervalCount +
                    '}';
        }
    }
}

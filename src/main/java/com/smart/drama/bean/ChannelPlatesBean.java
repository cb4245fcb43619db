/*
 * Holds a channel's plate list and prepares it for display. The constructor runs check(), which
 * pads empty plates with placeholder ShortPlay items whose source is "csj" and drops style-3
 * plates that have no children. fillExternalData later swaps placeholders and invalid-id slots in
 * one list for unused items taken from a second list, removing each item it uses.
 * findDramasFromServer builds, once, a list of every item with source "server" across plates and
 * their children. getPlateAdId picks a plate's ad id from the plate or from the common config's
 * plate ads.
 */
package com.smart.drama.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.drama.data.ModelRegistry;

import logger.AppLogger;

import utils.Converter;
import util.ListUtils;

@Keep
public class ChannelPlatesBean {

    @Expose
    @SerializedName("channelPlateBeans")
    @NonNull
    private List<PlateBean> channelPlateBeans;

    @Expose
    @SerializedName("fromCache")
    private boolean fromCache;

    private List<ShortPlay> dramasFromSdk;

    /**
     * check() runs on the list that was passed in, not on a copy, so the caller's list is padded
     * and may lose style-3 plates.
     */
    public ChannelPlatesBean(boolean fromCache, List<PlateBean> list) {
        this.fromCache = fromCache;
        this.channelPlateBeans = list;
        this.check();
    }

    /**
     * Appends, in order, only the items whose source equals "server"; the loop is skipped when
     * ListUtils.isEmpty reports the list empty.
     */
    private static void addDramaFromSdk(List<ShortPlay> dramasFromSdk, @Nullable List<ShortPlay> dramas) {
        if (!ListUtils.isEmpty(dramas)) {
            for (int i = 0; i < dramas.size(); i++) {
                if ("server".equals(dramas.get(i).getSource())) {
                    ListUtils.add(dramasFromSdk, dramas.get(i));
                }
            }
        }
    }

    /**
     * Walks the list backward, so removing the plate at i does not shift plates that are not yet
     * visited. An empty drama list gets placeholders by style: style 1 gets 5, style 2 gets 1,
     * style 4 gets 7 and style 5 gets 4. Other styles except 3 are left as they are.
     */
    private void check() {
        if (ListUtils.isEmpty(this.channelPlateBeans)) return;
        for (int i = this.channelPlateBeans.size() - 1; i >= 0; i--) {
            PlateBean plateBean = this.channelPlateBeans.get(i);
            List<ShortPlay> bindDramas = plateBean.getDramas();
            int plateStyle = plateBean.getPlateStyle();
            if (plateStyle == 1) {
                if (ListUtils.isEmpty(bindDramas)) {
                    for (int k = 0; k < 5; k++) {
                        bindDramas.add(new ShortPlay("csj"));
                    }
                }
            } else if (plateBean.getPlateStyle() == 2) {
                if (ListUtils.isEmpty(bindDramas)) {
                    for (int k = 0; k < 1; k++) {
                        bindDramas.add(new ShortPlay("csj"));
                    }
                }
            } else if (plateBean.getPlateStyle() == 4) {
                if (ListUtils.isEmpty(bindDramas)) {
                    for (int k = 0; k < 7; k++) {
                        bindDramas.add(new ShortPlay("csj"));
                    }
                }
            } else if (plateBean.getPlateStyle() == 5) {
                if (ListUtils.isEmpty(bindDramas)) {
                    for (int k = 0; k < 4; k++) {
                        bindDramas.add(new ShortPlay("csj"));
                    }
                }
            } else if (plateBean.getPlateStyle() == 3) {
                // Style 3: a plate without children is removed. Otherwise the parent is given the
                // first child's dramas before the children are padded.
                List<PlateBean> children = plateBean.getChildren();
                if (ListUtils.isEmpty(children)) {
                    this.channelPlateBeans.remove(i);
                } else {
                    plateBean.setDramas(children.get(0).getDramas());
                    for (int j = 0; j < children.size(); j++) {
                        PlateBean plateBeanChild = children.get(j);

                        List<ShortPlay> subBindDramas = plateBeanChild.getDramas();
                        // A child with no dramas gets 10 placeholders; a child that already has
                        // dramas gets setReqSerPage(2) instead.
                        if (ListUtils.isEmpty(subBindDramas)) {
                            for (int k = 0; k < 10; k++) {
                                subBindDramas.add(new ShortPlay("csj"));
                            }
                        } else {
                            plateBeanChild.setReqSerPage(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each slot in sdkDramas whose source is "csj" or whose id is invalid takes, via set(), the
     * first item in dramas whose id is not among the slots' original valid ids. That item is then
     * removed from dramas, so no item is used twice. The loop stops at the first slot that finds
     * no candidate. Example: slot ids [7, -1, null] with dramas ids [7, 9, 12]: slot two takes 9
     * and slot three takes 12, leaving dramas as [7], so consumed is false.
     */
    public static FillExternalResult fillExternalData(String caller, PlateBean bean, @Nullable List<ShortPlay> sdkDramas, @Nullable List<ShortPlay> dramas) {
        if (AppLogger.enabled) {
            AppLogger.log(caller + "-fillExternalData-start-" + bean.getPlateName(), "bindData dramasFromSdk:%s", ListUtils.mapToString(dramas, ShortPlay::toShortString));
            AppLogger.log(caller + "-fillExternalData-start-" + bean.getPlateName(), "bindData dramaBeans:%s", ListUtils.mapToString(sdkDramas, ShortPlay::toShortString));
        }
        FillExternalResult result = new FillExternalResult();
        int s = ListUtils.size(sdkDramas);
        if (s > 0 && !ListUtils.isEmpty(dramas)) {
            // Valid ids of the slots, collected once before any swap; the converter turns an
            // invalid id into null.
            List<Long> ids = ListUtils.map(sdkDramas, true, new Converter<ShortPlay, Long>() {
                @Override
                public Long apply(ShortPlay shortPlay) {
                    return ChannelPlatesBean.isValidId(shortPlay.getId()) ? shortPlay.getId() : null;
                }
            });
            for (int i = 0; i < s; i++) {
                ShortPlay dramaBean = sdkDramas.get(i);
                if ("csj".equals(dramaBean.getSource()) || !ChannelPlatesBean.isValidId(dramaBean.getId())) {
                    ShortPlay diff = findDiff(dramas, ids);
                    if (diff == null) {
                        break;
                    } else {
                        dramas.remove(diff);
                        dramaBean.set(diff);
                    }
                }
            }
        }
        // Checked after the swaps: success is false if any slot still holds an invalid id. When
        // sdkDramas has size 0, success stays true.
        result.success = true;
        for (int i = 0; i < s; i++) {
            ShortPlay dramaBean = sdkDramas.get(i);
            if (!ChannelPlatesBean.isValidId(dramaBean.getId())) {
                result.success = false;
                break;
            }
        }
        // True when every item in dramas was used up, or when dramas was empty to begin with.
        result.consumed = ListUtils.isEmpty(dramas);
        if (AppLogger.enabled) {
            AppLogger.log(caller + "-fillExternalData-end-" + bean.getPlateName(), "bindData dramasFromSdk:%s", ListUtils.mapToString(dramas, ShortPlay::toShortString));
            AppLogger.log(caller + "-fillExternalData-end-" + bean.getPlateName(), "bindData dramaBeans:%s", ListUtils.mapToString(sdkDramas, ShortPlay::toShortString));
        }
        return result;
    }

    /**
     * Returns the first item in dramas whose id is missing from ids, in list order, or null when
     * dramas is empty or every id is present.
     */
    private static ShortPlay findDiff(List<ShortPlay> dramas, List<Long> ids) {
        if (ListUtils.isEmpty(dramas)) {
            return null;
        }
        for (int i = 0; i < dramas.size(); i++) {
            ShortPlay dramaBean = dramas.get(i);
            if (!ListUtils.contains(ids, dramaBean.getId())) {
                return dramaBean;
            }
        }
        return null;
    }

    /**
     * The plate's own non-empty plateAd comes first. Otherwise the first PlateAdBean in the common
     * config whose plateIds contains this plate's id is used, so list order decides when entries
     * overlap. Returns null when neither source matches.
     */
    public static String getPlateAdId(PlateBean plateBean) {
        if (!TextUtils.isEmpty(plateBean.getPlateAd())) {
            return plateBean.getPlateAd();
        }
        List<CommonConfigBean.PlateAdBean> plateAds = ModelRegistry.getCommonConfig().getPlateAds();
        if (!ListUtils.isEmpty(plateAds)) {
            for (int i = 0; i < plateAds.size(); i++) {
                CommonConfigBean.PlateAdBean temp = plateAds.get(i);
                if (ListUtils.contains(temp.getPlateIds(), plateBean.getPlateId())) {
                    return temp.getPlateAdId();
                }
            }
        }
        return null;
    }

    /**
     * Both null and -1 mean "no id". The comparison unboxes the Long, so any other value, 0
     * included, counts as valid.
     */
    public static boolean isValidId(Long id) {
        return id != null && id != -1L;
    }

    /**
     * Result of fillExternalData, which writes its package-private fields; consumed has no getter
     * and is shown only by toString.
     */
    public static class FillExternalResult {
        boolean success;
        boolean consumed;

        public boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "FillExternalResult{" +
                    "success=" + success +
                    ", consumed=" + consumed +
                    '}';
        }
    }

    /**
     * On the first call, collects every "server"-sourced item from each top-level plate and then
     * from that plate's children, in plate order. Because check() has already run, the "csj"
     * placeholders are never collected. Later calls return the same list object, so changes
     * callers make to it persist.
     */
    public List<ShortPlay> findDramasFromServer() {
        if (this.dramasFromSdk == null) {
            this.dramasFromSdk = new ArrayList<>();
            if (!ListUtils.isEmpty(this.channelPlateBeans)) {
                for (int i = 0; i < this.channelPlateBeans.size(); i++) {
                    PlateBean plateBean = this.channelPlateBeans.get(i);
                    addDramaFromSdk(this.dramasFromSdk, plateBean.getDramas());
                    List<PlateBean> plateBeans = plateBean.getChildren();
                    if (!ListUtils.isEmpty(plateBeans)) {
                        for (int j = 0; j < plateBeans.size(); j++) {
                            PlateBean temp = plateBeans.get(j);
                            addDramaFromSdk(this.dramasFromSdk, temp.getDramas());
                        }
                    }
                }
            }
        }
        return this.dramasFromSdk;
    }

    /**
     * Returns the stored list itself, as edited by check().
     */
    public List<PlateBean> getChannelPlateBeans() {
        return channelPlateBeans;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setChannelPlateBeans(List<PlateBean> channelPlateBeans) {
        this.channelPlateBeans = channelPlateBeans;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public String toString() {
        return "ChannelPlatesBean{" +
                "fromCache=" + fromCache +
                ", channelPlateBeans=" + channelPlateBeans +
                ", dramasFromSdk=" + dramasFromSdk +
                '}';
    }
}

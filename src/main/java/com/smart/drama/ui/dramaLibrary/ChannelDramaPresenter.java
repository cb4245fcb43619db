/*
 * Turns a channel's plates, plus dramas fetched from the SDK and the server, into a flat list of
 * drama rows and ad slots. loadBaseData starts a chain of callbacks that ends in
 * handleBaseDataLoaded, which stores and caches the plates and builds the first list;
 * getLocalBaseData rebuilds from that cache. loadMoreData runs an SDK request and, for a trailing
 * server plate, a plate request side by side, and merges them once both finish. startRenderIndex,
 * pageNum and platePage are shared with those callbacks and record how far rendering and paging
 * have got, so loadMoreData needs plates from one of the two earlier calls.
 */
package com.smart.drama.ui.dramaLibrary;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drama.bridge.DramaRequester;
import app.drama.data.ModelRegistry;
import app.init.SharedPrefs;

import logger.AppLogger;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.AdPlace;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.ChannelPlatesBean;
import com.smart.drama.bean.ChannelPlatesBean.FillExternalResult;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.system.commonlib.util.Pair;

import util.Callback;
import util.JsonUtil;
import util.ListUtils;

import api.DramaApi;

import api.ApiError;

import item.PlayItem;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class ChannelDramaPresenter {

    final ChannelBean channel;
    final String tag;
    /**
     * Index of the next plate to render; once it is at or past the last plate's index, builds only
     * append single rows for the last plate.
     */
    private int startRenderIndex = 0; //渲染开始位置下标
    /**
     * Next SDK page to request; it is bumped after a successful SDK page.
     */
    int pageNum = 1;//SDK短剧页码
    /**
     * Next page of the trailing server plate; LoadMoreCallback bumps it when a page arrives with
     * code 0.
     */
    int platePage = 1;//板块页码
    /**
     * Plates the lists are built from; handleBaseDataLoaded or getLocalBaseData sets them, and
     * loadMoreData dereferences them without a check.
     */
    private ChannelPlatesBean channelPlates;
    public ChannelDramaPresenter(ChannelBean channel) {
        this.channel = channel;
        tag = String.format("DramaChannelPresenter-%s", channel.getChannelName());
    }

    /**
     * Final step of the first load. Resetting startRenderIndex makes a fresh plate list render
     * from its first plate.
     */
    final void handleBaseDataLoaded(@NonNull List<ShortPlay> listFromSdk, @NonNull ChannelPlatesBean bean, DataCallback<List<Object>> callback) {
        channelPlates = bean;
        startRenderIndex = 0;
        // Key must match the one read in getLocalBaseData. Saved before buildItems, which drains
        // the plates' drama lists.
        SharedPrefs.putJson("channel_plates_dramas" + channel.getChannelName(), bean);
        List<Object> itemList = buildItems(listFromSdk, null, bean);
        DebugLogUtil.d(tag, "handleGetBaseDataReqSuccess mStartRenderIndex[%d]", startRenderIndex);
        if (AppLogger.enabled) DebugLogUtil.d(tag, "handleGetBaseDataReqSuccess %s", itemList);
        callback.onSuccess(itemList);
    }

    /**
     * Builds one batch of items. While plates remain before the last one, it renders from
     * startRenderIndex and moves the index to one past what rebuildPlates returns. At the last
     * plate it appends dramas as single rows, taking the server page passed in over the plate's
     * stored list. Example with 3 plates and index 0: if all succeed, rebuildPlates returns 2, the
     * index becomes 3, and the next call takes the last-plate path.
     */
    private List<Object> buildItems(@Nullable List<ShortPlay> listFromSdk, @Nullable List<ShortPlay> listFromServer, @NonNull ChannelPlatesBean bean) {
        if (AppLogger.enabled) AppLogger.log(tag, "bindData listFromSdk:%s", ListUtils.join(listFromSdk, ShortPlay::toShortString));
        if (AppLogger.enabled) AppLogger.log(tag, "bindData listFromServer:%s", ListUtils.join(listFromServer, ShortPlay::toShortString));
        final ArrayList<Object> itemList = new ArrayList<>();
        List<PlateBean> plates = bean.getChannelPlateBeans();
        DebugLogUtil.d(tag, "bindData 板块个数：%d, mStartRenderIndex[%d]", plates.size(), this.startRenderIndex);
        if (startRenderIndex < plates.size() - 1) {//未加载到最后一个板块
            startRenderIndex = rebuildPlates(listFromSdk, bean, itemList, startRenderIndex) + 1;
        } else {//已加载到最后一个板块
            final PlateBean plateBean = ListUtils.get(plates, plates.size() - 1);
            addPlateDramas(listFromSdk, listFromServer != null ? listFromServer : plateBean.getDramas(), itemList, plateBean);
        }
        return itemList;
    }

    /**
     * Appends items for each plate from startIndex on, chosen by plate style, and returns the
     * index that the next build resumes after. That is the last successful plate before the first
     * failure, or startIndex if the first plate fails, or else the last plate that succeeded.
     * Plates after a failure are still appended in this pass. Example: plate 0 succeeds, 1 fails,
     * 2 succeeds; it returns 0, so buildItems sets startRenderIndex to 1.
     */
    private int rebuildPlates(@Nullable List<ShortPlay> sdkDramas, @NonNull ChannelPlatesBean bean,
                              List<Object> itemList,
                              int startIndex) {
        List<PlateBean> plates = bean.getChannelPlateBeans();
        AppLogger.log(tag, "rebuildData startIndex[%d]", startIndex);
        // Stays null until the first failure, then holds the resume point from that moment; later
        // failures do not move it.
        Integer newStartIndex = null;
        for (int i = startIndex; i < plates.size(); i++) {
            PlateBean plate = plates.get(i);
            AppLogger.log(tag, "rebuildData %s", plate);
            // Styles 1, 3, 4 and 5 render the whole plate as one row, followed by an ad when the
            // plate has one.
            if (plate.getPlateStyle() == 1
                    || plate.getPlateStyle() == 3
                    || plate.getPlateStyle() == 4
                    || plate.getPlateStyle() == 5) {
                final FillExternalResult result = addDramaPlate(sdkDramas, plate, itemList);
                if (!result.isSuccess())
                    newStartIndex = (newStartIndex != null ? newStartIndex : startIndex);
                else
                    startIndex = i;
            } else if (plate.getPlateStyle() == 2) {
                // Style 2 shows only the plate's first drama as a single row and skips the plate
                // if filling fails.
                List<ShortPlay> serverDramas = plate.getDramas();
                final FillExternalResult result = ChannelPlatesBean.fillExternalData(tag, plate, serverDramas, sdkDramas);
                AppLogger.log(tag, "rebuildData result:%s", result);
                if (!result.isSuccess()) {
                    newStartIndex = (newStartIndex != null ? newStartIndex : startIndex);
                    continue;
                }

                final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plate, getItemStyle(plate),
                        ListUtils.get(plate.getDramas(), 0));
                itemList.add(playItem);

                addAdPlate(itemList, plate);
                startIndex = i;
            } else if (plate.getPlateStyle() == 6) {
                // Style 6 drains the plate's server dramas and then every SDK drama into one row
                // each with item style 3, whether or not filling succeeded. Afterwards the shared
                // SDK list is empty, so later plates get no SDK dramas from it.
                List<ShortPlay> serverDramas = plate.getDramas();
                final FillExternalResult result = ChannelPlatesBean.fillExternalData(tag, plate, serverDramas, sdkDramas);
                int length = serverDramas.size();
                for (int j = 0; j < length; j++) {
                    final ShortPlay shortPlay = ListUtils.remove(serverDramas, 0);
                    // Server entries without a usable id are dropped instead of shown.
                    if (shortPlay.getId() == null || shortPlay.getId() == -1) {
                        continue;
                    }
                    final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plate, 3,
                            shortPlay);
                    itemList.add(playItem);
                }
                length = ListUtils.size(sdkDramas);
                for (int j = 0; j < length; j++) {
                    final ShortPlay shortPlay = ListUtils.remove(sdkDramas, 0);
                    if (shortPlay == null) {
                        continue;
                    }
                    final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plate, 3,
                            shortPlay);
                    itemList.add(playItem);
                }
                if (!result.isSuccess())
                    newStartIndex = (newStartIndex != null ? newStartIndex : startIndex);
                else
                    startIndex = i;
            } else if (plate.getPlateStyle() == 7) {
                // Works like style 6 but gives each row item style 2.
                final List<ShortPlay> serverDramas = plate.getDramas();
                final FillExternalResult result = ChannelPlatesBean.fillExternalData(tag, plate, serverDramas, sdkDramas);
                int length = serverDramas.size();
                for (int j = 0; j < length; j++) {
                    final ShortPlay shortPlay = ListUtils.remove(serverDramas, 0);
                    if (shortPlay.getId() == null || shortPlay.getId() == -1) {
                        continue;
                    }
                    final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plate, 2,
                            shortPlay);
                    itemList.add(playItem);
                }
                length = ListUtils.size(sdkDramas);
                for (int j = 0; j < length; j++) {
                    final ShortPlay shortPlay = ListUtils.remove(sdkDramas, 0);
                    if (shortPlay == null) {
                        continue;
                    }
                    final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plate, 2,
                            shortPlay);
                    itemList.add(playItem);
                }
                if (!result.isSuccess())
                    newStartIndex = (newStartIndex != null ? newStartIndex : startIndex);
                else
                    startIndex = i;
            }
        }
        // Plates of any other style match no branch, so they add nothing and leave both indices
        // unchanged.
        return newStartIndex != null ? newStartIndex : startIndex;
    }

    /**
     * Renders the last plate. After fillExternalData has run on the plate, it drains the server
     * dramas and then the SDK dramas into one row each. Example: plate style 6 maps to item style
     * 3 and keeps it, while plate style 5 maps to 6 and becomes 2.
     */
    private FillExternalResult addPlateDramas(@Nullable List<ShortPlay> sdkDramas, @Nullable List<ShortPlay> serverDramas, List<Object> itemList, PlateBean plateBean) {
        FillExternalResult result = ChannelPlatesBean.fillExternalData(tag, plateBean, serverDramas, sdkDramas);
        // Rows hold one drama each, so list styles (1, 3, 4, 5) fall back to the plain row.
        int style = getItemStyle(plateBean);
        if (style != 3 && style != 8) style = 2;
        int length = ListUtils.size(serverDramas);
        for (int j = 0; j < length; j++) {
            final ShortPlay shortPlay = ListUtils.remove(serverDramas, 0);
            // Null entries and entries without a usable id are skipped.
            if (shortPlay == null || shortPlay.getId() == null || shortPlay.getId() == -1) {
                continue;
            }
            final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plateBean, style, shortPlay);
            itemList.add(playItem);
        }
        length = ListUtils.size(sdkDramas);
        for (int j = 0; j < length; j++) {
            final ShortPlay shortPlay = ListUtils.remove(sdkDramas, 0);
            if (shortPlay == null) {
                continue;
            }
            final PlayItem<ShortPlay> playItem = new PlayItem<>(channel, plateBean, style, shortPlay);
            itemList.add(playItem);
        }
        return result;
    }

    /**
     * Adds the plate's whole drama list as a single row, plus an ad, only when filling succeeds;
     * on failure nothing is added and rebuildPlates records the resume point.
     */
    private FillExternalResult addDramaPlate(@Nullable List<ShortPlay> sdkDramas, @NonNull PlateBean plate, List<Object> itemList) {
        List<ShortPlay> serverDramas = plate.getDramas();
        final FillExternalResult result = ChannelPlatesBean.fillExternalData(tag, plate, serverDramas, sdkDramas);
        if (AppLogger.enabled) AppLogger.log(tag, "rebuildData %s result:%s", plate.getPlateName(), ListUtils.join(serverDramas, ShortPlay::toShortString));
        if (result.isSuccess()) {
            final PlayItem<List<ShortPlay>> playItem = new PlayItem<>(channel, plate, getItemStyle(plate), plate.getDramas());
            itemList.add(playItem);
            addAdPlate(itemList, plate);
        }
        return result;
    }

    /**
     * Appends an ad slot after a plate when the plate has an ad id and the common config is not in
     * examine mode. Its key joins plate id and name: plate 7 named Hot gives drama_fragment_7_Hot.
     */
    private void addAdPlate(List<Object> itemList, PlateBean plate) {
        final String adId = ChannelPlatesBean.getPlateAdId(plate);
        DebugLogUtil.d(tag, "insertAdPlate [%s]", adId);
        if (!TextUtils.isEmpty(adId) && !ModelRegistry.getCommonConfig().isExamineMode()) {
            final AdPlace adPlace = new AdPlace(adId, 2, "drama_fragment_" + plate.getPlateId() + "_" + plate.getPlateName());
            itemList.add(adPlace);
        }
    }

    /**
     * Parses each drama's dramaId string to a long, dropping values that fail to parse (they
     * default to -1) and a literal -1. Example: "12", "x", "40" give [12, 40].
     */
    public static List<Long> getDramaIds(List<ShortPlay> dramas) {
        final List<Long> ids = new ArrayList<>();
        for (int i = 0; i < dramas.size(); i++) {
            ShortPlay shortPlay = dramas.get(i);
            long dramaId = ListUtils.parseLong(shortPlay.getDramaId(), -1L);
            if (dramaId != -1) {
                ids.add(dramaId);
            }
        }
        return ids;
    }

    /**
     * Maps plate style to item style: 1 to 4, 2 to 8, 3 to 9, 4 to 10, 5 to 6, 6 to 3, and
     * anything else, 7 included, to 2.
     */
    private static int getItemStyle(PlateBean plateBean) {
        int itemStyle;
        if (plateBean.getPlateStyle() == 1) {
            itemStyle = 4;
        } else if (plateBean.getPlateStyle() == 2) {
            itemStyle = 8;
        } else if (plateBean.getPlateStyle() == 3) {
            itemStyle = 9;
        } else if (plateBean.getPlateStyle() == 4) {
            itemStyle = 10;
        } else if (plateBean.getPlateStyle() == 5) {
            itemStyle = 6;
        } else if (plateBean.getPlateStyle() == 6) {
            itemStyle = 3;
        } else {
            itemStyle = 2;
        }
        return itemStyle;
    }

    /**
     * Starts the first load. The result reaches callback through BaseDataCallback,
     * DramaFetchCallback and, when server dramas need SDK details, DramaByIdCallback, or callback
     * gets NO_DATA when plates or SDK dramas are missing.
     */
    public void loadBaseData(DataCallback<List<Object>> callback) {
        ModelRegistry.getChannelPlatesModel().loadPlates(channel, true, new BaseDataCallback(this, callback));
    }


    /**
     * Rebuilds items from the plates cached by handleBaseDataLoaded, with no SDK or server lists,
     * and returns null when the cache yields no plates. It replaces channelPlates but keeps
     * startRenderIndex, so rendering goes on from wherever that index stands.
     */
    public List<Object> getLocalBaseData() {
        String dramasJson = SharedPrefs.getString2("channel_plates_dramas" + channel.getChannelName(), null);
        AppLogger.log(tag, "getLocalBaseData %s", dramasJson);
        channelPlates = JsonUtil.fromJson(dramasJson, ChannelPlatesBean.class);
        if (channelPlates != null) {
            return buildItems(null, null, channelPlates);
        }
        return null;
    }

    /**
     * Loads the next batch and needs at least one plate in channelPlates. An SDK page is always
     * requested. Another page of the last plate is requested only when rendering has reached that
     * plate, its style is 6 and its source is server.
     */
    public void loadMoreData(DataCallback<List<Object>> callback) {
        final int startIndex = startRenderIndex;
        List<PlateBean> plates = channelPlates.getChannelPlateBeans();
        final PlateBean lastPlate = plates.get(plates.size() - 1);
        final boolean reqMorePlate = (startIndex >= plates.size() - 1 && lastPlate.getPlateStyle() == 6 && "server".equals(lastPlate.getSource()));
        AppLogger.log(tag, "loadMoreData reqMorePlate[%s]", reqMorePlate);

        // Slot 0 holds the SDK result and slot 1 the plate result; each key becomes true when its
        // request finishes, success or not, and a null value means no data.
        final Pair<Boolean, List<ShortPlay>>[] results = new Pair[]{
                new Pair<>(false, null), //SDK短剧
                new Pair<>(false, null)};//板块数据
        //执行结果处理
        final Callback<Pair<Boolean, List<ShortPlay>>[]> combined = new Callback<Pair<Boolean, List<ShortPlay>>[]>() {
            @Override
            public void call(Pair<Boolean, List<ShortPlay>>[] pairs) {
                if (!pairs[0].key || !pairs[1].key) return;//两个请求都完成后才合并数据
                // The plate page is passed as the server list, which buildItems uses for the last
                // plate in place of the plate's stored dramas.
                List<Object> itemList = buildItems(pairs[0].value, pairs[1].value, channelPlates);
                callback.onSuccess(itemList);
            }
        };
        DramaRequester.requestDrama3(new DramaRequester.RequestParams().setScene("park")
                .setMethod(TextUtils.isEmpty(channel.getThirdTag()) ? "requestAllDrama" : "requestDramaByCategory")
                .setOrigin(channel.getThirdTag()).setPage(pageNum).setCount(20).setRetryCount(15), new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> data) {
                AppLogger.log(tag, "loadMoreData 请求穿山甲短剧成功 %d", ListUtils.size(data));
                // The page advances only on success, so after a failure the same page is requested
                // next time.
                pageNum++;
                results[0].set(true, data);
                Callback.call(combined, results);
            }

            @Override
            public void onError(ApiError error) {
                AppLogger.log(tag, "loadMoreData 请求穿山甲短剧失败 %s", error);
                // A failure still marks the slot done, so the merge goes ahead with only the plate
                // side.
                results[0] = new Pair<>(true, null);
                Callback.call(combined, results);
            }
        });

        if (reqMorePlate) {
            DramaApi.getInstance().getPlateDramas(lastPlate.getPlateId(), platePage, 20).enqueue(new LoadMoreCallback(this, lastPlate, results, combined));
        } else {
            // With no plate request the slot is marked done at once, so the merge waits only on
            // the SDK request.
            results[1] = new Pair<>(true, null);
            Callback.call(combined, results);
        }
    }
}

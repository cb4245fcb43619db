/*
 * Wraps the DJX short-drama SDK for the app. Each static method checks that the SDK has started,
 * then calls the SDK's global service or widget factory and converts returned DJXDrama items into
 * ShortPlay objects for the app's callbacks. The three list loaders retry through private helpers
 * that subtract one from the retry count and are posted to ThreadUtils.handler one second later,
 * so callers pass a retry budget instead of looping themselves. Search, history, clear and log
 * methods fail or do nothing at once when the SDK is not started, and many SDK responses are also
 * reported to EventTracker under the caller's request name.
 */
package com.smart.drama.ttdjx;

import com.bytedance.sdk.djx.DJXDramaLog;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;

import api.ApiError;
import api.ApiSuccess;
import app.drama.bridge.DramaCallback;
import callback.DataCallback;
import stats.ErrorConstants;
import app.stats.ErrorMapper;
import app.stats.EventTracker;
import util.ListUtils;
import util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so every call reads the SDK's current global state through DJXSdk at the moment
 * it runs.
 */
public class TtdjxDramaApi {

    /**
     * Asks the SDK factory to build a drama card widget asynchronously; the result or failure
     * arrives only through the given callback.
     */
    public static void createCard(DJXWidgetDramaCardParams params,
                                  int templateId,
                                  IDJXWidgetFactory.Callback callback) {
        DebugLogUtil.log("devuser", "createCard.:");
        if (DJXSdk.factory() != null) {
            // This changes the caller's params object itself, so the sound button stays visible on
            // the card even if the caller set otherwise before.
            params.hideSoundButton(false);
            DJXSdk.factory().loadDramaCard(params, templateId, callback);
        }else {
            // A null callback makes a missing factory fail silently; otherwise the caller gets
            // code -101 synchronously, before this method returns.
            if(null != callback) {
                callback.onError(-101, "DJXSdk.factory()..is null");
            }
        }
    }


    /**
     * Loads page idx of the full drama list with a retry budget, delivering ShortPlay objects or
     * an ApiError to dataCallback exactly once per chain of attempts.
     */
    public static void requestAllDrama2(
            String reqName, int idx, int pageSize, boolean list, int retryCount, DataCallback<List<ShortPlay>> dataCallback) {
        boolean startSuccess = DJXSdk.isStartSuccess();

        DebugLogUtil.logFormat(
                "TTDJXApi",
                "requestAllDrama [%s] isStartSuccess[%s], page[%d], retryCount[%d]",
                reqName, startSuccess, idx, retryCount
        );

        if (startSuccess) {
            DJXSdk.service().requestAllDrama(idx, pageSize, list, new IDJXService.IDJXDramaCallback() {
                @Override
                public void onError(int i, String s) {
                    // SDK failures spend at most four retries, so retryCount 10 still retries
                    // after errors only with budgets 3, 2, 1 and then 0.
                    int errorRetryCount = Math.min(retryCount, 4);
                    DebugLogUtil.logFormat(
                            "TTDJXApi",
                            "requestAllDrama.onError [%s] code[%d], msg[%s] page[%d], retryCount[%d], errorRetryCount[%d]",
                            reqName, i, s, idx, retryCount, errorRetryCount);
                    // Example: retryCount 2 and repeated errors give retries with 1 and then 0;
                    // the call made with 0 reports the mapped error.
                    if (errorRetryCount > 0) {
                        ThreadUtils.handler.postDelayed(
                                () -> retryRequestAllDrama(
                                        reqName, idx, pageSize, list, errorRetryCount, dataCallback
                                ),
                                1000L
                        );
                    } else {
                        // Only the final attempt's SDK code is mapped and reported; codes from
                        // earlier failed attempts are logged but not delivered.
                        ApiError apiError = ErrorMapper.fromCode(i);
                        dataCallback.onError(apiError);
                        EventTracker.reportRequestResult(reqName, "requestAllDrama", apiError);
                    }
                }

                @Override
                public void onSuccess(List<? extends DJXDrama> dramas, Map<String, Object> map) {
                    int errorRetryCount = Math.min(retryCount, 4);
                    int size = ListUtils.size(dramas);
                    DebugLogUtil.logFormat(
                            "TTDJXApi",
                            "requestAllDrama.onSuccess [%s] size[%d], retryCount[%d], errorRetryCount[%d]",
                            reqName, size, retryCount, errorRetryCount
                    );
                    // An empty page counts as a failure while budget remains; once the budget
                    // reaches zero, an empty result is delivered as success.
                    if (size <= 0 && errorRetryCount != 0) {
                        ThreadUtils.handler.postDelayed(
                                () -> retryRequestAllDrama(
                                        reqName, idx, pageSize, list, errorRetryCount, dataCallback
                                ),
                                1000L
                        );
                    } else {
                        // Each DJXDrama is converted through the ShortPlay(DJXDrama) constructor.
                        List<ShortPlay> shortPlays = ListUtils.map(dramas, ShortPlay::new);
                        dataCallback.onSuccess(shortPlays);
                        EventTracker.reportRequestResult(reqName, "requestAllDrama", ApiSuccess.SUCCESS);
                    }
                }
            });
        } else {
            // When the SDK is not started, the wait uses the uncapped retryCount, so retryCount 3
            // checks again after one, two and three seconds before giving up.
            if (retryCount > 0) {
                ThreadUtils.handler.postDelayed(
                        () -> retryRequestAllDrama(
                                reqName, idx, pageSize, list, retryCount, dataCallback
                        ),
                        1000L
                );
            } else {
                // This path reports no event to EventTracker, unlike the SDK error path.
                dataCallback.onError(ErrorConstants.NOT_INITIALIZED);
            }
        }
    }

    /**
     * Runs on ThreadUtils.handler after the delay and starts a new attempt with one less retry,
     * which is what makes the recursion end.
     */
    private static void retryRequestAllDrama(
            String reqName, int idx, int pageSize, boolean list, int retryCount, DataCallback<List<ShortPlay>> dataCallback) {
        requestAllDrama2(
                reqName,
                idx,
                pageSize,
                list,
                retryCount - 1,
                dataCallback
        );
    }


    /**
     * Same retry rules as requestAllDrama2, applied to the recommendation feed, which takes no
     * list flag.
     */
    public static void requestAllDramaByRecommend2(
            String reqName, int idx, int pageSize, int retryCount, DataCallback<List<ShortPlay>> dataCallback) {
        boolean startSuccess = DJXSdk.isStartSuccess();

        DebugLogUtil.logFormat(
                "TTDJXApi",
                "requestAllDramaByRecommend [%s] isStartSuccess[%s], page[%d], retryCount[%d]",
                reqName, startSuccess, idx, retryCount
        );

        if (startSuccess) {
            DJXSdk.service().requestAllDramaByRecommend(idx, pageSize, new IDJXService.IDJXDramaCallback() {
                @Override
                public void onError(int i, String s) {
                    // Error retries are capped at four here as well, whatever retryCount the
                    // caller passes.
                    int errorRetryCount = Math.min(retryCount, 4);
                    DebugLogUtil.logFormat(
                            "TTDJXApi",
                            "requestAllDramaByRecommend.onError [%s] code[%d], msg[%s] page[%d], retryCount[%d], errorRetryCount[%d]",
                            reqName, i, s, idx, retryCount, errorRetryCount
                    );
                    if (errorRetryCount > 0) {
                        ThreadUtils.handler.postDelayed(
                                () -> retryRequestAllDramaByRecommend(
                                        reqName, idx, pageSize, errorRetryCount, dataCallback
                                ),
                                1000L
                        );
                    } else {
                        ApiError apiError = ErrorMapper.fromCode(i);
                        dataCallback.onError(apiError);
                        EventTracker.reportRequestResult(reqName, "requestAllDramaByRecommend", apiError);
                    }
                }

                @Override
                public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                    int errorRetryCount = Math.min(retryCount, 4);
                    int size = ListUtils.size(list);
                    DebugLogUtil.logFormat(
                            "TTDJXApi",
                            "requestAllDramaByRecommend.onSuccess [%s] size[%d], retryCount[%d], errorRetryCount[%d]",
                            reqName, size, retryCount, errorRetryCount
                    );
                    // An empty recommended page is retried like an error until the capped budget
                    // reaches zero, then delivered as an empty success.
                    if (size <= 0 && errorRetryCount != 0) {
                        ThreadUtils.handler.postDelayed(
                                () -> retryRequestAllDramaByRecommend(
                                        reqName, idx, pageSize, errorRetryCount, dataCallback),
                                1000L
                        );
                    } else {
                        List<ShortPlay> shortPlays = ListUtils.map(list, ShortPlay::new);
                        dataCallback.onSuccess(shortPlays);
                        EventTracker.reportRequestResult(reqName, "requestAllDramaByRecommend", ApiSuccess.SUCCESS);
                    }
                }
            });
        } else {
            // While the SDK is not started, each retry waits one second and spends one unit of the
            // uncapped retryCount.
            if (retryCount > 0) {
                ThreadUtils.handler.postDelayed(
                        () -> retryRequestAllDramaByRecommend(
                                reqName, idx, pageSize, retryCount, dataCallback
                        ),
                        1000L
                );
            } else {
                dataCallback.onError(ErrorConstants.NOT_INITIALIZED);
            }
        }
    }

    /**
     * Re-enters requestAllDramaByRecommend2 with one less retry; it is only scheduled through the
     * handler, never called directly.
     */
    private static void retryRequestAllDramaByRecommend(
            String reqName,
            int idx,
            int pageSize,
            int retryCount,
            DataCallback<List<ShortPlay>> dataCallback) {
        requestAllDramaByRecommend2(
                reqName,
                idx,
                pageSize,
                retryCount - 1,
                dataCallback
        );
    }


    /**
     * Fetches dramas by id; only the SDK-not-started case is retried, so an SDK error or an empty
     * result goes straight to dataCallback.
     */
    public static void requestDrama2(
            String reqName,
            List<Long> dramaIds,
            int retryCount,
            DataCallback<List<ShortPlay>> dataCallback) {
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDrama(dramaIds, new IDJXService.IDJXDramaCallback() {

                @Override
                public void onError(int i, String s) {
                    // No retry here: the first SDK failure is mapped and delivered immediately.
                    ApiError apiError = ErrorMapper.fromCode(i);
                    dataCallback.onError(apiError);
                    EventTracker.reportRequestResult(reqName, "requestDrama", apiError);
                }

                @Override
                public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                    List<ShortPlay> shortPlays = ListUtils.map(list, ShortPlay::new);
                    dataCallback.onSuccess(shortPlays);
                    EventTracker.reportRequestResult(reqName, "requestDrama", ApiSuccess.SUCCESS);
                }
            });
        } else {
            // Example: retryCount 2 checks the SDK again after one and two seconds, then delivers
            // NOT_INITIALIZED.
            if (retryCount > 0) {
                ThreadUtils.handler.postDelayed(
                        () -> retryRequestDrama(
                                reqName, dramaIds, retryCount, dataCallback
                        ),
                        1000L
                );
            } else {
                dataCallback.onError(ErrorConstants.NOT_INITIALIZED);
            }
        }
    }

    /**
     * Keeps the same dramaIds list object for every retry, so changes the caller makes to it
     * before the delayed call are seen by the retry.
     */
    private static void retryRequestDrama(
            String reqName,
            List<Long> dramaIds,
            int retryCount,
            DataCallback<List<ShortPlay>> dataCallback) {
        requestDrama2(
                reqName,
                dramaIds,
                retryCount - 1,
                dataCallback
        );
    }


    /**
     * 搜索剧
     */
    public static void searchDrama2(
            String reqName, String key, boolean fullText, int idx, int count, DramaCallback dramaCallback) {
        // dramaCallback may be null; the SDK is still queried and results are only reported to
        // EventTracker.
        if (DJXSdk.isStartSuccess()) {
            IDJXService.IDJXDramaCallback dramaListener = new IDJXService.IDJXDramaCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (dramaCallback != null) {
                        dramaCallback.onError(code, msg);
                    }
                    ApiError apiError = ErrorMapper.fromCode(code);
                    EventTracker.reportRequestResult(reqName, "searchDrama", apiError);
                }

                @Override
                public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                    // Copies a chosen set of fields by hand instead of using the
                    // ShortPlay(DJXDrama) constructor; a DJXDrama field not listed here does not
                    // reach the result.
                    List<ShortPlay> shortPlays = new ArrayList<>();
                    // A null or empty result is turned into error -120 for the caller.
                    if (list != null && list.size() > 0) {
                        for (DJXDrama d : list) {
                            ShortPlay p = new ShortPlay();
                            p.id = d.id;
                            p.actionTime = d.actionTime;
                            p.coverImage = d.coverImage;
                            p.createTime = d.createTime;
                            p.freeSet = d.freeSet;
                            p.description = d.desc;
                            p.index = d.index;
                            p.lockSet = d.lockSet;
                            p.total = d.total;
                            p.title = d.title;
                            p.status = d.status;
                            p.type = d.type;
                            p.scriptAuthor = d.scriptAuthor;
                            shortPlays.add(p);
                        }

                        if (dramaCallback != null) {
                            dramaCallback.onSuccess(shortPlays, map);
                        }
                    } else {
                        if (dramaCallback != null) {
                            dramaCallback.onError(-120, "no data");
                        }
                    }
                    // Runs for both branches above, so an empty search is still reported as
                    // success even though the caller received error -120.
                    EventTracker.reportRequestResult(reqName, "searchDrama", ApiSuccess.SUCCESS);
                }
            };

            DJXSdk.service().searchDrama(key, fullText, idx, count, dramaListener);
        } else {
            if (dramaCallback != null) {
                // A not-started SDK yields code -100 with no retry and no EventTracker report.
                dramaCallback.onError(-100, "sdk init failed");
            }
        }
    }

    /**
     * Pages through viewing history; unlike searchDrama2, dramaCallback must not be null because
     * every path calls it directly.
     */
    public static void getDramaHistory2(String reqName, int idx, int count, DramaCallback dramaCallback) {
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().getDramaHistory(idx, count, new IDJXService.IDJXDramaCallback() {
                @Override
                public void onError(int code, String errorMsg) {
                    // The raw SDK code and message go to the caller; ErrorMapper is used only for
                    // the tracked event.
                    dramaCallback.onError(code, errorMsg);
                    DebugLogUtil.log("TTDJXApi", "getDramaHistory..onError.." + errorMsg);

                    ApiError apiError = ErrorMapper.fromCode(code);
                    EventTracker.reportRequestResult(reqName, "getDramaHistory", apiError);
                }

                @Override
                public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                    // A null list is delivered as an empty success, and this branch reports
                    // nothing to EventTracker.
                    if (list == null) {
                        dramaCallback.onSuccess(new ArrayList<>(), map);
                    } else {
                        DebugLogUtil.log("TTDJXApi", "getDramaHistory..onSuccess.. size " + list.size());
                        List<ShortPlay> shortPlays = new ArrayList<>();
                        for (DJXDrama d : list) {
                            // Order of the SDK's history list is kept as returned.
                            shortPlays.add(new ShortPlay(d));
                        }
                        dramaCallback.onSuccess(shortPlays, map);

                        EventTracker.reportRequestResult(reqName, "getDramaHistory", ApiSuccess.SUCCESS);
                    }
                }
            });
        } else {
            // Uses code -1 and does not retry, unlike the list loaders.
            dramaCallback.onError(-1, "sdk is not start");
        }
    }

    /**
     * Clears the SDK's drama history; no outcome of this call is reported to EventTracker.
     */
    public static void clearHistory(DramaCallback dramaCallback) {
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().clearDramaHistory(new IDJXService.IDJXDramaCallback() {
                @Override
                public void onError(int code, String msg) {
                    DebugLogUtil.log("TTDJXApi", "clearDramaHistory..onError.." + msg);
                    if (dramaCallback != null) {
                        dramaCallback.onError(code, msg);
                    }
                }

                @Override
                public void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map) {
                    if (dramaCallback != null) {
                        // Always hands back a new empty list, whatever list the SDK returned, so
                        // callers can only learn that clearing succeeded.
                        dramaCallback.onSuccess(new ArrayList<>(), map);
                    }
                }
            });
        } else {
            // This branch uses the same null check as the SDK callbacks.
            if (dramaCallback != null) {
                dramaCallback.onError(-1, "sdk is not start");
            }
        }
    }


    /**
     * 上报首页的事件
     *
     * @param shortPlay 短剧对象
     */
    public static void uploadDramaHomeLog2(DJXDramaLog.DramaEvent djxDramaEvent, ShortPlay shortPlay) {
        // The event is dropped without any callback when the SDK is not started; a null shortPlay
        // sends the event with no drama attached.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().uploadDramaHomeLog(
                    DJXDramaLog.obtain(djxDramaEvent)
                            .setDrama(shortPlay != null ? shortPlay.toDJXDrama() : null)
            );
        }
    }

    /**
     * Translates the app's own log event into a DJX home log and uploads it, doing nothing when
     * the SDK is not started.
     */
    public static void uploadSmartDramaLog(SmartDramaLog log) {
        if (DJXSdk.isStartSuccess()) {
            DJXDramaLog djxDramaLog;

            SmartDramaLog.Event event = log.getEvent();
            // Only CLIENT_SHOW carries drama details, and only when the log has a ShortPlay.
            if (event == SmartDramaLog.Event.CLIENT_SHOW) {
                if (log.getShortPlay() != null) {
                    // A new DJXDrama gets just id, title, index and description; its other fields
                    // keep the values a fresh DJXDrama has.
                    DJXDrama djxDrama = new DJXDrama();

                    djxDrama.id = log.getShortPlay().id;
                    djxDrama.title = log.getShortPlay().title;
                    djxDrama.index = log.getShortPlay().index;
                    djxDrama.desc = log.getShortPlay().description;
                    djxDramaLog = DJXDramaLog.obtain(DJXDramaLog.DramaEvent.CLIENT_SHOW).setDrama(djxDrama);
                } else {
                    djxDramaLog = DJXDramaLog.obtain(DJXDramaLog.DramaEvent.CLIENT_SHOW);
                }
            } else if (event == SmartDramaLog.Event.APP_ACTIVATE) {
                djxDramaLog = DJXDramaLog.obtain(DJXDramaLog.DramaEvent.APP_ACTIVATE);
            } else {
                djxDramaLog = DJXDramaLog.obtain(DJXDramaLog.DramaEvent.STAY_CATEGORY);
            }

            // Every branch above assigns djxDramaLog, so one upload is made per call once the SDK
            // has started.
            DJXSdk.service().uploadDramaHomeLog(djxDramaLog);
        }
    }

}

/*
 * Reports download and install events for an SDTaskStatus to Analytics, each carrying the task's
 * stats tag. When isJijiaUrl matches the task URL, the URL is added too, and install events also
 * add the APK package name. Failure events carry an error code: from the task's reason for
 * downloads and from the caller for installs.
 */
package com.smart.system.download.stats;

import com.smart.system.download.SDTaskStatus;
import com.smart.system.download.internal.SDUtil;

import s5.Analytics;

/**
 * <p><b>Description:</b></p>
 * <p>
 * 下载统计策略
 */

public class SDStatsPolicy {
    public static final String TAG = "SDStatsPolicy";

    /**
     * Plain substring match anywhere in the URL; a null URL never matches.
     */
    static boolean isJijiaUrl(String url) {
        if (url == null) {
            return false;
        }

        return url.contains("vendor-one.example") || url.contains("vendor-two.example");
    }

    private static void onEvent(SDTaskStatus task, int type) {
    }

    public static void onDownloadStart(SDTaskStatus task) {
        // The map is built with chained append calls on DataMap.get().
        DataMap map = DataMap.get().append("stats_tag", task.getStatsTag());
        if (isJijiaUrl(task.getUrl())) {
            map.append("downloadUrl", task.getUrl());
        }
        // Events are sent with the application context from SDUtil.
        Analytics.onEvent(SDUtil.getApplicationContext(), "smart_download_dl_start", map);
    }

    public static void onDownloadSuccess(SDTaskStatus task) {
        DataMap map = DataMap.get().append("stats_tag", task.getStatsTag());
        if (isJijiaUrl(task.getUrl())) {
            map.append("downloadUrl", task.getUrl());
        }
        Analytics.onEvent(SDUtil.getApplicationContext(), "smart_download_dl_success", map);
    }

    public static void onDownloadFailed(SDTaskStatus task) {
        // The download error code is read from the task's reason.
        DataMap map = DataMap.get()
                .append("error_code", task.getReason())
                .append("stats_tag", task.getStatsTag());
        if (isJijiaUrl(task.getUrl())) {
            map.append("downloadUrl", task.getUrl());
        }
        Analytics.onEvent(SDUtil.getApplicationContext(), "smart_download_dl_failed", map);
    }

    public static void onInstallStart(SDTaskStatus task) {
        DataMap map = DataMap.get().append("stats_tag", task.getStatsTag());
        if (isJijiaUrl(task.getUrl())) {
            map.append("downloadUrl", task.getUrl());
            map.append("packageName", task.getApkPackageName());
        }
        Analytics.onEvent(SDUtil.getApplicationContext(), "smart_download_inst_start", map);
    }

    public static void onInstallSuccess(SDTaskStatus task) {
        DataMap map = DataMap.get().append("stats_tag", task.getStatsTag());
        if (isJijiaUrl(task.getUrl())) {
            map.append("downloadUrl", task.getUrl());
            map.append("packageName", task.getApkPackageName());
        }
        Analytics.onEvent(SDUtil.getApplicationContext(), "smart_download_inst_success", map);
    }

    /**
     * Unlike download failure, the install error code is given by the caller, not read from the
     * task.
     */
    public static void onInstallFailed(SDTaskStatus task, int code) {
        DataMap map = DataMap.get()
                .append("error_code", code)
                .append("stats_tag", task.getStatsTag());
        if (isJijiaUrl(task.getUrl())) {
            map.append("downloadUrl", task.getUrl());
            map.append("packageName", task.getApkPackageName());
        }
        Analytics.onEvent(SDUtil.getApplicationContext(), "smart_download_inst_failed", map);
    }

}

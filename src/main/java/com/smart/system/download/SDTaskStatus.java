package com.smart.system.download;

/**
 * State of one download task, as the download statistics read it.
 */
public class SDTaskStatus {
    private String statsTag;
    private String url;
    private int reason;
    private String apkPackageName;

    public String getStatsTag() {
        return statsTag;
    }

    public String getUrl() {
        return url;
    }

    public int getReason() {
        return reason;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }
}

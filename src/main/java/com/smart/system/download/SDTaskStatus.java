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

    public void setStatsTag(String statsTag) {
        this.statsTag = statsTag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }
}

// Stand-in for the maker's info-stream SDK download state (not the real SDK): states and the
// button text shown for each.
package com.smart.system.infostream.entity;

public enum AppDownStatus {
    Normal, Running, DownSuccessful, DownPaused, InstallSuccessful, DownFailed;

    public static String getBtnText(AppDownStatus status, int progress) {
        if (status == null) {
            return "立即下载";
        }
        switch (status) {
            case Running:
                return progress + "%";
            case DownSuccessful:
                return "立即安装";
            case DownPaused:
                return "继续下载";
            case InstallSuccessful:
                return "立即打开";
            case DownFailed:
                return "重新下载";
            default:
                return "立即下载";
        }
    }
}

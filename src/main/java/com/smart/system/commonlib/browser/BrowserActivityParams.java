/*
 * Serializable settings that BrowserActivity receives as its "params" intent extra. The color and
 * title fields may be null, which leaves the layout defaults in place. The status bar color and
 * dark-font flag have non-null defaults because ImmersionBar is given them directly.
 */
package com.smart.system.commonlib.browser;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public class BrowserActivityParams implements Serializable {
    private String url;
    private HashMap<String, String> headers;
    @ColorInt
    private Integer backgroundColor;
    @ColorInt
    private Integer tintColor;
    @ColorInt
    private Integer titleTextColor;
    /**
     * Defaults to -1, which is opaque white as an ARGB int.
     */
    @ColorInt
    private @NonNull Integer statusBarColor = -1;
    private @NonNull
    Boolean statusBarDark = Boolean.TRUE;
    private String title;
    private String postData;
    /**
     * A string that BrowserActivity hands to WebViewConfig.fromParams to build the web view's
     * custom settings.
     */
    private String customParams;

    Integer getBackgroundColor() {
        return backgroundColor;
    }

    Integer getTitleTextColor() {
        return titleTextColor;
    }

    Integer getTintColor() {
        return tintColor;
    }

    HashMap<String, String> getHeaders() {
        return headers;
    }

    String getPostData() {
        return postData;
    }

    @NonNull
    Integer getStatusBarColor() {
        return statusBarColor;
    }

    @NonNull
    Boolean getStatusBarDark() {
        return statusBarDark;
    }

    String getTitle() {
        return title;
    }

    String getUrl() {
        return url;
    }

    public String getCustomParams() {
        return customParams;
    }
}

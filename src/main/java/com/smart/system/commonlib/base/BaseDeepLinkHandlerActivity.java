/*
 * A pass-through activity. It reads a scheme and an optional legacy host from its own manifest
 * meta-data, rewrites the incoming URI into one of three shapes, hands the result on, and then
 * finishes itself. Subclasses supply the activity that can take a deep link directly and say
 * whether it may. Otherwise the app's launch intent is started with the link as an extra.
 */
package com.smart.system.commonlib.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import logger.AppLogger;

import util.ListUtils;

public abstract class BaseDeepLinkHandlerActivity extends BaseActivity {
    /**
     * May return null. The link then goes through the launch intent instead.
     */
    protected abstract Activity getTargetActivity();

    protected abstract boolean canStartApp();

    private boolean hasTargetActivity() {
        return getTargetActivity() != null;
    }

    private void startAppWithDeepLink(String deepLink) {
        // The link is delivered straight to the target only when both conditions hold. Otherwise
        // it is sent through the launch intent.
        if (hasTargetActivity() && canStartApp()) {
            ListUtils.transferDeepLink(getTargetActivity(), deepLink);
        } else {
            // 通过应用的启动 Intent 打开，并携带 deeplink
            Intent launchIntent = ListUtils.getLaunchIntent(this);
            // If the app has no launch intent, nothing is started, but the attempt is still logged
            // below.
            if (launchIntent != null) {
                launchIntent.putExtra("transfer_deeplink", deepLink);
                launchIntent.putExtra("showSplashAd", false);
                ListUtils.startActivity(this, launchIntent);
            }
            AppLogger.logFormat(instanceTag, "startAppAfterLaunchMainActivity launchIntent:%s, flags:%s", launchIntent, ListUtils.getFlagsString(launchIntent));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String scheme = null;
        String smartAppHostLegacy = null;
        Bundle metaData = ListUtils.getActivityMetaData(this, getComponentName());
        if (metaData != null) {
            smartAppHostLegacy = metaData.getString("smart_app_host_legacy");
            scheme = metaData.getString("scheme");
        }

        // Without a scheme in the meta-data no URI can be mapped, so the activity closes at once.
        if (scheme == null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String uriString = uri.toString();
                AppLogger.logFormat(instanceTag, "uriString1:%s", uriString);
                // Legacy rewrites run only when the legacy host is configured. Without one, only
                // URIs already in the current scheme are handled.
                if (smartAppHostLegacy != null) {
                    // A wrapped link is replaced by its decoded deeplink query parameter, and that
                    // result then goes through the prefix rewrites below.
                    if (uriString.startsWith("smartapp://" + smartAppHostLegacy + "/home?deeplink=")) {
                        uriString = ListUtils.decodeDeepLink(uri.getQueryParameter("deeplink"));
                    }
                    // 将旧格式的地址转换为当前 scheme 的地址
                    if (uriString.startsWith("smartapp://smartinfo/customdetail")) {
                        uriString = uriString.replace("smartapp://smartinfo/customdetail", scheme + "://dl/smartsdk/smartinfo/customdetail");
                    } else if (uriString.startsWith("smartapp://smartinfo/detail")) {
                        uriString = uriString.replace("smartapp://smartinfo/detail", scheme + "://dl/smartsdk/smartinfo/detail");
                    } else if (uriString.startsWith("smartapp://" + smartAppHostLegacy + "/home")) {
                        uriString = uriString.replace("smartapp://" + smartAppHostLegacy + "/home", scheme + "://home");
                    }
                }
                AppLogger.logFormat(instanceTag, "uriString2:%s", uriString);
                if (uriString.startsWith(scheme + "://dl/")) {
                    uriString = uriString.replace(scheme + "://dl/", "").replaceFirst("/", "://");
                    AppLogger.logFormat(instanceTag, "uriString3:%s", uriString);
                    startAppWithDeepLink(uriString);
                } else if (uriString.startsWith(scheme + "://home")) {
                    uriString = uriString.replace(scheme + "://home", scheme + "internal://home");
                    AppLogger.logFormat(instanceTag, "uriString4:%s", uriString);
                    int[] flags = {Intent.FLAG_ACTIVITY_SINGLE_TOP, Intent.FLAG_ACTIVITY_CLEAR_TOP};
                    ListUtils.startActivityByUrl(this, uriString, flags);
                } else if (uriString.startsWith(scheme + "://internal/")) {
                    uriString = uriString.replace(scheme + "://internal/", scheme + "internal://");
                    AppLogger.logFormat(instanceTag, "uriString5:%s", uriString);
                    startAppWithDeepLink(uriString);
                }
            }
        }
        // Reached on every path after the scheme check. A URI that matches none of the prefixes is
        // dropped without being opened.
        finish();
    }
}

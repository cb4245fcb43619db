/*
 * Common base for the app's activities. It lazily caches a page name, tracks whether the activity
 * is paused, and reports page begin and end events to the analytics SDK from onResume and onPause,
 * so every subclass is tracked without extra code.
 */
package com.smart.drama.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tendcloud.tenddata.TalkingDataSDK;

public class BaseActivity extends com.smart.system.commonlib.base.BaseActivity {

    private String pageName;
    private boolean paused = false;

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return resources;
    }

    /**
     * Computed on first use from the runtime class, so a subclass gets its own name, for example
     * "AboutActivity". The value is then cached for the lifetime of the instance.
     */
    protected final String getPageName() {
        if (pageName == null) {
            pageName = getClass().getSimpleName();
        }
        return pageName;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set after super.onPause and cleared after super.onResume, so isPaused
        // reflects whichever of the two ran last.
        paused = true;
        TalkingDataSDK.onPageEnd(this, getPageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        TalkingDataSDK.onPageBegin(this, getPageName());
    }

    public Activity getActivity() {
        return this;
    }
}

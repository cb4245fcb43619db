/*
 * Gives the base deep-link handler its two decisions. The app may start only when the "user_auth"
 * preference is true, which defaults to false. The target is MainActivity's current instance.
 */
package com.smart.drama.ui.activity;

import android.app.Activity;

import com.smart.system.commonlib.base.BaseDeepLinkHandlerActivity;

import app.init.SharedPrefs;

public class DeepLinkHandlerActivity extends BaseDeepLinkHandlerActivity {

    @Override
    protected boolean canStartApp() {
        boolean canNavToMain = SharedPrefs.getBoolean2("user_auth", false);
        return canNavToMain;
    }

    @Override
    protected Activity getTargetActivity() {
        return MainActivity.currentActivity();
    }
}

/*
 * An AppCompatActivity base class that logs lifecycle events under a per-instance tag. Subclasses
 * get these logs as long as they call the super method.
 */
package com.smart.system.commonlib.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import logger.AppLogger;

import util.ListUtils;

// 基础 Activity，记录生命周期日志
public class BaseActivity extends AppCompatActivity {
    /**
     * Class name plus the hex hash code, so logs can tell two instances of the same activity class
     * apart.
     */
    public String instanceTag = getClass().getName() + "-" + Integer.toHexString(hashCode());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The enabled check skips building the intent flags string when logging is off. The plain
        // log calls in the other callbacks are made without this check.
        if (AppLogger.enabled) {
            AppLogger.logFormat(instanceTag, "onCreate %s, flags:%s", intent, ListUtils.getFlagsString(intent));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.log(instanceTag, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AppLogger.enabled) {
            AppLogger.logFormat(instanceTag, "onNewIntent %s, flags:%s", intent, ListUtils.getFlagsString(intent));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.log(instanceTag, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.log(instanceTag, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.log(instanceTag, "onStop");
    }
}

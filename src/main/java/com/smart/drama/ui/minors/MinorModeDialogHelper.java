/*
 * Decides whether to show the minors-mode prompt on MainActivity once the common config arrives.
 * start fetches the config, ignores a null or default result, and passes it to attemptToShow. That
 * method checks the config switch, then MinorsModeManager.shouldShowDialog, then that the activity
 * is running, and stops at the first failure with a log line. Only then is the dialog queued as a
 * PendingTask on MainActivityUIHelper, whose call receives the MainActivity to show it on.
 */
package com.smart.drama.ui.minors;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.actmsg.PendingTask;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.drama.ui.activity.MainActivity;

import app.drama.data.CommonConfigModel;
import app.drama.data.ModelRegistry;

import util.ListUtils;

public class MinorModeDialogHelper {
    private final MinorsModeManager manager = MinorsModeManager.getInstance();
    private final MainActivityUIHelper messageHub = MainActivityUIHelper.getInstance();

    private void attemptToShow(MainActivity activity, CommonConfigBean config, RelativeLayout rootView) {
        boolean minorModeDialogVisible = config.minorModeDialogVisible;
        DebugLogUtil.info("MinorModeDialogHelper", "attemptToShowMinorModeDialog() dialog visible configuration " + minorModeDialogVisible);
        if (!minorModeDialogVisible) {
            DebugLogUtil.info("MinorModeDialogHelper", "attemptToShowMinorModeDialog() do not show : configuration false");
            return;
        }
        if (!manager.shouldShowDialog()) {
            DebugLogUtil.info("MinorModeDialogHelper", "attemptToShowMinorModeDialog() do not show : should not show");
            return;
        }
        if (!ListUtils.isActivityRunning(activity)) {
            DebugLogUtil.info("MinorModeDialogHelper", "attemptToShowMinorModeDialog() do not show : activity is not running");
            return;
        }
        showDialogWhenReady(rootView);
    }

    private void showDialogWhenReady(RelativeLayout rootView) {
        messageHub.addUITask(new PendingTask<MainActivity>("showMinorModeDialog", true, 2, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity mainActivity) {
                // showDialogIfNeeded decides again when the task runs. If it returns false, or
                // later calls back through retryShowDialog, finish ends the queued task.
                boolean result = manager.showDialogIfNeeded(mainActivity, rootView, code -> retryShowDialog(code));
                DebugLogUtil.debugFormat("MinorModeDialogHelper", "showMinorModeDialogIfNeed.call result:%s", result);
                if (!result) {
                    finish();
                }
            }

            private void retryShowDialog(int code) {
                // The code is not inspected; any callback ends the task.
                finish();
            }
        });
    }

    public void start(final MainActivity activity, final RelativeLayout rootView) {
        ModelRegistry.getCommonConfigModel().fetchConfigInfo(SmartApplication.getInstance(), true, new CommonConfigModel.CommonConfigCallback() {
            @Override
            public void onResult(CommonConfigBean mainConfig, int errCode) {
                // A null or isDefault config stops here without showing anything.
                if (mainConfig == null) {
                    return;
                }
                if (mainConfig.isDefault()) {
                    return;
                }
                attemptToShow(activity, mainConfig, rootView);
            }
        });
    }
}

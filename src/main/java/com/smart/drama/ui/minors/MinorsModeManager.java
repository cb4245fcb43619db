/*
 * Keeps the stored minors-mode state and decides when to prompt for it. Reads go through
 * loadParams, which parses the JSON under the "minors_mode" preference once and caches the object;
 * each change mutates that object and writes it back as JSON. showDialogIfNeeded shows
 * MinorsDialogs at most once per date string unless the mode is on or prompting was turned off,
 * and handleDialogChoice records the answer. startMinorsMode and quitMinorsMode store or clear the
 * password and restart MainActivity, while markForgotPasswordQuit and init together end the mode
 * on a later date without the password.
 */
package com.smart.drama.ui.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.activity.MainActivity;

import dialog.DialogUtils;

import app.init.SharedPrefs;

import app.stats.EventTracker;

import common.DateUtils;
import util.JsonUtil;

/**
 * 防沉迷（青少年模式）
 */
public class MinorsModeManager {

    /**
     * Eagerly created single instance; its cached parameters live for the whole process.
     */
    private static MinorsModeManager instance = new MinorsModeManager();
    private MmParams cachedParams;
    private boolean initialized;

    private MinorsModeManager() {
    }

    public static MinorsModeManager getInstance() {
        return instance;
    }

    /**
     * Produces the string compared with lastDate and forgotPasswordEndDate, so the once-per-date
     * behavior follows whatever granularity DateUtils.DATE_FORMAT has.
     */
    private String currentDateString() {
        return DateUtils.DATE_FORMAT.get().format(DateUtils.toDate(System.currentTimeMillis()));
    }

    @NonNull
    private MmParams loadParams() {
        // Missing or unparsable stored JSON falls back to a fresh MmParams, so callers never get
        // null; the object is cached, and later preference edits made outside this class are not
        // picked up.
        if (cachedParams == null) {
            String str = SharedPrefs.getString2("minors_mode", null);
            MmParams mmParams = JsonUtil.fromJson(str, MmParams.class);
            if (mmParams == null) {
                mmParams = new MmParams();
            }
            cachedParams = mmParams;
        }
        return cachedParams;
    }

    /**
     * Only these three fields change; lastDate, notPrompt and the counters in the cached object
     * are kept and written back along with them.
     */
    private void saveMinorsState(String password, Boolean minorsMode, String forgotPasswordEndDate) {
        MmParams mmParams = loadParams();
        mmParams.password = password;
        mmParams.minorsMode = minorsMode;
        mmParams.forgotPasswordEndDate = forgotPasswordEndDate;
        SharedPrefs.putString2("minors_mode", JsonUtil.toJson(mmParams));
    }

    private void openMainActivity(Activity activity) {
        // 打开主界面
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // Clear task together with new task starts MainActivity in a fresh task. Screens built
        // under the previous mode do not stay on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showSplashAd", false);
        activity.startActivity(intent);
    }


    /**
     * Runs the same checks as the start of showDialogIfNeeded against the same cached state, but
     * shows nothing.
     */
    public boolean shouldShowDialog() {
        // 读取持久化的配置
        MmParams mmParams = loadParams();
        DebugLogUtil.debug("MinorsModeManager", "shouldShowMinorsModeDialog mmParams : " + mmParams);

        if (mmParams.minorsMode) {
            return false;
        }

        // 是否设置不再提示
        if (mmParams.notPrompt) {
            return false;
        }

        // 是否已提示
        String curDateStr = currentDateString();
        DebugLogUtil.debug("MinorsModeManager", "shouldShowMinorsModeDialog curDateStr : " + curDateStr);

        return !curDateStr.equals(mmParams.lastDate);
    }

    public boolean showDialogIfNeeded(Activity activity, RelativeLayout vgRoot, @Nullable MinorsDialogs.DialogClickListener listener) {
        MmParams mmParams = loadParams();
        if (mmParams.minorsMode || mmParams.notPrompt) {
            return false;
        }
        String curDateStr = currentDateString();
        if (curDateStr.equals(mmParams.lastDate)) {
            return false;
        }

        DebugLogUtil.debug("MinorsModeManager", "showDialogIfNeed curDateStr:" + curDateStr);
        // 打开状态框
        MinorsDialogs.showDialog(activity, mmParams.dialogAutoShowCount >= 5, vgRoot, true, which -> {
            handleDialogChoice(mmParams, curDateStr, activity, listener, which);
        });
        return true;
    }

    /**
     * Every code, including 4 and 5 for dismissal, stamps the current date and increments the
     * count, so a plain dismissal also suppresses prompts until the date string changes; the state
     * is saved before the event report and the caller's listener run.
     */
    private static void handleDialogChoice(MmParams mmParams, String curDateStr, Activity activity, MinorsDialogs.DialogClickListener listener, int which) {
        mmParams.lastDate = curDateStr;
        mmParams.dialogAutoShowCount++;
        if (which == 1) {
            // 开启青少年模式
            ReadMeActivity.start(activity);
        } else if (which == 3) {
            // 不再提示
            mmParams.notPrompt = true;
            DialogUtils.showTip(activity, "您可以到\"设置\"中开启青少年模式", Toast.LENGTH_LONG, null);
        }
        SharedPrefs.putString2("minors_mode", JsonUtil.toJson(mmParams));
        EventTracker.reportMinorsModeDialog("launch", which);
        if (listener != null) {
            listener.onClick(which);
        }
    }

    /**
     * 进入青少年模式
     */
    public void startMinorsMode(Activity activity, String password) {
        // The state is written before MainActivity starts in its fresh task, so isMinorsMode
        // already returns true when the new screens come up.
        saveMinorsState(password, true, null);
        openMainActivity(activity);
        EventTracker.reportMinorsModeToggle("manual_start");
        DebugLogUtil.debug("MinorsModeManager", "startMinorsMode " + loadParams());
    }

    /**
     * 忘记密码退出青少年模式
     */
    public void markForgotPasswordQuit() {
        MmParams mmParams = loadParams();
        // Only records the current date string and the boot-relative clock; minors mode stays on
        // until init runs on a later date.
        mmParams.forgotPasswordEndDate = currentDateString();
        //记录时间
        mmParams.forgotPasswordElapsedRealtime = SystemClock.elapsedRealtime();
        SharedPrefs.putString2("minors_mode", JsonUtil.toJson(mmParams));
        DebugLogUtil.debug("MinorsModeManager", "applyQuitWhenForgotPassword " + mmParams);
    }

    public void init() {
        // The flag limits this to one run per process, so a forgot-password quit takes effect at
        // the first init in a process whose date string differs from the recorded one.
        if (initialized) return;
        initialized = true;
        MmParams mmParams = loadParams();
        DebugLogUtil.debug("MinorsModeManager", "init " + mmParams);
        if (mmParams.minorsMode) {
            if (!TextUtils.isEmpty(mmParams.forgotPasswordEndDate)) {
                final String curDateStr = currentDateString();
                long currElapsedRealtime = SystemClock.elapsedRealtime();
                DebugLogUtil.debug("MinorsModeManager", "init curDateStr:" + curDateStr + "， elapsedRealtime:" + currElapsedRealtime + ", diffElapsedRealtime:" + Math.abs(currElapsedRealtime - mmParams.forgotPasswordElapsedRealtime));
                // Any different date string ends the mode; the elapsed-realtime value is only
                // logged above and plays no part in the decision.
                if (!mmParams.forgotPasswordEndDate.equals(curDateStr)) {
                    //到第二天，取消青少年模式
                    mmParams.minorsMode = false;
                    mmParams.forgotPasswordEndDate = null;
                    mmParams.password = null;
                    mmParams.forgotPasswordElapsedRealtime = 0L;
                    SharedPrefs.putString2("minors_mode", JsonUtil.toJson(mmParams));
                    EventTracker.reportMinorsModeToggle("apply_quit");
                }
            }
        }
    }

    public boolean isMinorsMode() {
        MmParams mmParams = loadParams();
        return mmParams.minorsMode;
    }

    public boolean quitMinorsMode(Activity activity, String inputPd) {
        MmParams mmParams = loadParams();
        DebugLogUtil.debug("MinorsModeManager", "quitMinorsMode " + mmParams);
        // An empty input never matches, so no input passes once the password has been cleared to
        // null; on success, the password is wiped and MainActivity restarts outside minors mode.
        if (!TextUtils.isEmpty(inputPd) && inputPd.equals(mmParams.password)) {
            //密码正确
            saveMinorsState(null, false, null);
            openMainActivity(activity);
            EventTracker.reportMinorsModeToggle("manual_quit");
            return true;
        }
        return false;
    }

    public boolean checkPassword(String inputPd) {
        MmParams mmParams = loadParams();
        // Same comparison as quitMinorsMode, but without changing any state.
        return !TextUtils.isEmpty(inputPd) && inputPd.equals(mmParams.password);
    }
}

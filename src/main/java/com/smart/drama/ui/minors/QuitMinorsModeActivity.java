/*
 * Password screen for leaving minors mode. A VerifyCodeView reports the finished code to
 * verifyPassword, which asks MinorsModeManager to check it. A match quits the mode and closes the
 * screen; a miss shows an error and empties the cells for another try. The forgotten-password link
 * replaces this screen with ForgotPasswordActivity.
 */
package com.smart.drama.ui.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.activity.BaseActivity;

import dialog.DialogUtils;

import app.stats.EventTracker;

import util.DensityUtil;

public class QuitMinorsModeActivity extends BaseActivity implements View.OnClickListener {
    private VerifyCodeView codeView;
    private click.ClickListener forgotClickListener = new click.ClickListener() {
        @Override
        public void onViewClick(View v) {
            if (R.id.tvForgotPassword == v.getId()) {
                DebugLogUtil.debug("QuitMinorsMode", "点击[忘记密码]");
                // finish comes before start, but finish only schedules the close, so the new
                // screen still opens and this one is not left beneath it.
                QuitMinorsModeActivity.this.finish();
                ForgotPasswordActivity.start(QuitMinorsModeActivity.this);
                EventTracker.reportMinorsModeBtnClick("forgot_password");
            }
        }
    };

    private void verifyPassword(String code) {
        MinorsModeManager manager = MinorsModeManager.getInstance();
        if (manager.checkPassword(code)) {
            manager.quitMinorsMode(this, code);
            // Toasts use the application context, so they do not depend on this activity, which
            // finish is about to close.
            DialogUtils.showToast(getApplicationContext(), "青少年模式已退出", 1, Gravity.CENTER);
            finish();
        } else {
            DialogUtils.showToast(getApplicationContext(), "密码错误，请重试", 1, Gravity.CENTER);
            // clearCells also refocuses the first cell, ready for a new code.
            codeView.clearCells();
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, QuitMinorsModeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (com.smart.system.webview.R.id.btnBack == v.getId()) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.minor_activity_quit_minors_mode);
        findViewById(R.id.tvForgotPassword).setOnClickListener(forgotClickListener);
        codeView = (VerifyCodeView) findViewById(R.id.codeView);
        codeView.setListener(new VerifyCodeView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                DebugLogUtil.debug("QuitMinorsMode", "onComplete");
                verifyPassword(code);
            }
        });
    }
}

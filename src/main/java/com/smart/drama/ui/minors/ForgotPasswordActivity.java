/*
 * Screen for a forgotten password that turns it into a two-tap request to leave minors mode. The
 * first tap on the get button only rewrites the button text and subtitle and sets quitRequested.
 * The second shows a toast, closes the screen, records the request with MinorsModeManager and
 * reports an event. The back button closes it at any point.
 */
package com.smart.drama.ui.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.activity.BaseActivity;

import dialog.DialogUtils;

import app.stats.EventTracker;

import util.DensityUtil;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView subtitleView;
    private TextView getCodeButton;
    /**
     * Selects which step the next button tap runs. It is not saved, so a recreated screen starts
     * again at the first step.
     */
    boolean quitRequested = false;
    /**
     * Wraps onClick so button taps pass through click.ClickListener before reaching the shared
     * onClick switch.
     */
    private click.ClickListener clickListener = new click.ClickListener() {
        @Override
        public void onViewClick(View v) {
            ForgotPasswordActivity.this.onClick(v);
        }
    };

    private void submitQuitApplication() {
        quitRequested = true;
        getCodeButton.setText("申请退出青少年模式");
        subtitleView.setText(R.string.minors_mode_forget_pass2);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.smart.system.webview.R.id.btnBack) {
            finish();
        } else if (v.getId() == R.id.btnGet) {
            if (!quitRequested) {
                submitQuitApplication();
                EventTracker.reportMinorsModeBtnClick("too_complex");
            } else {
                DialogUtils.showToast(this, "申请已发送，请于次日再来", 1, null);
                // finish only schedules the close, so marking the manager and reporting the event
                // after it still run.
                finish();
                MinorsModeManager.getInstance().markForgotPasswordQuit();
                EventTracker.reportMinorsModeBtnClick("apply_quit_minors_mode");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.minor_activity_forgot_password);
        subtitleView = findViewById(R.id.tvSubtitle);
        subtitleView.setText(getString(R.string.minors_mode_forget_pass1, getString(com.qq.e.R.string.app_name)));
        getCodeButton = findViewById(R.id.btnGet);
        DensityUtil.setGradientDrawable(getCodeButton, Integer.MAX_VALUE, 0xffdfffe8,
                Color.WHITE, Color.WHITE);
        getCodeButton.setOnClickListener(clickListener);
    }
}

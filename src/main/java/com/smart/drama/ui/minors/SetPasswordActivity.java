/*
 * Two-step screen that sets the minors-mode password. The first full code entered in the
 * VerifyCodeView is stored and the screen switches to a confirm step, where the next code must
 * match it exactly. On a match MinorsModeManager starts minors mode with that code and the screen
 * closes. On a mismatch the cells are cleared and the confirm step repeats.
 */
package com.smart.drama.ui.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.system.webview.R;

import dialog.DialogUtils;

import util.DensityUtil;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private VerifyCodeView codeView;
    private TextView titleView;
    private TextView subtitleView;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays true after the first code, so a wrong confirmation retries only the confirm step
     * against the same firstPassword.
     */
    private boolean firstStepDone = false; // 是否已走到第二步
    private String firstPassword;

    private void switchToConfirmStep() {
        firstStepDone = true;
        titleView.setText("确认密码");
        subtitleView.setText("请再次输入刚才的四位密码");
        // Clearing blanks every slot in the view's code buffer, so no completion fires until a
        // whole new code is typed.
        codeView.clearCells();
    }

    private void handleCode(String code) {
        if (!firstStepDone) {
            firstPassword = code;
            switchToConfirmStep();
        } else {
            // A null code counts as a mismatch; equals compares exact characters, so 1234 against
            // 1243 fails.
            if (code != null && code.equals(firstPassword)) {
                // The application context keeps the toast independent of this activity, which
                // closes right after.
                DialogUtils.showToast(getApplicationContext(), "青少年模式已开启", 1, Gravity.CENTER);
                MinorsModeManager manager = MinorsModeManager.getInstance();
                manager.startMinorsMode(this, code);
                finish();
            } else {
                DialogUtils.showToast(getApplicationContext(), "与刚才输入的密码不一致", 1, Gravity.CENTER);
                codeView.clearCells();
            }
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(com.smart.app.zhangtu.CrazyLooking.R.layout.minor_activity_set_password);
        codeView = (VerifyCodeView) findViewById(com.smart.app.zhangtu.CrazyLooking.R.id.codeView);
        titleView = (TextView) findViewById(R.id.tvTitle);
        subtitleView = findViewById(com.smart.app.zhangtu.CrazyLooking.R.id.tvSubtitle);
        codeView.setListener(new VerifyCodeView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                DebugLogUtil.debug("SetPassword", "onComplete");
                handleCode(code);
            }
        });
    }
}

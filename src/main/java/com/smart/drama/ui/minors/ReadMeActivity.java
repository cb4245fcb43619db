/*
 * Introduction page for minors mode. Its one button replaces it with SetPasswordActivity and
 * reports the start event; the back button only closes it.
 */
package com.smart.drama.ui.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.drama.ui.activity.BaseActivity;
import com.smart.system.webview.R;

import app.stats.EventTracker;

import util.DensityUtil;

public class ReadMeActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReadMeActivity.class);
        activity.startActivity(intent);
    }

    private TextView startButton;

    @Override
    public void onClick(View v) {
        // btnBack comes from the webview library's R, while the layout and btnGet come from the
        // app's R, so both resource classes are used here.
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(com.smart.app.zhangtu.CrazyLooking.R.layout.minor_activity_read_me);
        startButton = (TextView) findViewById(com.smart.app.zhangtu.CrazyLooking.R.id.btnGet);
        DensityUtil.setGradientDrawable(startButton, Integer.MAX_VALUE, 0xff0ccf1f,
                Color.WHITE, Color.WHITE);
        startButton.setOnClickListener(new click.ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Finishing first keeps this page off the back stack, so backing out of the
                // password screen does not return here.
                ReadMeActivity.this.finish();
                SetPasswordActivity.start(ReadMeActivity.this);
                EventTracker.reportMinorsModeBtnClick("start_minors_mode");
            }
        });
    }
}

/*
 * Home screen while minors mode is on, switching between a content fragment and a rest message by
 * hour of day. updateUiByTime runs once in onCreate and again on each TimeTickManager tick. It
 * adds the fragment only when missing and removes it when the rest period starts. The tick
 * listener added in onCreate is removed in onDestroy. The quit button opens the password screen
 * and closes this one.
 */
package com.smart.drama.ui.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.databinding.MinorActivityMinorModeBinding;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.fragment.SmartInfoFragment;
import com.smart.system.commonlib.TimeUtils;

import app.init.TimeTickManager;

import app.stats.EventTracker;

import java.util.Calendar;

import util.DensityUtil;

public class MinorModeActivity extends BaseActivity {
    private MinorActivityMinorModeBinding binding;
    private SmartInfoFragment infoFragment;
    private TimeTickManager.TimeTickListener modeListener;

    private void updateUiByTime() {
        // Uses the TimeUtils clock, replaced by the device clock when DebugLogUtil reports debug
        // mode.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.currentTimeMillis());
        if (DebugLogUtil.isDebug()) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        DebugLogUtil.debugFormat(instanceTag, "updateMinorModeUiByTime hourOfDay[%d]", hourOfDay);
        // Content is allowed from 07:00 to 21:59. At 06:45 the hour is 6 and at 22:00 it is 22,
        // and both fail the test and show the rest message.
        if (hourOfDay > 6 && hourOfDay < 22) {
            // The null check keeps repeated ticks from replacing the fragment; only the first tick
            // inside the window adds it.
            if (infoFragment == null) {
                String tuijianHotListId = "db546b4d87908c0ac1a40c2ac8352afa";
                infoFragment = SmartInfoFragment.newInstance(tuijianHotListId);
                // commitAllowingStateLoss lets a tick that arrives after state was saved still
                // commit instead of throwing.
                getSupportFragmentManager().beginTransaction()
                        .replace(binding.contentContainer.getId(), infoFragment, "MINORS")
                        .commitAllowingStateLoss();
            }
            binding.errorView.hide();
        } else {
            binding.errorView.showError("休息的时间到了!", R.drawable.minor_img_nocontent, null);
            if (infoFragment != null) {
                // Clearing infoFragment lets the next in-window tick build a fresh fragment.
                getSupportFragmentManager().beginTransaction().remove(infoFragment).commitAllowingStateLoss();
                infoFragment = null;
            }
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MinorModeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(getActivity()).statusBarColorInt(Color.parseColor("#FFF2F2F2")).statusBarDarkFont(true).navigationBarColorInt(Color.WHITE).init();
        binding = MinorActivityMinorModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DensityUtil.setGradientDrawable(binding.quitButton, Integer.MAX_VALUE, 0xffe6e6e6,
                Color.WHITE, Color.WHITE);
        binding.quitButton.setOnClickListener(new click.ClickListener() {
            @Override
            public void onViewClick(View v) {
                QuitMinorsModeActivity.start(MinorModeActivity.this.getActivity());
                EventTracker.reportMinorsModeBtnClick("quit_minors_mode");
                MinorModeActivity.this.finish();
            }
        });

        updateUiByTime();

        // The listener is kept in modeListener because removeListener in onDestroy needs the same
        // instance.
        TimeTickManager.getInstance().addListener(modeListener = new TimeTickManager.TimeTickListener() {
            @Override
            public void onTick() {
                updateUiByTime();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TimeTickManager.getInstance().removeListener(modeListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping saved fragment state under these keys stops a recreated activity from restoring
        // the old fragment. updateUiByTime adds a new one instead, since infoFragment starts null.
        outState.putParcelable("android:support:fragments", null);
        outState.putParcelable("android:fragments", null);
    }
}

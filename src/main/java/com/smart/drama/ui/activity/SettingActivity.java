/*
 * Settings page bound through data binding. The activity and a fixed title string are handed to
 * the binding. openAboutPage and closePage navigate away. openMinorsDialog shows the minors-mode
 * dialog and routes the chosen id to onMenuItemSelected.
 */
package com.smart.drama.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.drama.databinding.ActivitySettingBinding;
import com.smart.drama.ui.minors.ReadMeActivity;
import com.smart.drama.ui.minors.MinorsDialogs;

import app.stats.EventTracker;

public class SettingActivity extends BaseActivity {

    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }

    private ActivitySettingBinding binding;

    public void openAboutPage() {
        AboutActivity.start(getActivity());
    }

    public void closePage() {
        finish();
    }

    public void openMinorsDialog() {
        SettingActivity activity = this;
        // The local variable captures this activity for the lambda that receives the dialog's
        // selected id.
        MinorsDialogs.showDialog(getActivity(), false, binding.root, false,
                (checkedId) -> {
                    activity.onMenuItemSelected(checkedId);
                });
    }

    private void onMenuItemSelected(int checkedId) {
        // Only id 1 opens ReadMeActivity; any other id is just reported. Every selection is
        // reported with "setting" as the source.
        if (checkedId == 1) {
            ReadMeActivity.start(getActivity());
        }
        EventTracker.reportMinorsModeDialog("setting", checkedId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .navigationBarColorInt(Color.TRANSPARENT)
                .init();

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setActivity(SettingActivity.this);
        // The title is a literal string set on the binding after the activity.
        binding.setTitle("1.2.0.q");
    }
}

/*
 * Shows the "mine" page: a feed ad in the VIP card, navigation entries, and two switches whose
 * states persist in SharedPrefs under "notification_is_on" and "recommendation_is_on". The
 * notification switch shows on only when the stored flag is true and the system allows
 * notifications. Turning it on without permission sends the user to system settings and sets
 * notificationPending, and the next onResume re-checks permission and clears that flag. The shared
 * MainViewModel's edit-mode LiveData also writes notificationPending, so the Activity can arm or
 * cancel that re-check.
 */
package com.smart.drama.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.databinding.MineFragmentMineBinding;
import com.smart.drama.mine.FeedbackActivity;
import com.smart.drama.mine.preference.PreferenceActivity;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.activity.SettingActivity;
import com.smart.drama.ui.viewmodel.MainViewModel;
import com.smart.drama.utils.ad.FeedAdHelper;

import helper.MineStatHelper;

import app.init.SharedPrefs;

import g5.NotificationPermissionHelper;

import adconfig.AdRequestParams;

import app.drama.data.ModelRegistry;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment {

    /**
     * Inflated in onCreateView, and every view access below goes through it, so those methods need
     * a live view.
     */
    private MineFragmentMineBinding binding;
    private MineStatHelper statHelper;
    private FeedAdHelper feedAdHelper;
    private MainViewModel mainViewModel;
    /**
     * True while a return from notification settings is awaited; checkPendingNotification reads it
     * on resume and resets it.
     */
    private boolean notificationPending = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and released in onDestroy, so it outlives view
        // recreation.
        feedAdHelper = new FeedAdHelper(getContext());
        statHelper = new MineStatHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MineFragmentMineBinding.inflate(inflater, container, false);
        // Hands this fragment to the layout binding as a variable, so layout expressions can reach
        // its public methods.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedAdHelper.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the root view's message queue, so the ad load runs after the current resume
        // pass instead of inside it; it repeats on every resume.
        binding.getRoot().post(this::loadMineAd);
        checkPendingNotification();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSwitches();

        // 与 Activity 共用 ViewModel 实例
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        observeNotificationPending();
    }

    private boolean isNotificationEnabled() {
        Context context = getContext();
        // With no attached context the result is false, which callers treat as notifications being
        // off.
        if (context == null) {
            return false;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * Returns false only for the "channelHUAWEI" channel; any other channel depends on the device
     * running API 27 (O_MR1) or newer.
     */
    private boolean isRecommendSupported(String channel) {
        if ("channelHUAWEI".equals(channel)) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /**
     * 加载信息流广告
     */
    private void loadMineAd() {
        // No ad is requested while the common config reports examine mode.
        if (!ModelRegistry.getCommonConfig().isExamineMode()) {
            AdRequestParams adParams = new AdRequestParams("E1030", "mine");
            // The ad is placed into cardVip, with the request naming placement "E1030" and scene
            // "mine".
            feedAdHelper.showAd(binding.cardVip, adParams, 22);
        }
    }

    /**
     * 跳转首页tab下的合集
     */
    public void openHomeTab() {
        // getActivity() is null once the fragment is detached, so the method then does nothing;
        // the cast assumes the host is MainActivity.
        MainActivity mainActivity = (MainActivity)getActivity();
        if (mainActivity == null) {
            return;
        }
        // Passes statHelper's source along with the navigation request.
        mainActivity.openCollection(statHelper.getSource());
    }

    /**
     * 反馈
     */
    public void openFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    /**
     * 通过 MainActivity 打开历史
     */
    public void openSecondTab() {
        MainActivity mainActivity = (MainActivity)getActivity();
        if (mainActivity == null) {
            return;
        }
        mainActivity.openHistory(statHelper.getSource());
    }

    /**
     * 请求通知权限
     */
    public void requestNotificationPermission() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The flag is set after opening settings so that the next onResume knows to re-check
        // permission.
        NotificationPermissionHelper.openNotificationSettings(context);
        notificationPending = true;
    }

    /**
     * 打开首选项设置界面
     */
    public void openPreference() {
        startActivity(new Intent(getActivity(), PreferenceActivity.class));
    }

    /**
     * 打开设置界面
     */
    public void openSettings() {
        SettingActivity.start(getActivity());
    }

    /**
     * 显示微信客服提示
     */
    public void showCustomerService() {
        Toast.makeText(getContext(), "微信客服", Toast.LENGTH_SHORT).show();
    }


    private void checkPendingNotification() {
        if (!notificationPending) {
            return;
        }
        // Only a granted permission changes the UI. If it is still denied, the switch stays off
        // and the flag is cleared anyway, so the check runs once per trip to settings.
        if (isNotificationEnabled()) {
            binding.layoutSetting.setVisibility(View.GONE);
            // If the switch was off, this fires onNotificationSwitchChanged(true), which finds
            // permission granted and stores true in "notification_is_on".
            binding.switchNotify.setChecked(true);
            DebugLogUtil.info("MineFragment", "notification enable");
        }
        notificationPending = false;
    }


    private void initSwitches() {
        // The channel checked here is always "channelVIVO", so the bound checked value depends
        // only on the API level.
        boolean isRecommendSupported = isRecommendSupported("channelVIVO");
        binding.setChecked(isRecommendSupported);

        initNotificationSwitch();
        initRecommendSwitch();
    }

    private void initNotificationSwitch() {
        // Defaults to true when nothing is stored. For example, a stored true with permission
        // denied gives false, so the switch shows off and the hint stays visible.
        boolean notificationOn = SharedPrefs.getBoolean2("notification_is_on", true) && isNotificationEnabled();
        binding.switchNotify.setChecked(notificationOn);
        // The listener is attached after the initial setChecked, so restoring the state does not
        // write back to SharedPrefs.
        binding.switchNotify.setOnCheckedChangeListener(this::onNotificationCheckedChanged);
        updateNotificationHint(notificationOn);
    }

    private void setPendingNotification(Boolean pending) {
        this.notificationPending = pending;
    }

    private void observeNotificationPending() {
        // Each emitted edit-mode value overwrites notificationPending: a true arms the resume
        // check, and a false cancels one armed by this fragment.
        mainViewModel.getEditMode().observe(getViewLifecycleOwner(), this::setPendingNotification);
    }

    private void onNotificationCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onNotificationSwitchChanged(isChecked);
    }

    private void onNotificationSwitchChanged(boolean isChecked) {
        if (isChecked) {
            if (isNotificationEnabled()) {
                binding.switchNotify.setChecked(true);
                SharedPrefs.putBoolean2("notification_is_on", true);
            } else {
                // Moving the switch back to unchecked re-fires the listener with false, so
                // "notification_is_on" is stored as false until permission is granted.
                binding.switchNotify.setChecked(false);
                NotificationPermissionHelper.openNotificationSettings(getContext());
                notificationPending = true;
            }
        } else {
            // Only the stored preference changes; the system notification permission is left as it
            // is.
            SharedPrefs.putBoolean2("notification_is_on", false);
        }
    }

    private void updateNotificationHint(boolean isNotificationOn) {
        // The message text is rebuilt on every call whatever isNotificationOn is; only the
        // layout's visibility depends on it.
        showForbiddenMessage();
        // 通知开启时隐藏提示布局，否则显示
        binding.layoutSetting.setVisibility(isNotificationOn ? View.GONE : View.VISIBLE);
    }

    private void initRecommendSwitch() {
        boolean isRecommendOn = SharedPrefs.getBoolean2("recommendation_is_on", true);
        binding.switchAutoPlay.setChecked(isRecommendOn);
        binding.switchAutoPlay.setOnCheckedChangeListener(this::onRecommendCheckedChanged);
    }

    private void onRecommendCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onRecommendSwitchChanged(isChecked);
    }

    private void onRecommendSwitchChanged(boolean isChecked) {
        if (isChecked) {
            DebugLogUtil.info("MineFragment", "recommendation on");
        } else {
            DebugLogUtil.info("MineFragment", "recommendation off");
        }
        // Stored on every change, both on and off; initRecommendSwitch reads it back with a
        // default of true.
        SharedPrefs.putBoolean2("recommendation_is_on", isChecked);
    }

    private void showForbiddenMessage() {
        String msg = getString(R.string.mine_notification_forbidden_message);
        // Styling starts just after the first "。". For example, a 10-character message with "。" at
        // index 4 gives the range 5 to 10. If the character is absent, indexOf gives -1, so the
        // start is 0 and the whole message is styled.
        int startIndex = msg.indexOf("。") + 1;
        int endIndex = msg.length();

        SpannableString spannableString = new SpannableString(msg);
        ForegroundColorSpan  foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFE9FB72));
        // Colour, bold and underline all use the same start-to-end range.
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();

        spannableString.setSpan(underlineSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvLogout.setText(spannableString);
    }
}

/*
 * Hosts the app's main screen. It gates startup on the privacy consent dialog, then shows either a
 * splash ad or a first-run screen, then fetches the common config and login info before building
 * the bottom tabs over a ViewPager. The chain runs onCreate, PrivacyDialog callback,
 * handleAuthSuccess, showSplashAdThen, showSplashAdIfNeed, initView, initViewPager and initTab;
 * deferred work such as delayed deeplinks and upgrade checks is queued on MainActivityUIHelper,
 * which is told of each resume and pause. The parallel fragments and tabInfos lists share one
 * index, and tab clicks, back presses and the public open methods all select pages through it.
 */
package com.smart.drama.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.actmsg.PendingTask;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.bean.UserLoginInfo;
import com.smart.drama.databinding.ActivityMainBinding;
import com.smart.drama.ui.AbsSplashAdActivity;
import com.smart.drama.ui.dramaLibrary.DramaLibraryFragment;
import com.smart.drama.ui.fragment.HomeFragment;
import com.smart.drama.ui.fragment.MineFragment;
import com.smart.drama.ui.fragment.VideoDrawFragment;
import com.smart.drama.ui.minors.MinorModeActivity;
import com.smart.drama.ui.minors.MinorModeDialogHelper;
import com.smart.drama.ui.minors.MinorsModeManager;
import com.smart.drama.ui.viewmodel.MainViewModel;
import com.smart.drama.watching.WatchingFragment;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.module.dp.DpRequest;
import com.smart.system.commonlib.module.dp.DpRequestParams;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.ssui.appupgrade.impl.MyUpgrade;

import f5.AppTokenUtils;
import dialog.DialogUtils;
import network.NetworkUtil;

import app.init.AppLogInitializer;
import app.init.PrivacyDialog;
import app.init.SharedPrefs;

import app.stats.ApiErrorFactory;
import app.stats.EventTracker;
import app.stats.UmengInitializer;
import app.stats.UploadActiveUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stats.AppUsageStats;
import k4.UsageTracker;

import app.drama.data.CommonConfigModel;
import app.drama.data.ModelRegistry;

import preference.PreferenceActions;

import util.Callback;
import util.ListUtils;

import api.ApiError;
import s5.Analytics;
import errors.ApiErrors;

import t4.PrivacyUtils;
import t5.DeeplinkHandler;

import x5.DeeplinkInfo;

import callback.DataCallback;

public class MainActivity extends AbsSplashAdActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so currentActivity() returns null once the
     * activity is destroyed or before one is created.
     */
    private static MainActivity instance;

    private static String[] requiredPermissions = new String[]{
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    public static ShortPlay shortPlay = null;

    /**
     * Rebuilt by parseIntent after consent and on every onNewIntent; it stays null until the
     * privacy callback runs.
     */
    private IntentParams intentParams;
    private ActivityMainBinding binding;

    private FragmentAdapter fragmentAdapter;
    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    private boolean backPressedOnce = false;

    private MainViewModel mainViewModel;

    /**
     * Main-looper handler for the back-press reset; onDestroy and exitApp drop all its pending
     * callbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only after privacy consent; onNewIntent checks it before showing a splash ad or handling
     * a deeplink.
     */
    private boolean authSuccess = false;
    private boolean authFirstTime = false;
    /**
     * Set in onStop and read then cleared in onResume, so it is true only for the first resume
     * after the activity was stopped.
     */
    private boolean resumedFromBackground = false;

    /**
     * Holds one bottom tab's config type id, its title and its selected and unselected icon
     * resources; its index in tabInfos matches the fragment's index in fragments.
     */
    private static class TabInfo {
        public String tabTitle;
        public int selectedDrawable;
        public int unselectedDrawable;
        public int tabId;

        /**
         * Marks the tab chosen as the initial default in initViewPager, as opposed to one the user
         * picked.
         */
        public boolean selectedBecauseDefault;

        public TabInfo(int tabId, String tabTitle, int selectedDrawable, int unselectedDrawable) {
            this.tabId = tabId;
            this.tabTitle = tabTitle;
            this.selectedDrawable = selectedDrawable;
            this.unselectedDrawable = unselectedDrawable;
        }

        @Override
        public String toString() {
            return "TABInfo{" +
                    "tabTitle='" + tabTitle + '\'' +
                    ", selectedDrawable=" + selectedDrawable +
                    ", unselectedDrawable=" + unselectedDrawable +
                    ", tabId=" + tabId +
                    ", selectedBecauseDefault=" + selectedBecauseDefault +
                    '}';
        }
    }

    /**
     * Appended in step with tabInfos in initViewPager, so position i in both lists describes the
     * same page; the adapter reads this list directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<TabInfo> tabInfos = new ArrayList<>();
    private DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
    private final MinorModeDialogHelper minorModeGuard = new MinorModeDialogHelper();

    /**
     * Runs the upgrade check only when all three gates pass: the user has had at least 3 alive
     * days, the last check is at least 24 hours old, and the network is up. Example: last check at
     * 1,000,000 ms and now at 50,000,000 ms gives a gap of 49,000,000, which is under 86,400,000,
     * so it returns early.
     */
    private void scheduleUpgradeCheck() {
        long lastTime = SharedPrefs.getLong2("last_check_upgrade_time", 0L);
        long curTime = System.currentTimeMillis();

        int aliveDays = AppUsageStats.getAliveDays();
        DebugLogUtil.log(instanceTag, "attemptCheckUpgrade lastTime:" + lastTime + ", curTime:" + curTime + ", aliveDays:" + aliveDays);
        if (aliveDays < 3) {//关于升级，新用户前3天不弹
            return;
        }

        // Math.abs also blocks the check when the stored time is in the future, for example after
        // the device clock was moved back.
        if (Math.abs(curTime - lastTime) < 86400000L) {
            return;
        }
        // 24小时之内只提示一次
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(getApplicationContext());
        DebugLogUtil.log(instanceTag, "attemptCheckUpgrade isNetworkAvailable:" + isNetworkAvailable);
        if (!isNetworkAvailable) {
            return;
        }

        MyUpgrade upgrade = MyUpgrade.getInstance();
        upgrade.init(this);
        upgrade.setIsIncUpgrade(true);
        upgrade.setChannel(SmartApplication.getChannel());
        upgrade.setAbi("armeabi-v7a,arm64-v8a");
        upgrade.checVersion();
        // The timestamp is written only after checVersion is called, so an early return for
        // offline or new users leaves the next launch free to try again.
        SharedPrefs.putLong2("last_check_upgrade_time", curTime);
    }

    /**
     * Defers the upgrade check to the UI helper's queue instead of running it now, so it runs when
     * the helper decides this activity may run tasks.
     */
    private void startUpgradeCheck() {
        MainActivityUIHelper.getInstance().addUITask(new PendingTask<MainActivity>("checkUpgrade", true, 5, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity mainActivity) {
                scheduleUpgradeCheck();
                finish();
            }
        });
    }

    /**
     * Clears pending handler work and stops usage tracking before closing the activity, so the
     * back-press reset cannot fire after exit.
     */
    private void exitApp() {
        mainHandler.removeCallbacksAndMessages(null);
        UsageTracker.stopTracking();
        finish();
    }

    public static Activity currentActivity() {
        return instance;
    }

    /**
     * Called only after consent and outside minors mode. A splash ad may be shown only when first
     * is false, and the first-run screen only when first is true. The UI is built once both steps
     * are done, whatever their result.
     */
    private void handleAuthSuccess(final boolean first) {
        DebugLogUtil.logFormat(instanceTag, "handleAuthSuccess first:%s", first);
        showSplashAdThen("onCreate", first, new Callback<Boolean>() {
            @Override
            public void call(Boolean requested) {
                DebugLogUtil.logFormat(instanceTag, "handleAuthSuccess first:%s, showSplashAdIfNeed %s", first, requested);
                showSplashAdIfNeed(first, new Callback<Boolean>() {
                    @Override
                    public void call(Boolean param) {
                        // Tells the helper the activity is active again so that tasks queued below
                        // can run without waiting for another onResume.
                        MainActivityUIHelper.getInstance().onActivityResume(MainActivity.this);

                        initView();
                        // Started after initView begins loading, attached to the root view.
                        minorModeGuard.start(MainActivity.this, binding.getRoot());
                        handleDelayedDeeplink();
                        startUpgradeCheck();
                    }
                });
            }
        });
    }

    /**
     * Asks a remote service, once per install, for a deeplink tied to the device's OAID. This
     * happens only for three specific channel values. The stored flag is set only after a
     * successful reply, so errors or an empty OAID leave it unset and the request is tried again
     * on a later launch.
     */
    private void handleDelayedDeeplink() {
        boolean channelSupport = "vivo".equals(SmartApplication.getChannel()) || "vivoads".equals(SmartApplication.getChannel()) || "oppoads".equals(SmartApplication.getChannel());
        boolean delayedDeepLinkHandled = SharedPrefs.getBoolean2("delayed_deeplink_opened", false);
        boolean handleDelayedDeeplink = channelSupport && !delayedDeepLinkHandled;
        DebugLogUtil.logFormat(instanceTag, "handleDelayedDeeplink handle[%s].....channel:%s", handleDelayedDeeplink, SmartApplication.getChannel());
        if (!handleDelayedDeeplink) {
            return;
        }

        MainActivityUIHelper.getInstance().addUITask(new PendingTask<MainActivity>("handleDelayedDeeplink", true, 3, new Class[]{MainActivity.class}) {

            @Override
            protected void call(@NonNull MainActivity main) {
                OAIdUtils.getOaid(SmartApplication.getInstance(), new Callback<String>() {
                    @Override
                    public void call(String s) {
                        DebugLogUtil.logFormat(instanceTag, "handleDelayedDeeplink oaid[%s]", s);
                        // Without an OAID no request is made; the task is finished at once and the
                        // handled flag stays false.
                        if (TextUtils.isEmpty(s)) {
                            finishTask(true);
                            return;
                        }

                        // The initial 1 is overwritten by every branch: the "oppoads" channel gets
                        // type 1, and any other channel that reached here gets type 2.
                        int type = 1;
                        if (SmartApplication.getChannel().equals("oppoads")) {
                            type = 1;
                        } else if (SmartApplication.getChannel().equals("vivo")) {
                            type = 2;
                        } else {
                            type = 2;
                        }

                        DpRequest.request(new DpRequestParams()
                                .setAppId(s)
                                .setType(type)
                                .setToken(AppTokenUtils.getToken(MainActivity.this))
                                .setSign(new DpRequestParams.SignInfo().setKey("YOUR_DP_KEY").setSecret("YOUR_DP_SECRET").setId("YOUR_DP_ID"))
                                .setVivoInfo(new DpRequestParams.VivoInfo()
                                        .setAppId("YOUR_VIVO_APP_ID")
                                        .setAppKey("YOUR_VIVO_APP_KEY"))
                        , new DataCallback<DeeplinkInfo>() {
                            @Override
                            public void onError(ApiError error) {
                                DebugLogUtil.logFormat(instanceTag, "handleDelayedDeeplink.onError %s", error);
                                DialogUtils.showToast(MainActivity.this, "handleDelayedDeeplink" + error.message);
                                finishTask(true);
                                EventTracker.reportRequestDelayedDeeplink(error, null, null);
                            }

                            @Override
                            public void onSuccess(DeeplinkInfo deeplinkResult) {
                                DebugLogUtil.logFormat(instanceTag, "handleDelayedDeeplink.onSuccess %s", deeplinkResult);
                                if (deeplinkResult != null) {
                                    boolean handled = ListUtils.handleDeeplink(MainActivity.this, deeplinkResult.getDeeplink());
                                    // The task is finished with true when the deeplink could not
                                    // be opened and false when it was.
                                    finishTask(!handled);
                                    // Set on any non-null reply, even one whose deeplink could not
                                    // be opened, so a successful reply is never requested again.
                                    SharedPrefs.putBoolean2("delayed_deeplink_opened", true);
                                    EventTracker.reportRequestDelayedDeeplink(ApiErrors.SUCCESS, deeplinkResult.getDeeplink(), handled);
                                } else {
                                    // A null body is treated as an error with code -1, which shows
                                    // the toast, finishes the task and reports the failure.
                                    onError(ApiErrorFactory.create(-1));
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Fills fragments and tabInfos from the config's tab list in order. It picks the last entry
     * with selected == 1 as the default, or 0 if none is marked. Example: [home 0, drama 1, mine
     * 1] yields default index 2. It then wires the adapter and tabs. The lists are only appended
     * here, so any earlier contents stay in them.
     */
    private void initViewPager() {
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        // Hides any loading or error state left by showLoading or showLoadFailed.
        binding.errorPage.reset();

        CommonConfigBean commonConfigBean = ModelRegistry.getCommonConfigModel().getConfigInfo();
        List<CommonConfigBean.TabPos> tabPos = commonConfigBean.getTabPos();
        int defaultTabPosition = 0;
        for (int i = 0; i < tabPos.size(); i++) {
            CommonConfigBean.TabPos tabInfo = tabPos.get(i);
            if (tabInfo.getSelected() == 1) {
                defaultTabPosition = i;
            }

            if (tabInfo.getTypeId() == CommonConfigBean.TAB_HOME) {
                fragments.add(new HomeFragment());
                tabInfos.add(new TabInfo(tabInfo.getTypeId(), tabInfo.getTypeName(), R.drawable.tab_ic_home_on, R.drawable.tab_ic_home));
            } else if (tabInfo.getTypeId() == CommonConfigBean.TAB_DRAMA) {
                fragments.add(new DramaLibraryFragment());
                tabInfos.add(new TabInfo(tabInfo.getTypeId(), tabInfo.getTypeName(), R.drawable.tab_ic_therter_on, R.drawable.tab_ic_theater));
            } else if (tabInfo.getTypeId() == CommonConfigBean.TAB_LIKE) {
                fragments.add(new WatchingFragment());
                tabInfos.add(new TabInfo(tabInfo.getTypeId(), tabInfo.getTypeName(), R.drawable.tab_ic_like_on, R.drawable.tab_ic_like));
            } else if (tabInfo.getTypeId() == CommonConfigBean.TAB_MINE) {
                fragments.add(new MineFragment());
                tabInfos.add(new TabInfo(tabInfo.getTypeId(), tabInfo.getTypeName(), R.drawable.tab_ic_mine_on, R.drawable.tab_ic_mine));
            } else if(tabInfo.getTypeId() == CommonConfigBean.TAB_VIDEO && !ModelRegistry.getCommonConfigModel().getConfigInfo().isExamineMode()){
                fragments.add(new VideoDrawFragment());
                tabInfos.add(new TabInfo(tabInfo.getTypeId(), tabInfo.getTypeName(), R.drawable.tab_ic_video_on, R.drawable.tab_ic_video));
            }
        }

        // 设置默认的item
        setDefaultItem(defaultTabPosition);
        DebugLogUtil.log(instanceTag, "initViewPager..." + tabInfos.size());
        FragmentManager fm = getSupportFragmentManager();
        // The list and title arguments are not kept; the adapter reads the activity's fragments
        // field directly.
        fragmentAdapter = new FragmentAdapter(fm, fragments, null);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.log(instanceTag, "onPageSelected..." + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.viewPager.setAdapter(fragmentAdapter);
        // Together with onSaveInstanceState nulling the fragment keys, this keeps the pager from
        // restoring old page state.
        binding.viewPager.setSaveEnabled(false);
        // Keeps every tab's page alive so switching tabs does not destroy and recreate fragments.
        binding.viewPager.setOffscreenPageLimit(tabInfos.size());


        // getItem returns null for an index outside the list, so an empty tab list skips the flag.
        final TabInfo tabInfo = ListUtils.getItem(tabInfos, defaultTabPosition);
        if (tabInfo != null) {
            tabInfo.selectedBecauseDefault = true;    // 标记为初始默认选中
        }

        fragmentAdapter.notifyDataSetChanged();
        // 设置默认显示内容
        binding.viewPager.setCurrentItem(defaultTabPosition, false);//切换到指定位置
        // initTab must run after the adapter is set, because setupWithViewPager creates one tab
        // per adapter page.
        initTab(tabInfos, defaultTabPosition);
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Switches pages without animation and reports both a selection and a click. Tapping the drama
     * library tab also refreshes its current card, including when it is already selected.
     */
    private void onTabClick(TabInfo tabInfo, int index, View view) {
        DebugLogUtil.logFormat(instanceTag, "onClick tab %s", tabInfo);
        binding.viewPager.setCurrentItem(index, false);
        EventTracker.reportTabSelected(tabInfo.tabId, tabInfo.tabTitle, "click");
        EventTracker.reportTabClick(tabInfo.tabId, tabInfo.tabTitle);

        Fragment f = ListUtils.getItem(fragments, index);
        if (f instanceof DramaLibraryFragment) {
            ((DramaLibraryFragment) f).refreshCurrentCard();
        }
    }

    /**
     * Reads the splash flag, which defaults to true when the extra is missing, and the from query
     * parameter, path and authority of any data URI; with a null intent all fields keep their
     * defaults.
     */
    private IntentParams parseIntent(@Nullable Intent intent, boolean isFromOnNewIntent) {
        DebugLogUtil.log(instanceTag, "parseIntent" + intent);
        final IntentParams params = new IntentParams();
        if (intent != null) {
            params.showSplashAd = intent.getBooleanExtra("showSplashAd", true);

            Uri data = intent.getData();
            if (data != null) {
                params.queryFrom = data.getQueryParameter("from");
                params.uriPath = data.getPath();
                params.uriAuthority = data.getAuthority();
            }
        }
        return params;
    }

    // 通过反射直接设置ViewPager的mCurItem
    private void setDefaultItem(int index) {
        // Writes the index straight into ViewPager's private mCurItem before an adapter is set, so
        // the pager starts on that page. Two class names are tried, each in its own try; a failure
        // is logged and ignored, and the other attempt still runs.
        DebugLogUtil.log(instanceTag, "setDefaultItem..." + index);

        try {
            Class<?> viewPagerClass = Class.forName("android.support.v4.view.ViewPager");
            Field mCurItemField = viewPagerClass.getDeclaredField("mCurItem");
            mCurItemField.setAccessible(true);
            mCurItemField.setInt(binding.viewPager, index);
        } catch (Exception ex) {
            DebugLogUtil.log(instanceTag, "setDefaultItem..." + ex.getLocalizedMessage());
            ex.printStackTrace();
        }

        try {
            Class<?> viewPagerClass = Class.forName("androidx.viewpager.widget.ViewPager");
            Field mCurItemField = viewPagerClass.getDeclaredField("mCurItem");
            mCurItemField.setAccessible(true);
            mCurItemField.setInt(binding.viewPager, index);
            DebugLogUtil.log(instanceTag, "setDefaultItem...androidx.viewpager.widget.ViewPager");
        } catch (Exception ex) {
            DebugLogUtil.log(instanceTag, "setDefaultItem..." + ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Inner class so it can read the activity's fragments list; the resume-only-current behavior
     * moves only the shown page to resumed while the others stay started.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> strTitles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * No titles are supplied, because initTab gives each tab a custom view that shows the
         * title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    private static void setCurrentInstance(MainActivity instance) {
        MainActivity.instance = instance;
    }

    /**
     * Binds TabLayout to the pager, which creates one tab per page, and then gives each tab a
     * custom view filled from tabInfoList at the same index. Only the default index starts
     * selected. Selection changes are mirrored onto the icons and colors by the listener.
     */
    private void initTab(final List<TabInfo> tabInfoList, final int setDefaultItem) {
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.setupWithViewPager(binding.viewPager);
        // This count equals fragments.size() and tabInfoList.size(), because both lists are filled
        // together, so get(j) stays in range.
        final int tabCount = tabLayout.getTabCount();//layout布局中tablayout所有的Tab数

        DebugLogUtil.logFormat(instanceTag, "initTab  tabCount:%d", tabCount);
        for (int j = 0; j < tabCount; j++) {
            final TabInfo tabInfo = tabInfoList.get(j);
            final int inedx = j;
            TabLayout.Tab tab = tabLayout.getTabAt(j);
            View customView = getLayoutInflater().inflate(R.layout.tab_item_view, null);
            if (tab != null) {
                tab.setCustomView(customView);
                updateTabView(customView, tabInfo, setDefaultItem == j);
            }

            // The click goes through onTabClick, so clicks are reported; the pager change then
            // selects the tab, and the listener below redraws both views.
            customView.setOnClickListener(v -> onTabClick(tabInfo, inedx, v));
        }

        // Reported once at setup with source "default", separate from later click, back-press and
        // open-method reports.
        final TabInfo tabInfo = ListUtils.getItem(tabInfoList, setDefaultItem);
        if (tabInfo != null) {   // 上报初始默认选中状态
            EventTracker.reportTabSelected(tabInfo.tabId, tabInfo.tabTitle, "default");
        }

        // 设置TabLayout的单个tab被选中时的监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Position maps into tabInfoList by the same index used when the custom views were
            // attached.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//点到此tab触发也就是切到此
                int position = tab.getPosition();
                TabInfo tabInfo = tabInfoList.get(position);
                View customView = tab.getCustomView();
                updateTabView(customView, tabInfo, true);

                DebugLogUtil.logFormat(instanceTag, "onTabSelected customView:%s, tabInfo:%s", customView, tabInfo);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//点此tab隐藏，也就是要切到别的tab
                int position = tab.getPosition();
                TabInfo tabInfo = tabInfoList.get(position);
                View customView = tab.getCustomView();
                updateTabView(customView, tabInfo, false);

                DebugLogUtil.logFormat(instanceTag, "onTabUnselected customView:%s, tabInfo:%s", customView, tabInfo);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//点同一个tab
            }
        });
    }

    /**
     * Hides the pager and tabs and shows a retry page; tapping it reruns initView, which again
     * fetches config and login info.
     */
    private void showLoadFailed() {
        binding.viewPager.setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);
        binding.errorPage.setVisibility(View.VISIBLE);
        binding.errorPage.showError("加载失败，点击重试", R.drawable.ic_loadfailed, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView();
            }
        });
    }

    /**
     * Shown while initView waits for config and login; initViewPager resets it on success.
     */
    private void showLoading() {
        binding.viewPager.setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);
        binding.errorPage.setVisibility(View.VISIBLE);
        binding.errorPage.showLoading();
    }

    /**
     * On first run, shows the PreferenceActions screen on the root view and continues only when it
     * is dismissed, removing its container if one was given; otherwise continues at once. The
     * callback always receives false.
     */
    private void showSplashAdIfNeed(boolean first, @Nullable final Callback<Boolean> callback) {
        if (first) {
            PreferenceActions preferenceActions = new PreferenceActions();
            preferenceActions.show(this, binding.getRoot(), new PreferenceActions.DismissCallback() {
                @Override
                public void onDismiss(ViewGroup adContainer) {
                    if (adContainer != null) {
                        binding.getRoot().removeView(adContainer);
                    }

                    Callback.call(callback, false);
                }
            });
        } else {
            Callback.call(callback, false);
        }
    }

    // 显示开屏
    private void showSplashAdThen(String reason, boolean first, @Nullable final Callback<Boolean> callback) {
        // A splash ad is tried only when first is false. If one is shown, the status bar is hidden
        // and the callback waits for the ad's completion, which restores the bars and passes true.
        // If none is shown, the callback runs at once with false, so exactly one call happens on
        // either path.
        boolean shown = false;
        if (!first) {
            shown = showSplashAd(reason, binding.getRoot(), new Callback<Void>() {
                @Override
                public void call(@Nullable Void aVoid) {
                   // 展示非沉浸式
                   ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR)  // 显示状态栏和导航栏
                           .statusBarColorInt(0)
                           .navigationBarColorInt(0xFF353535)
                           .statusBarDarkFont(false)
                           .init();

                    Callback.call(callback, true);
                }
            });

            if (shown) {
                // 开屏期间隐藏状态栏
                ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                        .init();
            }
        }

        if (!shown) {
            Callback.call(callback, false);
        }
    }

    /**
     * Swaps the icon and text color by selection state, and draws the title with fill-and-stroke
     * so that a 0.7 stroke makes the selected title look bolder than the 0.1 stroke used for
     * unselected ones.
     */
    private void updateTabView(View customView, TabInfo tabInfo, boolean isSelected) {
        if (customView != null) {
            ImageView ivTabImage = customView.findViewById(com.kwad.sdk.R.id.image);
            TextView tvTabText = customView.findViewById(com.kwad.sdk.R.id.text);
            ivTabImage.setBackgroundResource(isSelected ? tabInfo.selectedDrawable : tabInfo.unselectedDrawable);
            tvTabText.setText(tabInfo.tabTitle);
            tvTabText.setTextColor(getResources().getColor(isSelected ? R.color.tabtitle_select : R.color.tabtitle_unselect));

            {
                TextPaint paint = tvTabText.getPaint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);//描边显示
                paint.setStrokeWidth(isSelected ? 0.7f : 0.1f);
            }
        }
    }

    /**
     * Key events go to the upgrade component first; only those it does not consume reach the
     * normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (MyUpgrade.getInstance().dispatchKeyEvent(event)) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Shows loading, then needs a non-default config and then non-null login info before it builds
     * the pager. Either failure shows the retry page.
     */
    private void initView() {
        showLoading();
        CommonConfigModel commonConfigModel = ModelRegistry.getCommonConfigModel();
        commonConfigModel.fetchConfigInfo(SmartApplication.getInstance(), false, new CommonConfigModel.CommonConfigCallback() {
            @Override
            public void onResult(CommonConfigBean configBean, int from) {
                DebugLogUtil.logFormat(instanceTag, "initView.onResult %s", configBean);
                // A default config counts as failure, since tabs are built from the fetched
                // config's tab list.
                if (configBean == null || configBean.isDefault()) {   // 配置是默认配置时,则失败
                    showLoadFailed();
                    return;
                }

                ModelRegistry.getLoginModel().fetchLoginInfo(new Callback<UserLoginInfo>() {
                    @Override
                    public void call(UserLoginInfo userLoginInfo) {
                        DebugLogUtil.logFormat(instanceTag, "initView.getLoginInfo %s", userLoginInfo);
                        // The login reply can arrive after the activity is gone, so views are
                        // touched only while it is still valid.
                        if (!ListUtils.isActivityValid(getActivity())) {
                            return;
                        }

                        if (userLoginInfo != null) {
                            initViewPager();
                            // The launch active upload runs only after the tabs are built and only
                            // when the config enables it.
                            if (configBean.isLaunchUploadCustomActive()) {
                                UploadActiveUtils.getInstance().startCustomActiveUpload("launch");
                            }

                        } else {
                            showLoadFailed();
                        }

                    }
                });
            }
        });
    }

    /**
     * Selects every tab whose id equals the given id and reports each one with the given source,
     * so with duplicate ids the last match ends up shown. A null id does nothing, which the
     * back-press path relies on when the config gives no jump tab.
     */
    public void selectTabById(Integer inTabId, String from) {
        if (inTabId == null) {
            return;
        }

        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tab = tabInfos.get(i);
            // Integer is unboxed here; null was already handled above.
            if (tab.tabId == inTabId) {
                binding.viewPager.setCurrentItem(i, false);
                EventTracker.reportTabSelected(tab.tabId, tab.tabTitle, from);
            }
        }
    }

    /**
     * The caller must pass the drama library tab's id: the fragment at the matching index is cast
     * to DramaLibraryFragment. It is scrolled to its first channel before the page is selected.
     */
    public void openDramaLibrary(int tabId) {
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            if (tabInfo.tabId == tabId) {
                DramaLibraryFragment fragment = (DramaLibraryFragment) fragments.get(i);
                fragment.scrollToFirstChannel();
            }
        }

        selectTabById(tabId, "clickDramaLibrary");
    }

    /**
     * The view model is told which sub-tab to show before the page switch, so the target page can
     * read it when shown.
     */
    public void openCollection(int tabId) {
        mainViewModel.selectFirstTab();
        selectTabById(tabId, "clickCollection");
    }

    public void openHistory(int tabId) {
        mainViewModel.selectSecondTab();
        selectTabById(tabId, "clickHistory");
    }

    /**
     * The first press shows a toast, jumps to the config's back-key tab if any, and arms a 2000 ms
     * window. Example: press at 0 ms, press again at 1500 ms and the app exits; at 2500 ms the
     * flag was reset, so the cycle starts over.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            exitApp();
        } else {
            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
            // Assumes the config is loaded.
            CommonConfigBean commonConfigBean = ModelRegistry.getCommonConfigModel().getConfigInfo();
            Integer backKeyTabId = commonConfigBean.getBackKeyJumpTabId();
            selectTabById(backKeyTabId, "backPressed");

            backPressedOnce = true;
            mainHandler.postDelayed(() -> resetBackPressed(), 2000);
        }
    }

    /**
     * Inflates the layout at once but defers all real startup to the privacy callback. On denial
     * the activity closes; in minors mode it opens the minors screen and closes; otherwise it
     * starts the splash and UI chain and the deeplink handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before the privacy dialog, so currentActivity() works during the consent flow.
        setCurrentInstance(this);

        ImmersionBar.with(this)
                .statusBarColorInt(0)
                .navigationBarColorInt(0xFF353535)
                .statusBarDarkFont(false)
                .init();

        DebugLogUtil.logFormat(instanceTag, "MainActivity.onCreate {%s} %s", Integer.toHexString(System.identityHashCode(this)), intentParams);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PrivacyDialog.showIfNeeded(this, binding.main, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onResult(boolean first) {
                DebugLogUtil.log(instanceTag, "onAuthSuccess");
                authSuccess = true;
                authFirstTime = first;
                AppLogInitializer.init(getApplicationContext(), MainActivity.this);
                if (first) {
                    // Extra application init runs only on the first consented launch.
                    SmartApplication.getInstance().init2();
                }

                // Parsed only after consent; onNewIntent re-parses later intents.
                intentParams = parseIntent(getIntent(), false);
                UploadActiveUtils.getInstance().startSystemActiveUpload();
                UmengInitializer.notifyAppStart(MainActivity.this);
                UmengInitializer.bindUmengToken();

                if (MinorsModeManager.getInstance().isMinorsMode()) {
                    MinorModeActivity.start(getActivity());
                    finish();
                } else {
                    handleAuthSuccess(first);
                    deeplinkHandler.start(MainActivity.this);
                }
            }

            @Override
            public void onDenied(String reason) {
                finish();
            }
        });

        // Logged on each create, independent of the consent result; onNewIntent logs the same
        // event again.
        Analytics.onEvent(getApplicationContext(), "enter_app");
        UsageTracker.startTracking();
        // Created after the privacy dialog is requested; the open methods that use it can only run
        // once tabs exist.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    /**
     * Clears the static instance, pending handler work and the fragment list, refreshes the
     * adapter so the pager drops its pages, and unregisters upgrade handling. It then tells the ad
     * manager to destroy a fixed set of ad ids plus each recommend plate's ad id.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setCurrentInstance(null);
        DebugLogUtil.log(instanceTag, "MainActivity.onDestroy");
        mainHandler.removeCallbacksAndMessages(null);
        fragments.clear();
        binding.viewPager.removeAllViews();
        if(fragmentAdapter != null){
            fragmentAdapter.notifyDataSetChanged();
        }
        MyUpgrade.getInstance().unInit(false);
        // Duplicate ids are kept as given; plate ids are appended to this list.
        List<String> adIdList = DialogUtils.toList(new String[]{"A1039", "E1030", "E1030", "E1030", "E1030"});
        List<PlateBean> plates = ModelRegistry.getCommonConfigModel().getConfigInfo()
                .getDramaRecommendPlateList();
        if (!ListUtils.isEmpty(plates)) {
            for (int i = 0; i < plates.size(); ++i) {
                PlateBean plate = plates.get(i);
                adIdList.add(plate.plateAd);
            }
        }


        JJAdManager.getInstance().onDestroy(adIdList);
    }

    /**
     * Re-parses the new intent. A splash ad is shown when consent was already given and the intent
     * did not turn it off, with no follow-up callback. The intent is passed to the deeplink
     * handler only after consent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentParams = parseIntent(intent, false);
        DebugLogUtil.log(instanceTag, "MainActivity.onNewIntent " + intentParams);
        if (authSuccess && intentParams.showSplashAd) {//intentParams.showSplashAd 默认是true
            showSplashAdThen("onNewIntent", false, null);
        }

        Analytics.onEvent(getApplicationContext(), "enter_app");
        if (authSuccess) {
            deeplinkHandler.handleIntent(this, intent);
        }
    }

    /**
     * Paired with onResume so the UI helper knows when this activity can run queued tasks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DebugLogUtil.log(instanceTag, "MainActivity.onPause");
        MainActivityUIHelper.getInstance().onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read and reset together, so a background return is seen by one resume only.
        boolean fromBackground = resumedFromBackground;
        resumedFromBackground = false;

        DebugLogUtil.logFormat(instanceTag, "onResume mAuthSuccess[%s] isResumeFromBackground[%s]", authSuccess, fromBackground);
        MainActivityUIHelper.getInstance().onActivityResume(this);
    }

    /**
     * Nulls both fragment-state keys so that a recreated activity does not restore old fragments;
     * initViewPager builds new ones instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存Fragment状态
        outState.putParcelable("android:support:fragments", null);
        outState.putParcelable("android:fragments", null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the next onResume comes back from the background.
        resumedFromBackground = true;
        DebugLogUtil.log(instanceTag, "MainActivity.onStop");
    }

    /**
     * Holds the fields read from the launching intent; showSplashAd stays true unless the intent's
     * extra sets it to false.
     */
    private static class IntentParams {
        boolean showSplashAd = true;
        String queryFrom;
        String uriPath;
        String uriAuthority;

        @Override
        public String toString() {
            return "IntentParams{" +
                    "uriAuthority='" + uriAuthority + '\'' +
                    ", queryFrom='" + queryFrom + '\'' +
                    ", uriPath='" + uriPath + '\'' +
                    ", showSplashAd=" + showSplashAd +
                    '}';
        }
    }
}

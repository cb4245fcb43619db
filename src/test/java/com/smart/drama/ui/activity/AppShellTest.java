/*
 * Runs the whole app under Robolectric against a backend started once for the class, and each test
 * restarts the app as a user who has already agreed. Most tests launch MainActivity, empty the
 * queue of started activities, then feed MainActivity intents produced by entry activities, push
 * clicks or row taps, and check where each intent resolves. That queue lives on the application
 * and is shared by all steps. next() takes its oldest entry, so checks must read intents in the
 * order they were started. The ad-channel test changes a static field and the backend's deeplink,
 * and resets both in a finally block.
 */
package com.smart.drama.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.restartApp;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.applog.AppLog;
import com.google.android.material.tabs.TabLayout;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.SmartApplication;
import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.actmsg.PendingTask;
import com.smart.drama.push.MfrMessageActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.fragment.MineFragment;
import com.ssui.appupgrade.impl.MyUpgrade;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.init.SharedPrefs;
import standin.backend.BackendServer;
import standin.push.PushStandIn;

/** The running app's shell: links, push clicks, settings and about, the daily upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Shared by every test in the class. Anything a test sets on it, such as a deeplink, has to be
     * reset by that same test.
     */
    private static BackendServer server;
    /**
     * Kept so tests can deliver intents with newIntent and take the activity through pause, stop
     * and destroy before a restart. main is the activity it built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    /** An agreed user (minors prompt declined) in a new process. */
    @Before
    public void agreedUsersRestart() throws Exception {
        // Both values are written before restartApp, so the restarted app sees consent given and
        // the minors prompt declined.
        SharedPrefs.putBoolean2("user_auth", true);
        SharedPrefs.putString2("minors_mode", "{\"notPrompt\":true}");
        restartApp();
    }

    /** Starts MainActivity, waits for its tabs and for the UI tasks queued so far to run. */
    private void launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tab bar turning visible is taken as the sign that the start sequence is over. The
        // probe below then flushes the UI tasks queued up to that point.
        waitFor(() -> main.findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE);
        boolean[] ran = {false};
        // MainActivityTest shows that lower priority numbers run first, so priority 99 places this
        // probe after the tasks already queued with smaller numbers. Once it has run, those tasks
        // have had their turn. Calling finish() releases the helper so it can go on to the next
        // task.
        MainActivityUIHelper.getInstance().addUITask(new PendingTask<MainActivity>("probe", false, 99, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity activity) {
                ran[0] = true;
                finish();
            }
        });
        // After the probe, every activity start made during launch is taken off the queue. The
        // first next() in a test then returns an intent that the test itself caused.
        waitFor(() -> ran[0]);
        while (next() != null) ;
    }

    /**
     * Takes the oldest recorded activity start on the application, or returns null when none are
     * left. Each call consumes one entry.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Names the activity the package manager picks for an intent that has no explicit component,
     * such as a link. If nothing resolves, the call throws and the test fails.
     */
    private static String resolve(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The intent an entry activity starts when opened with this link. */
    private static Intent startedBy(Class<? extends Activity> entry, String link) {
        // The entry activity has to finish itself once it has handed the link on. The intent it
        // started is then the next one in the queue.
        Activity activity = Robolectric.buildActivity(entry, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(activity.isFinishing());
        return next();
    }

    /**
     * Only a MineFragment that is resumed counts. The pager can keep other pages' fragments
     * attached without resuming them.
     */
    private static boolean mineShown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isResumed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth-first from view for a shown TextView whose text equals text exactly. It
     * returns the first match in child order, or null.
     */
    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row whose label reads text. */
    private static void tapRow(Activity activity, String text) {
        View v = shown(activity.getWindow().getDecorView(), text);
        // Climbs from the label to the nearest ancestor that has a click listener. If the label is
        // missing, or nothing above it is clickable, the test fails here.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the work the click queued on the main thread, so the activity start has been
        // recorded before next() is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appLinksReachTheScreenTheyNameInTheRunningApp() throws Exception {
        launch();
        // crazy://dl/<scheme>/<rest> becomes <scheme>://<rest>, handed to the running MainActivity.
        Intent transfer = startedBy(DeepLinkHandlerActivity.class, "crazy://dl/crazyinternal/drama?id=3&from=push");
        // The handler hands the link to MainActivity instead of opening the detail screen itself.
        // newIntent then delivers that intent to the instance that is already running.
        assertEquals(MainActivity.class.getName(), transfer.getComponent().getClassName());
        controller.newIntent(transfer);
        Intent detail = next();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("crazyinternal://drama?id=3&from=push", detail.getDataString());

        // Other links go through DeeplinkActivity into the app scheme.
        Intent rewritten = startedBy(DeeplinkActivity.class, "crazyapp://x/internal/setting");
        // The rewritten intent has no component, so resolve() shows that its data routes it to
        // DeepLinkHandlerActivity. Its data string is then fed back in as a new link.
        assertEquals(DeepLinkHandlerActivity.class.getName(), resolve(rewritten));
        controller.newIntent(startedBy(DeepLinkHandlerActivity.class, rewritten.getDataString()));
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        // A page link keeps the page's own query and escapes through to what the browser loads.
        String page = "https://docs.example/s.html?q=1%2B1&b=2";
        // Uri.encode escapes the whole page URL, so %2B becomes %252B and & becomes %26, and the
        // URL survives as a single url parameter. getLastLoadedUrl equalling page shows it was
        // decoded exactly once.
        rewritten = startedBy(DeeplinkActivity.class, "crazyapp://x/internal/browser?url=" + Uri.encode(page));
        controller.newIntent(startedBy(DeepLinkHandlerActivity.class, rewritten.getDataString()));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next()).setup().get();
        assertEquals(page, shadowOf((WebView) browser.findViewById(com.smart.system.webview.R.id.webview)).getLastLoadedUrl());

        // crazy://home brings MainActivity forward, here on the tab it names.
        Intent home = startedBy(DeepLinkHandlerActivity.class, "crazy://home?tab=4");
        assertEquals(MainActivity.class.getName(), resolve(home));
        controller.newIntent(home);
        // tab=4 selects the fifth tab, whose page is MineFragment. The switch is checked with
        // waitFor instead of right after newIntent returns.
        waitFor(() -> mineShown(main));
    }

    @Test
    public void aClickedPushMessageOpensTheScreenOfItsDeeplink() throws Exception {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The custom field is JSON held inside a JSON string, so it is escaped twice: once for the
        // outer JSON and once for the Java literal.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"body\":{\"after_open\":\"go_custom\",\"title\":\"新剧\",\"text\":\"更新了\","
                + "\"custom\":\"{\\\"type\\\":2,\\\"deeplink\\\":\\\"crazyinternal://drama?id=7\\\"}\"}}"));
        PushStandIn.deliver(app, message);
        // A custom action without a target shows no notification.
        PushStandIn.deliver(app, new UMessage(new JSONObject("{\"msg_id\":\"m2\",\"body\":{\"after_open\":\"go_custom\",\"title\":\"t\",\"custom\":\"{\\\"type\\\":2}\"}}")));
        // The count covers both deliveries, so it shows that m1 produced a notification and m2 did
        // not.
        assertEquals(1, shadowOf(notifications).size());
        // Clicking starts a link intent with no component. MainActivity resolves it, and newIntent
        // then opens the detail screen from the message's deeplink.
        PushStandIn.click(app, message);
        Intent link = next();
        assertEquals(MainActivity.class.getName(), resolve(link));
        controller.newIntent(link);
        Intent detail = next();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("crazyinternal://drama?id=7", detail.getDataString());
        // The umeng click is logged under the Analytics tag. The vendor path below must log
        // push_channel=thirdpush instead, and that value tells the two routes apart.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(e -> e.msg.startsWith("click_push_notification") && e.msg.contains("push_channel=umeng")));

        // A vendor-channel click: type 1 opens the message's url.
        String body = "{\"msg_id\":\"m3\",\"body\":{\"after_open\":\"go_custom\",\"custom\":\"{\\\"type\\\":1,\\\"url\\\":\\\"crazy://internal/search\\\"}\"}}";
        // MfrMessageActivity receives the raw message JSON as the body extra and has to finish
        // after starting its link.
        Activity vendor = Robolectric.buildActivity(MfrMessageActivity.class, new Intent().putExtra("body", body)).setup().get();
        assertTrue(vendor.isFinishing());
        assertEquals(DeepLinkHandlerActivity.class.getName(), resolve(next()));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(e -> e.msg.startsWith("click_push_notification") && e.msg.contains("push_channel=thirdpush")));
    }

    @Test
    public void settingsAndAboutOpenFromTheMineTabAndAboutsRowsOpenTheBrowser() throws Exception {
        launch();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).getCustomView().performClick();
        waitFor(() -> mineShown(main));
        // Robolectric only records activity starts, so the intent started by the tap is built into
        // a real SettingActivity before its rows can be tapped.
        tapRow(main, "设置");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        assertNotNull(shown(setting.getWindow().getDecorView(), "1.2.0.q"));
        tapRow(setting, "关于我们");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        List<String> rows = Arrays.asList("个人信息收集清单", "第三方信息共享清单", "隐私政策", "用户协议");
        List<String> pages = Arrays.asList("collection", "infoshare", "privacy", "agreement");
        // rows and pages pair up by index. Each tap must start BrowserActivity with that page's
        // URL plus the pkg and main query parameters.
        for (int i = 0; i < rows.size(); i++) {
            tapRow(about, rows.get(i));
            Intent page = next();
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://docs.example/static/privacy/" + pages.get(i) + ".html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt", page.getDataString());
        }
        ((ViewGroup) about.findViewById(R.id.actionbar)).getChildAt(0).performClick();
        // The action bar's first child acts as back. It finishes About only and leaves Settings
        // open underneath.
        assertTrue(about.isFinishing());
        assertFalse(setting.isFinishing());
        // What the analytics stand-ins were handed.
        assertTrue(TalkingDataSDK.calls.contains("pageBegin AboutActivity"));
        assertTrue(AppLog.calls.contains("header {pkg_channel=official}"));
    }

    @Test
    public void anAdChannelsDelayedDeeplinkOpensItsScreenOnce() throws Exception {
        // sChannel is private and static, so it is set by reflection. The finally block puts it
        // back to null and clears the backend deeplink, so later tests see neither value.
        Field channel = SmartApplication.class.getDeclaredField("sChannel");
        channel.setAccessible(true);
        channel.set(null, "oppoads");
        server.data().deeplink = "crazyinternal://drama?id=5";
        try {
            // Built without launch(), because launch() would throw away the start of the delayed
            // link that next() reads below.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            // The flag in SharedPrefs marks that the delayed link has been handled. It is the
            // value polled for before the queue is read.
            waitFor(() -> SharedPrefs.getBoolean2("delayed_deeplink_opened", false));
            Intent link = next();
            assertEquals(MainActivity.class.getName(), resolve(link));
            controller.newIntent(link);
            assertEquals("crazyinternal://drama?id=5", next().getDataString());

            // Tears the activity down before restartApp, so the old instance is not left running
            // across the restart.
            controller.pause().stop().destroy();
            restartApp();
            launch();
            // Only one deeplink request is recorded across both starts, so the second start did
            // not ask the backend again.
            assertEquals(1, server.recorded("api/dp/deeplink").size());
        } finally {
            channel.set(null, null);
            server.data().deeplink = null;
        }
    }

    @Test
    public void theUpgradeCheckRunsAtMostOnceADayFromTheThirdAliveDay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the alive-days set straight into the "preferences" file. With a single earlier
        // day recorded, no check is expected on this start.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putStringSet("app_alive_days", new HashSet<>(Arrays.asList("2020-01-01"))).commit();
        MyUpgrade.getInstance().calls.clear();
        launch();
        assertFalse(MyUpgrade.getInstance().calls.contains("checkVersion: no update"));

        // Two earlier days are now recorded, and on this start exactly one check is expected,
        // along with a stored check time.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putStringSet("app_alive_days", new HashSet<>(Arrays.asList("2020-01-01", "2020-01-02"))).commit();
        controller.pause().stop().destroy();
        restartApp();
        launch();
        // The stored time is kept so the next start can be shown not to rewrite it.
        long checked = SharedPrefs.getLong2("last_check_upgrade_time", 0L);
        assertEquals(1, MyUpgrade.getInstance().calls.stream().filter("checkVersion: no update"::equals).count());
        assertTrue(checked > 0);

        controller.pause().stop().destroy();
        restartApp();
        launch();
        // calls is not cleared between restarts. A count that stays at 1 across both starts shows
        // the later same-day start skipped the check.
        assertEquals(1, MyUpgrade.getInstance().calls.stream().filter("checkVersion: no update"::equals).count());
        assertEquals(checked, SharedPrefs.getLong2("last_check_upgrade_time", 0L));
    }
}

/*
 * Covers minors mode across its screens and restarts: setting a password in SetPasswordActivity,
 * quitting through QuitMinorsModeActivity, the next-day rule of ForgotPasswordActivity, the launch
 * prompt of MinorsModeManager and the viewing hours of MinorModeActivity. The state is kept as
 * JSON in the minors_mode preference. restartApp, run before each test and again inside tests,
 * makes MinorsModeManager read that preference anew, so a check after a restart proves what was
 * saved. The time-of-day test changes the JVM's default time zone, and tearDown puts it back.
 */
package com.smart.drama.ui.minors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.restartApp;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.activity.SettingActivity;
import com.smart.system.uikit.widget.CommonErrorView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.init.SharedPrefs;
import common.DateUtils;
import util.DensityUtil;

@RunWith(RobolectricTestRunner.class)
public class MinorsModeTest {
    /**
     * The zone in force when the test instance is made is kept so that tearDown can undo
     * setLocalHour for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @BeforeClass
    public static void startServer() {
        startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    private static void type(View root, String code) {
        // Each character goes into its own EditText child of the code view, one box per digit; the
        // toasts checked right after each call show that filling the boxes submits the code.
        VerifyCodeView codeView = root.findViewById(R.id.codeView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh app, so MinorsModeManager reloads minors state rather than
        // keeping it from an earlier test.
        restartApp();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void setPasswordTurnsModeOnAndRestartOpensMinorsHome() throws Exception {
        SetPasswordActivity set = Robolectric.setupActivity(SetPasswordActivity.class);
        View root = set.getWindow().getDecorView();
        type(root, "1234");
        // The first entry of 1234 switches the title to confirmation; 1243 differs, so a toast
        // shows and the mode stays off, and entering 1234 again matches.
        assertEquals("确认密码", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        type(root, "1243");
        assertEquals("与刚才输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(MinorsModeManager.getInstance().isMinorsMode());
        type(root, "1234");
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        Intent restart = nextStarted(set);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The default passed is true, so reading false proves the extra was set on the restart
        // intent.
        assertFalse(restart.getBooleanExtra("showSplashAd", true));

        // With consent stored, the restarted MainActivity sends the user to MinorModeActivity
        // during create and finishes itself.
        SharedPrefs.editor().putBoolean("user_auth", true).apply();
        restartApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(MinorModeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void quitNeedsTheRightPassword() throws Exception {
        // Minors mode is seeded as on with password 1234, and restartApp makes the manager load
        // it.
        SharedPrefs.putString2("minors_mode", "{\"password\":\"1234\",\"minorsMode\":true}");
        restartApp();
        QuitMinorsModeActivity quit = Robolectric.setupActivity(QuitMinorsModeActivity.class);
        View root = quit.getWindow().getDecorView();
        // A wrong code shows a toast, keeps the mode on and the screen open, and starts nothing.
        type(root, "4321");
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(MinorsModeManager.getInstance().isMinorsMode());
        assertFalse(quit.isFinishing());
        assertNull(nextStarted(quit));

        type(root, "1234");
        assertEquals("青少年模式已退出", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(quit).getComponent().getClassName());
        // After another restart the mode is still off, so the quit was saved.
        restartApp();
        assertFalse(MinorsModeManager.getInstance().isMinorsMode());
    }

    @Test
    public void forgotPasswordQuitsOnlyOnALaterDay() throws Exception {
        SharedPrefs.putString2("minors_mode", "{\"password\":\"1234\",\"minorsMode\":true}");
        restartApp();
        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        TextView button = forgot.findViewById(R.id.btnGet);
        // The first tap only changes the button text; after one second of looper time the second
        // tap files the request and closes the screen.
        button.performClick();
        assertEquals("申请退出青少年模式", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertEquals("申请已发送，请于次日再来", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());

        restartApp();
        // On the day of the request, a restart does not end the mode.
        assertTrue(MinorsModeManager.getInstance().isMinorsMode());

        // The request was filed on the day before this start.
        String today = DateUtils.DATE_FORMAT.get().format(new Date());
        // 86400000 ms is 24 hours; the date written in DATE_FORMAT inside the stored JSON is
        // replaced from today to yesterday, which relies on the request having stored today's date
        // in that format.
        String yesterday = DateUtils.DATE_FORMAT.get().format(new Date(System.currentTimeMillis() - 86400000L));
        SharedPrefs.putString2("minors_mode", SharedPrefs.getString2("minors_mode", null).replace(today, yesterday));
        restartApp();
        // On a start after the request day, the manager ends minors mode.
        assertFalse(MinorsModeManager.getInstance().isMinorsMode());
    }

    @Test
    public void launchPromptShowsOncePerDayAndReadMeLeadsToPassword() {
        Activity host = Robolectric.setupActivity(Activity.class);
        RelativeLayout root = new RelativeLayout(host);
        host.setContentView(root);
        MinorsModeManager manager = MinorsModeManager.getInstance();
        // The prompt is due on the first call, and after 3 s of looper time its panel is visible.
        assertTrue(manager.showDialogIfNeeded(host, root, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, root.findViewById(R.id.panel).getVisibility());
        // btnGet removes the panel, leaving root empty, and records the prompt as shown for today,
        // so a second call returns false.
        root.findViewById(R.id.btnGet).performClick();
        assertEquals(0, root.getChildCount());
        assertFalse(manager.shouldShowDialog());
        assertFalse(manager.showDialogIfNeeded(host, root, null));

        // From settings the panel shows at once; its first answer opens the read-me.
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        ArrayList<View> row = new ArrayList<>();
        // The row is found by its text 青少年模式, and the click goes to the text's parent, the row
        // itself.
        setting.getWindow().getDecorView().findViewsWithText(row, "青少年模式", View.FIND_VIEWS_WITH_TEXT);
        ((View) row.get(0).getParent()).performClick();
        setting.findViewById(R.id.tvStartMinorsMode).performClick();
        assertEquals(ReadMeActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        ReadMeActivity readMe = Robolectric.setupActivity(ReadMeActivity.class);
        readMe.findViewById(R.id.btnGet).performClick();
        assertEquals(SetPasswordActivity.class.getName(), nextStarted(readMe).getComponent().getClassName());
        ReadMeActivity again = Robolectric.setupActivity(ReadMeActivity.class);
        again.findViewById(R.id.btnBack).performClick();
        assertTrue(again.isFinishing());
    }

    /** Sets the default zone so that the local hour is now the given one. */
    private static void setLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset wraps the local-minus-UTC difference into -12..+11; adding 36 before the
        // second modulo keeps it positive, since Java's % keeps a negative dividend's sign. For
        // hour 12 at UTC hour 20: (-8 % 24 + 36) % 24 - 12 = 28 % 24 - 12 = -8; for hour 23 at UTC
        // hour 20: 39 % 24 - 12 = 3.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        // %+03d writes the sign and two digits, giving an id such as GMT-08:00 or GMT+03:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset)));
    }

    @Test
    public void minorsHomeShowsContentOnlyFromSevenToTen() {
        // Hour 12 lies inside the viewing hours: the error view stays gone and the feed tagged
        // MINORS is shown.
        setLocalHour(12);
        MinorModeActivity home = Robolectric.setupActivity(MinorModeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        CommonErrorView errorView = home.findViewById(R.id.errorView);
        assertEquals(View.GONE, errorView.getVisibility());
        // the info-stream feed sits below the status bar
        View feed = home.getSupportFragmentManager().findFragmentByTag("MINORS").requireView();
        assertEquals(DensityUtil.getStatusBarHeight(home), feed.getPaddingTop());

        // At hour 23 the TIME_TICK broadcast makes the screen check the time again, show the error
        // view and remove the feed.
        setLocalHour(23);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MINORS"));
    }
}

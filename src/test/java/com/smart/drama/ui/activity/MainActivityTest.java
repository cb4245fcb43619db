/*
 * Drives MainActivity from a freshly restarted app in every test, against a backend started once
 * for the class. The tests walk through consent, the first-grant preference overlay, the splash, a
 * config failure and its retry, the five tabs and back handling, checking SharedPrefs and the
 * visible views at each step. The last test uses MainActivityUIHelper's task queue directly with a
 * plain Activity to pin down the order in which tasks run and when they may run.
 */
package com.smart.drama.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.restartApp;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.actmsg.PendingTask;
import com.smart.drama.ui.dramaLibrary.DramaLibraryFragment;
import com.smart.drama.ui.fragment.HomeFragment;
import com.smart.drama.ui.fragment.MineFragment;
import com.smart.drama.ui.fragment.VideoDrawFragment;
import com.smart.drama.watching.WatchingFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.init.SharedPrefs;
import standin.backend.BackendServer;

/** The start as a user sees it: consent, splash, config and login from the stand-in backend, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared across tests, so a failure set with failWith must be cleared by the test that set it,
     * as configFailureShowsRetryAndRetryRecovers does in finally.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    /**
     * The tab bar becoming visible is taken as the sign that the start sequence is over.
     */
    private static boolean tabsShown(Activity main) {
        return main.findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE;
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view whose R.id.text label holds the title. A tab without a
            // custom view would throw here.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first search for a shown TextView whose text equals text exactly, comparing by
     * toString.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pager pages are fragments whose container id is the ViewPager. Several pages can be attached
     * at once, so only the resumed one counts as the current page.
     */
    private static Fragment resumedPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.viewPager && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        // Every test begins from a restart. A test that needs stored state writes it first and
        // then calls restartApp again, so that the start sees it.
        restartApp();
    }

    @Test
    public void firstLaunchAsksConsentThenShowsTheConfigTabsEachOpenedByItsButton() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("欢迎使用疯狂看剧", ((TextView) main.findViewById(R.id.auth_title)).getText().toString());
        assertFalse(tabsShown(main));
        // Agreeing stores user_auth and removes the consent buttons from the view hierarchy, so
        // positiveTextView is no longer found.
        main.findViewById(R.id.positiveTextView).performClick();
        assertTrue(SharedPrefs.getBoolean2("user_auth", false));
        assertNull(main.findViewById(R.id.positiveTextView));

        // First grant: the preference overlay, then the tabs.
        main.findViewById(com.smart.system.webview.R.id.skip_view).performClick();
        waitFor(() -> tabsShown(main));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("首页", "剧场", "视频", "追剧", "我的"), tabTitles(tabs));
        assertTrue(resumedPage(main) instanceof HomeFragment);

        Class<?>[] pages = {HomeFragment.class, DramaLibraryFragment.class, VideoDrawFragment.class, WatchingFragment.class, MineFragment.class};
        // Tabs are tapped from last to first so that every tap changes the page, since tab 0 is
        // already current. Each tap must move the pager to i and resume that page's fragment.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).getCustomView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            assertTrue(pages[i].isInstance(resumedPage(main)));
        }
        // The library tab lists the backend's channels.
        tabs.getTabAt(1).getCustomView().performClick();
        // The channel names come from the backend's answer, so this text shows up only once that
        // answer has arrived.
        waitFor(() -> showsText(main.getWindow().getDecorView(), "都市"));

        // A fragment's call to open the library tab (id 2).
        tabs.getTabAt(4).getCustomView().performClick();
        // Called while the mine tab is current, so the check below proves openDramaLibrary
        // switched the page. Idling lets queued main-thread work finish.
        main.openDramaLibrary(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resumedPage(main) instanceof DramaLibraryFragment);

        // Back: to the config's tab (id 1, the first), then leave on a second press.
        main.onBackPressed();
        // The first back press shows the toast and returns to HomeFragment without finishing. Only
        // a second press finishes the activity.
        assertEquals("再次按返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(resumedPage(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstGrantOverlaySavesThePickedCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.positiveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = main.findViewById(R.id.preference_rv_preferences);
        ((ViewGroup) categories.getChildAt(0)).getChildAt(0).performClick();
        // Saving removes the overlay and stores "[1]" after the first chip is picked.
        main.findViewById(R.id.preference_ll_save).performClick();
        assertNull(main.findViewById(R.id.preference_ll_save));
        assertEquals("[1]", SharedPrefs.getString2("preference_categories", null));
        waitFor(() -> tabsShown(main));
    }

    @Test
    public void disagreeingClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining finishes MainActivity and leaves user_auth false.
        main.findViewById(R.id.negativeTextView).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SharedPrefs.getBoolean2("user_auth", false));
    }

    @Test
    public void laterLaunchSkipsConsentAndShowsTheSplashBeforeTheTabs() throws Exception {
        SharedPrefs.putBoolean2("user_auth", true);
        restartApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(main.findViewById(R.id.positiveTextView));
        // With consent already stored, no consent view appears, and the splash view is there
        // first. Once the tabs show, both the splash and the skip view are gone.
        assertNotNull(main.findViewById(R.id.splash_ad));
        assertFalse(tabsShown(main));
        waitFor(() -> tabsShown(main));
        assertNull(main.findViewById(R.id.splash_ad));
        assertNull(main.findViewById(com.smart.system.webview.R.id.skip_view));
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void configFailureShowsRetryAndRetryRecovers() throws Exception {
        SharedPrefs.putBoolean2("user_auth", true);
        // A 500 makes api/config fail, and 0 clears the failure. The finally block clears it even
        // if an assertion fails, so later tests get a working config.
        server.failWith("api/config", 500);
        try {
            restartApp();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View errorPage = main.findViewById(R.id.error_page);
            waitFor(() -> showsText(errorPage, "加载失败，点击重试"));
            assertFalse(tabsShown(main));

            server.failWith("api/config", 0);
            // Tapping the error page sends the config request again. With the failure cleared, the
            // tabs then show and the error page becomes GONE.
            errorPage.performClick();
            waitFor(() -> tabsShown(main));
            assertEquals(View.GONE, errorPage.getVisibility());
        } finally {
            server.failWith("api/config", 0);
        }
    }

    @Test
    public void uiTasksRunOneAtATimeByPriorityOnlyWhileTheirActivityIsResumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityUIHelper helper = MainActivityUIHelper.getInstance();
        List<PendingTask<Activity>> ran = new ArrayList<>();
        // Each Task adds itself to ran when it is called and stays current until it is finished.
        // That lets the test see which task the helper starts next.
        class Task extends PendingTask<Activity> {
            Task(String name, int priority) {
                super(name, true, priority, new Class[]{Activity.class});
            }

            @Override
            protected void call(@NonNull Activity a) {
                ran.add(this);
            }
        }
        // Priorities 5, 2 and 1, with two tasks named "first". Only the object first, priority 2,
        // runs. The later task with the same name and priority 1 would have run ahead of it if
        // kept, so adding a name that is already queued is ignored.
        Task late = new Task("late", 5);
        Task first = new Task("first", 2);
        helper.addUITask(late);
        helper.addUITask(first);
        helper.addUITask(new Task("first", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // No task runs before an activity of a listed class is reported resumed to the helper.
        assertTrue(ran.isEmpty());

        helper.onActivityResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(first), ran);
        // After finishTask(false) the next task does not start by itself. late only runs once the
        // activity has been paused and resumed again.
        first.finishTask(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        helper.onActivityPause(activity);
        helper.onActivityResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(first, late), ran);
        // finish() ends the task without finishing the activity that was passed to it.
        late.finish();
        assertFalse(activity.isFinishing());
    }
}

/*
 * Checks MineFragment's entries and switches on a bare AppCompatActivity, and its collection and
 * history entries inside a full MainActivity. host() adds the fragment and idles the looper.
 * clickAndGetStarted taps a view and returns the class name of the activity it started; taking
 * that recorded intent off the shadow means the next call sees only its own. Only the MainActivity
 * test needs the backend, so it starts and stops it itself.
 */
package com.smart.drama.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.restartApp;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.mine.FeedbackActivity;
import com.smart.drama.mine.preference.PreferenceActivity;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.init.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already set
     * up to resumed.
     */
    private final ActivityController<AppCompatActivity> controller =
            Robolectric.buildActivity(AppCompatActivity.class).setup();

    private AppCompatActivity host() {
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String clickAndGetStarted(int id) {
        controller.get().findViewById(id).performClick();
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() {
        host();
        assertEquals(PreferenceActivity.class.getName(), clickAndGetStarted(R.id.mine_ll_preference));
        assertEquals(FeedbackActivity.class.getName(), clickAndGetStarted(R.id.mine_ll_feedback));
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(R.id.mine_ll_settings));
        controller.get().findViewById(R.id.mine_ll_customer_service).performClick();
        // The customer-service entry starts no activity and only shows a toast.
        assertEquals("微信客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesKeepTheirStateAcrossARestart() {
        AppCompatActivity activity = host();
        Switch notify = activity.findViewById(R.id.mine_sc_notification_settings);
        Switch recommend = activity.findViewById(R.id.mine_sc_recommendation_settings);
        // Both switches start checked.
        assertTrue(notify.isChecked());
        assertTrue(recommend.isChecked());
        notify.setChecked(false);
        recommend.setChecked(false);

        // recreate rebuilds the activity together with the fragment; both switches must still be
        // off and the notification-forbidden row must show afterwards.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity restarted = controller.get();
        assertFalse(((Switch) restarted.findViewById(R.id.mine_sc_notification_settings)).isChecked());
        assertFalse(((Switch) restarted.findViewById(R.id.mine_sc_recommendation_settings)).isChecked());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.mine_ll_notification_forbidden).getVisibility());
        // The default passed is true, so reading false shows the recommendation change was written
        // to preferences.
        assertFalse(SharedPrefs.getBoolean2("recommendation_is_on", true));
    }

    @Test
    public void collectionAndHistoryOpenTheirPagesOfTheWatchingTab() throws Exception {
        startBackend();
        try {
            // A new process that has the user's consent, as in MainActivityTest.
            SharedPrefs.putBoolean2("user_auth", true);
            // The restart comes after user_auth is stored so that the new process starts with
            // consent.
            restartApp();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The tab bar becomes visible only once startup has finished, so the test waits for
            // it.
            waitFor(() -> main.findViewById(R.id.tabLayout).getVisibility() == View.VISIBLE);
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            ViewPager pages = main.findViewById(R.id.viewPager);

            // Tab 4 brings up MineFragment; its history entry moves the main pager to page 3 and
            // the watching pager inside it to page 1.
            tabs.getTabAt(4).getCustomView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.mine_ll_history).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, pages.getCurrentItem());
            assertEquals(1, ((ViewPager) main.findViewById(R.id.watching_vp_fragments)).getCurrentItem());

            // The history entry left the mine tab, so it is selected again before the collection
            // entry, which opens page 0 of the watching pager.
            tabs.getTabAt(4).getCustomView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.mine_ll_collection).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, pages.getCurrentItem());
            assertEquals(0, ((ViewPager) main.findViewById(R.id.watching_vp_fragments)).getCurrentItem());
        } finally {
            // The backend is stopped even when an assertion fails, so it does not keep running
            // into later tests.
            stopBackend();
        }
    }
}

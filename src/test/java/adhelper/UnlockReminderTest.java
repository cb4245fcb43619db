/*
 * Robolectric test of the reminder that a registered helper lays over the reward ad screen. It
 * checks the countdown text, the reminder's removal when the activity is destroyed, and the
 * showing count saved in preferences. registerHelper maps RewardUnlockHelper to PortraitADActivity
 * by class name, and tearDown registers null for the same name so the mapping does not reach other
 * tests in the process.
 */
package adhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.PortraitADActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.init.ActivityLifecycleManager;
import app.init.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class UnlockReminderTest {

    @After
    public void tearDown() {
        ActivityLifecycleManager.getInstance().registerHelper(null, PortraitADActivity.class.getName());
    }

    @Test
    public void rewardAdScreenCountsDownCloseReminderAndCountsTheShowing() {
        ActivityLifecycleManager.getInstance().registerHelper(RewardUnlockHelper.class, PortraitADActivity.class.getName());
        ActivityController<PortraitADActivity> controller = Robolectric.buildActivity(PortraitADActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The reminder is taken as the content view's last child, so it must be added after the
        // activity's own layout.
        LinearLayout reminder = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        TextView text = (TextView) reminder.getChildAt(0);
        assertEquals("关闭广告后继续观看（5）", text.getText().toString());

        // idleFor advances the looper clock: the text reads 4 after 2 s and 0 after 7 s in all, so
        // the countdown stops at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("关闭广告后继续观看（4）", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("关闭广告后继续观看（0）", text.getText().toString());

        // Destroying the activity must detach the reminder, and the one showing is counted under
        // ad_reminder_view_showing_times.
        controller.pause().stop().destroy();
        assertNull(reminder.getParent());
        assertEquals(1, SharedPrefs.getInt2("ad_reminder_view_showing_times", 0));
    }
}

/*
 * Robolectric test of CommentHelper.tryShowDialog, the rating prompt. It installs a package named
 * as the store with version code 5020 and seeds the app_alive_days set in the preferences file. It
 * then reruns UsageTracker.startTracking so the tracker rereads the seeded days. With three stored
 * days the prompt is refused. With four it is refused for dramaLibrary and shown for watching.
 * Once its confirm button is clicked, the prompt is refused again.
 */
package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.drama.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import k4.UsageTracker;

/** The rating prompt: once, from the fifth day the app was used, in the scene the detail page was left for. */
@RunWith(RobolectricTestRunner.class)
public class CommentHelperTest {

    @Test
    public void showsOnceOnTheFifthAliveDayAndConfirmOpensTheStore() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.bbk.appstore";
        store.setLongVersionCode(5020);
        shadowOf(app.getPackageManager()).installPackage(store);
        SharedPreferences prefs = app.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // commit() writes synchronously, so startTracking below reads the seeded set.
        prefs.edit().putStringSet("app_alive_days", new HashSet<>(Arrays.asList("2020-01-01", "2020-01-02", "2020-01-03"))).commit();
        UsageTracker.startTracking();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CommentHelper.setScene("follow");

        assertFalse(new CommentHelper().tryShowDialog(activity, "watching"));
        prefs.edit().putStringSet("app_alive_days", new HashSet<>(Arrays.asList("2020-01-01", "2020-01-02", "2020-01-03", "2020-01-04"))).commit();
        UsageTracker.startTracking();
        assertFalse(new CommentHelper().tryShowDialog(activity, "dramaLibrary"));
        assertTrue(new CommentHelper().tryShowDialog(activity, "watching"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Runs the posted main-thread work before the button is searched for and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialog.getWindow().getDecorView(), "去评分");
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and starts an intent aimed at the installed store package,
        // with a market details URI for this app.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bbk.appstore", market.getPackage());
        assertEquals("market://details?id=com.smart.app.zhangtu.CrazyLooking&th_name=need_comment", market.getDataString());

        // A second attempt after confirming is refused, so the prompt shows at most once.
        assertFalse(new CommentHelper().tryShowDialog(activity, "watching"));
    }

    /**
     * Depth-first search for a TextView whose text equals text, which is then clicked; a false
     * from performClick lets the search go on to later views, and false is returned if none
     * matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

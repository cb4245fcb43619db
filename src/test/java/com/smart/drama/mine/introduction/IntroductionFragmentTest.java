/*
 * Hosts the introduction fragment in a plain AppCompatActivity and checks each of its four policy
 * rows. Each row must start the in-app browser through the browser action and the app's own
 * package, with that row's page path as the intent data.
 */
package com.smart.drama.mine.introduction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.app.zhangtu.CrazyLooking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionFragmentTest {

    @Test
    public void rowsOpenThePolicyPagesInTheAppBrowser() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new IntroductionFragment()).commitNow();
        // Idles the main looper so that anything the fragment posted to the main thread has run
        // before the rows are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        int[] rows = {R.id.introduction_rl_user_agreement, R.id.introduction_rl_info_list,
                R.id.introduction_rl_privacy_policy, R.id.introduction_rl_permission_list};
        String[] pages = {"/static/privacy/agreement.html", "/static/privacy/collection.html",
                "/static/privacy/privacy.html", "/static/privacy/permission.html"};
        // rows and pages are paired by index, so both arrays must keep the same order and length.
        // getNextStartedActivity removes one recorded start per call, so each pass sees only the
        // start caused by its own tap.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.smart.app.zhangtu.CrazyLooking.ACTION_START_BROWSER_ACTIVITY", intent.getAction());
            assertEquals(activity.getPackageName(), intent.getPackage());
            assertEquals(pages[i], intent.getData().getPath());
        }
    }
}

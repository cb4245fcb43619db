/*
 * Checks that opening the feedback screen stores a generated user id in shared preferences, that a
 * second opening keeps that same id instead of making a new one, and that its WebView runs with
 * JavaScript and DOM storage turned on.
 */
package com.smart.drama.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.smart.app.zhangtu.CrazyLooking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.init.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void userIdIsMadeOnceAndKeptAcrossVisits() {
        FeedbackActivity first = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // This is read right after the first setup, so the id has to be written while the first
        // activity is created, not later.
        String userId = SharedPrefs.getString2("feedback_user_id", null);
        assertNotNull(userId);
        WebView webView = first.findViewById(R.id.mine_wb_feedback);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        Robolectric.buildActivity(FeedbackActivity.class).setup();
        assertEquals(userId, SharedPrefs.getString2("feedback_user_id", null));
    }
}

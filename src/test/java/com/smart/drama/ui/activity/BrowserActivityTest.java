/*
 * Opens BrowserActivity through the same action and package that other screens use. It then drives
 * the WebView's chrome and view clients by hand through ShadowWebView, since no real page is
 * loaded. It checks that the title and progress bar follow the chrome client, that retrying from
 * the error page depends on the active network, and that back steps through WebView history before
 * it leaves.
 */
package com.smart.drama.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser: the URL it was opened with, what its WebView clients report, retry and back. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * The intent's resolution in the manifest is asserted before the activity is built, so an
     * intent filter that does not match fails here. The URL travels as the intent data.
     */
    private static BrowserActivity open(String url) {
        Intent intent = new Intent("com.smart.app.zhangtu.CrazyLooking.ACTION_START_BROWSER_ACTIVITY", Uri.parse(url))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(BrowserActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showsWhatItsWebViewReportsAndRetriesAfterAnError() {
        // The escaped space is expected back unchanged, so the activity loads the data string
        // without decoding it.
        BrowserActivity browser = open("http://127.0.0.1:9/page%20one.html");
        WebView webView = browser.findViewById(com.smart.system.webview.R.id.webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://127.0.0.1:9/page%20one.html", web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        web.getWebChromeClient().onReceivedTitle(webView, "Local page");
        assertEquals("Local page", ((TextView) browser.findViewById(R.id.title_view)).getText().toString());
        ProgressBar progress = browser.findViewById(com.smart.system.webview.R.id.webview_progress_bar);
        // At 40 the bar is shown and holds that value. At 100 it becomes INVISIBLE, which keeps
        // its space, rather than GONE.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // A failed load shows the error page; a tap without network only tells so, with network it reloads.
        web.getWebViewClient().onReceivedError(webView, -2, "net::ERR", "http://127.0.0.1:9/page%20one.html");
        // The error page is found by its shown failure text, and that text only becomes visible
        // after onReceivedError.
        View error = findShown(browser, browser.getString(R.string.browser_error_failed));
        assertNotNull(error);
        ConnectivityManager cm = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a tap only shows the toast, and the reload count stays at 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickErrorPage(error);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, web.getReloadInvocations());
        // With a connected Wi-Fi network the same tap reloads once. The failure text is then no
        // longer shown, so findShown returns null.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        clickErrorPage(error);
        assertEquals(1, web.getReloadInvocations());
        assertNull(findShown(browser, browser.getString(R.string.browser_error_failed)));
    }

    @Test
    public void backWalksTheHistoryThenLeaves() {
        BrowserActivity browser = open("http://127.0.0.1:9/first.html");
        ShadowWebView web = shadowOf((WebView) browser.findViewById(com.smart.system.webview.R.id.webview));
        // With two entries in the history, the first press goes back, which is counted once. The
        // second press has no earlier entry to go to and finishes the activity.
        web.pushEntryToHistory("http://127.0.0.1:9/first.html");
        web.pushEntryToHistory("http://127.0.0.1:9/second.html");
        browser.findViewById(R.id.btn_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.findViewById(R.id.btn_back).performClick();
        assertTrue(browser.isFinishing());
    }

    /** The error page is the ViewStub's inflated root: the view with the click listener. */
    private static void clickErrorPage(View inside) {
        // Starts from the text view and climbs to the first ancestor that has a click listener. If
        // no ancestor has one, the test fails.
        View v = inside;
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View findShown(BrowserActivity browser, String text) {
        return find(browser.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first for the first shown TextView whose characters equal text. contentEquals
     * compares characters, so styled text also matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

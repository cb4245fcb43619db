/*
 * In-app WebView browser. openBrowser starts it with the target URL as the intent's data, and
 * onCreate wires up the views, both clients and the web settings before loading that URL. Both
 * clients hold weak references back to the activity: progress flows into updateProgress and load
 * errors into onLoadError. onDestroy destroys the WebView and clears those references. A load
 * error shows an error view, inflated from a ViewStub on first use. Tapping that view retries when
 * the network is up, and going back in history also hides it. URLs outside the web schemes are
 * routed to other apps as intents.
 */
package com.smart.drama.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;

import network.NetworkUtil;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

public class BrowserActivity extends BaseActivity {

    /**
     * The activity must not be null, since its package name is read. The title parameter is not
     * used.
     */
    public static void openBrowser(Activity activity, String url, String title) {
        Intent browseIntent = new Intent(activity, BrowserActivity.class);
        browseIntent.setPackage(activity.getPackageName());//防止被其他应用劫持
        browseIntent.setData(Uri.parse(url));
        activity.startActivity(browseIntent);
    }

    private TextView titleView;
    private WebView webView;
    private ProgressBar progressBar;
    private View backButton;
    private View toolbarLayout;
    private View errorView;
    private ChromeClient chromeClient;
    private WebClient webViewClient;

    private String url = null;
    /**
     * True while the error view is visible. It lets showErrorView skip repeat calls, and it gates
     * retryLoad and the error cleanup in onBackPressed.
     */
    private boolean errorShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColorInt(0)
                .navigationBarColorInt(Color.BLACK)
                .statusBarDarkFont(true)
                .init();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // The optional "showWhenLocked" extra lets the page appear above the lock screen.
        if (intent.getBooleanExtra("showWhenLocked", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(com.smart.system.webview.R.layout.activity_browser);
        webView = findViewById(com.smart.system.webview.R.id.webview);
        progressBar = findViewById(com.smart.system.webview.R.id.webview_progress_bar);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.this.onBackPressed();
            }
        });
        toolbarLayout = findViewById(R.id.actionbar_layout);
        titleView = findViewById(R.id.title_view);

        chromeClient = new ChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webViewClient = new WebClient(this);
        webView.setWebViewClient(webViewClient);

        configureWebSettings();

        // The URL stays null when the intent carries no data; the page then stays blank and no
        // load is started.
        url = parseUrl(intent);
        Log.d("InfoBrowser", "url\uff1a" + url);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // After the references are cleared, any late client callback finds no activity and returns
        // without touching it.
        chromeClient.release();
        webViewClient.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView's page history and closes the activity only when
        // there is no history left. The error view is hidden because the previous page is now
        // loading in its place.
        if (webView.canGoBack()) {
            webView.goBack();
            if (errorShown) {
                hideErrorView();
                errorShown = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the intent's data URI as a string, or null when there is no data. Any exception
     * while converting is logged and also yields null.
     */
    private String parseUrl(Intent intent) {
        String url = null;
        if (intent.getData() != null) {
            try {
                url = intent.getData().toString();
            } catch (Exception e) {
                Log.e("InfoBrowser", "parseUrl", e);
            }
        }
        return url;
    }

    /**
     * Does nothing unless the error view is showing. With a network connection it reloads and
     * hides the view. Without one it shows a toast and keeps the view visible, so the user can tap
     * it again.
     */
    private void retryLoad() {
        if (errorShown) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                webView.reload();
                hideErrorView();
                errorShown = false;
            } else {
                Toast.makeText(this, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void configureWebSettings() {
        // A private "database" directory in app storage serves as the geolocation database path.
        String databasePath = this.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The SDK level gates the calls that do not exist on older platforms: mixed content and
        // cookie settings from Lollipop on, and the safe-browsing setting from O on.
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setDefaultTextEncodingName("utf-8");
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (sdkVersion >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    /**
     * Example: 100 hides the bar with INVISIBLE, which keeps its layout space so the page does not
     * shift. 45 shows the bar and sets it to 45.
     */
    public void updateProgress(int newProgress) {
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * The error code, description and URL are ignored; every load error shows the same error view.
     */
    public void onLoadError(int errorCode, String description, String url) {
        showErrorView();
    }

    private void showErrorView() {
        if (errorShown) {
            return;
        }

        // A ViewStub can be inflated only once, because inflation replaces it in the hierarchy. So
        // the inflated view is kept in errorView and reused on later errors.
        if (errorView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.webview_error_page);
            errorView = viewStub.inflate();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
        // The view is made clickable only while visible; hideErrorView reverses both settings so a
        // hidden view takes no taps.
        errorView.setClickable(true);
        errorView.setVisibility(View.VISIBLE);
        errorShown = true;
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            errorView.setClickable(false);
        }
    }

    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Non-static, so onReceivedTitle can reach titleView directly, while progress updates go
     * through the weak reference.
     */
    private class ChromeClient extends WebChromeClient {

        private WeakReference<BrowserActivity> activityRef = null;

        public ChromeClient(BrowserActivity infoBrowserActivity) {
            activityRef = new WeakReference<>(infoBrowserActivity);
        }

        public void release() {
            activityRef.clear();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            BrowserActivity browserActivity = activityRef.get();
            if (browserActivity != null) {
                browserActivity.updateProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
        }
    }

    /**
     * Static, so the only link to the activity is the weak reference, which release clears.
     */
    private static class WebClient extends WebViewClient {
        /**
         * Case-insensitive. It matches http, https or file followed by "://", the data:, about:
         * and javascript: prefixes, or any text with a colon before an "@". Matching URLs are
         * loaded by the WebView itself.
         */
        private static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");
        private WeakReference<BrowserActivity> activityRef = null;

        public WebClient(BrowserActivity infoBrowserActivity) {
            activityRef = new WeakReference<>(infoBrowserActivity);
        }

        public void release() {
            activityRef.clear();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Log.d("InfoBrowser", String.format("onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl));
            BrowserActivity browserActivity = activityRef.get();
            if (browserActivity != null) {
                browserActivity.onLoadError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("InfoBrowser", String.format("onReceivedSslError failingUrl[%s]", error.getUrl()));
            // Every SSL error cancels the load; only the failing URL is logged.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (URL_PATTERN.matcher(url).matches()) {
                //web scheme
                return false;
            }

            if (handleSpecialScheme(url)) {
                return true;
            }

            int numberOfIntentHandlers = countIntentHandlers(url);
            String debugInfo = "shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s";
            Log.d("InfoBrowser", String.format(debugInfo, numberOfIntentHandlers, url));
            if (numberOfIntentHandlers > 0) {
                handleIntentUrl(url);
            }
            return true;
        }

        private boolean handleSpecialScheme(String url) {
            // Geo links count only with the exact "geo:0,0?q=" prefix. If no app handles the link,
            // the exception is logged but true is still returned, so the link is consumed. If the
            // activity is gone, false is returned and the URL falls through to the handler count,
            // which then yields 0.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                try {
                    BrowserActivity infoBrowserActivity = activityRef.get();
                    if (infoBrowserActivity == null) {
                        return false;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    infoBrowserActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("InfoBrowser", "handleCommonLink", e);
                }

                return true;
            }
            return false;
        }

        /**
         * The resolveActivity check avoids starting an intent no app can handle. Any Throwable
         * from parsing or launching is logged and yields false; the caller ignores the result.
         */
        private boolean handleIntentUrl(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return true;
                }
                PackageManager packageManager = activity.getPackageManager();
                Intent browserIntent = parseBrowsableIntent(url);
                if (packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(browserIntent);
                    return true;
                }
            } catch (Throwable e) {
                Log.e("InfoBrowser", "lookup", e);
            }
            return false;
        }


        /**
         * Parses intent: URIs as well as plain URIs. Clearing the component and selector drops any
         * explicit target named by the page. Adding CATEGORY_BROWSABLE limits resolution to
         * activities that declare themselves browsable.
         */
        private static Intent parseBrowsableIntent(String url) throws URISyntaxException {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }

        /**
         * Returns the number of activities that can handle the url as an intent.
         */
        private int countIntentHandlers(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return 0;
                }
                Intent intent = parseBrowsableIntent(url);
                PackageManager packageManager = activity.getPackageManager();
                // MATCH_DEFAULT_ONLY counts only activities that also declare the DEFAULT
                // category, which is the same filter handleIntentUrl uses.
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                return list.size();
            } catch (URISyntaxException e) {
                // Only a parse failure is caught here; it and a vanished activity both count as 0
                // handlers.
                Log.e("InfoBrowser", "queryActivitiesNumber", e);
            }
            return 0;
        }
    }


}

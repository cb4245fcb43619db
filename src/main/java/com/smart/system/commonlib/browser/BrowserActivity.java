/*
 * A small in-app browser. onCreate reads a BrowserActivityParams from the "params" extra, styles
 * the status bar, inflates the layout and loads the URL into a CustomWebView, as a POST when post
 * data is present and otherwise as a GET with headers. The activity registers itself as the web
 * view's callback. It reacts to page titles and returns false for downloads and activity starts,
 * which leaves downloads to CustomWebView's own DownloadTask. Back steps through web history
 * before closing, and pause, resume and destroy are passed on to the web view.
 */
package com.smart.system.commonlib.browser;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.base.BaseActivity;

import databinding.ActivityBrowserBinding;
import webview.WebViewCallback;
import webview.WebViewConfig;

/**
 * 自定义，简洁的浏览器
 *
 */
public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private ActivityBrowserBinding binding;
    private BrowserActivityParams params;

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses can override this to supply the params another way.
     */
    protected IntentParams parseParams(Intent intent) {
        return new IntentParams(intent);
    }

    @Override
    public void onBackPressed() {
        CustomWebView webView = binding.webView;
        // goBack returns true only after stepping back in history, and then the back press is
        // consumed.
        if (webView.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // Callers must put a BrowserActivityParams under "params". Everything below reads it
        // without a null check.
        params = parseParams(intent).params;

        // 设置状态栏效果
        ImmersionBar.with(this)
                .statusBarColorInt(params.getStatusBarColor())
                .statusBarDarkFont(params.getStatusBarDark())
                .navigationBarColorInt(-1)
                .init();

        binding = ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // Runs before the load below so that a configured user agent already applies to the first
        // request.
        binding.webView.setCustomWebViewParams(WebViewConfig.getInstance().fromParams(params.getCustomParams()));
        binding.webView.setWebViewCallback(this);
        binding.webView.bindDownloadListener();

        // Non-null post data switches the load to POST. The string is sent as bytes in the
        // platform default charset, and the headers are used only on the GET path.
        if (params.getPostData() != null) {
            binding.webView.postUrl(params.getUrl(), params.getPostData().getBytes());
        } else {
            binding.webView.loadUrl(params.getUrl(), params.getHeaders());
        }

        // The title color applies only when a fixed title is set. Without a fixed title, page
        // titles fill the view through onWebViewReceivedTitle.
        if (params.getTitle() != null) {
            binding.titleView.setText(params.getTitle());
            if (params.getTitleTextColor() != null) {
                binding.titleView.setTextColor(params.getTitleTextColor());
            }
        }

        if (params.getBackgroundColor() != null) {
            binding.container.setBackgroundColor(params.getBackgroundColor());
        }

        // The tint is applied to the close button's background as a single-color state list.
        if (params.getTintColor() != null) {
            binding.closeButton.setBackgroundTintList(ColorStateList.valueOf(params.getTintColor()));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.webView.destroyWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.pauseWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.resumeWebView();
    }

    public static class IntentParams {
        BrowserActivityParams params;

        public IntentParams(Intent intent) {
            // Reads the serialized params stored under the "params" extra.
            params = (BrowserActivityParams) intent.getSerializableExtra("params");
        }
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Shows the page title only when no fixed title was given, and skips titles that start
        // with "http", such as a page whose title is its own URL.
        if (params.getTitle() == null && title != null && !title.startsWith("http")) {
            binding.titleView.setText(title);
        }
    }

    @Override
    public void onWebViewReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Returning false makes CustomWebView start its own DownloadTask.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(WebView view, String url, String intentInfo) {
        // Returning false makes CustomWebView.onActivityStart report false as well.
        return false;
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }
}

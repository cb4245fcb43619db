/*
 * A FrameLayout that wraps a WebView with a progress bar and an error view inflated from its own
 * layout. It installs a chrome client and a web view client that call back into it. It updates the
 * progress bar and error view itself, and passes page, title, progress, HTTP error and
 * activity-start events on to an optional WebViewCallback. Settings are applied in the constructor
 * and again each time custom params are set. Downloads go to the callback first and fall back to a
 * DownloadTask once bindDownloadListener has been called.
 */
package com.smart.system.commonlib.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.R;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.uikit.widget.CommonErrorView;

import java.util.Map;

import download.DownloadTask;
import logger.AppLogger;
import webview.WebViewCallback;
import webview.WebViewConfig;

/**
 * 封装的 WebView，带加载进度条和错误页，可代替 WebView 使用
 */
public class CustomWebView extends FrameLayout implements BrowserWebViewClient.WebViewCallback, MyWebChromeClient.ChromeCallback {
    private final WebView webView;
    private BrowserWebViewClient webViewClient;
    private MyWebChromeClient chromeClient;
    private CommonErrorView errorView;
    private ProgressBar progressBar;
    private WebViewCallback webViewCallback;
    /**
     * Null until setCustomWebViewParams is called. applySettings reads only its user agent.
     */
    private WebViewConfig customParams;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated into this view first, because the findViewById calls below
        // look among its children.
        LayoutInflater.from(context).inflate(R.layout.commonlib_custom_web_view, this);

        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.webview_progress_bar);
        errorView = findViewById(R.id.errorView);

        chromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webViewClient = new BrowserWebViewClient(context, this);
        webView.setWebViewClient(webViewClient);

        // customParams is still null here, so the user agent stays at the WebView default until
        // custom params are set.
        applySettings();
    }

    private void retryLoad() {
        // A tap does something only while the error view reports state 2. In any other state it is
        // ignored.
        if(errorView.getState() == 2){
            // With no network the page is not reloaded and the error view stays visible, so the
            // user can tap again.
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                webView.reload();
                errorView.hide();
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void applySettings() {
        // A private app directory named "database" (mode 0), used as the geolocation database path
        // below.
        String databaseDir = getContext().getDir("database", 0).getPath();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);                        // 支持Javascript
        settings.setDatabaseEnabled(true);                          // 开启 Database storage API 功能
        settings.setAppCacheEnabled(true);                          // 开启Application Caches功能

        settings.setUseWideViewPort(true);                          // 支持 viewport
        settings.setLoadWithOverviewMode(true);                     // 缩放至屏幕大小
        settings.setSupportZoom(true);                              // 支持缩放
        settings.setBuiltInZoomControls(true);                      // 支持缩放
        settings.setDisplayZoomControls(false);                     // 隐藏缩放比例按钮

        settings.setDomStorageEnabled(true);                        // 开启 DOM storage API 功能
        settings.setGeolocationEnabled(true);                       // 开启定位
        settings.setGeolocationDatabasePath(databaseDir);           // 设置定位数据库路径
        settings.setPluginState(WebSettings.PluginState.ON);        // 开启插件
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);            // 设置缓存模式
        settings.setMediaPlaybackRequiresUserGesture(false);

        // 允许WebView访问本地文件
        settings.setAllowFileAccess(true);

        // 禁止 file 协议的页面访问其他本地文件
        settings.setAllowFileAccessFromFileURLs(false);

        // 禁止 file 协议的页面跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDefaultTextEncodingName("utf-8");

        // Runs only on Lollipop and newer. Mixed content is blocked there, so an HTTPS page will
        // not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        // A null or empty user agent in the config leaves the current string unchanged, so
        // clearing it later does not undo a value set earlier.
        if (customParams != null) {
            if (!TextUtils.isEmpty(customParams.getUserAgent())) {
                settings.setUserAgentString(customParams.getUserAgent());
            }
        }
    }

    private void showLoadErrorView() {
        // A new retry listener is attached each time the error page is shown.
        errorView.showError("加载失败，点击重试", CommonErrorView.DEFAULT_ERROR_TYPE, new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    @Override
    public void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        AppLogger.log("CustomWebView", "onReceivedHttpError mWebViewCallback:" + webViewCallback);
        if(webViewCallback != null) {
            webViewCallback.onWebViewReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Hides the error view when stepping back, since it belonged to the page being left. Returns
     * false when there is no history, so the caller can close instead.
     */
    public boolean goBack(){
        if (webView.canGoBack()) { // 手动切换回正常界面
            webView.goBack();
            errorView.hide();
            return true;
        }
        return false;
    }

    // 设置下载回调
    public void bindDownloadListener() {
        // Until this is called, this class sets no download listener on the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                AppLogger.logFormat("CustomWebView", "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition,
                        mimetype, contentLength);

                // With no callback, or a callback that returns false, a DownloadTask for the URL
                // and MIME type is started. A callback that returns true takes over the download
                // entirely.
                boolean handled = false;
                if (webViewCallback != null) {
                    handled = webViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }

                if (!handled) {
                    DownloadTask task = new DownloadTask(url, mimetype);
                    task.start();
                }
            }
        });
    }

    public void destroyWebView() {
        webView.destroy();
    }

    public void pauseWebView() {
        webView.onPause();
    }

    public CommonErrorView getErrorView() {
        return errorView;
    }

    public final WebView getWebView() {
        return webView;
    }

    public void resumeWebView() {
        webView.onResume();
    }

    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    @Override
    public boolean onActivityStart(String url, String intentInfo) {
        // Without a callback this returns false.
        return webViewCallback != null && webViewCallback.onWebViewActivityStart(webView, url, intentInfo);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(webViewCallback != null){
            webViewCallback.onWebViewPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(webViewCallback != null){
            webViewCallback.onWebViewPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden, and INVISIBLE keeps its layout space. Any other value shows
        // the bar at that value, so 40 gives a visible bar at 40.
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }

        if (webViewCallback != null) {
            webViewCallback.onWebViewProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppLogger.logFormat("CustomWebView",
                "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode,
                description,
                failingUrl,
                view.getUrl(),
                view.getOriginalUrl());

        // Only a failure of the current or original page URL shows the error page. A failing image
        // or script URL differs from both, so it is only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showLoadErrorView();
        } else {
            AppLogger.log("CustomWebView", "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(webViewCallback != null){
            webViewCallback.onWebViewReceivedTitle(view, title);
        }
    }

    public void setCustomWebViewParams(WebViewConfig params) {
        customParams = params;
        // Re-applies every setting, not only the user agent. Call this before loading so the agent
        // is used for the first request.
        applySettings();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }
}

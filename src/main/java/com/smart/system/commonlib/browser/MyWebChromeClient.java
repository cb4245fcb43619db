/*
 * CustomWebView creates this client with itself as the callback, so progress and title events
 * reach its progress bar and its WebViewCallback. With a null callback the forwarding methods do
 * nothing.
 */
package com.smart.system.commonlib.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import logger.AppLogger;

/**
 * 打印网页控制台信息，并将加载进度和网页标题转发给回调
 */
public class MyWebChromeClient extends WebChromeClient {
    private ChromeCallback callback;

    public MyWebChromeClient(ChromeCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppLogger.logFormat("MyWebChromeClient", "onConsoleMessage %s", consoleMessage.message());
        // Returning the superclass result keeps the default console handling after the message is
        // logged.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(callback != null) {
            callback.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if(callback != null) {
            callback.onReceivedTitle(webView, title);
        }
    }

    /**
     * Implemented by CustomWebView. Each method is called once for each matching WebChromeClient
     * event while a callback is set.
     */
    public interface ChromeCallback {
        void onReceivedTitle(WebView webView, String title);

        void onProgressChanged(WebView view, int newProgress);
    }
}

/*
 * Callback contract through which a web view host reports load progress, received titles, HTTP
 * errors, page start and finish, download starts and activity launches for URLs; the download and
 * activity-start methods return a boolean to the caller, and the others return nothing.
 */
package webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Told what a web view is doing: progress, title, errors, downloads, pages and app links.
 */
public interface WebViewCallback {
    void onWebViewProgressChanged(WebView view, int newProgress);

    void onWebViewReceivedTitle(WebView view, String title);

    void onWebViewReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    boolean onWebViewActivityStart(WebView view, String url, String intentInfo);

    void onWebViewPageStarted(WebView view, String url, Bitmap favicon);

    void onWebViewPageFinished(WebView view, String url);
}

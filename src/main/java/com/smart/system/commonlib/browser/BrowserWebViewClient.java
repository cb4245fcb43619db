/*
 * Routes WebView navigation and page events. Web-style URLs load in place, and phone, SMS, mail
 * and map links open system apps. Any other scheme is first offered to the WebViewCallback and
 * otherwise launched as an external intent. Page start and finish, main-frame HTTP errors and the
 * string-based error callback are passed on to the callback when one is set, while SSL errors are
 * logged and the load is cancelled.
 */
package com.smart.system.commonlib.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Pattern;

import logger.AppLogger;
import util.ListUtils;

public class BrowserWebViewClient extends WebViewClient {
	private static final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");
	
	private Context context = null;
	
	private WebViewCallback listener;
	public interface WebViewCallback {
		void onPageStarted(WebView view, String url, Bitmap favicon);
		void onPageFinished(WebView view, String url);
		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
		void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
		/**
		 * Returning true tells shouldOverrideUrlLoading the URL was handled, which skips the
		 * default intent launch.
		 */
		boolean onActivityStart(String url, String detailPageUrl);
	}
	
	public BrowserWebViewClient(Context context, WebViewCallback listener){
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * The prefix checks are case-sensitive, and only the "geo:0,0?q=" map form is recognised. True
	 * is returned even when no app can open the link, so the WebView never tries to load these
	 * URLs itself.
	 */
	private boolean handleSpecialScheme(String url) {
		if(url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {//唤醒系统内容拨打系统
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException ex) {
				// no app can handle this link
			}
			return true;
		} else if(url.startsWith("geo:0,0?q=")) { //地图
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException ex) {
				// no app can handle this link
			}
			return true;
		}
		return false;
	}

	private boolean startActivity(Context context, String url) {
		try {
			// URI_INTENT_SCHEME lets "intent:" URLs carry a full intent. Clearing the component
			// and selector and adding BROWSABLE limits it to implicit resolution among browsable
			// activities. Any parse or launch failure yields false.
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			return ListUtils.startActivity(context, intent);
		} catch (Throwable e) {
			return false;
		}
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}


	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(listener != null)
			listener.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(listener != null)
			listener.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		AppLogger.logf("MyWebViewClient", "onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl);
		if(listener != null)
			listener.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * Only the framework default runs here. This overload never reaches the callback, which is fed
	 * by the string-based overload above.
	 */
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
	}

	@Override
	public void onReceivedHttpError(
			WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		// Subresource failures are ignored. isRedirect is only queried on API 24 and later and is
		// logged as false before that.
		if(request.isForMainFrame()) {
			boolean isRedirect = false;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				isRedirect = request.isRedirect();
			}
			AppLogger.logf("MyWebViewClient", "onReceivedHttpError request{method[%s], url[%s], hasGesture[%s], isForMainFrame[%s], isRedirect[%s]}, errorResponse{StatusCode[%d], getReasonPhrase[%s], data[%s]}", request.getMethod(), request.getUrl(), request.hasGesture(), request.isForMainFrame(), isRedirect, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), null);
			if(listener != null)
				listener.onHttpError(view, request, errorResponse);
		}

	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		AppLogger.logf("MyWebViewClient", "onReceivedSslError failingUrl[%s]", error.getUrl());
		// Any certificate problem aborts the load rather than proceeding.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AppLogger.logf("MyWebViewClient", "shouldOverrideUrlLoading %s", url);
		// Returning false lets the WebView load the URL itself.
		if(urlPattern.matcher(url).matches()) {
			return false;
		} else if(handleSpecialScheme(url)) {
			return true;
		} else {
			boolean handled = false;
			if(listener != null) {
				handled = listener.onActivityStart(url, null);
			}
			// Both branches return true. Once a URL reaches this point the WebView never loads it,
			// whether or not an activity was actually started.
			if(!handled) {
				startActivity(context, url);
				return true;
			} else {
				return true;
			}
		}
	}

}

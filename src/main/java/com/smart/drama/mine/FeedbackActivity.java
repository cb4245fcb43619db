/*
 * Shows a feedback web page in a WebView and identifies the user with a short id that is kept
 * across launches. onCreate sets up the bars and binding, then initView configures the WebView and
 * posts form fields built by buildPostParams, which gets a stored or newly generated id from
 * getOrCreateUserId.
 */
package com.smart.drama.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.MineActivityFeedbackBinding;
import com.smart.drama.ui.activity.BaseActivity;

import app.init.SharedPrefs;

import java.util.UUID;

public class FeedbackActivity extends BaseActivity {

	private MineActivityFeedbackBinding binding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImmersionBar.with(this)
				.statusBarColorInt(Color.TRANSPARENT)
				.navigationBarColorInt(Color.BLACK)
				.statusBarDarkFont(true)
				.init();

		// The binding has to exist before initView runs, since initView reads binding.webView.
		binding = DataBindingUtil.setContentView(this, R.layout.mine_activity_feedback);
		initView();
	}

	private void initView() {
		WebSettings webSettings = binding.webView.getSettings();
		// 启用JavaScript（如果需要）
		webSettings.setJavaScriptEnabled(true);
		// 启用DOM存储（如果需要）
		webSettings.setDomStorageEnabled(true);

		String urlPostParams = buildPostParams();

		// With a plain WebViewClient set, link navigation stays inside this WebView instead of
		// going to an outside browser.
		WebViewClient webViewClient = new WebViewClient();

		binding.webView.setWebViewClient(webViewClient);

		if (TextUtils.isEmpty(urlPostParams)) {
			binding.webView.loadUrl("https://txc.qq.com/products/YOUR_PRODUCT_ID");
		} else {
			// 使用postUrl方法来请求数据
			binding.webView.postUrl("https://txc.qq.com/products/YOUR_PRODUCT_ID", urlPostParams.getBytes());
		}
	}

	private String buildPostParams() {
		String userId = getOrCreateUserId();
		String nickName = "热心用户";
		String avatar = "https://txc.qq.com/static/desktop/img/products/def-product-logo.png";
		String openId = userId;
		// The nickname suffix is the first three characters of the id, so "a1b2c3" gives the fixed
		// prefix, an underscore and "a1b"; an id of three or fewer characters keeps the plain
		// nickname.
		if (!TextUtils.isEmpty(userId) && userId.length() > 3) {
			String str = userId.substring(0, 3);
			nickName = "热心用户_" + str;
		}

		String postParam = "nickname=" + nickName +
				"&avatar=" + avatar +
				"&openid=" + openId;
		return postParam;
	}

	private String getOrCreateUserId() {
		String userId = SharedPrefs.getString2("feedback_user_id", "");
		if (TextUtils.isEmpty(userId))  {
			userId = UUID.randomUUID().toString();
			SharedPrefs.putString2("feedback_user_id", userId);
		}

		// Preferences keep the full UUID, but callers get only its first six characters, e.g.
		// "a1b2c3" from "a1b2c3d4-...", so the id stays the same across launches.
		if (userId.length() > 6) {
			userId = userId.substring(0, 6);
		}
		
		return userId;
	}
}

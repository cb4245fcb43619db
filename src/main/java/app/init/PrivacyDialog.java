/*
 * Shows a full-screen consent view over a given parent, unless consent was already stored, in
 * which case the callback is answered directly. The message text gets two clickable, colored spans
 * that open the agreement and policy pages in this app's browser activity and log a click event.
 * Agree removes the view, stores a version code, logs the choice, calls onResult(true) and then
 * persists user_auth. Disagree calls onDenied with an empty message, removes the view and logs the
 * choice. Nothing is stored on disagree, so the view is shown again on the next call.
 */
package app.init;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.analysis.DataMap;

import display.ScreenUtils;

import s5.Analytics;

public class PrivacyDialog {
    public static void showIfNeeded(Activity activity, ViewGroup parent, @NonNull PrivacyCallback callback) {
        // Stored consent yields onResult(false), so callers see true only for an acceptance made
        // through this view.
        if (SharedPrefs.getBoolean2("user_auth", false)) {
            callback.onResult(false);
        } else {
            showDialog(activity, parent, callback);
        }
    }

    private static void showDialog(Activity activity, ViewGroup parent, PrivacyCallback callback) {
        View authorizeContentView = LayoutInflater.from(activity).inflate(R.layout.authorize_content_view, null);
        // -1 means MATCH_PARENT for both width and height, so the consent view covers the whole
        // parent.
        parent.addView(authorizeContentView, new ViewGroup.LayoutParams(-1, -1));
        ScreenUtils.adaptSize(activity, 12);

        TextView messageTextView = authorizeContentView.findViewById(R.id.message_view);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Both the title and the message are format strings filled with the build app name.
        String title = activity.getString(R.string.auth_title, activity.getString(R.string.build_app_name));
        final TextView titleTextView = authorizeContentView.findViewById(R.id.auth_title);
        titleTextView.setText(title);

        String agreementStr = activity.getString(R.string.auth_message1, activity.getString(R.string.build_app_name));
        sb.append(agreementStr);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                openAgreementUrl(activity, "https://games.vendor.example/static/privacy/agreement.html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt");

                Analytics.onEvent(activity, "click_user_agreement", DataMap.create().putString("scene", "auth"));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Keeps the link look without an underline; a ForegroundColorSpan is added below
                // over the same range.
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openAgreementUrl(activity, "https://games.vendor.example/static/privacy/privacy.html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt");
                Analytics.onEvent(activity, "click_privacy_policy", DataMap.create().putString("scene", "auth"));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
            }
        };
        // The message string must contain both bracketed titles, or indexOf returns -1 and setSpan
        // throws on the negative range. Each title is six characters, two brackets plus four
        // characters, so a title starting at index 10 spans 10 to 16.
        final int start1 = agreementStr.indexOf("《用户协议》");
        final int start2 = agreementStr.indexOf("《隐私政策》");
        sb.setSpan(clickableSpan1, start1, start1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff672d")), start1, start1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(clickableSpan2, start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff672d")), start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageTextView.setText(sb);
        // ClickableSpan taps reach onClick only when the TextView uses LinkMovementMethod.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The lambdas capture the parent, the inflated view and the callback, so the handlers can
        // remove exactly this view.
        authorizeContentView.findViewById(R.id.positiveTextView).setOnClickListener(v -> onAgreeClicked(parent, authorizeContentView, activity, callback, v));
        authorizeContentView.findViewById(R.id.negativeTextView).setOnClickListener(v -> onDisagreeClicked(callback, parent, authorizeContentView, activity, v));
    }

    private static void onDisagreeClicked(PrivacyCallback callback, ViewGroup parent, View authorizeContentView, Activity activity, View v) {
        notifyDenied(callback, "");
        parent.removeView(authorizeContentView);
        Analytics.onEvent(activity, "privacy_policy_dial", DataMap.create().putString("ret", "no"));
    }

    private static void onAgreeClicked(ViewGroup parent, View authorizeContentView, Activity activity, PrivacyCallback callback, View v) {
        parent.removeView(authorizeContentView);
        // A fixed version code is recorded under new_user_version_code at the moment of
        // acceptance.
        SharedPrefs.putLong2("new_user_version_code", 10200016L);
        Analytics.onEvent(activity, "privacy_policy_dial", DataMap.create().putString("ret", "yes"));
        notifyAccepted(callback);
    }

    // 跳转到内置浏览器页面
    private static void openAgreementUrl(Activity activity, String url) {
        // A custom action restricted by setPackage to this app, so only this app's activity can
        // resolve it; NEW_TASK is added before starting it.
        Intent intent = new Intent("com.smart.app.zhangtu.CrazyLooking.ACTION_START_BROWSER_ACTIVITY");
        intent.setPackage(activity.getPackageName());
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static void notifyAccepted(PrivacyCallback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
        // user_auth is written after the callback returns, so code inside onResult still reads
        // false for it.
        SharedPrefs.putBoolean2("user_auth", true);
    }

    private static void notifyDenied(PrivacyCallback callback, String errorMsg) {
        if (callback != null) {
            callback.onDenied(errorMsg);
        }
    }

    /**
     * onResult reports stored or fresh consent (false or true); onDenied reports a refusal.
     */
    public interface PrivacyCallback {
        void onResult(boolean result);

        void onDenied(String errorMsg);
    }
}

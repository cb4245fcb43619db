package com.smart.drama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;

import java.util.List;

public class DeeplinkActivity extends BaseActivity {

    private void parseIntent(@Nullable Intent intent) {
        if (intent != null) {
            DebugLogUtil.debug(instanceTag, "parseIntent" + intent);
            Uri uri = intent.getData();
            if (uri != null) {
                List<String> pathSegments = uri.getPathSegments();
                String query = uri.getEncodedQuery();
                if (pathSegments != null && pathSegments.size() > 0) {
                    StringBuilder sp = new StringBuilder();
                    sp.append("crazy").append("://");
                    for (String s : pathSegments) {
                        sp.append(Uri.encode(s)).append("/");
                    }
                    if (!TextUtils.isEmpty(query)) {
                        // A literal "#" in the query becomes %23 so that parseUri cannot read the
                        // rest of the query as a fragment.
                        sp.append("?").append(query.replace("#", "%23"));
                    }
                    String extDeeplink = sp.toString();
                    try {
                        DebugLogUtil.debug(instanceTag, "parseIntent extdeeplik =" + extDeeplink);
                        // Clearing the component and selector leaves the target to be resolved
                        // from the data alone. startActivity sits inside the try, so a link that
                        // no app can open also falls back to MainActivity.
                        Intent deepLinkIntent = Intent.parseUri(extDeeplink, Intent.URI_INTENT_SCHEME);
                        deepLinkIntent.setComponent(null);
                        deepLinkIntent.setSelector(null);
                        deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        deepLinkIntent.putExtra("showSplashAd", false);
                        startActivity(deepLinkIntent);
                        finish();
                        return;
                    } catch (Exception e) {
                    }
                    startMainActivity(getActivity());
                    finish();
                    return;
                }
                startMainActivity(getActivity());
                finish();
                return;
            }
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    public void startMainActivity(Context context) {
        DebugLogUtil.log(instanceTag, "default action : start MainActivity");
        final Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Clear-top with single-top reuses an existing MainActivity instead of stacking a new one.
        // The extra tells it to skip the splash ad.
        launchIntent.putExtra("showSplashAd", false);
        context.startActivity(launchIntent);
    }
}

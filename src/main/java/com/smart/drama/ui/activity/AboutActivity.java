/*
 * Shows the about page from a data-bound layout and hands the activity itself to the binding
 * through setActivity. Each of the four open methods opens a fixed policy page inside
 * BrowserActivity, passing no title. closePage finishes the activity. onCreate sets up the system
 * bar styling, inflates and attaches the binding, and fills the ICP filing text before binding the
 * activity.
 */
package com.smart.drama.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.drama.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity {

    /**
     * A null activity makes this a no-op instead of throwing.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
    }

    private ActivityAboutBinding binding;

    public void closePage() {
        finish();
    }

    public void openInfoCollectionPage() {
        // The title argument is null; openBrowser reads only the URL, which it sends as the
        // intent's data URI.
        BrowserActivity.openBrowser(getActivity(), "https://docs.example/static/privacy/collection.html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt", null);
    }

    public void openInfoSharePage() {
        BrowserActivity.openBrowser(getActivity(), "https://docs.example/static/privacy/infoshare.html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt", null);
    }

    public void openPrivacyPage() {
        BrowserActivity.openBrowser(getActivity(), "https://docs.example/static/privacy/privacy.html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt", null);
    }

    public void openAgreementPage() {
        BrowserActivity.openBrowser(getActivity(), "https://docs.example/static/privacy/agreement.html?pkg=com.smart.app.zhangtu.CrazyLooking&main=zt", null);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status-bar icons and a transparent navigation bar are set before the content view
        // is attached.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .navigationBarColorInt(Color.TRANSPARENT)
                .init();

        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.icpInfo.setText("\u6d25ICP\u59072024011612\u53f7-5A");
        // The activity is bound after the filing text is set, so the layout is fully populated
        // before any expression that uses the activity runs.
        binding.setActivity(AboutActivity.this);
    }
}

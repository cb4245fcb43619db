/*
 * Displays one native ad from BarrageAdData as a pill-shaped translucent strip with an icon, a
 * title, an action button and an ad logo. fillAdData fills the views from the SdkNativeAd and
 * registers them with the SDK. It also subscribes the inherited adListener, so download progress
 * rewrites the button text. unbindAd removes that subscription again.
 */
package com.smart.drama.ui.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.entity.AppDownStatus;

import java.util.ArrayList;

import b5.BarrageAdData;

import util.ListUtils;

public class BarrageAdView extends AbsNativeAdView {

    private TextView titleView;
    private TextView actionButton;
    private View closeButton;
    private ImageView iconView;
    private SdkNativeAd nativeAd;
    private View    logoContainer;
    private ImageView logoView;
    private String title;

    public BarrageAdView(Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.native_barrage_ad_view, this);
        titleView = findViewById(R.id.tvTitle);
        actionButton = findViewById(R.id.btnAction);
        iconView = findViewById(R.id.icon);
        closeButton = findViewById(R.id.btnClose);
        logoContainer = findViewById(R.id.vgThumbAdLogo);
        logoView = findViewById(R.id.ivAdLogo);

        View contentView = findViewById(R.id.content);
        // A corner radius of Integer.MAX_VALUE fully rounds the ends, and 0x4D000000 is black at
        // about 30% opacity.
        DrawableCreater.create(context)
                .setCornerRadiusPx(Integer.MAX_VALUE)
                .setSolidColor(0x4D000000)
                .applyTo(contentView);
    }

    @Override
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // AppDownStatus turns the state and percentage into the button label; this runs from
        // fillAdData and from adListener on every status change.
        actionButton.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public void unbindAd() {
        if (nativeAd != null) {
            nativeAd.setCallback(null);
        }
    }

    public void fillAdData(BarrageAdData adData) {
        final SdkNativeAd nativeAd = adData.ad;
        DebugLogUtil.debugFormat("BarrageAdView", "fillAdData %s", nativeAd);
        this.nativeAd = nativeAd;
        // The ad is kept in a field so that unbindAd can later detach its callback from this view.
        nativeAd.setAdView(this);

        String adTitle = nativeAd.getTitle();
        String adDescription = nativeAd.getDescription();
        // Short titles give way to a longer description. For example, title "Sale" (4 chars) with
        // a 30-character description shows the description, cut to its first 20 characters; a
        // 6-character title is kept as is.
        if (ListUtils.length(adTitle) <= 5 && ListUtils.length(adDescription) > ListUtils.length(adTitle)){
            adTitle = adDescription;
        }
        if (ListUtils.length(adTitle) > 20) {
            adTitle = adTitle.substring(0, 20);
        }
        // Debug builds add the label and a 1-based position as a prefix; label "feed" with index 2
        // gives "feed-3-...". The prefixed text is also what toString reports.
        if (DebugLogUtil.isDebug()) {
            adTitle = adData.label + "-" + (adData.index+1) + "-" + adTitle;
        }

        titleView.setText(this.title = adTitle);

        // icon
        String adIconUrl = nativeAd.getIconUrl();
        DebugLogUtil.debug("BarrageAdView", "fillAdData iconUrl:" + adIconUrl);
        if (!TextUtils.isEmpty(adIconUrl)) {
            iconView.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(adIconUrl)
                    .into(iconView);
        } else {
            iconView.setVisibility(GONE);
        }
        // 按钮及其点击事件
        final boolean needDownload = nativeAd.isNeedDownload();
        // Download ads show status text from the SDK; other ads show a fixed details label.
        if (needDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getDownloadProgress());
        } else {
            actionButton.setText("查看详情");
        }
        nativeAd.setCallback(adListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // The same four views go into exactly one list: creative views for download ads, plain
        // click views otherwise.
        if (needDownload) {
            creativeViews.add(this);
            creativeViews.add(titleView);
            creativeViews.add(iconView);
            creativeViews.add(actionButton);
        } else {
            clickViews.add(this);
            clickViews.add(titleView);
            clickViews.add(iconView);
            clickViews.add(actionButton);
        }

        // The binder maps layout ids to roles; the icon is reported as the main image and the
        // close button as the dislike control.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.native_barrage_ad_view)
                .mainImageId(iconView.getId())
                .dislikeId(closeButton.getId())
                .titleId(titleView.getId())
                .callToActionId(actionButton.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = nativeAd.getLogoUrl();
        DebugLogUtil.debug("BarrageAdView", "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            logoContainer.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(adLogoUrl)
                    .into(logoView);
        } else {
            logoContainer.setVisibility(GONE);
        }

        // The cast requires this view to have been created with an Activity context; any other
        // context throws ClassCastException here.
        nativeAd.registerInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + title + '\'' +
                '}';
    }
}

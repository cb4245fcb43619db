/*
 * Loads feed ads for the "banner" scene and shows one at a time in flBanner, with a row of dots in
 * flIndicator. loadBanner stores the interval and sends the SDK request. Each load result or close
 * rebuilds adViews, redraws through showAd and re-arms the timer with resumeSlide. slideRunnable
 * moves current forward by one, and the modulo in showAd wraps it back to the start. The handler
 * runs on the main looper, so the ticks and the SDK callbacks share the same view state, and the
 * host stops or restarts cycling with pauseSlide and resumeSlide.
 */
package com.smart.drama.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.databinding.BannerLooperViewBinding;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;

import display.ScreenUtils;

/**
 * Banner that shows one of its loaded feed ads at a time, with a dot per ad, and moves to the next
 * every slide interval (0 = no cycling).
 */
public class BannerAdLooperView extends FrameLayout {
    private static final String TAG = "BannerAdLooperView";
    private final BannerLooperViewBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdBaseView> adViews = new ArrayList<>();
    /**
     * Index of the shown ad. Only the modulo in showAd keeps it in range, so after a close it can
     * point past the end until showAd wraps it.
     */
    private int current;
    private long slideIntervalMs;
    /**
     * The runnable advances, then calls resumeSlide, which posts it again only while there are at
     * least two ads and a positive interval; with fewer ads the loop stops by itself.
     */
    private final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            showAd(current + 1);
            resumeSlide();
        }
    };

    public BannerAdLooperView(Context context) {
        this(context, null);
    }

    public BannerAdLooperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.banner_looper_view, this, true);
    }

    public void loadBanner(int widthPx, int heightPx, String adId, long slideIntervalMs) {
        this.slideIntervalMs = slideIntervalMs;
        AdPosition position = new AdPosition.Builder()
                .setWidth(ScreenUtils.pxToDp(getContext(), widthPx))
                .setHeight(ScreenUtils.pxToDp(getContext(), heightPx))
                .build();
        JJAdManager.getInstance().loadFeedAd(getContext(), "banner", adId, position, 3, new JJAdManager.LoadFeedListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> views, List<AdBaseData> datas) {
                DebugLogUtil.debug(TAG, "loadBanner " + adId + " onAdLoaded " + views.size());
                // Clearing before addAll makes a repeated load replace the previous set instead of
                // appending to it.
                adViews.clear();
                adViews.addAll(views);
                showAd(0);
                resumeSlide();
            }

            @Override
            public void onError(String code, String msg) {
                DebugLogUtil.log(TAG, "loadBanner " + adId + " onError:" + msg + ", code:" + code);
            }

            @Override
            public void onAdClose(AdBaseView view) {
                adViews.remove(view);
                // After the removal the indices shift, so the same current number can show a
                // different ad; for example with 3 ads and current 2, closing any one leaves 2
                // ads, and 2 % 2 = 0 shows the first. With no ads left, showAd only empties the
                // containers.
                showAd(current);
                resumeSlide();
            }
        });
    }

    private void showAd(int index) {
        // A view can have only one parent, so the shown ad is detached here before any ad, the
        // same one included, is added again.
        binding.flBanner.removeAllViews();
        binding.flIndicator.removeAllViews();
        if (adViews.isEmpty()) {
            return;
        }
        // Example: with 3 ads the runnable calls showAd(3), and 3 % 3 = 0 goes back to the first.
        current = index % adViews.size();
        binding.flBanner.addView(adViews.get(current), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (adViews.size() > 1) {
            LinearLayout dots = new LinearLayout(getContext());
            int size = ScreenUtils.dp2px(getContext(), 5);
            for (int i = 0; i < adViews.size(); i++) {
                View dot = new View(getContext());
                // The shown dot is opaque white and the others are white at alpha 0x80, about half
                // transparent.
                dot.setBackgroundColor(i == current ? Color.WHITE : 0x80FFFFFF);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                // The left margin equals the dot size, so each 5 dp square has a 5 dp gap before
                // it.
                lp.leftMargin = size;
                dots.addView(dot, lp);
            }
            binding.flIndicator.addView(dots, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void pauseSlide() {
        handler.removeCallbacks(slideRunnable);
    }

    public void resumeSlide() {
        // Removing first keeps repeated calls from stacking two pending posts, which would advance
        // twice per interval.
        handler.removeCallbacks(slideRunnable);
        if (slideIntervalMs > 0 && adViews.size() > 1) {
            handler.postDelayed(slideRunnable, slideIntervalMs);
        }
    }
}

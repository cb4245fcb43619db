/*
 * Stand-in for the vendor UI kit's CommonErrorView (the kit is not available): a full-size
 * overlay that shows a spinner while loading, or an icon and message with an optional retry click.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CommonErrorView extends FrameLayout {

    /** Icon 0: the view's default error icon (none here). */
    public static final int DEFAULT_ERROR_TYPE = 0;

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView messageView;
    /** 0 hidden, 1 loading, 2 error. */
    private int state;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.GRAY);
        messageView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(iconView);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        state = 1;
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        setOnClickListener(null);
        setClickable(true);
    }

    public void showError(String message, int iconRes, View.OnClickListener retry) {
        state = 2;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if (iconRes != DEFAULT_ERROR_TYPE) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        setOnClickListener(retry);
        setClickable(true);
    }

    public void hide() {
        state = 0;
        setVisibility(GONE);
    }

    public int getState() {
        return state;
    }
}

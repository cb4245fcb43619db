/*
 * Builds a bottom-anchored minors-mode prompt, attaches it to a container the caller passes in,
 * and reports the user's choice to DialogClickListener as an integer code. In showDialog, each
 * control removes the overlay through removeDialog and then calls the listener. The codes are 1
 * for the start link, 2 for the get button, 3 for the don't-prompt button, 4 for a touch outside
 * the panel and 5 for the close icon. With animate set, the overlay is attached at once, but the
 * panel and its entry animation appear only after a three-second delay.
 */
package com.smart.drama.ui.minors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangtu.CrazyLooking.R;

import util.DensityUtil;

import v4.BaseClickListener;

public class MinorsDialogs {

    public interface DialogClickListener {
        /**
         * @param which <pre>
         *              1代表开启
         *              2点在这获得模式
         *              3不在提示
         *             </pre>
         */
        void onClick(int which);
    }

    /**
     * Detaches the overlay from its container, so callers must pass the same vgRoot that
     * showDialog added it to.
     */
    public static void removeDialog(ViewGroup vgRoot, boolean animate, ViewGroup dialogRootView) {
        vgRoot.removeView(dialogRootView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void showDialog(@NonNull Activity activity, boolean notPromptViewFlag, ViewGroup vgRoot, boolean animate, @Nullable DialogClickListener listener) {
        ViewGroup dialogRootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.minor_dialog_minors_mode_set, null);
        DialogRelativeLayout root_view = (DialogRelativeLayout) dialogRootView.findViewById(R.id.rootView);
        View tvStart = dialogRootView.findViewById(R.id.tvStartMinorsMode);
        TextView btnGet = (TextView) dialogRootView.findViewById(R.id.btnGet);
        DensityUtil.setGradientDrawable(btnGet, 25, Color.WHITE, 1, Color.BLACK);
        TextView btnNotPrompt = (TextView) dialogRootView.findViewById(R.id.btnNotPrompt);
        ImageView imageView = (ImageView) dialogRootView.findViewById(R.id.imageClose);
        LinearLayout panel = (LinearLayout) dialogRootView.findViewById(R.id.panel);

        // The don't-prompt button appears only when the caller asks for it; MinorsModeManager asks
        // once five prompts have been answered.
        if (notPromptViewFlag) {
            DensityUtil.setGradientDrawable(btnNotPrompt, 25, Color.WHITE, 1, Color.BLACK);
            btnNotPrompt.setVisibility(View.VISIBLE);
        } else {
            btnNotPrompt.setVisibility(View.GONE);
        }

        //panel 靠底部显示
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panel.setLayoutParams(params);

        // With animate, the panel reveal and the animation wait 3000 ms on the container's message
        // queue, but the overlay is attached and takes touches right away; without it, both happen
        // before the overlay is attached.
        if (animate) {
            vgRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    panel.setVisibility(View.VISIBLE);
                    root_view.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.sfd_view_anim));
                }
            }, 3000);
        } else {
            panel.setVisibility(View.VISIBLE);
            root_view.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.sfd_view_anim));
        }

        vgRoot.addView(root_view);

        // Any touch that reaches the overlay itself dismisses it and reports code 4; the overlay
        // is removed whether or not a listener is set, and returning false leaves the event
        // unconsumed.
        root_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                removeDialog(vgRoot, animate, root_view);
                if (listener != null) {
                    listener.onClick(4);
                }
                return false;
            }
        });

        // The empty click listener makes the panel clickable, so the panel consumes touches inside
        // it and they never reach the overlay's touch listener, which would otherwise dismiss the
        // dialog.
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnGet.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                // Unlike the outside touch, each button handler removes the overlay only when a
                // listener is present.
                if (listener != null) {
                    removeDialog(vgRoot, animate, root_view);
                    listener.onClick(2);
                }
            }
        });

        tvStart.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    removeDialog(vgRoot, animate, root_view);
                    listener.onClick(1);
                }
            }
        });

        btnNotPrompt.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    removeDialog(vgRoot, animate, root_view);
                    listener.onClick(3);
                }
            }
        });

        imageView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    removeDialog(vgRoot, animate, root_view);
                    listener.onClick(5);
                }
            }
        });

    }
}

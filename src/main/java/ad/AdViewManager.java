/*
 * Keeps one inflated view laid over an activity's content frame at top-start, pushed down by the
 * status bar height. inflate drops any earlier view, inflates the new one and attaches it only
 * when the context is an Activity. refresh and reset re-add the view if it has left that frame and
 * then show it; release detaches it and clears the state. Calls made before inflate or after
 * release do nothing.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import display.ScreenUtils;
import util.DensityUtil;

/**
 * Holds one overlay view laid over an activity's content, top-start below the status bar.
 */
public class AdViewManager {
    private View view;
    private ViewGroup parent;

    public View getView() {
        return view;
    }

    public void inflate(Context context, @LayoutRes int layoutId) {
        release();
        // With no root, the layout's own root params are ignored; attach supplies them instead.
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
        if (context instanceof Activity) {
            parent = ((Activity) context).findViewById(android.R.id.content);
            attach();
        }
    }

    /** Re-adds the view when the activity's own content replaced it. */
    private void attach() {
        if (view == null || parent == null || view.getParent() == parent) {
            return;
        }
        // A view that still has another parent would make addView throw.
        DensityUtil.removeFromParent(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.topMargin = ScreenUtils.getStatusBarHeight(view.getContext());
        parent.addView(view, lp);
    }

    public void refresh() {
        if (view == null) {
            return;
        }
        attach();
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    public void reset() {
        if (view == null) {
            return;
        }
        attach();
        view.setTranslationX(0);
        view.setVisibility(View.VISIBLE);
    }

    public void release() {
        if (view != null) {
            DensityUtil.removeFromParent(view);
        }
        view = null;
        parent = null;
    }
}

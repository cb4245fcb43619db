/*
 * Contract for the scrollable content part of a refresh layout. attach wires it to a
 * RefreshController with the content and header views. After that it receives touch events, moves
 * the content by an offset over a duration, and reports whether it is loading or can refresh.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import refresh.listener.ScrollController;

public interface RefreshContentHandler {
    boolean isLoading();

    boolean canRefresh();

    void attach(RefreshController refreshController, View contentView,View refreshHeader);

    @NonNull
    View getContentView();

    @NonNull
    View getView();

    void setScrollController(ScrollController scrollController);

    void setEnabled(boolean enable);

    void handleTouch(MotionEvent e);

    void moveContent(int offset, int duration, int animId);

    ValueAnimator.AnimatorUpdateListener createAnimator(int bezier);

}

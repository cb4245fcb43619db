/*
 * Contract used to drive a refresh layout: change the refresh state, swap or resize the header and
 * footer widgets, animate the content offset and restore it. Most methods return the controller so
 * calls can chain.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshController {
    RefreshController setState(@NonNull RefreshState reason);

    @NonNull
    RefreshBar getRefreshFooter();

    RefreshController setFooterHeight(int height, boolean animate);

    RefreshController setRefreshFooter(@NonNull RefreshWidget footer, int height);

    RefreshController setRefreshHeader(@NonNull RefreshWidget header, boolean isVertical);

    ValueAnimator animateOffset(int offset);

    RefreshController restore();

}

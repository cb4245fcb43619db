// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// the app's custom ad views for the episode player; the player reads them on every episode change.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

public abstract class IDJXDramaAdCustomProvider {
    public View getDetailAdBannerView() {
        return null;
    }

    public View getDrawBoxAdBannerView() {
        return null;
    }

    public IDJXCustomView getDetailAdDrawView() {
        return null;
    }

    /** Episodes (1-based) before which a draw ad page is shown. */
    public List<Integer> getDetailDrawAdPositions() {
        return null;
    }
}

/*
 * A base for custom ad providers whose detail and draw-box banner hooks both return null, so
 * subclasses may skip them.
 */
package app.drama.bridge;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;

public abstract class DramaAdProvider extends IDJXDramaAdCustomProvider {

    @Override
    public View getDetailAdBannerView() {
        return null;
    }


    @Override
    public View getDrawBoxAdBannerView() {
        return null;
    }
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// a drama card shown as a plain view.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXElement {
    View getView();

    void start();

    void stop();

    boolean isPlaying();

    void destroy();
}

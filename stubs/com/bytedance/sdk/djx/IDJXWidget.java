// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// a widget shown as a fragment (episode player or short-video feed).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void destroy();

    void setCurrentDramaIndex(int index);
}

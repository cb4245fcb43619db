// Stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry serves:
// the video feed shown as a fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// the app's draw-ad page inside the episode player.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    View bindHolder(int type, int position);

    void createHolder(int type, int position);

    void onDestroy();

    void selectHolder(int type, int position);

    void notifyListener(IDJXNotifyListener listener);

    interface IDJXNotifyListener {
    }
}

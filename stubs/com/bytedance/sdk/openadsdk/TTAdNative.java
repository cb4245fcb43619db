// Stand-in for a ByteDance ad SDK type (not the real SDK), with the members the code uses.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener);

    interface DrawFeedAdListener {
        void onError(int code, String msg);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}

// Stand-in for the ad SDK's ByteDance adapter package (not the real SDK): its manager holder
// hands out an ad manager whose draw-feed requests answer "no ad" (no ad network here).
package com.smart.system.advertisement;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.List;

public class TTADPackage {
    public static class TTAdManagerHolder {
        private static final TTAdManager MANAGER = context -> new TTAdNative() {
            @Override
            public void loadDrawFeedAd(com.bytedance.sdk.openadsdk.AdSlot slot, DrawFeedAdListener listener) {
                listener.onError(-1, "no ad network");
            }
        };

        public static TTAdManager get() {
            return MANAGER;
        }
    }
}

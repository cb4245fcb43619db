// Stand-in for a ByteDance ad SDK type (not the real SDK), with the members the code uses.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTDrawFeedAd {
    void destroy();

    MediationNativeManager getMediationManager();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}

// Stand-in for a ByteDance ad SDK type (not the real SDK), with the members the code uses.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}

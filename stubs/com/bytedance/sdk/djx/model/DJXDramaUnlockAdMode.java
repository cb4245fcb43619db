// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// how the detail page unlocks episodes.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// what the app used to unlock episodes.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD,
    METHOD_PAY
}

// Stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry serves:
// what the app lets the SDK read about the device (the stand-in reads nothing).
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseMac() {
        return false;
    }
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// what the app lets the SDK read about the device (the stand-in reads nothing).
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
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

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// the app's report of a reward ad shown for an unlock.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    private final boolean verified;
    private final Map<String, Object> extra;

    public DJXRewardAdResult(boolean verified, Map<String, Object> extra) {
        this.verified = verified;
        this.extra = extra;
    }

    public boolean isVerified() {
        return verified;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }
}

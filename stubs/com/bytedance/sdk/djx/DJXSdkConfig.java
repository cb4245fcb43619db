// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// start settings.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public final boolean debug;
    public final IDJXPrivacyController privacyController;

    private DJXSdkConfig(Builder builder) {
        this.debug = builder.debug;
        this.privacyController = builder.privacyController;
    }

    public static class Builder {
        private boolean debug;
        private IDJXPrivacyController privacyController;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder privacyController(IDJXPrivacyController controller) {
            this.privacyController = controller;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}

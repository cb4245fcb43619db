// Stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry serves:
// start settings.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public final boolean debug;
    public final int aliveSeconds;
    public final IDPPrivacyController privacyController;
    public final ArticleDetailListTextStyle fontStyle;

    private DPSdkConfig(Builder builder) {
        this.debug = builder.debug;
        this.aliveSeconds = builder.aliveSeconds;
        this.privacyController = builder.privacyController;
        this.fontStyle = builder.fontStyle;
    }

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL,
        FONT_LARGE,
        FONT_XL
    }

    public static class Builder {
        private boolean debug;
        private int aliveSeconds;
        private IDPPrivacyController privacyController;
        private ArticleDetailListTextStyle fontStyle = ArticleDetailListTextStyle.FONT_NORMAL;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            this.aliveSeconds = seconds;
            return this;
        }

        public Builder privacyController(IDPPrivacyController controller) {
            this.privacyController = controller;
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            this.fontStyle = style;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}

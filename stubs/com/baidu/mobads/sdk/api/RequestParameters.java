// Stand-in for a Baidu ad SDK type (not the real SDK): request size and download policy holder.
package com.baidu.mobads.sdk.api;

/**
 * Only the ad size and download policy set through the Builder are kept. Each build() on one
 * builder returns the same object.
 */
public class RequestParameters {
    private int width;
    private int height;
    private int downloadAppConfirmPolicy;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            params.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}

// Stand-in for the ad SDK's ad request (not the real SDK): holds slot config, id, size, listener.
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

public class AdRequest {
    private AdConfigData config;
    private String posId;
    private AdPosition adPosition;
    private JJAdManager.DrawAdEventListener listener;

    public AdConfigData getConfig() {
        return config;
    }

    public String getPosId() {
        return posId;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public JJAdManager.DrawAdEventListener getListener() {
        return listener;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setConfig(AdConfigData config) {
            request.config = config;
            return this;
        }

        public Builder setPosId(String posId) {
            request.posId = posId;
            return this;
        }

        public Builder setPosition(AdPosition position) {
            request.adPosition = position;
            return this;
        }

        public Builder setListener(JJAdManager.DrawAdEventListener listener) {
            request.listener = listener;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}

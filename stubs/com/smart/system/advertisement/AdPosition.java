// Stand-in for the ad SDK's ad size request (not the real SDK): width and height in dp, 0 = unset.
package com.smart.system.advertisement;

public class AdPosition {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDrawWidth() {
        return width;
    }

    public int getDrawHeight() {
        return height;
    }

    public static class Builder {
        private final AdPosition position = new AdPosition();

        public Builder setWidth(int dp) {
            position.width = dp;
            return this;
        }

        public Builder setHeight(int dp) {
            position.height = dp;
            return this;
        }

        public AdPosition build() {
            return position;
        }
    }
}

// Stand-in for the ad SDK's native view binder (not the real SDK): holds the layout and view ids.
package com.smart.system.advertisement;

public class JJAdNativeBaseViewBinder {
    private final int layoutId;
    private int mainImageId;
    private int dislikeId;
    private int titleId;
    private int callToActionId;
    private int logoLayoutId;

    private JJAdNativeBaseViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getDislikeId() {
        return dislikeId;
    }

    public static class Builder {
        private final JJAdNativeBaseViewBinder binder;

        public Builder(int layoutId) {
            binder = new JJAdNativeBaseViewBinder(layoutId);
        }

        public Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public Builder dislikeId(int id) {
            binder.dislikeId = id;
            return this;
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public JJAdNativeBaseViewBinder build() {
            return binder;
        }
    }
}

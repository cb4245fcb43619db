// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// settings of a drama card (a small autoplay player).
package com.bytedance.sdk.djx.params;

public class DJXWidgetDramaCardParams {
    public boolean autoPlay;
    public boolean looping;
    public boolean hideSoundButton;
    public boolean muteDefault;
    public int widthDp;
    public ICardClickListener clickListener;

    public static DJXWidgetDramaCardParams obtain() {
        return new DJXWidgetDramaCardParams();
    }

    public DJXWidgetDramaCardParams autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public DJXWidgetDramaCardParams looping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public DJXWidgetDramaCardParams hideSoundButton(boolean hide) {
        this.hideSoundButton = hide;
        return this;
    }

    public DJXWidgetDramaCardParams muteDefault(boolean mute) {
        this.muteDefault = mute;
        return this;
    }

    public DJXWidgetDramaCardParams width(int dp) {
        this.widthDp = dp;
        return this;
    }

    public DJXWidgetDramaCardParams clickListener(ICardClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public interface ICardClickListener {
        void onClick();
    }
}

// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// one home-page log entry (IDJXService.uploadDramaHomeLog takes it).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

public class DJXDramaLog {
    private final DramaEvent event;
    private DJXDrama drama;

    private DJXDramaLog(DramaEvent event) {
        this.event = event;
    }

    public static DJXDramaLog obtain(DramaEvent event) {
        return new DJXDramaLog(event);
    }

    public DJXDramaLog setDrama(DJXDrama drama) {
        this.drama = drama;
        return this;
    }

    public enum DramaEvent {
        APP_ACTIVATE,
        CLIENT_SHOW,
        ENTER_CATEGORY,
        STAY_CATEGORY
    }
}

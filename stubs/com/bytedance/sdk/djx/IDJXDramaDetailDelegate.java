// Stand-in of the vendor's short-drama SDK (com.bytedance.sdk.djx), which no registry serves:
// opens a drama's episode player from the short-video feed.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    void onEnter(Context context, DJXDrama drama, int index);
}

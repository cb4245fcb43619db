// Stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry serves:
// makes the video feed.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}

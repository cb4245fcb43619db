package com.bytedance.applog.exposure;

/**
 * Stand-in for the AppLog SDK's view exposure tracker (vendor code, not available); a type only.
 */
public class ViewExposureManager {
}

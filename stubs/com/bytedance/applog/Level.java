package com.bytedance.applog;

/**
 * Stand-in for the AppLog SDK's device-id level (vendor code, not available); a type only.
 */
public enum Level {
    L0, L1
}

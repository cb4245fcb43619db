package com.bytedance.applog.oneid;

/**
 * Stand-in for the AppLog SDK's id-binding callback (vendor code, not available); a type only.
 */
public interface IDBindCallback {
}

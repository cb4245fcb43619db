package com.bytedance.applog;

/**
 * Stand-in for the AppLog SDK's data observer (vendor code, not available); a type only.
 */
public interface IDataObserver {
}

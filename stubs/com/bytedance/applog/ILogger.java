package com.bytedance.applog;

/**
 * Stand-in for the AppLog SDK's log sink (vendor code, not available).
 */
public interface ILogger {
    void log(String msg, Throwable t);
}

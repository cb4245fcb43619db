package com.umeng.message.api;

/**
 * Stand-in for the Umeng vendor-channel token callback (vendor code, not available).
 */
public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}

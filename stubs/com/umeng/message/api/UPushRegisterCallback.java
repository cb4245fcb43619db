package com.umeng.message.api;

/**
 * Stand-in for the Umeng push registration callback (vendor code, not available).
 */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}

/*
 * Receives the token and registration results that PushHelper forwards from the push SDK.
 */
package app.push;

public interface PushCallback {
    void onToken(String type, String token);

    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}

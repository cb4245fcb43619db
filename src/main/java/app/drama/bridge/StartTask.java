/*
 * Listener for DPSdkManager starts, whose two hooks do nothing by default.
 */
package app.drama.bridge;

public class StartTask {
    public void onStart() {

    }

    public void onResult(boolean success) {

    }
}

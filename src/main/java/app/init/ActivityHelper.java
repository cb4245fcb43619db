package app.init;

import android.app.Activity;
import android.os.Bundle;

/**
 * Per-activity lifecycle hooks; {@link ActivityLifecycleManager} makes one for each activity whose
 * class name was registered with it. Subclasses override what they need.
 */
public class ActivityHelper {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}

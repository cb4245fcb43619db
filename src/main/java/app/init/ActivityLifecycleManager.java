/*
 * Implements the activity lifecycle callbacks to do two things: track which activity instances are
 * resumed, so it can tell when the app goes to the background, and forward each callback to a
 * per-instance ActivityHelper. Helper classes are mapped to activity class names through
 * registerHelper, so a mapping must exist before an activity is created for it to get a helper.
 * getHelper creates a helper on first lookup and caches it by the activity's hex hash code, so one
 * helper serves all callbacks of that activity until it is destroyed. Moves into and out of the
 * background are reported to AdCooldown on stop and resume.
 */
package app.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;

import java.util.HashMap;
import java.util.HashSet;

import logger.AppLogger;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    // Keys (class name + hash code) of the activities currently resumed
    private HashSet<String> resumedActivities = new HashSet<>();

    /**
     * Maps a fully qualified activity class name to the helper class to instantiate; a later
     * registerHelper call for the same name replaces the earlier class.
     */
    private HashMap<String, Class<? extends ActivityHelper>> helperClasses = new HashMap<>();
    /**
     * Helper instances are keyed only by the activity's hex hash code; an entry may hold null when
     * no class is registered or instantiation failed.
     */
    private final HashMap<String, ActivityHelper> helperCache = new HashMap<>();

    @Nullable
    private ActivityHelper getHelper(Activity activity) {
        String className = activity.getClass().getName();
        String hashCode = Integer.toHexString(activity.hashCode());
        ActivityHelper h = helperCache.get(hashCode);
        // A stored null is also returned as null here, so an activity without a helper re-enters
        // this branch on every callback, finds no class again and stores null again.
        if (h == null) {
            Class<? extends ActivityHelper> clazz = helperClasses.get(className);
            if (clazz != null) {
                try {
                    // newInstance needs an accessible no-argument constructor; any failure is
                    // logged and leaves h null, so this activity's callbacks are not forwarded.
                    h = clazz.newInstance();
                } catch (Exception e) {
                    AppLogger.error("ActivityLifecycleManager", "getActivityLifecycleHelper", e);
                }
            }
            helperCache.put(hashCode, h);
        }
        return h;
    }

    /**
     * Eager singleton created at class load; the private constructor prevents other instances.
     */
    private static ActivityLifecycleManager instance = new ActivityLifecycleManager();

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    private ActivityLifecycleManager() {
    }

    private void removeHelper(Activity activity) {
        String hashCode = Integer.toHexString(activity.hashCode());
        helperCache.remove(hashCode);
    }

    /**
     * Each listed class name maps to the same helper class; a null varargs array is ignored.
     */
    public void registerHelper(Class<? extends ActivityHelper> clazz, String... activityClassNames) {
        if (activityClassNames != null) {
            for (String s : activityClassNames) {
                this.helperClasses.put(s, clazz);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        String shortName = activity.getClass().getName();
        ActivityHelper helper = this.getHelper(activity);
        DebugLogUtil.d("ActivityLifecycleManager", "onActivityCreated %s, helper:%s", shortName, helper);
        if (helper != null ){
            helper.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String shortName = activity.getClass().getName();
        // Resumed-set keys are the class name plus the decimal hash code, unlike the hex key used
        // by helperCache.
        resumedActivities.remove(activity.getClass().getName() + activity.hashCode());
        ActivityHelper helper = this.getHelper(activity);
        DebugLogUtil.d("ActivityLifecycleManager", "onActivityCreated %s, helper:%s", shortName, helper);
        if (helper != null ){
            helper.onActivityDestroyed(activity);
            // Dropping the cache entry after the helper's destroy callback means a later activity
            // with the same hash code gets a fresh helper instead of a stale one.
            removeHelper(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        resumedActivities.remove(activity.getClass().getName() + activity.hashCode());
        ActivityHelper helper = this.getHelper(activity);
        if (helper != null ){
            helper.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // isBackground only becomes true in onActivityStopped, so the first resume after launch
        // does not call markForeground; only a return from the background does.
        if (isBackground) {
            isBackground = false;
            ads.wrapper.AdCooldown.markForeground();
        }
        resumedActivities.add(activity.getClass().getName() + activity.hashCode());
        ActivityHelper helper = this.getHelper(activity);
        if (helper != null ){
            helper.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityHelper helper = this.getHelper(activity);
        if (helper != null ){
            helper.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        resumedActivities.remove(activity.getClass().getName() + activity.hashCode());
        // Background means no instance remains resumed. For example, when switching from A to B, B
        // resumes before A stops, so the set still holds B and isBackground stays false.
        isBackground = resumedActivities.isEmpty();
        if (isBackground) ads.wrapper.AdCooldown.markBackground();
        DebugLogUtil.d("ActivityLifecycleManager", "isBackground:%s", isBackground);
        ActivityHelper helper = this.getHelper(activity);
        if (helper != null ){
            helper.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    /**
     * Set by onActivityStopped and cleared by onActivityResumed, so markForeground fires once per
     * return from the background.
     */
    private boolean isBackground = false;
}

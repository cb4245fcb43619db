package com.smart.drama.actmsg;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * A UI task queued on {@link MainActivityUIHelper}: it runs when one of its activity classes is
 * resumed and holds the queue until it is finished.
 */
public abstract class PendingTask<T extends Activity> {

    private final String name;
    private final boolean unique;
    private final int priority;
    private final Class<?>[] activities;

    public PendingTask(String name, boolean unique, int priority, Class<?>[] activities) {
        this.name = name;
        this.unique = unique;
        this.priority = priority;
        this.activities = activities;
    }

    protected abstract void call(@NonNull T activity);

    /**
     * Ends this task and lets the next one run at once. Declared here so that a call to finish()
     * inside a task never reaches the enclosing activity's finish().
     */
    public void finish() {
        finishTask(true);
    }

    /**
     * @param runNext false keeps the next task waiting for the next resume of an activity.
     */
    public void finishTask(boolean runNext) {
        MainActivityUIHelper.getInstance().onTaskFinished(this, runNext);
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    boolean isUnique() {
        return unique;
    }

    boolean accepts(Activity activity) {
        if (activity == null || activities == null) {
            return false;
        }
        for (Class<?> clazz : activities) {
            if (clazz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "PendingTask{" + name + ", priority=" + priority + '}';
    }
}

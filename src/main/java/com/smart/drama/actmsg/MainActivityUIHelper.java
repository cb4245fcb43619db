/*
 * Keeps queued tasks sorted by priority and runs them one at a time on the most recently resumed
 * activity. addUITask inserts a task and tries runNext. onActivityResume records the activity and
 * tries again, and onActivityPause clears it so that nothing starts on a paused screen. A task
 * remains the running one until its finishTask reaches onTaskFinished, which frees the slot and
 * may start the next task.
 */
package com.smart.drama.actmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smart.drama.DebugLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of UI tasks (dialogs, ads, deeplinks) shown over the main screen: one at a time, lowest
 * priority number first (in order of arrival on ties), and only while an activity the task names
 * is resumed.
 */
public class MainActivityUIHelper {
    private static final String TAG = "MainActivityUIHelper";
    private static MainActivityUIHelper instance = new MainActivityUIHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PendingTask<?>> tasks = new ArrayList<>();
    private PendingTask<?> runningTask;
    /**
     * The activity the running task started on; runNext checks it to release a task whose screen
     * is finishing or destroyed.
     */
    private WeakReference<Activity> runningActivity;
    /**
     * Held weakly, so the static singleton does not keep a closed activity alive; null while no
     * activity is resumed.
     */
    private WeakReference<Activity> resumedActivity;

    public static MainActivityUIHelper getInstance() {
        return instance;
    }

    private MainActivityUIHelper() {
    }

    public void addUITask(PendingTask<?> task) {
        // A unique task is dropped when a task with the same name is queued or running; a
        // non-unique task may be queued more than once.
        if (task.isUnique() && hasTask(task.getName())) {
            DebugLogUtil.log(TAG, "addUITask ignored, already queued: " + task);
            return;
        }
        int index = 0;
        // Because of <=, a new task goes after existing ones of equal priority. For example, a
        // queue with priorities [1, 2, 2, 5] takes a new 2 at index 3, before the 5.
        while (index < tasks.size() && tasks.get(index).getPriority() <= task.getPriority()) {
            index++;
        }
        tasks.add(index, task);
        DebugLogUtil.log(TAG, "addUITask " + task + ", queue " + tasks);
        runNext();
    }

    /**
     * Removes only queued tasks; a task that is already running stays until it finishes itself.
     */
    public void removeTasks(String... names) {
        for (String name : names) {
            for (int i = tasks.size() - 1; i >= 0; i--) {
                // Iterates backwards, so a removal does not shift entries that have not been
                // checked yet.
                if (tasks.get(i).getName().equals(name)) {
                    tasks.remove(i);
                }
            }
        }
    }

    public void onActivityResume(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
        runNext();
    }

    public void onActivityPause(Activity activity) {
        if (resumedActivity != null && resumedActivity.get() == activity) {
            resumedActivity = null;
        }
    }

    void onTaskFinished(PendingTask<?> task, boolean runNext) {
        // Removing the task from the queue first lets a task finish before it ever runs; only the
        // running task goes on to free the slot.
        tasks.remove(task);
        if (runningTask != task) {
            return;
        }
        DebugLogUtil.log(TAG, "finished " + task + ", runNext " + runNext);
        runningTask = null;
        runningActivity = null;
        if (runNext) {
            runNext();
        }
    }

    private boolean hasTask(String name) {
        if (runningTask != null && runningTask.getName().equals(name)) {
            return true;
        }
        for (PendingTask<?> task : tasks) {
            if (task.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void runNext() {
        if (runningTask != null) {
            // A task whose activity is gone can no longer finish: the queue moves on without it.
            Activity activity = runningActivity == null ? null : runningActivity.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return;
            }
            runningTask = null;
            runningActivity = null;
        }
        final Activity activity = resumedActivity == null ? null : resumedActivity.get();
        // Only the head task is checked, so every task behind it also waits until an activity the
        // head accepts is resumed.
        if (tasks.isEmpty() || activity == null || !tasks.get(0).accepts(activity)) {
            return;
        }
        // Removed from the queue and marked running before the post, so another call to runNext
        // before the posted run cannot start a second task.
        final PendingTask<?> task = tasks.remove(0);
        runningTask = task;
        runningActivity = new WeakReference<>(activity);
        // Posted so the task does not run inside addUITask or onActivityResume; it gets the
        // activity captured here, even if another activity resumes first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.log(TAG, "run " + task);
                call(task, activity);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> void call(PendingTask<T> task, Activity activity) {
        // The unchecked cast to T depends on accepts() having matched the activity against the
        // task's classes.
        task.call((T) activity);
    }
}

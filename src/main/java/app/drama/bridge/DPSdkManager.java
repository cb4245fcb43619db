/*
 * Sets up the DP SDK and lets other code wait for its start through StartTask callbacks. init
 * configures the SDK, calls DPSdk.init and then startSdk, whose completion arrives in
 * onStartResult. The shared tasks queue and state field tie these together: state goes None, then
 * Start while a start runs, then End, and addTask uses it to choose between queueing, answering at
 * once or starting again.
 */
package app.drama.bridge;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.smart.drama.ttdjx.StartSdkState;
import com.smart.system.commonlib.DeviceUtils;

import app.init.ServerConfig;
import util.ListUtils;

import java.util.ArrayList;

public class DPSdkManager {

    static final String TAG = "DPSdkUtils";
    /**
     * Created eagerly, and getInstance always returns this same object.
     */
    static DPSdkManager instance = new DPSdkManager();
    private ArrayList<StartTask> tasks = new ArrayList<>();
    private StartSdkState state = StartSdkState.None;

    public static DPSdkManager getInstance() {
        return instance;
    }

    private void initDp(Application application) {
        DebugLogUtil.debug(TAG, "initDp");
        // The debug flag follows the app's log setting. The privacy answers refuse phone state and
        // MAC, leave the IMEI to the base class, and read the Android ID through DeviceUtils.
        final DPSdkConfig.Builder builder = new DPSdkConfig.Builder()
                .debug(DebugLogUtil.isDebug())
                .aliveSeconds(0)
                .privacyController(new IDPPrivacyController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        // 是否允许读取手机信息
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return super.getImei();
                    }

                    @Override
                    public String getAndroidId() {
                        return DeviceUtils.getAndroidId(SmartApplication.getInstance());
                    }

                    @Override
                    public boolean isCanUseMac() {
                        // 是否允许读取 MAC 地址
                        return false;
                    }
                }).fontStyle(DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL);
        DPSdk.init(application, ServerConfig.settingsFileName, builder.build());

        // Tasks that addTask queued while state was None are answered by this start, since addTask
        // never starts the SDK itself from None; this task's own result is only logged.
        startSdk(new StartTask() {
            @Override
            public void onResult(boolean success) {
                DebugLogUtil.debugFormat(TAG, "initDp.startDPSdk.onResult %s, DPSdk.isStartSuccess:%s", success, DPSdk.isStartSuccess());
            }
        });
    }

    private void onStartResult(boolean result, String msg) {
        DebugLogUtil.debugFormat(TAG, "start result=%s, msg=%s", result, msg);
        state = StartSdkState.End;
        // The queue is emptied before notifying, so a task is never answered twice by the same
        // start, and tasks added during notification wait for the next start.
        ArrayList<StartTask> pending = new ArrayList<>(tasks);
        tasks.clear();
        int count = pending.size();
        for (int index = 0; index < count; index++) {
            StartTask task = ListUtils.get(pending, index);
            if (task != null) {
                task.onResult(result);
            }
        }
    }

    /**
     * Queues the task, then starts the SDK unless a start is already running. In that case the
     * task only gets onStart and waits for the running start's result.
     */
    private void startSdk(StartTask task) {
        ListUtils.add(tasks, task);
        if (state == StartSdkState.Start) {
            task.onStart();
            return;
        }
        state = StartSdkState.Start;
        DPSdk.start((success, msg) -> onStartResult(success, msg));
    }

    public void addTask(StartTask task) {
        DebugLogUtil.debugFormat(TAG, "addTask isStartSuccess:%s, mState[%s]", DPSdk.isStartSuccess(), this.state);
        // None and Start both just queue. A task added before init waits for init's start, and one
        // added mid-start waits for that start.
        if (state == StartSdkState.None || state == StartSdkState.Start) {
            ListUtils.add(tasks, task);
            task.onStart();
        } else if (state == StartSdkState.End) {
            if (DPSdk.isStartSuccess()) {
                task.onResult(true);
            } else {
                startSdk(task);
            }
        }
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }

    /**
     * Exceptions from SDK setup are logged and swallowed, so callers of init never see them.
     */
    public void init(Application application) {
        try {
            initDp(application);
        } catch (Exception e) {
            DebugLogUtil.error(TAG, "init", e);
        }
    }

    /**
     * This only reaches tasks still in the queue. Once onStartResult has copied the queue,
     * removing a task no longer stops that round's onResult.
     */
    public void removeTask(StartTask task) {
        if (task != null) {
            tasks.remove(task);
        }
    }

}

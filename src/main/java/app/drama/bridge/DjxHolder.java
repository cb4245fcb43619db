/*
 * Starts the DJX SDK and builds its two player widgets: a single-drama detail player and a
 * scrolling draw feed. init configures and starts the SDK, then reports the outcome to an optional
 * callback and as a StartEvent on the bus. Both widget builders return null until DJXSdk reports a
 * successful start, so callers must wait for that outcome and handle null.
 */
package app.drama.bridge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;

import java.util.Map;

import bus.BusManager;
import app.init.ServerConfig;
import util.Callback;

public class DjxHolder {
    /**
     * The config carries the app's debug flag and the caller's privacy controller, and init and
     * start run back to back.
     */
    private static void startSdk(Application application, Callback<Boolean> callback, IDJXPrivacyController privacyCallback) {
        final DJXSdkConfig config = new DJXSdkConfig.Builder().debug(DebugLogUtil.isDebug())
                .privacyController(privacyCallback)
                .build();
        DJXSdk.init(application, ServerConfig.settingsFileName, config);
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String errMsg) {
                DebugLogUtil.debug("TTDJXHolder", "onStartComplete.." + isSuccess + "message=" + errMsg);
                // The callback is optional. The StartEvent is posted on every completion, success
                // or failure, so bus subscribers hear the outcome even without a callback.
                if (callback != null) {
                    callback.call(isSuccess);
                }
                BusManager.getInstance().post(new StartEvent(isSuccess));
            }
        });
    }

    public static void init(Application application, Callback<Boolean> callback, IDJXPrivacyController privacyCallback) {
        startSdk(application, callback, privacyCallback);
    }

    public static IDJXWidget createDramaDetail2(long drama_id, int index, int episode, IDJXDramaUnlockListener unlockListener, IDJXDramaListener listener, IDJXDramaAdCustomProvider adCustomProvider) {
        // Builds a detail player with the top and bottom info, more, favorite, like, back and
        // reward-dialog controls hidden. The episode argument and unlock listener go to the
        // specific unlock mode.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, episode, unlockListener)
                .hideBottomInfo(true)
                .hideTopInfo(true)
                .hideMore(true)
                .hideFavorButton(true)
                .hideLikeButton(true)
                .hideBack(true, null)
                .hideRewardDialog(true)
                .listener(listener);
        // A null provider is skipped, leaving the config without a custom ad provider.
        if(adCustomProvider != null){
            config.adCustomProvider(adCustomProvider);
        }
        // Returns null when the SDK hasn't started successfully, even though the config has
        // already been built.
        if (DJXSdk.isStartSuccess()) {
            return DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama_id, index, config));
        }
        return null;
    }

    public static IDJXWidget createDrawWidget(DrawListenerWrapper.DrawEventCallback listener) {
        // The unlock listener given here does nothing in any of its three steps.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, 5, new IDJXDramaUnlockListener() {
            @Override
            public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {

            }

            @Override
            public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull CustomAdCallback customAdCallback) {

            }

            @Override
            public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {

            }
        });
        // Builds a feed with close, favorite, like, drama entry, drama info and channel name
        // hidden and refresh enabled. Player events pass through DrawListenerWrapper to the
        // caller's callback, which may be null.
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .drawChannelType(1)
                .drawContentType(1)
                .enableRefresh(true)
                .dramaFree(2)
                .hideClose(true, null)
                .hideFavorButton(true)
                .hideLikeButton(true)
                .hideDramaEnter(true)
                .hideDramaInfo(true)
                .hideChannelName(true)
                .listener(new DrawListenerWrapper(listener))
                .detailConfig(config)
                .setEnterDelegate(new IDJXDramaDetailDelegate() {
                    @Override
                    public void onEnter(Context context, DJXDrama djxDrama, int i) {
                        // Opening a drama from the feed starts DramaDetailActivity. NEW_TASK lets
                        // a non-Activity context start it, and CLEAR_TOP closes any activities
                        // above an existing instance in the task.
                        Intent intent = new Intent(context, DramaDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        if (DJXSdk.isStartSuccess()) {
            DebugLogUtil.debug("TTDJXHolder", "initDrawWidget...success");
            return DJXSdk.factory().createDraw(params);
        }
        DebugLogUtil.debug("TTDJXHolder", "initDrawWidget...failed");
        return null;
    }
}

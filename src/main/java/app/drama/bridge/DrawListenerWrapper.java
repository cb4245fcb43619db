/*
 * Adapts the DJX draw feed's listener to the app's simpler DrawEventCallback. Page changes and the
 * play, pause, continue and completion video events are turned into ShortPlay objects by
 * ShortPlay.convertShortFromMap and forwarded. The other events only call the base class and
 * sometimes log. Custom ad views are also delegated to the callback, which may be null, so each
 * forward checks it first.
 */
package app.drama.bridge;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;

import java.util.List;
import java.util.Map;

public class DrawListenerWrapper extends IDJXDrawListener {

    private static String tag = "DJXDrawListenerWraper";
    /**
     * This may be null. Every forwarding method checks it, so with no callback the wrapper only
     * calls the base class and logs.
     */
    private DrawEventCallback listener;

    public DrawListenerWrapper(DrawEventCallback listener) {
        this.listener = listener;
    }

    @Override
    public View createCustomView(ViewGroup adContainer, @Nullable Map<String, Object> extra) {
        DebugLogUtil.debug(tag, "createCustomView..." + extra);
        // With a callback, its view is used even when null, which is what the default
        // createCustomView2 returns. The base class is asked only when there is no callback.
        if (listener != null) {
            return listener.createCustomView2(adContainer, extra);
        }
        return super.createCustomView(adContainer, extra);
    }

    @Override
    public void onChannelTabChange(int index) {
        super.onChannelTabChange(index);
    }

    @Override
    public void onDJXClose() {
        super.onDJXClose();
        DebugLogUtil.debug(tag, "onDJXClose: ");
    }

    @Override
    public void onDJXPageChange(int position, Map<String, Object> map) {
        // The base handler runs first. The callback then gets the ShortPlay built from the event
        // map, and its parameter is marked nullable.
        super.onDJXPageChange(position, map);
        DebugLogUtil.debug(tag, "onDJXPageChange..." + map);
        if (listener != null) {
            listener.onPageChange(ShortPlay.convertShortFromMap(map));
        }
    }

    @Override
    public void onDJXRefreshFinish() {
        super.onDJXRefreshFinish();
    }

    @Override
    public void onDJXReportResult(boolean success, Map<String, Object> map) {
        super.onDJXReportResult(success, map);
    }

    @Override
    public void onDJXRequestFail(int code, String msg, @Nullable Map<String, Object> extra) {
        super.onDJXRequestFail(code, msg, extra);
    }

    @Override
    public void onDJXRequestStart(@Nullable Map<String, Object> extra) {
        super.onDJXRequestStart(extra);
    }

    @Override
    public void onDJXRequestSuccess(List<Map<String, Object>> mapList) {
        super.onDJXRequestSuccess(mapList);
    }

    @Override
    public void onDJXSeekTo(int progress, long duration) {
        super.onDJXSeekTo(progress, duration);
    }

    @Override
    public void onDJXVideoCompletion(Map<String, Object> map) {
        super.onDJXVideoCompletion(map);
        DebugLogUtil.debug(tag, "onDJXVideoCompletion..." + map);
        if (listener != null) {
            listener.onVideoCompletion(ShortPlay.convertShortFromMap(map));
        }
    }

    /**
     * Continue and pause are forwarded without logging.
     */
    @Override
    public void onDJXVideoContinue(Map<String, Object> map) {
        super.onDJXVideoContinue(map);
        if (listener != null) {
            listener.onVideoContinue(ShortPlay.convertShortFromMap(map));
        }
    }

    /**
     * Video over is only logged, unlike completion, which is forwarded.
     */
    @Override
    public void onDJXVideoOver(Map<String, Object> map) {
        super.onDJXVideoOver(map);
        DebugLogUtil.debug(tag, "onDJXVideoOver..." + map);
    }

    @Override
    public void onDJXVideoPause(Map<String, Object> map) {
        super.onDJXVideoPause(map);
        if (listener != null) {
            listener.onVideoPause(ShortPlay.convertShortFromMap(map));
        }
    }

    @Override
    public void onDJXVideoPlay(Map<String, Object> map) {
        super.onDJXVideoPlay(map);
        DebugLogUtil.debug(tag, "onDJXVideoPlay..." + map);
        if (listener != null) {
            listener.onVideoPlay(ShortPlay.convertShortFromMap(map));
        }
    }

    @Override
    public void onDurationChange(long duration) {
        super.onDurationChange(duration);
    }

    /**
     * Every method here is a no-op; createCustomView2 gives no view. Subclasses override only the
     * events they need.
     */
    public static class DrawEventCallback {
        /**
         * Receives the ShortPlay for the newly shown page; it may be null.
         */
        public void onPageChange(@Nullable ShortPlay shortPlay) {

        }

        public void onVideoPlay(@Nullable ShortPlay shortPlay) {

        }

        public void onVideoPause(@Nullable ShortPlay shortPlay) {

        }
        public void onVideoContinue(@Nullable ShortPlay shortPlay) {

        }

        public void onVideoCompletion(@Nullable ShortPlay shortPlay) {

        }

        /**
         * Called from createCustomView with the container the SDK supplies, and the returned view
         * goes back to the SDK as is.
         */
        public View createCustomView2(ViewGroup adContainer, @Nullable Map<String, Object> extra) {
            return null;
        }
    }

}

// Part of the stand-in of the vendor's short-video SDK (com.bytedance.sdk.dp), which no registry
// serves: the video feed, a plain fragment showing the number of the current video.
package standin.djx;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.HashMap;
import java.util.Map;

public final class DpWidget implements IDPWidget, StandInFragment.Host {

    private final IDPDrawListener listener;
    private final IDPAdListener adListener;
    private final StandInFragment fragment = new StandInFragment();
    private TextView label;
    private int video;
    private int ad;
    private boolean destroyed;

    DpWidget(DPWidgetDrawParams params) {
        listener = params.listener != null ? params.listener : new IDPDrawListener() {
        };
        adListener = params.adListener != null ? params.adListener : new IDPAdListener() {
        };
        fragment.host = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    // ---- hooks for tests ----

    public void completeVideo() {
        if (video > 0 && !destroyed) {
            listener.onDPVideoCompletion(map("video", video));
            play(video + 1);
        }
    }

    public int video() {
        return video;
    }

    // ---- fragment ----

    @Override
    public View createView(Context context) {
        label = new TextView(context);
        return label;
    }

    @Override
    public void onResume() {
        if (destroyed) {
            return;
        }
        if (video == 0) {
            play(1);
        } else {
            listener.onDPVideoContinue(map("video", video));
        }
    }

    @Override
    public void onPause() {
        if (video > 0 && !destroyed) {
            listener.onDPVideoPause(map("video", video));
        }
    }

    private void play(int number) {
        video = number;
        label.setText("视频 " + number);
        listener.onDPVideoPlay(map("video", number));
    }

    private static Map<String, Object> map(String key, int number) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, number);
        return map;
    }
}

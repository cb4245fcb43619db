// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: the short-video feed. A plain fragment, one catalogue drama per page at episode 1,
// with the app's overlay view on top.
package standin.djx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Catalogue;

public final class DrawWidget implements IDJXWidget, StandInFragment.Host {

    private final DJXWidgetDrawParams params;
    private final IDJXDrawListener listener;
    private final StandInFragment fragment = new StandInFragment();
    private List<DJXDrama> dramas;
    private FrameLayout root;
    private TextView label;
    private View overlay;
    private int page = -1;
    private boolean destroyed;

    DrawWidget(DJXWidgetDrawParams params) {
        this.params = params;
        this.listener = params.listener != null ? params.listener : new IDJXDrawListener() {
        };
        fragment.host = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * In this stub the index is ignored and the feed stays on its current page, whereas the
     * vendor's draw widget moves the feed to the drama at that index.
     */
    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    // ---- hooks for tests ----

    public void completeVideo() {
        if (page >= 0 && !destroyed) {
            listener.onDJXVideoCompletion(Events.map(dramas.get(page), 1));
        }
    }

    // ---- fragment ----

    @Override
    public View createView(Context context) {
        root = new FrameLayout(context);
        label = new TextView(context);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        if (destroyed) {
            return;
        }
        if (dramas == null) {
            dramas = Catalogue.all();
            listener.onDJXRequestStart(new HashMap<>());
            List<Map<String, Object>> maps = new ArrayList<>();
            for (DJXDrama drama : dramas) {
                maps.add(Events.map(drama, 1));
            }
            listener.onDJXRequestSuccess(maps);
            showPage(0);
        } else if (page >= 0) {
            listener.onDJXVideoContinue(Events.map(dramas.get(page), 1));
        }
    }

    @Override
    public void onPause() {
        if (page >= 0 && !destroyed) {
            listener.onDJXVideoPause(Events.map(dramas.get(page), 1));
        }
    }

    private void showPage(int index) {
        if (destroyed || dramas == null || index < 0 || index >= dramas.size()) {
            return;
        }
        page = index;
        DJXDrama drama = dramas.get(index);
        Map<String, Object> map = Events.map(drama, 1);
        label.setText(drama.title + " 第1集");
        if (overlay != null) {
            root.removeView(overlay);
        }
        overlay = listener.createCustomView(root, map);
        if (overlay != null) {
            root.addView(overlay);
        }
        listener.onDJXPageChange(index, map);
        listener.onDJXVideoPlay(map);
    }
}

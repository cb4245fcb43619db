// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: the episode player. A plain fragment showing "title 第N集"; episodes play in order.
// Episodes past the app's free count are locked: the player asks the app's unlock listener and
// unlocks only after the app confirms and reports a verified reward.
package standin.djx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXCustomView;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DetailWidget implements IDJXWidget, StandInFragment.Host {

    private final DJXDrama drama;
    private final int startIndex;
    private final DJXDramaDetailConfig config;
    private final IDJXDramaListener listener;
    private final StandInFragment fragment = new StandInFragment();
    private final Set<Integer> shownAdSlots = new HashSet<>();
    private FrameLayout root;
    private TextView label;
    private View adPage;
    private int adEpisode;
    private int current;
    private boolean playing;
    private boolean requested;
    private boolean destroyed;

    DetailWidget(DJXDrama drama, int index, DJXDramaDetailConfig config) {
        this.drama = drama;
        this.startIndex = index;
        this.config = config;
        this.listener = config.getListener() != null ? config.getListener() : new IDJXDramaListener() {
        };
        fragment.host = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (drama != null && requested) {
            go(index, index == current + 1);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        playing = false;
        IDJXDramaAdCustomProvider provider = config.getAdCustomProvider();
        IDJXCustomView customView = provider == null ? null : provider.getDetailAdDrawView();
        if (customView != null) {
            customView.onDestroy();
        }
    }

    // ---- hooks for tests ----

    /** Ends the current episode (or leaves a draw-ad page), as playback reaching its end would. */
    public void completeEpisode() {
        if (destroyed || drama == null) {
            return;
        }
        if (adEpisode > 0) {
            go(adEpisode, false);
            return;
        }
        if (!playing) {
            return;
        }
        Map<String, Object> map = Events.map(drama, current);
        listener.onDJXVideoCompletion(map);
        if (current < drama.total) {
            go(current + 1, true);
        } else {
            playing = false;
            listener.onDJXVideoOver(map);
        }
    }

    public int current() {
        return current;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLocked(int index) {
        return index > config.getFreeSet() && !DjxStandIn.isUnlocked(drama.id, index);
    }

    // ---- fragment ----

    @Override
    public View createView(Context context) {
        // Only a text label stands in for the player here; no video is loaded or decoded, and an
        // episode ends only when a test calls completeEpisode, not because playback reaches its
        // end.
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
        if (!requested) {
            requested = true;
            if (drama == null) {
                listener.onDJXRequestFail(-1, "drama not found", null);
                return;
            }
            Map<String, Object> map = Events.map(drama, startIndex);
            listener.onDJXRequestStart(map);
            listener.onDJXRequestSuccess(Collections.singletonList(map));
            go(startIndex, false);
        } else if (playing) {
            listener.onDJXVideoContinue(Events.map(drama, current));
        }
    }

    @Override
    public void onPause() {
        if (playing && !destroyed) {
            listener.onDJXVideoPause(Events.map(drama, current));
        }
    }

    // ---- playback ----

    private void go(int index, boolean forward) {
        if (destroyed || index < 1 || index > drama.total) {
            return;
        }
        if (forward && showAdPage(index)) {
            return;
        }
        adEpisode = 0;
        if (adPage != null) {
            root.removeView(adPage);
            adPage = null;
        }
        current = index;
        playing = false;
        if (isLocked(index)) {
            label.setText(drama.title + " 第" + index + "集 未解锁");
            startUnlock(index);
        } else {
            play(index);
        }
    }

    /** A draw-ad page before episode index, when the app lists the slot and gives a view. */
    private boolean showAdPage(int index) {
        IDJXDramaAdCustomProvider provider = config.getAdCustomProvider();
        IDJXCustomView customView = provider == null ? null : provider.getDetailAdDrawView();
        List<Integer> positions = provider == null ? null : provider.getDetailDrawAdPositions();
        if (customView == null || positions == null || !positions.contains(index) || !shownAdSlots.add(index)) {
            return false;
        }
        customView.createHolder(0, index);
        View view = customView.bindHolder(0, index);
        if (view == null) {
            return false;
        }
        playing = false;
        adEpisode = index;
        adPage = view;
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView.selectHolder(0, index);
        return true;
    }

    private void play(int index) {
        current = index;
        playing = true;
        label.setText(drama.title + " 第" + index + "集");
        DjxStandIn.recordHistory(drama, index);
        listener.onDJXVideoPlay(Events.map(drama, index));
    }

    private void startUnlock(int index) {
        IDJXDramaUnlockListener unlockListener = config.getUnlockListener();
        if (unlockListener == null) {
            return;
        }
        DJXDrama target = standin.Catalogue.copy(drama);
        target.index = index;
        Map<String, Object> extra = new HashMap<>();
        extra.put("index", index);
        unlockListener.unlockFlowStart(target, new IDJXDramaUnlockListener.UnlockCallback() {
            private boolean answered;

            @Override
            public void onConfirm(DJXDramaUnlockInfo info) {
                if (answered || destroyed) {
                    return;
                }
                answered = true;
                if (info == null || info.getLockSet() <= 0) {
                    unlockListener.unlockFlowEnd(target, IDJXDramaUnlockListener.UnlockErrorStatus.UNLOCK_COUNT_INVALID, extra);
                    return;
                }
                unlockListener.showCustomAd(target, new IDJXDramaUnlockListener.CustomAdCallback() {
                    private boolean verified;

                    @Override
                    public void onShow(String ecpm) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (verified || destroyed) {
                            return;
                        }
                        verified = true;
                        if (result == null || !result.isVerified()) {
                            unlockListener.unlockFlowEnd(target, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_VERIFY_FAILED, extra);
                            return;
                        }
                        DjxStandIn.unlock(drama.id, index, info.getLockSet());
                        unlockListener.unlockFlowEnd(target, null, extra);
                        if (current == index && !playing && adEpisode == 0) {
                            play(index);
                        }
                    }
                });
            }
        }, extra);
    }
}

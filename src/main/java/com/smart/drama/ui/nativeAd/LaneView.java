/*
 * Moves child views as horizontally scrolling items across a fixed number of stacked lanes. A new
 * child has no lane until onMeasure. That pass groups existing items by their stored lane id and
 * places each unassigned item in a random empty lane, or else in the lane whose last item ends
 * furthest left, starting it off the right edge. An endlessly repeating ValueAnimator serves only
 * as a frame tick. Each update moves every item left by elapsed time times speed; once an item is
 * fully off screen, it leaves its lane and a posted task removes its view and calls onRemoved.
 * updateRunning starts or cancels the animator whenever the started flag, visibility, attachment,
 * content or pause reasons change.
 */
package com.smart.drama.ui.nativeAd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.smart.drama.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.DensityUtil;
import util.ListUtils;

/**
 * 负责多条平行车道，车道中车辆运行
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";

    // 车道的个数 (默认为2)
    private int laneNum = 2;

    /**
     * Minimum gap of 24dp added after a busy lane's last item when a new item is placed there.
     */
    private final int startMargin;
    /**
     * Vertical gap between lanes, 6dp.
     */
    private final int lanGap;
    /**
     * Scroll speed in pixels per second, converted from 60dp; at density 3 that is 180 px/s.
     */
    private final float speed;

    // 组件已启动
    private boolean started = false;

    // 窗口可见 onAttachedToWindow / onDetachedFromWindow
    // VISIBLE / INVISIBLE / GONE ->onWindowVisibilityChanged()
    private boolean visible = false;    // 注意：初始化时的可见性

    private boolean userPresent = true;

    /**
     * Last applied running state; updateRunning compares against it, so the animator is only
     * started or cancelled on a change.
     */
    private boolean running = false;

    /**
     * Scratch list, rebuilt in each onMeasure, of items that still need a lane.
     */
    private final ArrayList<LaneItem> noLaneItems = new ArrayList<>();
    /**
     * pause skips duplicates, so each reason counts once and one resume clears it.
     */
    private final ArrayList<String> pausedReasons = new ArrayList<>();
    /**
     * Maps lane id to lane. It is rebuilt from the children's stored lane ids on every measure
     * pass and trimmed as items scroll out.
     */
    private ArrayMap<Integer, Lane> laneMap = new ArrayMap<>();

    /**
     * Time of the previous frame; it is reset when running starts, so paused time is not applied
     * as one large jump.
     */
    private long lastFrameTime;
    private final ValueAnimator animator;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Read during onMeasure, so it needs to be set before items are placed; the controller sets it
     * right after construction.
     */
    public void setLaneNum(int laneNum) {
        this.laneNum = laneNum;
    }

    public LaneView(@NonNull Context context) {
        this(context, null);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        startMargin = DensityUtil.dp2px(context, 24);
        lanGap = DensityUtil.dp2px(context, 6);

        speed = DensityUtil.dp2px(context, 60);

        {
            // 12 小时一个循环，无限重复
            animator = ValueAnimator.ofInt(0, 100).setDuration(43200000L);
            // The animated value is ignored; the 12-hour duration and infinite repeat only keep
            // update callbacks coming every frame.
            animator.addUpdateListener(this);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    DebugLogUtil.debug(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DebugLogUtil.debug(TAG, "onAnimationEnd");
                }
            });
        }
    }

    // 控制车辆运行状态
    private void updateRunning() {
        DebugLogUtil.debug(TAG, "updateRunning" +
                " mStarted:" + started +
                ", mVisible:" + visible +
                ", mUserPresent:" + userPresent +
                ", isAttachedToWindow:" + isAttachedToWindow() +
                ", isEmpty:" + laneMap.isEmpty() +
                ", getChildCount:" + getChildCount() +
                ", mPausedReasons:" + pausedReasons
        );
        // Running needs all of these at once: started, visible, attached, something to move, and
        // no pause reason.
        final boolean running = started &&
                visible &&
                userPresent &&
                isAttachedToWindow() &&
                (!laneMap.isEmpty() || getChildCount() > 0) &&
                pausedReasons.isEmpty();

        if (DebugLogUtil.isDebugEnabled()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + this.running)));
        }

        if (running != this.running) {
            if (running) {
                lastFrameTime = SystemClock.elapsedRealtime();
                animator.start();
            } else {
                animator.cancel();
            }
            this.running = running;
        }
    }

    /**
     * addView requests a new layout; the following measure pass assigns the lane and start
     * position. onAdded runs before that pass.
     */
    public void addLaneItem(@NonNull LaneItem laneItem) {
        DebugLogUtil.debug(TAG, "addLaneItem " + getChildCount());
        final View itemView = laneItem.getView();
        // The tag links the view back to its item; onMeasure and postRemoveLaneItem cast it back.
        itemView.setTag(laneItem);
        addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.onAdded();
        updateRunning();
    }

    // 临时暂停车辆
    public void pause(@NonNull String reason) {
        DebugLogUtil.debug(TAG, "pause reason:" + reason + ", ls:" + pausedReasons);
        if (!pausedReasons.contains(reason)) {
            pausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Unlike scrolling off screen, this path neither marks the item removed nor calls onRemoved;
     * the caller does its own cleanup.
     */
    public void removeLaneItem(@NonNull LaneItem laneItem) {
        if (laneItem.laneId != null) {
            Lane lane = laneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.removeItem(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    // 继续跑车
    public void resume(@NonNull String reason) {
        DebugLogUtil.debug(TAG, "resume reason:" + reason + ", ls:" + pausedReasons);
        pausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.debug(TAG, "start");
        started = true;
        updateRunning();
    }

    /**
     * Runs on a later main-loop turn rather than inside the frame update, then clears the lane id
     * and calls onRemoved.
     */
    private void postRemoveLaneItem(View v, LaneItem laneItem) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.debugFormat(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                removeView(v);
                LaneItem tag = (LaneItem) v.getTag();
                tag.laneId = null;
                tag.onRemoved();
            }
        });
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing left to move, updateRunning evaluates to false and cancels the animator.
        if (laneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.debug(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        final long now = SystemClock.elapsedRealtime();
        // speed 单位：pix / 秒
        float deltaX = (now - lastFrameTime) / 1000F * speed;
        lastFrameTime = now;

        for (Map.Entry<Integer, LaneView.Lane> laneGroup : laneMap.entrySet()) {
            final Lane lane = laneGroup.getValue();
            // 倒序遍历，遍历中可移除
            for (int i = lane.items.size() - 1; i >= 0; i--) {
                LaneItem laneItem = lane.items.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }

                final View v = laneItem.getView();
                final float x = v.getTranslationX() - deltaX;
                // An item is done once its right edge passes x 0, that is, once its translation
                // reaches minus its width.
                final boolean removed = x <= -v.getMeasuredWidth();
                if (removed) {
                    postRemoveLaneItem(v, laneItem);
                    // Marking it removed keeps it out of lane grouping in onMeasure until the
                    // posted task takes the view out.
                    laneItem.setRemoved(true);
                    lane.removeItem(laneItem);
                } else {
                    v.setTranslationX(x);
                }
            }
        }
    }

    /**
     * A lane's items in child order; the last item not removed marks where the lane currently
     * ends.
     */
    static class Lane {
        final int laneId;
        private ArrayList<LaneItem> items = new ArrayList<>();

        public Lane(int laneId) {
            this.laneId = laneId;
        }

        public void addItem(LaneItem item) {
            items.add(item);
        }

        public LaneItem getLastVisibleItem() {
            for (int i = items.size() - 1; i >= 0; i--) {
                LaneItem item = items.get(i);
                if (!item.isRemoved()) {
                    return item;
                }
            }
            return null;
        }

        public void removeItem(LaneItem item) {
            items.remove(item);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // visible starts false, so running only begins once attachment or a window visibility
        // change sets it.
        visible = getVisibility() == VISIBLE;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        visible = false;
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        updateRunning();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 根据所有的车辆尺寸，将车辆分配到哪个车道

        final int childCount = getChildCount();

        // Children are measured without constraint, so each reports its natural width for lane
        // placement.
        final int measureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE), MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(measureSpec, measureSpec);
        }

        // 分配车道

        laneMap.clear();
        noLaneItems.clear();

        // Regrouping follows child order, so items keep their order within each lane.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LaneItem laneItem = (LaneItem) child.getTag();
            if (!laneItem.isRemoved()) {
                Integer laneId = laneItem.getLaneId();
                if (laneId != null) {
                    Lane lane = laneMap.get(laneId);
                    if (lane == null) {
                        lane = new Lane(laneId);
                        laneMap.put(laneId, lane);
                    }
                    lane.addItem(laneItem);
                } else {
                    noLaneItems.add(laneItem);
                }
            }
        }

        int width = getMeasuredWidth();

        // 将车辆，加载到一个车道中

        DebugLogUtil.debugFormat(TAG, "onMeasure mLsNoLane.size[%d]", noLaneItems.size());
        // Each unassigned item is placed against lanes already updated by earlier placements in
        // this loop.
        while (noLaneItems.size() > 0) {
            int shortestLaneId = 0;
            // Starts large so that any busy lane is shorter; an empty lane sets it to 0.
            float shortestLaneWidth = Integer.MAX_VALUE;

            List<Integer> idleLaneIds = new ArrayList<>();

            for (int i = 0; i < laneNum; i++) {
                Lane lane = laneMap.get(i);
                if (lane == null || ListUtils.isEmpty(lane.items)) {
                    idleLaneIds.add(i);
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    continue;
                }

                LaneItem lastLaneItem = lane.getLastVisibleItem();
                if (lastLaneItem == null) {
                    idleLaneIds.add(i);
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    continue;
                }

                View last = lastLaneItem.getView();
                // The lane ends at its last item's right edge in this view's coordinates.
                float laneWidth = last.getMeasuredWidth() + last.getTranslationX();
                DebugLogUtil.debugFormat(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneId = i;
                    shortestLaneWidth = laneWidth;
                }
            }

            LaneItem manualLaneItem = noLaneItems.remove(0);
            View child = manualLaneItem.getView();
            DebugLogUtil.debugFormat(TAG, "idleLaneIds %s", idleLaneIds);

            // Any empty lane wins over the shortest busy lane; one empty lane is picked at random.
            if (!ListUtils.isEmpty(idleLaneIds)) {
                int randomIndex = ListUtils.randomInt(0, idleLaneIds.size() - 1);
                DebugLogUtil.debugFormat(TAG, "randomIndex %d", randomIndex);
                shortestLaneId = idleLaneIds.get(randomIndex);
            }

            Lane lane = laneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                laneMap.put(shortestLaneId, lane);
            }
            // Example with width 1080 and startMargin 72: an empty lane gives max(72, 1080) =
            // 1080, just off the right edge. A lane ending at 1200 gives max(1272, 1080) = 1272,
            // which leaves 72 px after the previous item.
            child.setTranslationX(Math.max(startMargin + shortestLaneWidth, width));
            // The stored lane id keeps the item in this lane on later passes. The top margin
            // stacks lanes by child height plus gap, so lane 2 with 60 px items and an 18 px gap
            // sits at 156 px.
            manualLaneItem.setLaneId(shortestLaneId);
            lane.addItem(manualLaneItem);
            ((MarginLayoutParams) child.getLayoutParams()).topMargin = child.getMeasuredHeight() * shortestLaneId + lanGap * shortestLaneId;
            DebugLogUtil.debug(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }

    }

    /**
     * Base for scrolled items. It holds the view, its lane once assigned, and a removed flag set
     * when it scrolls out; subclasses react in onAdded and onRemoved.
     */
    public static abstract class LaneItem {
        private final View view;
        private boolean removed;
        private Integer laneId;

        public LaneItem(View view) {
            this.view = view;
        }

        public abstract void onAdded();

        public abstract void onRemoved();

        public Integer getLaneId() {

            return laneId;
        }

        public View getView() {
            return view;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public String toString() {
            return "AbsLaneItem{" +
                    "removed=" + removed +
                    ", laneId=" + laneId +
                    ", getView=" + getView() +
                    '}';
        }
    }
}

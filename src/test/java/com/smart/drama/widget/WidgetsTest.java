/*
 * Robolectric tests for three widgets, each built directly on the application context with no
 * activity. The first drives an error page through loading, error and reset while pushing the main
 * looper's clock forward. The second lays out a three-row list with a divider decoration, then
 * checks the row spacing and where the divider was drawn. The third feeds the pager a hand-built
 * touch sequence and records what its listener is told.
 */
package com.smart.drama.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.system.commonlib.widget.RecyclerViewDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Loading spins the spinner; an error after it shows icon and text and runs the retry; reset hides. */
    @Test
    public void loadingThenErrorThenReset() {
        ErrorPageView page = new ErrorPageView(RuntimeEnvironment.getApplication());
        ImageView spinner = page.findViewById(R.id.loading_progress);
        ImageView icon = page.findViewById(R.id.iv);
        TextView text = page.findViewById(R.id.tv);

        page.showLoading();
        // The spinner's rotation only moves as the main looper's clock is advanced. After 250 ms
        // of looper time it must no longer be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertNotEquals(0f, spinner.getRotation(), 0f);
        assertEquals("努力加载中……", text.getText().toString());

        AtomicInteger retries = new AtomicInteger();
        // The retry listener only counts calls, so the click below can be checked as exactly one
        // run.
        page.showError("加载失败", R.drawable.ic_loadfailed, v -> retries.incrementAndGet());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(icon.getDrawable());
        assertEquals(View.GONE, spinner.getVisibility());
        // A rotation of exactly 0 shows that switching to the error state resets the spinner as
        // well as hiding it.
        assertEquals(0f, spinner.getRotation(), 0f);
        assertEquals("加载失败", text.getText().toString());
        // performClick returns true only when a click listener ran. That proves showError put the
        // retry listener on the page view itself.
        assertTrue(page.performClick());
        assertEquals(1, retries.get());

        page.reset();
        assertEquals(View.GONE, page.getVisibility());
    }

    /** Rows are spaced by the divider's height, and it is drawn in the gap below a row. */
    @Test
    public void dividerDecorationSpacesAndDrawsBetweenRows() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ShapeDrawable line = new ShapeDrawable();
        // This 3 px intrinsic height is the gap the decoration is expected to leave between rows
        // and the height of the drawn line.
        line.setIntrinsicHeight(3);
        // The assertion at the end treats 8 as a horizontal inset on both sides. In a 300 px wide
        // list that gives a line from x 8 to 300 - 8 = 292.
        list.addItemDecoration(new RecyclerViewDecoration(line, 8));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setText("row");
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
                // row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out at a fixed 300x600 makes the list create and position its rows,
        // so getChildAt below finds laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        // Drawing runs the decoration's drawing pass, which sets the divider drawable's bounds
        // checked at the end.
        list.draw(new Canvas(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)));
        // Row 1 must start exactly the divider's 3 px below row 0, the offset the decoration adds.
        assertEquals(list.getChildAt(0).getBottom() + 3, list.getChildAt(1).getTop());
        int bottom = list.getChildAt(1).getBottom();
        // One drawable serves every gap, so its bounds hold the last gap drawn. The test expects
        // that to be the gap under row 1, from its bottom to bottom + 3.
        assertEquals(new Rect(8, bottom, 292, bottom + 3), line.getBounds());
    }

    /** The main pager never swipes pages, and reports a vertical swipe up (1) and its end (3). */
    @Test
    public void pagerReportsSwipeDirectionButNeverSwipes() {
        ViewPagerForbideMove pager = new ViewPagerForbideMove(RuntimeEnvironment.getApplication());
        List<Integer> directions = new ArrayList<>();
        // Every direction the pager reports is appended in order, so the whole sequence can be
        // compared at once.
        pager.setTouchMoveListener(directions::add);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400 and moves to 300, then 250, climbing 150 px while x shifts
        // only 5. The test expects that to be reported as 1, and the ACTION_UP as 3.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0);
        pager.dispatchTouchEvent(down);
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 105, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 105, 250, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 105, 250, 0));
        assertEquals(Arrays.asList(1, 3), directions);
        // A false result means the pager does not take the touch for its own scrolling, the half
        // of the test's claim not covered by the listener.
        assertFalse(pager.onTouchEvent(down));
    }
}

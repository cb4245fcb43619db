/*
 * Draws a banner page indicator as a row of rounded bars, one per page, with the current page in
 * the accent color and the others white. Page callbacks write the count and current position into
 * the IndicatorConfig, and onMeasure and onDraw both read them from it. With one page or none,
 * nothing is drawn and the view keeps its default measured size.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alex.gromore.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

import util.DensityUtil;

public class MyRectangleIndicator extends View implements Indicator {
    private IndicatorConfig indicatorConfig = new IndicatorConfig();
    private int itemSpacing; //item之间的间距
    private int indicatorHeight; //指示器的高
    private int selectedWidth; //选中状态宽度
    private int normalWidth; //正常状态下的宽度
    private float scrollOffset;
    private Paint paint;
    private RectF rectF; //画条目的矩形大小
    private int normalColor; //正常状态的颜色
    private int selectedColor; //选中状态的颜色

    public MyRectangleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        indicatorConfig.setAttachToBanner(false);
        itemSpacing = DensityUtil.dp2px(context, 6);
        normalColor = Color.WHITE;
        selectedColor = context.getResources().getColor(R.color.colorAccent);
        indicatorHeight = DensityUtil.dp2px(context, 3);
        selectedWidth = DensityUtil.dp2px(context, 18);
        // Normal bars use the same 18 dp width, so the selected bar differs only by color,
        // although the width formula still allows the two widths to differ.
        normalWidth = selectedWidth;

        //定义画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setColor(normalColor);
        //定义画条目的矩形大小
        rectF = new RectF();
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return indicatorConfig;
    }


    @Override
    @NonNull
    public View getIndicatorView() {
        return this;
    }

    /**
     * Bars are laid out left to right from x = 0, each moving the start by its own width plus the
     * spacing. The corner radius comes from the config.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int itemCount = indicatorConfig.getIndicatorSize();
        if (itemCount <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < itemCount; i++) {
            if (indicatorConfig.getCurrentPosition() == i) {//高亮
                paint.setColor(selectedColor);
            } else {//其他
                paint.setColor(normalColor);
            }
            int width = (indicatorConfig.getCurrentPosition() == i) ? selectedWidth : normalWidth;
            //设置left  top  right  bottom
            rectF.set(left, 0, width + left, indicatorHeight);
            //更新左起点准备画下一个
            left += width + itemSpacing;
            //画出来
            canvas.drawRoundRect(rectF, indicatorConfig.getRadius(), indicatorConfig.getRadius(), paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = indicatorConfig.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Width is count - 1 gaps plus count - 1 normal bars plus one selected bar. For example, 4
        // pages at 6, 18 and 18 dp give 3×6 + 3×18 + 18 = 90 dp. Height is just the bar height.
        int width = itemSpacing * (count - 1) + normalWidth * (count - 1) + selectedWidth;
        //设置最终 宽高
        setMeasuredDimension(width, indicatorHeight);
    }


    /**
     * A new page count changes the measured width, so a full relayout is requested. A selection
     * change alone only needs invalidate, as in onPageSelected.
     */
    @Override
    public void onPageChanged(int count, int currentPosition) {
        indicatorConfig.setIndicatorSize(count);
        indicatorConfig.setCurrentPosition(currentPosition);
        requestLayout();//重新执行 measure()和layout()方法
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        indicatorConfig.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

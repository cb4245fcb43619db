/*
 * Frame layout that inflates continueplay_layout into itself and starts with its fold view hidden.
 * It keeps references to both the expand and fold views for callers in the same package.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.app.zhangtu.CrazyLooking.R;

public class ContinuePlayView extends FrameLayout {
    View expandView;
    View foldView;

    public ContinuePlayView(Context context) {
        this(context, null);
    }

    public ContinuePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuePlayView(Context context,
                            AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ContinuePlayView(Context context,
                            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.continueplay_layout, this, true);
        // The expand id is looked up through a different package's R class than the fold id.
        expandView = findViewById(com.smart.system.infostream.R.id.expand);
        foldView = findViewById(R.id.fold);
        // INVISIBLE hides the fold view but keeps its space in the layout.
        foldView.setVisibility(View.INVISIBLE);
    }
}

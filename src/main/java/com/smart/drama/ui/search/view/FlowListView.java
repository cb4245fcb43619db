/*
 * Shows a FlowAdapter's items as child views. setAdapter registers this view as the adapter's
 * observer and builds the children. Each later setData or notifyDataChanged on that adapter calls
 * onDataChanged, which discards every child and rebuilds them all in item order.
 */
package com.smart.drama.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlowListView extends FlowLayout implements FlowAdapter.DataChangeListener {

    protected FlowAdapter adapter;

    public FlowListView(Context context) {
        super(context);
    }

    public FlowListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FlowListView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    private void populateViews() {
        // Children are cleared even when the null check below then throws.
        removeAllViews();
        if (this.adapter == null) {
            throw new RuntimeException("adapter cannot be empty");
        }
        int count = this.adapter.getCount();
        for (int i2 = 0; i2 < count; i2++) {
            View createView = this.adapter.createView(this, this.adapter.getItem(i2), i2);
            // Each child keeps its item as its tag.
            createView.setTag(this.adapter.getItem(i2));
            this.adapter.bindView(createView, this.adapter.getItem(i2), i2);
            addView(createView);
        }
    }

    @Override
    public void onDataChanged() {
        populateViews();
    }

    public void setAdapter(FlowAdapter flowAdapter) {
        this.adapter = flowAdapter;
        flowAdapter.setObserver(this);
        populateViews();
    }
}

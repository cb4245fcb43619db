/*
 * Supplies items and per-item views to a FlowListView. getCount and getItem read a list that may
 * be null, and subclasses provide createView and bindView. setData and notifyDataChanged report
 * changes to the one registered observer, which rebuilds its views.
 */
package com.smart.drama.ui.search.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class FlowAdapter<T> {
    /**
     * Only one observer is held; setObserver replaces any earlier one, so only the last view given
     * this adapter is rebuilt.
     */
    private DataChangeListener observer;
    private List<T> data;

    interface DataChangeListener {
        void onDataChanged();
    }

    public int getCount() {
        List<T> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public T getItem(int i2) {
        List<T> list = this.data;
        // Missing data or an out-of-range index yields null rather than throwing.
        if (list == null || i2 < 0 || i2 >= list.size()) {
            return null;
        }
        return this.data.get(i2);
    }

    public void notifyDataChanged() {
        DataChangeListener dataChangeListener = this.observer;
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    public void setData(List<T> list) {
        this.data = list;
        notifyDataChanged();
    }

    void setObserver(DataChangeListener dataChangeListener) {
        this.observer = dataChangeListener;
    }

    public abstract View createView(ViewGroup viewGroup, T t2, int i2);

    public abstract void bindView(View view, T t2, int i2);
}

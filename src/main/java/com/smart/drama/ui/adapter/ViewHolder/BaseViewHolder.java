/*
 * Keeps the item and position from the latest bind so that click and exposure reports can name
 * them, and logs each lifecycle step under a tag unique to the holder instance. The adapter calls
 * setAdapter and setItemListener before onBindViewHolder. Subclasses call super first in each
 * overridden hook, as @CallSuper requires, and then fill their views from the stored item.
 */
package com.smart.drama.ui.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.adapter.BaseMultiItemAdapter;

import java.util.List;

import item.ItemActionListener;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Class name plus the hex identity hash, so log lines from different holders of the same class
     * can be told apart.
     */
    protected final String logTag = this.getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

    private BaseMultiItemAdapter adapter;
    public ItemActionListener itemListener;
    private Context context;
    protected T item;
    protected int position;
    private int viewType;
    private boolean recycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;
        // The holder itself handles clicks on the whole row view; onClick reports them with
        // isSmartViewItem set to false.
        itemView.setOnClickListener(this);
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public final Context getContext() {
        return context;
    }

    public final T getItem() {
        return item;
    }

    /**
     * Does nothing when no listener was set, so holders work without one. The position passed is
     * the one stored at the last bind, not a fresh adapter position.
     */
    protected final void notifyItemClick(boolean isSmartViewItem) {
        if (itemListener != null) {
            itemListener.onItemClick(null, getItem(), position, isSmartViewItem);
        }
    }

    protected final void notifyItemExposure() {
        if (itemListener != null) {
            itemListener.onItemExposure(getItem(), position);
        }
    }

    @CallSuper
    public void onBindViewHolder(T item, int position) {
        this.item = item;
        this.position = position;
        this.recycled = false;
        DebugLogUtil.d(logTag, "onBindViewHolder " + item + ", position:" + position);
    }

    @CallSuper
    public void onBindPayload(T item, int position, List<Object> payloads) {
        this.item = item;
        this.position = position;
        this.recycled = false;
        DebugLogUtil.d(logTag, "onBindViewHolder have update value" + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    @CallSuper
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(logTag, "onViewAttachedToWindow position:" + position + ", itemViewType:" + viewType);
    }

    @CallSuper
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(logTag, "onViewDetachedFromWindow position:" + position + ", itemViewType:" + viewType);
    }

    @CallSuper
    public void onViewRecycled() {
        DebugLogUtil.d(logTag, "onViewRecycled " + item + ", position:" + position + ", itemViewType:" + viewType);
        recycled = true;
    }

}

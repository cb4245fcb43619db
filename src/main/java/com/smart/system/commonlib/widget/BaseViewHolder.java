/*
 * Base holder that remembers the item and position from its last bind and reports clicks and
 * exposure for them to an ItemEventListener. onBindViewHolder stores both and clears the recycled
 * flag, and onViewRecycled sets it again. isViewRecycled therefore tells whether the holder has
 * been recycled since it last showed an item.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import logger.AppLogger;
import listener.ItemEventListener;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context context;
    protected T item;
    protected int position;
    public String tag;
    private BaseMultiItemAdapter adapter;
    private boolean recycled;
    protected ItemEventListener listener;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        // Class name plus identity hash in hex lets log lines from different holders of the same
        // class be told apart.
        tag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
        AppLogger.log(tag, "itemView:" + itemView);
        this.context = context;
    }

    /**
     * Reports the position stored at the last bind, not a freshly looked-up adapter position;
     * nothing is sent while no listener is set.
     */
    protected final void dispatchClick(Object data) {
        if (listener != null) {
            listener.onItemClick(itemView, data, position, false);
        }
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }

    public final T getItem() {
        return item;
    }

    public final boolean isViewRecycled() {
        return recycled;
    }

    /**
     * Sends the item and position from the last bind; does nothing without a listener.
     */
    protected final void notifyItemExposure() {
        if (listener != null) {
            listener.onItemExposure(getItem(), position);
        }
    }

    /**
     * Overrides should call super so that item, position and the recycled flag stay current for
     * getItem, clicks and exposure.
     */
    public void onBindViewHolder(T t, int position) {
        this.item = t;
        this.position = position;
        this.recycled = false;
        AppLogger.log(tag, "onBindViewHolder " + t + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only a click on the root itemView is forwarded; child views that share this listener are
        // ignored.
        if (v == itemView) {
            dispatchClick(getItem());
        }
    }

    public void onViewRecycled() {
        AppLogger.log(tag, "onViewRecycled " + item + ", position:" + position);
        this.recycled = true;
    }
}

/*
 * Keeps a flat list of items of any type for a RecyclerView and hands each lifecycle callback on
 * to the BaseViewHolder involved. On every bind it first gives the holder this adapter and the
 * current ItemEventListener, then calls bindItem, which by default passes the item and position to
 * the holder's own onBindViewHolder. Attach, detach and recycle events go to the matching holder
 * methods after the RecyclerView base handling. setData replaces the whole list and redraws every
 * row.
 */
package com.smart.system.commonlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import logger.AppLogger;
import listener.ItemEventListener;
import util.ListUtils;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private String logTag = "BaseMultiItemAdapter";
    protected Context context;
    protected LayoutInflater inflater;
    protected List<Object> items = new ArrayList<>();
    private ItemEventListener itemListener;

    public BaseMultiItemAdapter(Context context) {
        // The field default is replaced with the runtime subclass's simple name, so log lines name
        // the concrete adapter.
        logTag = getClass().getSimpleName();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Adapter and listener are pushed on every bind, so a listener set after a holder was
        // created still reaches that holder at its next bind.
        holder.setAdapter(this);
        holder.setListener(itemListener);
        bindItem(holder, items.get(position), position);
    }

    /**
     * Subclasses can override this to change how an item is bound; item is the element at position
     * in items.
     */
    protected void bindItem(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
        holder.onBindViewHolder(item, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    /**
     * Holders only see the new listener at their next bind, because it is handed over in
     * onBindViewHolder.
     */
    public void setItemListener(ItemEventListener listener) {
        this.itemListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(@Nullable List<?> list) {
        AppLogger.log(logTag, "setData  :" + ListUtils.size(list));
        // Elements go into the adapter's own list rather than the caller's list being kept as the
        // data source.
        items.clear();
        ListUtils.addAll(items, list);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

}

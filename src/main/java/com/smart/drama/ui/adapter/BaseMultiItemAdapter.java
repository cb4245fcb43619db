/*
 * Holds a mixed list of items as plain Objects for a RecyclerView and hands each item to its
 * BaseViewHolder, which does the drawing. Before each bind it gives the holder this adapter and
 * the shared click and exposure listener. It also passes attach, detach and recycle callbacks on
 * to the holder. Subclasses choose view types and create holders, while setData replaces the list
 * and addData appends to it, each followed by the matching change notification.
 */
package com.smart.drama.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.adapter.ViewHolder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

import item.ItemActionListener;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    protected List<Object> data = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Shared by every holder, but only copied onto a holder at bind time, so a listener set later
     * reaches only rows bound after the change.
     */
    private ItemActionListener itemListener;
    protected RecyclerView recyclerView;

    public BaseMultiItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        holder.setAdapter(this);
        holder.setItemListener(itemListener);
        holder.onBindViewHolder(data.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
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
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Clears before copying so the list ends up holding only the new items; notifyDataSetChanged
     * then redraws every row, since no finer-grained change is known.
     */
    public void setData(@Nullable List list) {
        DebugLogUtil.d("BaseMultiItemAdapter", "setData  :" + ListUtils.describe(list));
        data.clear();
        ListUtils.addAll(data, list);
        notifyDataSetChanged();
    }

    public void addData(@Nullable List list) {
        DebugLogUtil.d("BaseMultiItemAdapter", "addData  :" + ListUtils.describe(list));
        if (!ListUtils.isEmpty(list)) {
            data.addAll(list);
            // The start index is the old size: with 5 items and 3 appended, the size becomes 8 and
            // rows 5 to 7 are reported as inserted.
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}

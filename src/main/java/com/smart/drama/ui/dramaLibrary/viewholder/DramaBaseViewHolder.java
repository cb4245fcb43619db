/*
 * Base holder for drama library rows that passes clicks and exposure to the bound listener, adding
 * the list's column count when that listener is an ItemClickListener.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;

import item.ItemClickListener;

public class DramaBaseViewHolder<T> extends BaseViewHolder<T> {
    // 列表显示的列数，缺省都显示2列（表现在某一行排列两个item）
    protected int spanCount = 2;

    public DramaBaseViewHolder(Context c, @NonNull View itemView) {
        super(c, itemView);
    }

    public DramaBaseViewHolder(Context c, @NonNull View itemView, int spanCount) {
        super(c, itemView);
        this.spanCount = spanCount;
    }

    /**
     * Exposure goes only to an ItemClickListener; other listener types get nothing.
     */
    public void reportExposure() {
        if (this.listener != null && this.listener instanceof ItemClickListener) {
            ((ItemClickListener) this.listener).onExposure(getItem(), this.position, this.spanCount);
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row itself are handled; a plain listener gets the overload without
        // spanCount.
        if (v == this.itemView) {
            if (this.listener != null && this.listener instanceof ItemClickListener) {
                ((ItemClickListener) this.listener).onItemClick(this.itemView, getItem(), this.position, false, this.spanCount);

            } else if (this.listener != null) {
                this.listener.onItemClick(this.itemView, getItem(), this.position, false);
            }
        }
    }
}

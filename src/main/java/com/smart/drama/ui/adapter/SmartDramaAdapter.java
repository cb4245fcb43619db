/*
 * Maps each item to a row layout by its view type and builds the matching holder. Items that are
 * MultiItemEntity supply their own type. Type 1 gets the left-image, right-text row and type 2 the
 * vertical cover card, while any other type goes to the base adapter's creation method.
 */
package com.smart.drama.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.adapter.ViewHolder.BaseViewHolder;
import com.smart.drama.ui.adapter.ViewHolder.HotSearchViewHolder;
import com.smart.drama.ui.adapter.ViewHolder.LeftImageRightContentViewHolder;

import java.util.List;

import item.MultiItemEntity;

public class SmartDramaAdapter extends BaseMultiItemAdapter {

    public SmartDramaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind, which runs through the base bind and so
        // re-attaches the adapter and listener. Otherwise only the holder's payload update runs,
        // with the item now at that position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.onBindPayload(data.get(position), position, payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.holder_leftimg_right_content_item, parent, false);
            return new LeftImageRightContentViewHolder(context, itemView, viewType);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.drama_lib_vert_item, parent, false);
            return new HotSearchViewHolder(context, itemView, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = data.get(position);
        if (obj instanceof MultiItemEntity) {
            return ((MultiItemEntity) obj).getItemType();
        }
        // Items that are not MultiItemEntity get RecyclerView's default type, 0, which matches
        // neither layout in onCreateViewHolder.
        return super.getItemViewType(position);
    }


}

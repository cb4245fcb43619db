/*
 * Adapter for history rows that builds the same horizontal drama item holder for every position,
 * whatever the viewType. context and inflater are fields inherited from BaseMultiItemAdapter, and
 * callers set the item data and listeners through the base class.
 */
package com.smart.drama.watching.history;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.drama.databinding.DramaLibHoriItemBinding;
import com.smart.drama.ui.dramaLibrary.viewholder.HoriItemViewHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

public class HistoriesAdapter extends BaseMultiItemAdapter {

    public HistoriesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HoriItemViewHolder(context, DramaLibHoriItemBinding.inflate(inflater, parent, false), true);
    }
}

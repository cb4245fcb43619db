/*
 * Holds a row bound to a DramaLibraryPlaceholder that shows only the view it is given; binding
 * adds nothing to what the base class does.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.drama.ui.dramaLibrary.DramaLibraryPlaceholder;

public class LoadMoreViewHolder extends DramaBaseViewHolder<DramaLibraryPlaceholder> {

    public LoadMoreViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBindViewHolder(DramaLibraryPlaceholder item, int position) {
        super.onBindViewHolder(item, position);
    }
}

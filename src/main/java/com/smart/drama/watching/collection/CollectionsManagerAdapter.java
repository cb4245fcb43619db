package com.smart.drama.watching.collection;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.bean.IxdaTra;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one IxdaTraCollectionView per collected play.
 */
public class CollectionsManagerAdapter extends RecyclerView.Adapter<CollectionsManagerAdapter.ViewHolder> {

    private final List<IxdaTra> plays;

    public CollectionsManagerAdapter() {
        plays = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IxdaTra play = plays.get(position);
        holder.collectionView.setPlay(play);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IxdaTraCollectionView ixdaTraCollectionView = new IxdaTraCollectionView(parent.getContext());
        // Each row fills the list width, and its height follows its content.
        ixdaTraCollectionView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(ixdaTraCollectionView);
    }

    /**
     * The plays are copied into this adapter's own list, so later changes to the caller's list do
     * not show up. A null list throws in addAll, and every row is rebound afterwards.
     */
    public void setPlays(List<IxdaTra> plays) {
        this.plays.clear();
        this.plays.addAll(plays);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public IxdaTraCollectionView collectionView;

        public ViewHolder(@NonNull IxdaTraCollectionView itemView) {
            super(itemView);
            collectionView = itemView;
        }

    }

}

/*
 * Plain RecyclerView adapter that owns a private copy of a ShortPlay list and shows each play in a
 * ShortPlayCollectionView. setPlays replaces the whole list and triggers a full refresh, so item
 * positions map directly onto that copy.
 */
package com.smart.drama.watching.collection;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.bean.ShortPlay;

import java.util.ArrayList;
import java.util.List;

public class CollectionsManagerAdapter extends RecyclerView.Adapter<CollectionsManagerAdapter.ViewHolder> {

    private final List<ShortPlay> plays;

    public CollectionsManagerAdapter() {
        plays = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShortPlay play = plays.get(position);
        holder.collectionView.setPlay(play);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShortPlayCollectionView shortPlayCollectionView = new ShortPlayCollectionView(parent.getContext());
        // The view is built in code without a parent, so layout params are set explicitly: full
        // width and content height.
        shortPlayCollectionView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(shortPlayCollectionView);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show until
     * setPlays is called again; a null argument would throw in addAll.
     */
    public void setPlays(List<ShortPlay> plays) {
        this.plays.clear();
        this.plays.addAll(plays);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ShortPlayCollectionView collectionView;

        public ViewHolder(@NonNull ShortPlayCollectionView itemView) {
            super(itemView);
            collectionView = itemView;
        }

    }

}

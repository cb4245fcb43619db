/*
 * Feeds a list of episodes into a grid of EpisodeListItemView cells, using a single view type.
 * replaceEpisodes copies the given list into the adapter's own list and redraws everything, so
 * later changes to the caller's list do not reach the grid. The click listener is stored once and
 * handed to each cell as it is bound.
 */
package com.smart.drama.gallery.episode;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.Episode;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodeViewHolder> {

    private final List<Episode> episodes = new ArrayList<>();
    private EpisodeListItemView.OnEpisodeClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        holder.episodeView.setEpisode(episode);
        // The listener is set on every bind, so one assigned after views were created still
        // reaches recycled cells.
        holder.episodeView.setOnEpisodeClickListener(clickListener);
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EpisodeListItemView episodeView = new EpisodeListItemView(parent.getContext());
        // The MATCH_PARENT width fills the grid cell the layout manager gives each item.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        episodeView.setLayoutParams(params);
        return new EpisodeViewHolder(episodeView);
    }

    public void replaceEpisodes(List<Episode> episodes) {
        this.episodes.clear();
        this.episodes.addAll(episodes);
        // No finer change is reported, so every visible cell is rebound. An empty list leaves the
        // grid empty.
        notifyDataSetChanged();
    }

    public void setOnEpisodeClickListener(EpisodeListItemView.OnEpisodeClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private final EpisodeListItemView episodeView;

        public EpisodeViewHolder(EpisodeListItemView itemView) {
            super(itemView);
            episodeView = itemView;
        }
    }
}

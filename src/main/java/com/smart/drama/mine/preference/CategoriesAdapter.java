/*
 * Feeds a RecyclerView with PreferenceItem rows, each drawn by a PreferenceListItemView built in
 * code. The adapter keeps its own list and one listener, and onBindViewHolder hands both to
 * whichever reused row shows a position.
 */
package com.smart.drama.mine.preference;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemEventListener;

import java.util.ArrayList;
import java.util.List;

import data.PreferenceItem;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

	private final List<PreferenceItem> categories = new ArrayList<>();
	private ItemEventListener itemEventListener;
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// The listener is set again on each bind, so a listener replaced with setItemEventListener
		// reaches rows as they are rebound.
		holder.view.setOnRvItemEventListener(itemEventListener);
		holder.view.setCategory(categories.get(position));
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		PreferenceListItemView itemView = new PreferenceListItemView(parent.getContext());
		itemView.setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

		ViewHolder viewHolder = new ViewHolder(itemView);

		return viewHolder;
	}

	public void setCategories(List<PreferenceItem> list) {
		// Copies the list entries rather than holding the caller's list, then refreshes every row;
		// the items are the same objects, so row toggles change them.
		categories.clear();
		categories.addAll(list);
		notifyDataSetChanged();
	}

	public void setItemEventListener(ItemEventListener listener) {
		this.itemEventListener = listener;
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public PreferenceListItemView view;

		public ViewHolder(@NonNull PreferenceListItemView itemView) {
			super(itemView);
			view = itemView;
		}
	}
}

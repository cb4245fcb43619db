/*
 * Draws one selectable category row from a data-bound layout and flips the item's selected flag
 * when tapped. setCategory has to be called before onItemClick, which reads the item; the adapter
 * calls it on each bind. A tap changes the shared PreferenceItem itself, notifies the listener,
 * then refreshes the checked state in the binding.
 */
package com.smart.drama.mine.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import listener.ItemEventListener;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.MineViewPreferenceListItemBinding;

import data.PreferenceItem;

/**
 * 列表项视图
 */
public class PreferenceListItemView extends LinearLayout {

	private ItemEventListener eventListener;
	private MineViewPreferenceListItemBinding binding;
	private PreferenceItem category;

	public PreferenceListItemView(Context context) {
		super(context);
		initBinding(context);
	}

	private void initBinding(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflating with attachToRoot true makes the layout a child of this LinearLayout, and
		// setPreferenceView lets the layout's click expression call onItemClick.
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.mine_view_preference_list_item, this, true);
		binding.setPreferenceView(this);
	}

	public void onItemClick() {
		category.selected = !category.selected;
		if (eventListener != null) {
			// The position argument is -1 because the view holds no adapter position.
			eventListener.onItemEvent(this, category, -1, false);
		}

		binding.setChecked(category.selected);
	}

	public PreferenceItem getCategory() {
		return category;
	}

	public void setCategory(PreferenceItem category) {
		this.category = category;
		binding.setItem(category);
		binding.setChecked(category.selected);
	}

	public void setOnRvItemEventListener(ItemEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public PreferenceListItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initBinding(context);
	}

	public PreferenceListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBinding(context);
	}
}

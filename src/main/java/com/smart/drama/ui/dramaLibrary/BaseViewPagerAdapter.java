/*
 * Feeds a ViewPager from a list of PagerItem objects that serve as their own page keys:
 * instantiateItem adds the item's view to the container and returns the item itself. setCards
 * replaces the list and notifies the pager, and getItemPosition then lets the pager drop any item
 * no longer in the list. setPrimaryItem tracks the current page, so that the previous primary item
 * is told it is hidden before the new one is told it is visible.
 */
package com.smart.drama.ui.dramaLibrary;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public class BaseViewPagerAdapter extends PagerAdapter {
    private List<PagerItem> cards = new ArrayList<>();
    private PagerItem primaryCard = null;

    public BaseViewPagerAdapter() {
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PagerItem card = (PagerItem) object;
        card.onDestroyItem();
        container.removeView(card.getView());
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matching by identity only works when getView returns the item itself, as BaseCardView
        // does; an item whose view is a different object would never be matched to its page.
        return (view == object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        PagerItem card = (PagerItem) object;
        int position = cards.indexOf(card);
        if (position >= 0) return position;
        // POSITION_NONE makes the pager destroy that page after notifyDataSetChanged, which is how
        // items removed by setCards are torn down.
        return POSITION_NONE;
    }

    public PagerItem getCard(int index) {
        return ListUtils.getOrNull(cards, index);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Throws if position is outside the current list, so the pager's count and the list must
        // stay in step.
        PagerItem viewResetable = cards.get(position);
        container.addView(viewResetable.getView());
        viewResetable.onInstantiateItem();
        return cards.get(position);
    }

    public void setCards(@NonNull List<? extends PagerItem> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        // Items still present keep their pages, because getItemPosition finds them by equality in
        // the new list.
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        PagerItem newCard = (PagerItem) object;
        // Compared by reference, so the pager calling this repeatedly for the same page causes no
        // extra visibility changes.
        if (newCard != primaryCard) {
            if (primaryCard != null) {
                primaryCard.setUserVisible(false);
            }
            newCard.setUserVisible(true);
            primaryCard = newCard;
        }
    }

    public interface PagerItem {
        void onDestroyItem();

        void onInstantiateItem();

        View getView();

        void setUserVisible(boolean visible);

        void reload();
    }
}

/*
 * Completion callback for a collect tap in the home feed: it makes the button clickable again and
 * redraws the state from the play, ignoring the record it is passed.
 */
package com.smart.drama.ui.fragment;

import com.smart.drama.bean.CollectionRecord;

import util.Callback;

class CollectClickCallback extends Callback<CollectionRecord> {
    final CollectClickListener clickListener;

    CollectClickCallback(CollectClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void call(CollectionRecord arg) {
        clickListener.owner.binding.collectionButton.setClickable(true);
        clickListener.owner.updateCollectState(clickListener.play);
    }
}

/*
 * Completion callback for a collect tap on the detail overlay: it makes the button clickable again
 * and redraws the state from the play, ignoring the record it is passed.
 */
package com.smart.drama.ui.dramadetail;

import com.smart.drama.bean.CollectionRecord;

import util.Callback;

class PlayClickCallback extends Callback<CollectionRecord> {
    final PlayClickListener clickListener;

    PlayClickCallback(PlayClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void call(CollectionRecord arg) {
        clickListener.owner.binding.collectionButton.setClickable(true);
        clickListener.owner.updateCollectState(clickListener.play);
    }
}

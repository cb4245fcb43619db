/*
 * Handles a tap on the detail overlay's collect button: it disables the button and asks
 * CollectionDataModel to save the opposite of the play's current state. A PlayClickCallback turns
 * the button back on afterwards.
 */
package com.smart.drama.ui.dramadetail;

import android.view.View;

import com.smart.drama.bean.ShortPlay;

import app.drama.data.CollectionDataModel;

class PlayClickListener implements View.OnClickListener {
    final DramaDetailCustomView owner;
    final ShortPlay play;

    PlayClickListener(DramaDetailCustomView owner, ShortPlay play) {
        this.owner = owner;
        this.play = play;
    }

    @Override
    public void onClick(View v) {
        // Stays disabled until the callback runs, so fast repeat taps cannot start overlapping
        // saves.
        owner.binding.collectionButton.setClickable(false);

        boolean newIsCollect = play.collection == null;
        CollectionDataModel.getInstance().saveCollection("playDetail", null, null, play, newIsCollect,
                true, new PlayClickCallback(this));
    }
}

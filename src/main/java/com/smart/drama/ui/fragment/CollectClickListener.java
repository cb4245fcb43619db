/*
 * Handles a tap on a feed item's collect button: it disables the button and asks
 * CollectionDataModel to save the opposite of the play's current state, tagged "draw".
 * CollectClickCallback turns the button back on afterwards.
 */
package com.smart.drama.ui.fragment;

import android.view.View;

import com.smart.drama.bean.ShortPlay;

import app.drama.data.CollectionDataModel;

class CollectClickListener implements View.OnClickListener {
    final DramaDrawCutomView owner;
    final ShortPlay play;

    CollectClickListener(DramaDrawCutomView owner, ShortPlay play) {
        this.owner = owner;
        this.play = play;
    }

    @Override
    public void onClick(View v) {
        owner.binding.collectionButton.setClickable(false);

        // The target state is derived from the field that bind's status lookup fills in.
        boolean newIsCollect = play.collection == null;
        // 短剧主页上点击收藏，来源标识为 draw
        CollectionDataModel.getInstance().saveCollection("draw", null, null,
                play, newIsCollect, false, new CollectClickCallback(this));
    }
}

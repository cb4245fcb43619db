/*
 * Runs when the close animation ends. It detaches the faded panel it was given and clears the
 * fragment's reference, so later checks treat the panel as gone.
 */
package com.smart.drama.ui.dramaLibrary;

import com.smart.drama.databinding.DramaLibLastPlayBinding;

import util.ListUtils;

class HideLastPlayTask implements Runnable {
    final DramaLibraryFragment fragment;
    final DramaLibLastPlayBinding lastPlayBinding;

    HideLastPlayTask(DramaLibraryFragment fragment, DramaLibLastPlayBinding lastPlayBinding) {
        this.fragment = fragment;
        this.lastPlayBinding = lastPlayBinding;
    }

    @Override public void run() {
        ListUtils.removeFromParent(lastPlayBinding.getRoot());
        fragment.lastPlayBinding = null;
    }
}

/*
 * End action of the badge fade. It reads the fragment's current badge binding when it runs,
 * detaches that view and clears the field.
 */
package com.smart.drama.ui.dramaLibrary;

import util.ListUtils;

class HideMinimizedPlayTask implements Runnable {
    final DramaLibraryFragment fragment;

    HideMinimizedPlayTask(DramaLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        ListUtils.removeFromParent(fragment.minimizedPlayBinding.getRoot());
        fragment.minimizedPlayBinding = null;
    }
}

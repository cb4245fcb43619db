/*
 * Retry handler for a failed first load: it reselects the same plate with the click flag set,
 * which bypasses selectPlate's same-plate return.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    private final PlateLoadCallback callback;

    RetryClickListener(PlateLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PlateLoadCallback cb = callback;
        cb.holder.selectPlate(cb.plate, true);
    }
}

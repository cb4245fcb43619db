package item;

import android.view.View;

import listener.ItemEventListener;

/**
 * An item listener that also receives the column count or item type with clicks and exposures.
 */
public abstract class ItemClickListener extends ItemEventListener {

    public void onItemClick(View view, Object data, int position, boolean flag, int spanOrType) {
        onItemClick(view, data, position, flag);
    }

    /** Does nothing by default: an override calling super must not report the exposure twice. */
    public void onItemExposure(Object data, int position, int spanOrType) {
    }

    public void onItemClickWithType(View view, Object data, int position, boolean flag, int type) {
        onItemClick(view, data, position, flag, type);
    }

    public void onItemExposureWithType(Object data, int position, int type) {
        onItemExposure(data, position, type);
    }

    public void onExposure(Object data, int position, int spanCount) {
        onItemExposure(data, position, spanCount);
    }
}

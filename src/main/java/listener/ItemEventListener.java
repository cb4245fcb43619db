/*
 * onItemEvent is routed into onItemClick, so a subclass that overrides only onItemClick receives
 * both kinds of call.
 */
package listener;

import android.view.View;

import java.util.Map;

/**
 * List item events; every method does nothing unless overridden.
 */
public abstract class ItemEventListener {

    public void onItemClick(View view, Object data, int position, boolean flag) {
    }

    public void onItemExposure(Object data, int position) {
    }

    public void onCustomEvent(String event, Map<String, Object> params) {
    }

    public void onItemEvent(View view, Object data, int position, boolean flag) {
        onItemClick(view, data, position, flag);
    }
}

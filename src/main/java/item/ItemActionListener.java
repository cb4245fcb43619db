package item;

import android.view.View;

import java.util.Map;

/**
 * What a multi-type list reports: row taps, rows shown, and named custom events.
 */
public interface ItemActionListener {
    void onItemClick(View view, Object data, int position, boolean flag);

    void onItemExposure(Object data, int position);

    void onCustomEvent(String event, Map<String, Object> params);
}

/*
 * Flow-layout adapter for search history words: createView inflates one chip per word, and
 * bindView sets its text and a click handler that passes that word to the current listener.
 */
package history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.search.view.FlowAdapter;

/**
 * The search history chips: one word each; a tap hands the word to the listener.
 */
public class HistoryAdapter extends FlowAdapter<String> {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String word);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public View createView(ViewGroup parent, String word, int position) {
        // The view is returned unattached, for the caller to add to the parent.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
    }

    @Override
    public void bindView(View view, String word, int position) {
        ((TextView) view.findViewById(R.id.history_word)).setText(word);
        // The listener is read on each click, so one set after binding still gets taps; with none
        // set a tap does nothing.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(word);
            }
        });
    }
}

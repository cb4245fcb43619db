/*
 * show inflates the overlay and fills its category grid from PreferenceRepository through a
 * LiveData. It wires the channel, skip and save clicks and adds the overlay full-size to root.
 * Close, skip and save all end in dismiss, which hands the container to the callback; this class
 * never removes the container from root. Only save first stores the selected categories together
 * with the current channel mode.
 */
package preference;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.PreferenceViewBinding;
import com.smart.drama.mine.preference.CategoriesAdapter;

import java.util.ArrayList;
import java.util.List;

import data.PreferenceItem;
import data.PreferenceRepository;
import listener.ItemEventListener;

/**
 * First-grant preference overlay over the main screen: channel, categories, save, skip and close.
 */
public class PreferenceActions {

    private final PreferenceRepository repository = new PreferenceRepository();
    private final MutableLiveData<List<PreferenceItem>> categories = new MutableLiveData<>();
    private PreferenceViewBinding binding;
    private ViewGroup container;
    private DismissCallback callback;
    /**
     * 0 means no channel is chosen; 1 and 2 stand for the two channel views wired in show.
     */
    private int mode = 0;

    public interface DismissCallback {
        void onDismiss(ViewGroup container);
    }

    public void show(Activity activity, ViewGroup root, DismissCallback callback) {
        this.callback = callback;
        // attachToRoot is false, so the view is added at the end of show with explicit
        // match-parent params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.preference_view, root, false);
        // The setter for this variable exists only on the Impl.
        binding.setVariable(7, this);
        container = (ViewGroup) binding.getRoot();

        CategoriesAdapter adapter = new CategoriesAdapter();
        // Recounts the selected items on every click instead of adding or subtracting, so the
        // shown count always matches the items' selected flags.
        adapter.setItemEventListener(new ItemEventListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean flag) {
                binding.setCount(getSelected().size());
            }
        });
        binding.preferencesList.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        binding.preferencesList.setAdapter(adapter);
        // The adapter and getSelected both read the value that categories holds right after
        // loadCategories returns.
        repository.loadCategories(categories);
        adapter.setCategories(categories.getValue());
        binding.setCount(getSelected().size());

        binding.channelLayout.setOnClickListener(v -> onChannelClick(1));
        binding.channelContainer.setOnClickListener(v -> onChannelClick(2));
        binding.skipText.setOnClickListener(v -> onSkipClick());
        binding.saveLayout.setOnClickListener(v -> onSaveClick());

        root.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onChannelClick(int mode) {
        // Clicking the chosen channel again clears it. For example, from mode 1, a click on 1
        // gives 0 and a click on 2 gives 2.
        this.mode = this.mode == mode ? 0 : mode;
        binding.setMode(this.mode);
    }

    public void onCloseClick() {
        dismiss();
    }

    public void onSkipClick() {
        dismiss();
    }

    public void onSaveClick() {
        // Saves with the current mode, so 0 is stored when no channel is chosen.
        repository.saveCategories(getSelected(), mode);
        dismiss();
    }

    /**
     * Builds a new list of the items whose selected flag is set, keeping their original order.
     */
    private List<PreferenceItem> getSelected() {
        List<PreferenceItem> selected = new ArrayList<>();
        for (PreferenceItem item : categories.getValue()) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    private void dismiss() {
        // Without a callback nothing happens, and the overlay stays in root.
        if (callback != null) {
            callback.onDismiss(container);
        }
    }
}

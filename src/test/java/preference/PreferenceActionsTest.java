package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangtu.CrazyLooking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.init.SharedPrefs;
import data.PreferenceItem;
import data.PreferenceRepository;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActionsTest {

    private FrameLayout root;
    private final List<ViewGroup> dismissed = new ArrayList<>();

    @Before
    public void showOverlay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        new PreferenceActions().show(activity, root, container -> {
            dismissed.add(container);
            root.removeView(container);
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickFirstCategory() {
        RecyclerView list = root.findViewById(R.id.preference_rv_preferences);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PreferenceItem> savedCategories() {
        MutableLiveData<List<PreferenceItem>> categories = new MutableLiveData<>();
        new PreferenceRepository().loadCategories(categories);
        List<PreferenceItem> selected = new ArrayList<>();
        for (PreferenceItem item : categories.getValue()) {
            if (item.selected) selected.add(item);
        }
        return selected;
    }

    @Test
    public void saveKeepsThePickAndRemovesTheOverlay() {
        pickFirstCategory();
        root.findViewById(R.id.preference_ll_save).performClick();

        assertEquals(1, dismissed.size());
        assertEquals(0, root.getChildCount());
        List<PreferenceItem> saved = savedCategories();
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(1), saved.get(0).tagId);
    }

    @Test
    public void skipRemovesTheOverlayAndSavesNothing() {
        pickFirstCategory();
        ViewGroup overlay = (ViewGroup) root.getChildAt(0);
        root.findViewById(com.smart.system.webview.R.id.skip_view).performClick();

        assertEquals(1, dismissed.size());
        assertSame(overlay, dismissed.get(0));
        assertEquals(0, savedCategories().size());
        assertNull(SharedPrefs.getString2("preference_categories", null));
    }
}

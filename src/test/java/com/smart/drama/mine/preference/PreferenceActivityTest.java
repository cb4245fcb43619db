/*
 * Taps category chips and a channel button on the preference screen, then saves. It then opens a
 * new activity to check that the saved picks come back as the selected chips and as the channel
 * tint.
 */
package com.smart.drama.mine.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangtu.CrazyLooking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    private static PreferenceActivity open() {
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each RecyclerView row is a ViewGroup whose first child is the chip. position indexes the
     * list's current children, so it only reaches rows that are laid out.
     */
    private static View chip(PreferenceActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.preference_rv_preferences);
        return ((ViewGroup) list.getChildAt(position)).getChildAt(0);
    }

    private static int channelTint(PreferenceActivity activity, int id) {
        return activity.findViewById(id).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void pickedCategoriesAndChannelAreShownAgainOnReopen() {
        PreferenceActivity activity = open();
        // Chip 3 is tapped twice and ends unselected, so a tap toggles the chip rather than
        // setting it. Of the four taps only chips 0 and 2 stay picked, which is where the count of
        // 2 below comes from.
        chip(activity, 0).performClick();
        chip(activity, 2).performClick();
        chip(activity, 3).performClick();
        chip(activity, 3).performClick();
        activity.findViewById(R.id.fmale_channel).performClick();
        activity.findViewById(R.id.preference_bt_save).performClick();

        PreferenceActivity reopened = open();
        RecyclerView list = reopened.findViewById(R.id.preference_rv_preferences);
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (chip(reopened, i).isSelected()) checked++;
        }
        assertEquals(2, checked);
        assertTrue(chip(reopened, 0).isSelected());
        assertTrue(chip(reopened, 2).isSelected());
        assertFalse(chip(reopened, 3).isSelected());
        // The picked channel must carry the color_FF09DC4F tint and the other channel white.
        // getDefaultColor reads the tint list's plain state.
        int selected = reopened.getColor(R.color.color_FF09DC4F);
        assertEquals(selected, channelTint(reopened, R.id.fmale_channel));
        assertEquals(reopened.getColor(R.color.white), channelTint(reopened, R.id.male_channel));
    }
}

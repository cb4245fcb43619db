package com.smart.drama.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.smart.drama.R;
import com.smart.drama.watching.DeletionConformationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchingDialogDeletionConfirmationBindingTest {

    /**
     * Data binding path: the dialog sets itself as variable; the listeners arrive with the rebind
     * posted to the main looper, and a click on the confirm button reaches dialog.confirm().
     */
    @Test
    public void rebindAttachesClicksThatReachTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = {false};
        DeletionConformationDialog dialog = new DeletionConformationDialog.Builder(activity)
                .setMessage("delete?")
                .setListener(() -> confirmed[0] = true)
                .build();
        dialog.show();

        TextView content = dialog.findViewById(R.id.watching_dialog_customized_content);
        assertEquals("delete?", content.getText().toString());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) content.getParent()).getChildAt(1);
        Button confirm = (Button) buttons.getChildAt(1);
        assertFalse(confirm.hasOnClickListeners());

        shadowOf(Looper.getMainLooper()).idle();
        confirm.performClick();

        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}

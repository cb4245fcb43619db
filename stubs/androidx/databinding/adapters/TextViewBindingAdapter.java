/*
 * Small working replacement of the data-binding adapters (androidx.databinding.adapters), which
 * the registry does not serve: the text setter bindings use.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        if (TextUtils.equals(newText, view.getText())) {
            return;
        }
        view.setText(newText);
    }
}

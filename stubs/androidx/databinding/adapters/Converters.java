/*
 * Small working replacement of the data-binding adapters (androidx.databinding.adapters), which
 * the registry does not serve: the colour conversion bindings use.
 */
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}

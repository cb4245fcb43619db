/*
 * Small working replacement of the view-binding runtime (androidx.viewbinding), which the
 * registry does not serve: the type every generated view binding implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

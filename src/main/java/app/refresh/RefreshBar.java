/*
 * Contract for a pull-to-refresh bar view with an adjustable pull height and an enable flag;
 * setters return a RefreshBar so calls can chain.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshBar {
    @NonNull
    ViewGroup getLayout();

    RefreshBar setPullHeight(int adLayoutHeight);

    RefreshBar resetLayout();

    RefreshBar setPullEnabled(boolean enable);

    boolean isPullEnabled();

    RefreshBar reset();
}

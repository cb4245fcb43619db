/*
 * Declares a plain Dialog with a context-only constructor and a nested builder that keeps a
 * context and an enabled flag that starts true.
 */
package com.smart.drama.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class TopTitleMiddleInfoAdDialog extends Dialog {

    public TopTitleMiddleInfoAdDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private boolean enabled = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}

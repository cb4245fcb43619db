/*
 * Builds a Dialog around a view supplied by the caller, using the Dialog style theme, and then
 * sizes its window. The builder stores settings, and create applies the content view, cancelable
 * flag and key listener before setting window width, height and gravity. Each call to create
 * yields a new, separately configured dialog.
 */
package com.smart.drama.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.smart.system.infostream.R;

import display.ScreenUtils;

public class CustomViewDialog extends Dialog {

    public CustomViewDialog(@NonNull Context context) {
        super(context);
    }

    public CustomViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;

        private View view;

        private boolean cancelable;

        /**
         * When true, create keeps the window's gravity and narrows it by a margin on each side.
         * When false, it pins the window to the bottom at full parent width.
         */
        private boolean fullWidth = true;

        private DialogInterface.OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomViewDialog create() {
            final CustomViewDialog dialog = new CustomViewDialog(context, R.style.Dialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
            if (!fullWidth) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                int screenWidth = ScreenUtils.getScreenWidth(context);
                int padding = ScreenUtils.dp2px(context, 10);
                // A 10 dp margin on each side: if dp2px gives 30 px on a 1080 px wide screen, the
                // width is 1080 - 60 = 1020 px.
                lp.width = screenWidth - padding * 2;
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}

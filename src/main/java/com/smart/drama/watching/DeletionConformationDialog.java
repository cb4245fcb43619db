/*
 * A confirmation dialog with a message and a confirm callback. A Builder collects the message and
 * the listener, and build creates the dialog and applies both. The dialog is handed to its layout
 * binding, which can call confirm or closeDialog. confirm runs the listener and then dismisses;
 * closeDialog and a touch outside only dismiss. The width is the screen width minus 24dp on each
 * side.
 */
package com.smart.drama.watching;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.WatchingDialogDeletionConfirmationBinding;
import com.smart.system.download.common.data.DataCache;

import display.ScreenUtils;

public class DeletionConformationDialog extends Dialog {

    private final WatchingDialogDeletionConfirmationBinding binding;

    private DeletionConformationDialog.DeletionListener listener;

    public interface DeletionListener {
        void onConfirm();
    }

    /**
     * Defaults are an empty message and a null listener, so calling build without the setters
     * gives blank text and a confirm that only dismisses.
     */
    private static class BuilderParams {
        public String message = "";
        public DeletionConformationDialog.DeletionListener listener = null;
        public Context context = null;
    }

    public static class Builder {

        private final BuilderParams params = new BuilderParams();

        public Builder(Context context) {
            params.context = context;
        }

        public DeletionConformationDialog build() {
            DeletionConformationDialog dialog = new DeletionConformationDialog(params.context);
            dialog.setMessage(params.message);
            dialog.setListener(params.listener);
            return dialog;
        }

        public DeletionConformationDialog.Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public DeletionConformationDialog.Builder setListener(DeletionConformationDialog.DeletionListener listener) {
            params.listener = listener;
            return this;
        }
    }

    public DeletionConformationDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        binding = WatchingDialogDeletionConfirmationBinding.inflate(getLayoutInflater());
        binding.setDialog(this);
        setContentView(binding.getRoot());
        // 点击对话框外部可取消弹出。
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // 调整对话框左右的距离
        lp.width = DataCache.getScreenWidth(context) - 2 * ScreenUtils.dp2px(context, 24);
        window.setAttributes(lp);
    }

    public void confirm() {
        // A null listener is allowed; confirm then just dismisses.
        if (listener != null) {
            listener.onConfirm();
        }
        // Dismissal comes after the listener, so the callback runs while the dialog is still
        // showing.
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }

    public void setMessage(String msg) {
        binding.watchingDialogCustomizedContent.setText(msg);
    }

    public void setListener(DeletionConformationDialog.DeletionListener listener) {
        this.listener = listener;
    }
}

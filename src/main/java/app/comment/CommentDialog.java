/*
 * Shows a dialog that prompts the user to rate the app. Its layout binding is given this instance
 * as listener. confirm runs the caller's callback and then closes the dialog, while dismissDialog
 * only closes it. The constructor inflates, shows and sizes the window itself, so creating an
 * instance is enough to put it on screen.
 */
package app.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.CommentDialogCommentBinding;

import display.ScreenUtils;

public class CommentDialog extends Dialog {

    /**
     * May be null; confirm checks it before calling it.
     */
    private final ConfirmCallback confirmCallback;

    public CommentDialog(@NonNull Context context, ConfirmCallback callback) {
        super(context, R.style.customDialog);
        this.confirmCallback = callback;
        setupDialog(context);
    }

    private void setupDialog(Context context) {
        CommentDialogCommentBinding mBinding = CommentDialogCommentBinding.inflate(getLayoutInflater());
        mBinding.setListener(this);
        setContentView(mBinding.getRoot());
        show();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 10 dp on each side; e.g. a 1080 px screen at density 3
        // gives 1080 - 60 = 1020 px.
        lp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 10) * 2;
        window.setAttributes(lp);
    }

    public void dismissDialog() {
        dismiss();
    }

    public void confirm() {
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
        // Dismisses whether or not a callback was given.
        dismiss();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}

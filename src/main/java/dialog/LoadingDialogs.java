package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.smart.app.zhangtu.CrazyLooking.R;

/**
 * A modal "loading" dialog shown while an ad is requested.
 */
public class LoadingDialogs {

    /** Null when there is no live activity to show it on. */
    public static Dialog show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.waitingDialog);
        dialog.setContentView(R.layout.dialog_progress_bar);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}

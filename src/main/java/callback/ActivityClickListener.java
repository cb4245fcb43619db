package callback;

import android.view.View;

/**
 * Click listener a data binding attaches to its views: hands each click back to the binding
 * with the id of the view it was made for.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final ClickListener mListener;
    private final int mSourceId;

    public ActivityClickListener(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}

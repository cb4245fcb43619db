// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: a drama card, a plain view with the drama's title; nothing is decoded.
package standin.djx;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.IDJXElement;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;

final class CardElement implements IDJXElement {

    private final FrameLayout view;
    private boolean playing;

    CardElement(Context context, DJXDrama drama, DJXWidgetDramaCardParams params) {
        view = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(drama.title);
        int width = params.widthDp > 0
                ? Math.round(params.widthDp * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.addView(title, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (params.clickListener != null) {
                params.clickListener.onClick();
            }
        });
    }

    @Override
    public FrameLayout getView() {
        return view;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void destroy() {
        playing = false;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

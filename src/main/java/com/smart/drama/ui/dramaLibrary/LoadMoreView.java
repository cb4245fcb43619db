/*
 * Footer row for a list that shows either a spinner with loading text or a result message that
 * fades away. showLoading undoes whatever showMessage left behind, so the two can alternate on the
 * same view.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.DramaLibLoadMoreBinding;

public class LoadMoreView extends LinearLayout {

    private DramaLibLoadMoreBinding binding;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.drama_bottom_loading_height));
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DramaLibLoadMoreBinding.inflate(inflater, this);
    }


    /**
     * Hides the spinner, then fades the message out over 200 ms after a 2 s pause and sets it
     * GONE. The end action runs only if the fade finishes, not if it is cancelled.
     */
    public void showMessage(String message) {
        binding.progressBar.setVisibility(View.GONE);

        binding.messageText.setText(message);

        binding.messageText.animate()
                .alpha(0.f)
                .setDuration(200)
                .setStartDelay(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        binding.messageText.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Cancelling first stops a pending fade from later hiding the loading text. Alpha is reset
     * because a finished fade leaves it at 0.
     */
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.messageText.animate().cancel();
        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText("努力加载中...");
        binding.messageText.animate().cancel();
        binding.messageText.setAlpha(1.f);
    }
}

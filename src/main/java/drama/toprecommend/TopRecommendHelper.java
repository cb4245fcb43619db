/*
 * Shows a recommendation dialog for one short drama and opens that drama's detail page on a click
 * or after a ten-second countdown. show loads a single drama, either the last one played or one
 * fetched by request, then builds the card view, shows the dialog and starts a Timer. The Timer
 * thread decrements countdownSeconds and posts either a label update or the auto-enter to the main
 * thread through mainHandler. jumpToDrama, the close button and dispose each tear down the same
 * shared state: the card element, the timer and the dialog. The cancelled flag lets dispose stop a
 * load still in flight from showing the dialog.
 */
package drama.toprecommend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.djx.IDJXElement;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.dialog.CustomViewDialog;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;

import app.stats.EventTracker;
import app.init.SharedPrefs;
import app.drama.data.DramaInfoModel;

import util.JsonUtil;
import api.ApiError;
import callback.DataCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TopRecommendHelper {

    /**
     * Holds the card element only after createCard succeeds with a non-null view; it is destroyed
     * when the dialog is left by any path.
     */
    private IDJXElement dramaElement;
    private ImageView coverView;
    private Dialog dialog;
    Timer countdownTimer;
    TextView countdownView;

    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true and is cleared once a load result arrives without cancellation, even if the list
     * is empty; no shown code sets it back to true.
     */
    private boolean pending = true;
    private boolean cancelled = false;

    /**
     * Volatile because the Timer thread writes it while main-thread code reads it for the label.
     */
    volatile int countdownSeconds = 10;

    public boolean isPending() {
        return pending;
    }

    /**
     * Setting cancelled first makes a load still in flight report false from show instead of
     * showing the dialog; clearing the cover through Glide also cancels any image request still
     * loading into it.
     */
    public void dispose(Context context) {
        cancelled = true;
        if (dramaElement != null) {
            dramaElement.destroy();
            dramaElement = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (coverView != null) {
            Glide.with(context).clear(coverView);
        }
    }

    /**
     * Runs on the main thread, from click listeners or AutoEnterRunnable; the timer is cancelled
     * before the activity starts so no later tick can post a second auto-enter.
     */
    final void jumpToDrama(Context context, String requestScene, ShortPlay play, String from) {
        EventTracker.reportRecommendEnter(requestScene);
        if (dramaElement != null) {
            dramaElement.destroy();
            dramaElement = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        DramaDetailActivity.start(context, play, from);
    }

    /**
     * Wires three click targets (the enter button, the cover image and the card widget) to the
     * same jumpToDrama call. The label shows the current countdownSeconds, which show resets to 10
     * beforehand, so it first reads "10s｜进入观看".
     */
    private View buildCard(Context context, ShortPlay play) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_recommend_card_view, null, false);
        countdownView = view.findViewById(R.id.dimiss_view);
        countdownView.setText(countdownSeconds + "s｜进入观看");

        coverView = view.findViewById(R.id.cover_image);

        RelativeLayout playCard = view.findViewById(R.id.play_card);

        TextView enterPlayView = view.findViewById(R.id.enter_play);
        enterPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.reportDramaRecommendDialogClick("clickButton", play);
                jumpToDrama(context, "click_view", play, "recommendDialog");
            }
        });

        View close = view.findViewById(R.id.close);
        // Performs the same teardown as jumpToDrama but opens nothing, and additionally clears the
        // cover image.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dramaElement != null) {
                    dramaElement.destroy();
                }

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                EventTracker.reportDramaRecommendDialogClick("close", play);

                Glide.with(context).clear(coverView);
            }
        });

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.reportDramaRecommendDialogClick("clickCard", play);
                jumpToDrama(context, "click_view", play, "recommendDialog");
            }
        });

        // The card plays muted and on a loop; its own click is reported as "clickCard" like a
        // click on the cover image.
        DJXWidgetDramaCardParams params = DJXWidgetDramaCardParams.obtain()
                .autoPlay(true)
                .looping(true)
                .hideSoundButton(true)
                .muteDefault(true)
                .width(233)
                .clickListener(new DJXWidgetDramaCardParams.ICardClickListener() {
            @Override
            public void onClick() {
                EventTracker.reportDramaRecommendDialogClick("clickCard", play);
                jumpToDrama(context, "click_view", play, "recommendDialog");
            }
        });

        // Math.toIntExact throws ArithmeticException if the drama id does not fit in an int. The
        // card is delivered asynchronously to one of the two callbacks below.
        TtdjxDramaApi.createCard(params, Math.toIntExact(play.id), new IDJXWidgetFactory.Callback() {

            @Override
            public void onError(int i, String s) {
                if (dramaElement != null) {
                    // A card is already showing; keep it instead of the cover image.
                    return;
                }
                // Falls back to the static cover; the default drawable serves as placeholder, as
                // error image and as the fallback for a null cover URL.
                coverView.setVisibility(View.VISIBLE);
                Glide.with(context).load(play.getCoverImage())
                        .apply(new RequestOptions().placeholder(R.drawable.drama_cover_default)
                                .error(R.drawable.drama_cover_default).fallback(R.drawable.drama_cover_default))
                        .into(coverView);
                playCard.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(IDJXElement iDJXElement) {
                // Any earlier element is destroyed before being replaced or dropped.
                if (dramaElement != null) {
                    dramaElement.destroy();
                }
                // An element without a view gets the same cover fallback as onError.
                if (iDJXElement.getView() != null) {
                    dramaElement = iDJXElement;
                    coverView.setVisibility(View.GONE);
                    playCard.setVisibility(View.VISIBLE);
                    playCard.removeAllViews();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // -1 equals RelativeLayout.TRUE, so the card is centred in playCard.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    playCard.addView(iDJXElement.getView(), layoutParams);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(play.getCoverImage())
                            .apply(new RequestOptions().placeholder(R.drawable.drama_cover_default)
                                    .error(R.drawable.drama_cover_default).fallback(R.drawable.drama_cover_default))
                            .into(coverView);
                    playCard.setVisibility(View.GONE);
                }
            }
        });

        TextView textView = view.findViewById(R.id.title);
        textView.setText(play.title);

        return view;
    }

    /**
     * Prefers the last-played drama stored as JSON. If its index is above 5 (for example 6), it is
     * tagged "lastWatch" and returned as a one-item list. If the index is 5 or less, or nothing is
     * parsed, the list comes from a DramaInfoModel request instead.
     */
    private void loadRecommend(int scene, int ugcScene, DataCallback<List<ShortPlay>> callback) {
        String lastPlayDramaJson = SharedPrefs.getString2("last_play_drama", null);
        ShortPlay play = JsonUtil.fromJson(lastPlayDramaJson, ShortPlay.class);
        if (play != null && play.index > 5) {
            play.setSource("lastWatch");
            callback.onSuccess(Arrays.asList(play));
        } else {
            DramaInfoModel dramaInfoModel = new DramaInfoModel();
            dramaInfoModel.requestDramas(999, 1, 1, callback);
        }
    }

    /**
     * Runs once a second on the Timer's own thread, so all view work is posted to mainHandler.
     * Starting from 10, nine ticks post labels 9 down to 1, and the tenth tick reaches 0 and posts
     * the auto-enter about ten seconds after start.
     */
    class CountdownTask extends TimerTask {
        final TopRecommendHelper helper;
        final ShortPlay play;
        final Context context;

        CountdownTask(TopRecommendHelper helper, ShortPlay play, Context context) {
            this.helper = helper;
            this.play = play;
            this.context = context;
        }

        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds == 0) {
                // The task cancels itself, so no further ticks follow the auto-enter. The timer
                // itself is released on the main thread by jumpToDrama.
                cancel();
                mainHandler.post(new AutoEnterRunnable(this));
            } else {
                mainHandler.post(new CountdownTextUpdater(this));
            }
        }

        /**
         * Reports "autoEnter" and then opens the drama; jumpToDrama releases the timer and
         * dismisses the dialog.
         */
        class AutoEnterRunnable implements Runnable {
            final CountdownTask task;

            AutoEnterRunnable(CountdownTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                EventTracker.reportDramaRecommendDialogClick("autoEnter", task.play);
                jumpToDrama(context, "auto", play, "recommendDialog");
            }
        }

        class CountdownTextUpdater implements Runnable {
            final CountdownTask task;

            CountdownTextUpdater(CountdownTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Skips the update when no card view has been built, since countdownView is only
                // set by buildCard.
                if (countdownView != null) {
                    countdownView.setText(countdownSeconds + "s｜进入观看");
                }
            }
        }
    }

    /**
     * The first tick comes 1000 ms after scheduling and later ticks follow every 1000 ms; the
     * field is overwritten without touching any earlier timer.
     */
    private void startCountdown(Context context, ShortPlay play) {
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this, play, context), 1000, 1000);
    }

    /**
     * Clearing cancelled allows a helper that was disposed earlier to show again. The callback
     * gets true only once the dialog is shown; it gets false on a load error, after cancellation
     * or when the list is empty.
     */
    public void show(Activity context, RecommendCallback callback) {
        cancelled = false;
        loadRecommend(1, 1, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onError(ApiError err) {
                DebugLogUtil.d("TopRecommend", "showRecommend.onError %s", err);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(List<ShortPlay> playList) {
                DebugLogUtil.d("TopRecommend", "showRecommend.onSuccess %s", playList);
                if (cancelled) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                pending = false;
                if (playList.size() > 0) {
                    ShortPlay play = playList.get(0);
                    // The countdown is reset before buildCard so the label and the timer both
                    // start from 10.
                    countdownSeconds = 10;
                    View view = buildCard(context, play);
                    EventTracker.reportDramaExpRecommendDialog(play);

                    dialog = new CustomViewDialog.Builder(context)
                            .setContentView(view)
                            .create();
                    dialog.show();
                    EventTracker.reportRecommendShow();
                    startCountdown(context, play);

                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * Receives whether the dialog was actually shown.
     */
    public interface RecommendCallback {
        void onResult(boolean isYes);
    }

}

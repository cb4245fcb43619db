/*
 * Overlay for the drama detail player. bind wires the previous and next buttons to an
 * ActionListener, fills the title and description, and sets up the collect button. The collection
 * status arrives asynchronously and is stored on the play, but it reaches the UI only if that play
 * is still the last one bound, so a late answer for an earlier episode leaves the current display
 * alone. Taps on the collect button go through PlayClickListener and PlayClickCallback, which call
 * back into updateCollectState. hidePanel and showPanel animate the top and bottom panels, and
 * shownState turns repeated calls into no-ops.
 */
package com.smart.drama.ui.dramadetail;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.databinding.DramaDetailCustomViewBinding;

import app.drama.data.CollectionDataModel;

import util.Callback;

public class DramaDetailCustomView extends RelativeLayout {
    /**
     * Package-private so PlayClickListener and PlayClickCallback can reach collectionButton.
     */
    DramaDetailCustomViewBinding binding;
    private ActionListener listener;
    private ObjectAnimator hideTopAnimator;
    private ObjectAnimator hideBottomAnimator;
    private ObjectAnimator showTopAnimator;
    private ObjectAnimator showBottomAnimator;

    /**
     * 1 means the panels are shown and 0 means hidden; it starts at 1, so showPanel does nothing
     * until hidePanel has run.
     */
    int shownState = 1;
    private float lastTranslation = 0.0f;
    /**
     * Set before the lookup starts, so a callback carrying an older play sees a mismatch and
     * leaves the UI untouched.
     */
    private ShortPlay boundPlay;

    public interface ActionListener {
        void onPreviousClick();
        void onNextClick();
    }

    public DramaDetailCustomView(@NonNull Context context) {
        this(context, null);
    }
    
    public DramaDetailCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DramaDetailCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void setupCollect(ShortPlay play) {
        binding.collectionButton.setOnClickListener(new PlayClickListener(this, play));
        boundPlay = play;
        CollectionDataModel.getInstance().updateCollection(play, new Callback<Boolean>() {
            @Override
            public void call(Boolean isCollect) {
                // The result is stored on the play even when the answer is stale, so the play
                // object keeps it for the next bind.
                play.collection = isCollect ? new CollectionRecord() : null;
                if (play != boundPlay) {
                    return;
                }
                // The container becomes visible only once the first answer for the current play
                // has arrived.
                binding.collectionContainer.setVisibility(View.VISIBLE);

                updateCollectState(play);
            }
        });

    }

    private void initBinding(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes the children of this
        // RelativeLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.drama_detail_custom_view, this, true);
    }

    /**
     * Collected means only that play.collection is non-null; the record's contents are not read.
     */
    void updateCollectState(ShortPlay play) {
        setCollected(play.collection != null);
    }

    public void hidePanel() {
        if (shownState == 0) {
            return;
        }
        // New animators are built on each call, starting from the panels' current translationY, so
        // a hide that begins mid-show carries on from where the panel is.
        PropertyValuesHolder halpha1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        float transY = binding.topPanel.getTranslationY();
        PropertyValuesHolder hTY1 = PropertyValuesHolder.ofFloat("translationY", transY, -binding.topPanel.getHeight());
        hideTopAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.topPanel, halpha1, hTY1).setDuration(300);

        // The bottom panel drops by the summed heights of three children, e.g. 40 + 60 + 30 = 130
        // px.
        float height = binding.collectionButton.getHeight() + binding.descriptionText.getHeight() + binding.titleText.getHeight();
        PropertyValuesHolder halpha2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0);
        transY = binding.bottomPanel.getTranslationY();
        PropertyValuesHolder hTY2 = PropertyValuesHolder.ofFloat("translationY", transY, height);
        hideBottomAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.bottomPanel, halpha2, hTY2).setDuration(300);

        hideTopAnimator.start();
        hideBottomAnimator.start();

        shownState = 0;
    }

    public void bind(ActionListener actionListener, ShortPlay play) {
        this.listener = actionListener;
        // The click handlers use the parameter, not the field; with a null listener, taps do
        // nothing.
        binding.previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onPreviousClick();
                }
            }
        });
        binding.nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onNextClick();
                }
            }
        });

        binding.titleText.setText(play.title);
        binding.descriptionText.setText(play.description);

        setupCollect(play);
    }

    public void setCollected(boolean collected) {
        if (collected) {
            binding.collectionButton.setImageResource(R.drawable.ic_like_on);
            binding.collectionText.setText(R.string.home_collection_text);
            binding.collectionText.setTextColor(getResources().getColor(R.color.color_oringe));
        } else {
            binding.collectionButton.setImageResource(R.drawable.ic_like);
            binding.collectionText.setText(R.string.home_uncollection_text);
            binding.collectionText.setTextColor(getResources().getColor(com.alex.gromore.R.color.white));
        }
    }

    public void showPanel() {
        if (shownState == 1) {
            return;
        }
        PropertyValuesHolder halpha1 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        float transY = binding.topPanel.getTranslationY();
        // The top panel returns from its current offset to 0.
        PropertyValuesHolder hTY1 = PropertyValuesHolder.ofFloat("translationY", transY, 0F);
        showTopAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.topPanel, halpha1, hTY1).setDuration(300);

        PropertyValuesHolder halpha2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        // With a single value, ObjectAnimator takes the bottom panel's current translationY as the
        // start.
        PropertyValuesHolder hTY2 = PropertyValuesHolder.ofFloat("translationY", 0F);
        showBottomAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.bottomPanel, halpha2, hTY2).setDuration(300);

        // The pending hide animators are cancelled first, so they stop driving the same properties
        // while the show runs.
        if (hideTopAnimator != null) {
            hideTopAnimator.cancel();
        }
        if (hideBottomAnimator != null) {
            hideBottomAnimator.cancel();
        }

        showTopAnimator.start();
        showBottomAnimator.start();

        shownState = 1;
    }

    public void setEpisode(int episode) {
        // Episode 3 shows as "第3集".
        binding.episodeText.setText("第" + episode + "集");
    }

    /**
     * Replaces only the title and description; the listeners and the collection state from bind
     * stay as they were.
     */
    public void bindText(ShortPlay play) {
        binding.titleText.setText(play.title);
        binding.descriptionText.setText(play.description);
    }
}

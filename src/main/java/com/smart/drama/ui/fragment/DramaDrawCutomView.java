/*
 * Overlay drawn on each item of the home feed. bind fills the title and the episode line, sends a
 * tap on the title to the detail screen, sends a tap on the play icon to search, and sets up the
 * collect button. The collection status is fetched asynchronously; the callback stores it on the
 * play, reveals the container and redraws. collectIcon and collectLabel are assigned only in bind,
 * so updateCollectState may run only after bind.
 */
package com.smart.drama.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaDrawCustomViewBinding;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.search.SearchActivity;

import app.drama.data.CollectionDataModel;
import app.stats.EventTracker;

import util.Callback;

public class DramaDrawCutomView extends RelativeLayout {
    /**
     * Package-private so CollectClickListener and CollectClickCallback can reach collectionButton.
     */
    DramaDrawCustomViewBinding binding;
    private ImageView collectIcon;
    private TextView collectLabel;

    public DramaDrawCutomView(@NonNull Context context) {
        this(context, null);
    }

    public DramaDrawCutomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DramaDrawCutomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.drama_draw_custom_view, this, true);
    }

    /**
     * Reads collectIcon and collectLabel, which stay null until bind assigns them.
     */
    void updateCollectState(ShortPlay play) {
        if (play.collection != null) {
            collectIcon.setImageResource(R.drawable.ic_like_on);
            collectLabel.setText(R.string.home_collection_text);
            collectLabel.setTextColor(getResources().getColor(R.color.color_oringe));
        } else {
            collectIcon.setImageResource(R.drawable.ic_like);
            collectLabel.setText(R.string.home_uncollection_text);
            collectLabel.setTextColor(getResources().getColor(com.alex.gromore.R.color.white));
        }
    }

    public void bind(ShortPlay play) {
        binding.totalText.setText(play.title);
        // With total 80 and index 3 this reads "共80集 ｜ 第3集".
        binding.indexText.setText("共" + play.total + "集 ｜ " + "第" + play.index + "集");
        binding.titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared play is bumped for the launch and then restored, so the detail screen
                // opens on the next episode. Index 3 opens 4 on every tap.
                play.index += 1;
                DramaDetailActivity.start(getContext(), play, "draw");

                // The click report also sees the bumped index, because the restore comes after it.
                EventTracker.reportDramaDrawClick("clickNext", play);
                play.index -= 1;
            }
        });
        binding.playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with a plain intent and no extra data.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
            }
        });

        collectIcon = binding.collectionButton;
        collectLabel = binding.collectionText;
        // The icon and label fields are set first, because the collect listener and the status
        // callback both end in updateCollectState.
        binding.collectionButton.setOnClickListener(new CollectClickListener(this, play));
        CollectionDataModel.getInstance().updateCollection(play, new Callback<Boolean>() {
            @Override
            public void call(Boolean isCollect) {
                // The container stays as laid out until the first status answer arrives.
                binding.container.setVisibility(View.VISIBLE);
                play.collection = isCollect ? new CollectionRecord() : null;

                updateCollectState(play);
            }
        });

    }
}

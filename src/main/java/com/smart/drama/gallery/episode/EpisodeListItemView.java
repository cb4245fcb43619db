/*
 * One cell in the episode grid. It inflates its layout into itself, shows an episode with a
 * background chosen from it, and passes clicks to a listener along with the episode last set. The
 * adapter calls setEpisode and setOnEpisodeClickListener on every bind, so a recycled view reports
 * the episode it currently shows.
 */
package com.smart.drama.gallery.episode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.databinding.GalleryViewEpisodeListItemBinding;

import model.Episode;

/**
 * 选集列表中的单集视图
 */
public class EpisodeListItemView extends RelativeLayout {
    private GalleryViewEpisodeListItemBinding binding;
    private OnEpisodeClickListener clickListener;
    private Episode episode;

    public EpisodeListItemView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.gallery_view_episode_list_item,
                this,
                true
        );
        //设置回调view
        binding.setItemView(this);
    }

    public void notifyEpisodeClick() {
        // With no listener the click is dropped. Before the first setEpisode, the listener would
        // receive null.
        if (clickListener != null) {
            clickListener.onEpisodeClick(episode);
        }
    }

    public void setEpisode(Episode episode) {
        binding.setItem(episode);
        // Only the playing flag picks the background; completed has no effect on it here.
        int backgroundResId = episode.playing ? R.drawable.gallery_background_episode_playing : R.drawable.gallery_background_episode_default;
        Drawable drawable = getResources().getDrawable(backgroundResId);
        binding.rootLayout.setBackground(drawable);
        this.episode = episode;
    }


    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        clickListener = listener;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(Episode episode);
    }
}

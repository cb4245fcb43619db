/*
 * Shows a bottom dialog with a six-column grid of episode numbers and a follow button for one
 * short play. The view model is scoped to the host activity, so the play the activity stored there
 * reaches onPlayLoaded. onPlayLoaded rebuilds the grid, marks the current episode and scrolls to
 * it. The follow button flips the stored favorite through the view model, and the posted flag
 * comes back through onFavoriteChanged to restyle the button. Picking an episode closes the dialog
 * and writes the chosen number into the shared view model.
 */
package com.smart.drama.gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.GalleryFragmentDramaGalleryBinding;
import com.smart.drama.gallery.episode.EpisodesAdapter;
import com.smart.system.webview.R;

import display.ScreenUtils;

import app.stats.EventTracker;

import java.util.ArrayList;
import java.util.List;

import model.Episode;

import util.DensityUtil;

/**
 * 短剧选集弹窗
 */
public class DramaGalleryFragment extends DialogFragment {
    private GalleryFragmentDramaGalleryBinding binding;
    private Drawable followBackground;
    private Drawable collectedBackground;
    private DramaGalleryViewModel viewModel;
    private EpisodesAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setFragment(this);
        setupViews();

        // The view model is scoped to requireActivity, not to this fragment. The dialog therefore
        // reads the play the activity set, and the chosen episode number outlives dismiss.
        viewModel = new ViewModelProvider(requireActivity()).get(DramaGalleryViewModel.class);
        observeViewModel();

        // The observers are registered first. The lookup runs on a worker, and its posted result
        // restyles the button through onFavoriteChanged.
        viewModel.refreshFavoriteState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GalleryFragmentDramaGalleryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Sets the window's size and gravity before super.onStart, which is where a DialogFragment
        // shows its dialog.
        applyWindowLayout();
        super.onStart();
    }

    public void toggleFavorite() {
        Boolean isFavorite = viewModel.getFavoriteData().getValue();
        // A null value, before the first lookup has posted, counts as not favorited, so a tap at
        // that point adds the play.
        if (Boolean.TRUE.equals(isFavorite)) {
            viewModel.removeFavorite();
        } else {
            viewModel.addFavorite();
        }
    }

    public static void showDialog(FragmentActivity activity) {
        DialogFragment fragment = new DramaGalleryFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, com.smart.app.zhangtu.CrazyLooking.R.style.dialogFullScreen);
        fragment.show(activity.getSupportFragmentManager(), "dramaGalleryFragment");
    }

    private void setupViews() {
        followBackground = getResources().getDrawable(com.smart.app.zhangtu.CrazyLooking.R.drawable.rounded_rectangle_corner_radius_16_gradient_ffc4d80f_ff09dc4f);
        // mutate gives this drawable its own state, so the orange tint does not change other
        // drawables loaded from the same resource.
        collectedBackground = getResources().getDrawable(com.smart.app.zhangtu.CrazyLooking.R.drawable.rounded_rectangle_corner_radius_16).mutate();
        collectedBackground.setTint(getResources().getColor(com.smart.app.zhangtu.CrazyLooking.R.color.color_oringe));

        // Six columns: episodes 1 to 6 fill the first row, 7 to 12 the second, and so on.
        binding.episodeList.setLayoutManager(new GridLayoutManager(requireActivity(), 6));
        adapter = new EpisodesAdapter();
        binding.episodeList.setAdapter(adapter);

        adapter.setOnEpisodeClickListener(this::onEpisodeSelected);
    }

    private void scrollToEpisode(ShortPlay shortPlay) {
        // index is 1-based while adapter positions start at 0. For example, index 3 of 10 scrolls
        // to position 2, while index 0 or 11 is logged and ignored.
        int position = shortPlay.index - 1;
        int count = shortPlay.total;
        if (position < 0 || position >= count) {
            DebugLogUtil.log("DramaGalleryFragment", "invalid position target " + position
                    + " count " + count);
            return;
        }
        RecyclerView recyclerView = binding.episodeList;
        recyclerView.scrollToPosition(position);
    }

    private void onEpisodeSelected(Episode episode) {
        // The dialog closes before the play is checked, so a tap closes it even when no play is
        // loaded.
        dismiss();

        ShortPlay shortPlay = viewModel.getPlayData().getValue();
        if (shortPlay == null) {
            return;
        }

        // This uses setValue on the main thread, so observers of getEpisodeIndexData receive the
        // chosen number right away.
        viewModel.setEpisodeIndex(episode.number);
        EventTracker.reportSelectionIndexClick("info", shortPlay.type, episode.number);
    }

    private void showFavorited() {
        binding.playButton.setText("已收藏");
        // Removes the like icon that showUnfavorited adds.
        binding.playButton.setCompoundDrawables(null, null, null, null);
        binding.playButton.setBackground(collectedBackground);
    }

    private void showUnfavorited() {
        binding.playButton.setText("追剧");
        Drawable icon = createLikeIcon(getContext());
        binding.playButton.setCompoundDrawables(icon, null, null, null);
        binding.playButton.setBackground(followBackground);
    }

    private Drawable createLikeIcon(Context context) {
        Drawable icon = getResources().getDrawable(com.smart.app.zhangtu.CrazyLooking.R.drawable.btn_ic_like);
        if (icon != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the icon needs this 19
            // by 16 dp box to be drawn at that size.
            icon.setBounds(0, 0, DensityUtil.dp2px(context, 19), DensityUtil.dp2px(context, 16));
        }
        return icon;
    }

    private void observeViewModel() {
        viewModel.getPlayData().observe(getViewLifecycleOwner(), this::onPlayLoaded);
        viewModel.getFavoriteData().observe(getViewLifecycleOwner(), this::onFavoriteChanged);
    }

    private void onPlayLoaded(ShortPlay play) {
        if (play == null) {
            return;
        }
        binding.setShortPlay(play);

        adapter.replaceEpisodes(buildEpisodes(play));
        // The scroll is posted so it runs after the current main-thread work, once the grid has
        // taken in the replaced list.
        binding.getRoot().post(() -> {
            scrollToEpisode(play);
        });

        EventTracker.reportSelectionClick("info", play.type);
    }

    private void onFavoriteChanged(Boolean isFavorite) {
        if (isFavorite) {
            showFavorited();
        } else {
            showUnfavorited();
        }
    }

    private void applyWindowLayout() {
        Dialog dialog = getDialog();
        Context ctx = getContext();
        if (dialog == null || ctx == null) {
            return;
        }
        int screenHeight = ScreenUtils.getScreenHeight(ctx);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is full width and anchored to the bottom. A 2400 px screen gives a 1600 px
        // tall dialog, because the multiply runs before the integer division.
        lp.height = screenHeight * 2 / 3;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Clears the window's own background so only the layout's background shows.
        dialogWindow.getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private List<Episode> buildEpisodes(ShortPlay play) {
        if (play == null) {
            return new ArrayList<>();
        }
        int count = play.total;
        int target = play.index;
        List<Episode> episodes = new ArrayList<>();
        // Numbers run from 1 to total. A total of 0 gives an empty grid, and an index outside that
        // range marks no episode.
        for (int i = 1; i <= count; i++) {
            Episode episode = new Episode(i);
            if (i == target) {
                // The item layout shows the playing icon from completed.
                episode.playing = episode.completed = true;
            }
            episodes.add(episode);
        }
        return episodes;
    }
}

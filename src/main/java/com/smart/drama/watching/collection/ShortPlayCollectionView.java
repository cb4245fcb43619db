/*
 * Item view that inflates a data-binding layout into itself and binds a ShortPlay to it. setPlay
 * updates the binding, loads the cover with Glide and remembers the play, which openDetail later
 * uses to open the detail screen. If no play was ever set, openDetail shows a toast instead.
 */
package com.smart.drama.watching.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.CollectionViewShortPlayBinding;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;

public class ShortPlayCollectionView extends ConstraintLayout {

    private CollectionViewShortPlayBinding binding;
    private ShortPlay play;

    public ShortPlayCollectionView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ShortPlayCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ShortPlayCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Every constructor calls this method, and attachToRoot is true so the inflated children
        // become children of this ConstraintLayout. Registering this view with the binding lets
        // the layout call openDetail.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.collection_view_short_play, this, true);
        binding.setCollectionView(this);
    }

    public void openDetail() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // play stays null until setPlay is called, so a tap before binding shows the toast instead
        // of opening the detail screen.
        if (play == null) {
            Toast.makeText(context, "资源不存在", Toast.LENGTH_SHORT).show();
        } else {
            DramaDetailActivity.start(context, this.play, "follow");
        }
    }

    public void setPlay(ShortPlay play) {
        binding.setShortPlay(play);
        // The play must be non-null here, since coverImage is read directly; the default cover is
        // shown until Glide finishes loading.
        Glide.with(getContext()).load(play.coverImage).apply(new RequestOptions().placeholder(R.drawable.drama_cover_default)).into(binding.collectionRivPlayCover);
        this.play = play;
    }

}

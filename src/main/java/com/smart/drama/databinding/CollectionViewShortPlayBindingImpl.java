/*
 * Concrete binding for the short-play collection card. Each setter records its variable as a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under a
 * lock, writes the title and the formatted episode text when the short play changed, and attaches
 * the root click listener on a full invalidation. Clicks return through _internalCallbackOnClick,
 * which forwards to the collection view that is current at click time.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

public class CollectionViewShortPlayBindingImpl extends CollectionViewShortPlayBinding implements callback.ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The cover has no binding expression, so it is located by its id into slot 3; the root,
        // title and episode views are found through their layout tags.
        sViewsWithIds.put(R.id.collection_riv_play_cover, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CollectionViewShortPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root ConstraintLayout, 1 the title, 2 the episode count
        // and 3 the cover.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CollectionViewShortPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.smart.drama.widget.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.collectionTvPlayTitle.setTag(null);
        this.collectionTvTotalEpisodes.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new callback.ActivityClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so pending variable bits are dropped. That is
                // harmless because 0x4 also falls inside the 0x6 text mask: 0x2 followed by
                // invalidateAll leaves 0x4, and the text is still refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 7 and 14 are accepted; any other id leaves the binding untouched and returns
        // false.
        if (7 == variableId) {
            setCollectionView((com.smart.drama.watching.collection.ShortPlayCollectionView) variable);
        }
        else if (14 == variableId) {
            setShortPlay((com.smart.drama.bean.ShortPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectionView(@Nullable com.smart.drama.watching.collection.ShortPlayCollectionView CollectionView) {
        this.mCollectionView = CollectionView;
        synchronized(this) {
            // Bit 0x1 marks the collection view. executeBindings reads no view for it, because the
            // click handler fetches mCollectionView when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShortPlay(@Nullable com.smart.drama.bean.ShortPlay ShortPlay) {
        this.mShortPlay = ShortPlay;
        synchronized(this) {
            // Bit 0x2 marks the short play and triggers the text rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so a setter running at the
        // same time either lands in this pass or sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shortPlayTitle = null;
        java.lang.String totalEpisodesText = null;
        java.lang.String shortPlayGetType = null;
        com.smart.drama.bean.ShortPlay shortPlay = mShortPlay;
        int javaLangStringShortPlayGetTotal = 0;
        java.lang.String shortPlayGetTitle = null;

        // 0x6 covers the short-play bit and the full-invalidation bit; a change of only the
        // collection view (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null short play, the episode text is formatted with a null type and a
                // total of 0, and the title is set to null.
                if (shortPlay != null) {
                    // read shortPlay.total
                    javaLangStringShortPlayGetTotal = shortPlay.getTotal();
                    // read shortPlay.type
                    shortPlayGetType = shortPlay.getType();
                    // read shortPlay.title
                    shortPlayGetTitle = shortPlay.getTitle();
                }


                // format the episode text with the resources of the episodes view
                totalEpisodesText = this.collectionTvTotalEpisodes.getResources().getString(R.string.collection_play_type_episodes, shortPlayGetType, javaLangStringShortPlayGetTotal);
            shortPlayTitle = shortPlayGetTitle;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionTvPlayTitle, shortPlayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionTvTotalEpisodes, totalEpisodesText);
        }
        // The click listener object is fixed, so it is attached only on a full invalidation such
        // as the one from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.smart.drama.watching.collection.ShortPlayCollectionView collectionView = mCollectionView;
        // A click that comes before any collection view is set is ignored.
        if (collectionView != null) {
            collectionView.openDetail();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collectionView
        flag 1 (0x2L): shortPlay
        flag 2 (0x4L): null
    flag mapping end*/
}

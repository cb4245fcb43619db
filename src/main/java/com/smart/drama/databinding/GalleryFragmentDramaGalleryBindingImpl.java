/*
 * Implements the gallery binding by mapping the layout's views into fields and recording changed
 * bindable values as bits in mDirtyFlags. On each pass it copies ShortPlay data into four text
 * views and wires two click listeners. Setters set a bit and schedule a rebind. executeBindings
 * takes and clears the bits under the object lock, then updates only the views those bits cover.
 * Clicks reach _internalCallbackOnClick, which reads the current fragment when the click happens,
 * so swapping the fragment takes effect without a rebind.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickListener;

public class GalleryFragmentDramaGalleryBindingImpl extends GalleryFragmentDramaGalleryBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider and the episode list are located by id, into slots 7 and 8 of the
        // nine-slot array from mapBindings; the constructor reads the other slots by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.gallery_tv_divider, 7);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.gallery_rv_episodes, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GalleryFragmentDramaGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count, indexes 0 through 8, and it matches the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GalleryFragmentDramaGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the views located by index so that each view's tag is free again;
        // divider and episodeList, found by id, are left as they are.
        this.typeText.setTag(null);
        this.playButton.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.episodeCountText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ActivityClickListener(this, 2);
        mCallback1 = new ActivityClickListener(this, 1);
        // Replaces the all-ones initial mask with only the invalidate-all bit 0x4, which
        // executeBindings treats as covering both the texts and the listeners, and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 7 = fragment, 13 = shortPlay
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable does not belong to this
        // layout; a value of the wrong type fails at the cast.
        if (7 == variableId) {
            setFragment((com.smart.drama.gallery.DramaGalleryFragment) variable);
        }
        else if (13 == variableId) {
            setShortPlay((com.smart.drama.bean.ShortPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.smart.drama.gallery.DramaGalleryFragment Fragment) {
        this.fragment = Fragment;
        // Bit 0x1 is recorded, but no branch of executeBindings tests it alone, because the
        // fragment is read only when a click happens.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShortPlay(@Nullable com.smart.drama.bean.ShortPlay ShortPlay) {
        this.shortPlay = ShortPlay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        // Schedules a later pass instead of binding now, so several setter calls in a row collapse
        // into one executeBindings run.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the mask under the lock means a setter that runs during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxShortPlayHandlerTotal = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxShortPlayGetType = null;
        int androidXDatabindingViewDataBindingSafeUnboxShortPlayTotal = 0;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxShortPlayGetTitle = null;
        com.smart.drama.bean.ShortPlay shortPlay = this.shortPlay;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxShortPlayGetReadableStatus = null;

        // 0x6 is the shortPlay bit 0x2 or the invalidate-all bit 0x4; a change to the fragment
        // alone (0x1) skips all text work.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null shortPlay the three strings stay null and the total stays 0, so
                // those texts are cleared and the count still shows a formatted zero.
                if (shortPlay != null) {
                    // read shortPlay.total
                    androidXDatabindingViewDataBindingSafeUnboxShortPlayTotal = shortPlay.getTotal();
                    // read shortPlay.getType()
                    androidXDatabindingViewDataBindingSafeUnboxShortPlayGetType = shortPlay.getType();
                    // read shortPlay.getTitle()
                    androidXDatabindingViewDataBindingSafeUnboxShortPlayGetTitle = shortPlay.getTitle();
                    // read shortPlay.getReadableStatus()
                    androidXDatabindingViewDataBindingSafeUnboxShortPlayGetReadableStatus = shortPlay.getReadableStatus();
                }


                // episode count text formatted from shortPlay.total
                androidXDatabindingViewDataBindingSafeUnboxShortPlayHandlerTotal = this.episodeCountText.getResources().getString(com.smart.app.zhangtu.CrazyLooking.R.string.play_episodes, java.lang.Integer.valueOf(androidXDatabindingViewDataBindingSafeUnboxShortPlayTotal));
        }
        // Example: a ShortPlay with total 12 gives getString(play_episodes, 12) for
        // episodeCountText, and its type, title and readable status go straight into the other
        // three views.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, androidXDatabindingViewDataBindingSafeUnboxShortPlayGetType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingViewDataBindingSafeUnboxShortPlayGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, androidXDatabindingViewDataBindingSafeUnboxShortPlayGetReadableStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeCountText, androidXDatabindingViewDataBindingSafeUnboxShortPlayHandlerTotal);
        }
        // Listeners are set only on the invalidate-all pass, because the same two callback objects
        // serve for the binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.playButton.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null fragment makes either click a no-op. Case 1 comes from the image at slot 1 and
        // case 2 from playButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.smart.drama.gallery.DramaGalleryFragment fragment = this.fragment;
                // fragment.dismiss()
                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {

                    fragment.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.smart.drama.gallery.DramaGalleryFragment fragment = this.fragment;
                // fragment.toggleFavorite()
                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {

                    fragment.toggleFavorite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): shortPlay
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}

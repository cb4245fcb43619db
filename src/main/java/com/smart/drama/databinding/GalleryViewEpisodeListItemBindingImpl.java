/*
 * Binds one episode row: the Episode's title goes into titleText, and its completed flag shows or
 * hides an image. A click on the row is passed to the EpisodeListItemView. Setters set a bit in
 * mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under the lock
 * and updates only what they cover. The listener is wired once, on the invalidate-all pass, and
 * reads itemView at click time.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickListener;

public class GalleryViewEpisodeListItemBindingImpl extends GalleryViewEpisodeListItemBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No lookups by id are needed here: the constructor reads slots 0 to 2 of the three-slot
        // array by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GalleryViewEpisodeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GalleryViewEpisodeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActivityClickListener(this, 1);
        // Sets the mask to only 0x4, so the first pass binds the title, the image visibility and
        // the click listener.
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
        // variable ids: 7 = itemView, 4 = item
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell that the variable is not part of this
        // row.
        if (7 == variableId) {
            setItemView((com.smart.drama.gallery.episode.EpisodeListItemView) variable);
        }
        else if (4 == variableId) {
            setItem((model.Episode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemView(@Nullable com.smart.drama.gallery.episode.EpisodeListItemView ItemView) {
        this.itemView = ItemView;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings; swapping itemView changes the click target
            // without a rebind because the callback reads the field when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable model.Episode Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        model.Episode item = this.item;
        boolean itemCompleted = false;
        java.lang.String itemTitle = null;
        int itemCompletedViewVISIBLEViewGONE = 0;

        // 0x6 covers an item change (0x2) or the first full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the title null and completed false, so the row shows an empty
                // title and the image is GONE.
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.completed
                    itemCompleted = item.completed;
                }
            // The 0x8 and 0x10 bits record which ternary branch was taken, in the local copy only;
            // they are not written back to mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemCompleted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read item.completed ? View.VISIBLE : View.GONE
            itemCompletedViewVISIBLEViewGONE = ((itemCompleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: an Episode titled "Ep 3" with completed true shows that title and makes the
            // image VISIBLE; with completed false the image becomes GONE and takes no space.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.mboundView1.setVisibility(itemCompletedViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemView
        com.smart.drama.gallery.episode.EpisodeListItemView itemView = this.itemView;
        // itemView.notifyEpisodeClick()
        boolean itemViewJavaLangObjectNull = false;
        // itemView != null
        itemViewJavaLangObjectNull = (itemView) != (null);
        // itemView != null
        if (itemViewJavaLangObjectNull) {

            // There is only one callback, so sourceId is not checked; a null itemView makes the
            // row click do nothing.
            itemView.notifyEpisodeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemView
        flag 1 (0x2L): item
        flag 2 (0x4L): all (set by invalidateAll)
        flag 3 (0x8L): item.completed ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.completed ? View.VISIBLE : View.GONE
    flag mapping end*/
}

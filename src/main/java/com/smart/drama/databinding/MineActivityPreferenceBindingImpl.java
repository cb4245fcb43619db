/*
 * Concrete preference-screen binding that turns the activity and selectedTab variables into tab
 * colors and click routing. The constructor maps 13 views, passes nine to the base class, keeps
 * four more, builds four click listeners with source ids 1 to 4 and calls invalidateAll. Each
 * setter stores a value, sets its dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits and clears them, recolors the tabs when selectedTab or a full refresh is
 * dirty, and attaches listeners only on a full refresh. Clicks are routed by source id to whatever
 * activity is set at that moment.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.smart.app.zhangtu.CrazyLooking.R;

import callback.ActivityClickListener;

public class MineActivityPreferenceBindingImpl extends MineActivityPreferenceBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill array slots 7 to 12. Slots 0 to 6 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.preference_rl_title_bar, 7);
        sViewsWithIds.put(R.id.info_toast, 8);
        sViewsWithIds.put(R.id.preferennce_channel_title, 9);
        sViewsWithIds.put(R.id.preferennce_channel, 10);
        sViewsWithIds.put(R.id.preference_class, 11);
        sViewsWithIds.put(R.id.preference_rv_preferences, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public MineActivityPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 13, matching slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MineActivityPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example, layoutLeft comes from slot 4 and
        // imageBack from slot 1. Keep these casts in step with the slot assignments.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.imageBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ActivityClickListener(this, 3);
        mCallback4 = new ActivityClickListener(this, 4);
        mCallback2 = new ActivityClickListener(this, 2);
        mCallback1 = new ActivityClickListener(this, 1);
        // This must run after the listeners exist, because the first executeBindings attaches
        // them. It also replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Because it falls inside mask 0x6, one refresh both
                // recolors the tabs and sets the listeners.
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
        // Ids 7 and 11 go to the two setters. Any other id returns false, so the caller can tell
        // the value was not taken.
        if (7 == variableId) {
            setActivity((com.smart.drama.mine.preference.PreferenceActivity) variable);
        }
        else if (11 == variableId) {
            // For this id the value must be a non-null Integer, because the cast unboxes it.
            setSelectedTab((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(@Nullable com.smart.drama.mine.preference.PreferenceActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // executeBindings never tests bit 0x1, because the callbacks fetch the activity when a
            // click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSelectedTab(int SelectedTab) {
        this.selectedTab = SelectedTab;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute all four tab colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter that runs during the
            // update leaves its bit for the following pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once into a local, so every color in one pass comes from the same tab
        // index.
        int selectedTab = this.selectedTab;
        boolean selectedTabInt2 = false;
        boolean selectedTabInt1 = false;
        int colorFromResourceMboundView2WhiteBlack = 0;
        int colorFromResourceLayoutLeftColorFF09DC4FWhite = 0;
        int colorFromResourceLayoutRightColorFF09DC4FWhite = 0;
        int colorFromResourceMboundView1WhiteBlack = 0;

        // Mask 0x6 means selectedTab or a full refresh. For example, selectedTab = 2 gives
        // mboundView2 white text, a color_FF09DC4F tint on layoutLeft, a white tint on layoutRight
        // and black text on mboundView1. selectedTab = 1 swaps all four, and any other value gives
        // black labels on white tints.
        if ((dirtyFlags & 0x6L) != 0) {

                // read selectedTab == 2
                selectedTabInt2 = (selectedTab) == (2);
                // read selectedTab == 1
                selectedTabInt1 = (selectedTab) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedTabInt2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedTabInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read selectedTab == 2 ? white : black
                colorFromResourceMboundView2WhiteBlack = (selectedTabInt2) ? (getColorFromResource(mboundView2, com.alex.gromore.R.color.white)) : (getColorFromResource(mboundView2, com.alex.gromore.R.color.black));
                // read selectedTab == 2 ? color_FF09DC4F : white
                colorFromResourceLayoutLeftColorFF09DC4FWhite = (selectedTabInt2) ? (getColorFromResource(layoutLeft, R.color.color_FF09DC4F)) : (getColorFromResource(layoutLeft, com.alex.gromore.R.color.white));
                // read selectedTab == 1 ? color_FF09DC4F : white
                colorFromResourceLayoutRightColorFF09DC4FWhite = (selectedTabInt1) ? (getColorFromResource(layoutRight, R.color.color_FF09DC4F)) : (getColorFromResource(layoutRight, com.alex.gromore.R.color.white));
                // read selectedTab == 1 ? white : black
                colorFromResourceMboundView1WhiteBlack = (selectedTabInt1) ? (getColorFromResource(mboundView1, com.alex.gromore.R.color.white)) : (getColorFromResource(mboundView1, com.alex.gromore.R.color.black));
        }
        // Listeners are attached only on a full refresh, since the callback objects are fixed at
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutLeft.setOnClickListener(mCallback3);
            this.layoutRight.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback4);
            this.imageBack.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // background tint needs API 21
            if (getBuildSdkInt() >= 21) {

                // Below SDK 21 the tints stay as they are, but the two text colors are still
                // switched.
                this.layoutLeft.setBackgroundTintList(Converters.convertColorToColorStateList(colorFromResourceLayoutLeftColorFF09DC4FWhite));
                this.layoutRight.setBackgroundTintList(Converters.convertColorToColorStateList(colorFromResourceLayoutRightColorFF09DC4FWhite));
            }
            this.mboundView1.setTextColor(colorFromResourceMboundView1WhiteBlack);
            this.mboundView2.setTextColor(colorFromResourceMboundView2WhiteBlack);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The layoutRight click (id 2) toggles the first state, the layoutLeft click (id 3) the
        // second, the mboundView6 button (id 4) saves, and imageBack (id 1) finishes. Each case
        // does nothing while activity is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity.finish()
                com.smart.drama.mine.preference.PreferenceActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity.toggleFirstState()
                com.smart.drama.mine.preference.PreferenceActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.toggleFirstState();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity.toggleSecondState()
                com.smart.drama.mine.preference.PreferenceActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.toggleSecondState();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity.saveCategories()
                com.smart.drama.mine.preference.PreferenceActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.saveCategories();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): selectedTab
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Maps a layout resource id to the data binding object for that layout. The single-view method
 * builds the ordinary layouts and wraps the view of the three multi-root layouts in a one-element
 * array for the array method. The array method builds those three and sends any other one-element
 * array back to the single-view method. The two methods cannot loop, because each one forwards
 * only ids the other builds, or the one-element default.
 */
package com.smart.drama;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.drama.databinding.ActivityAboutBindingImpl;
import com.smart.drama.databinding.ActivitySettingBindingImpl;
import com.smart.drama.databinding.BannerLooperViewBindingImpl;
import com.smart.drama.databinding.CollectionActivityCollectionManagementBindingImpl;
import com.smart.drama.databinding.CollectionFragmentCollectionBindingImpl;
import com.smart.drama.databinding.CollectionViewShortPlayBindingImpl;
import com.smart.drama.databinding.CommentDialogCommentBindingImpl;
import com.smart.drama.databinding.DramaDetailCustomViewBindingImpl;
import com.smart.drama.databinding.DramaDrawCustomViewBindingImpl;
import com.smart.drama.databinding.GalleryFragmentDramaGalleryBindingImpl;
import com.smart.drama.databinding.GalleryViewEpisodeListItemBindingImpl;
import com.smart.drama.databinding.HistoryActivityHistoryManagementBindingImpl;
import com.smart.drama.databinding.HistoryFragmentWatchingHistoryBindingImpl;
import com.smart.drama.databinding.MineActivityFeedbackBindingImpl;
import com.smart.drama.databinding.MineActivityPreferenceBindingImpl;
import com.smart.drama.databinding.MineFragmentIntroductionBindingImpl;
import com.smart.drama.databinding.MineFragmentMineBindingImpl;
import com.smart.drama.databinding.MineViewPreferenceListItemBindingImpl;
import com.smart.drama.databinding.PreferenceViewBindingImpl;
import com.smart.drama.databinding.WatchingDialogDeletionConfirmationBindingImpl;
import com.smart.drama.databinding.WatchingFragmentWatchingBindingImpl;
import com.smart.drama.databinding.WatchingViewTabItemBindingImpl;

/**
 * Layout id → data binding table that DataBindingUtil loads by name. Each binding class is
 * created through its (DataBindingComponent, View) constructor, or (DataBindingComponent, View[])
 * for the merge layouts whose top-level views are all roots. Unknown layouts give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Called with the inflated root view; the switch picks the binding constructor for the id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Every case is an R.layout id. A new layout with a binding needs its case here, and a
        // multi-root layout also needs its case in the array method.
        switch (layoutId) {
            case R.layout.activity_about:
                return new ActivityAboutBindingImpl(component, view);
            case R.layout.activity_setting:
                return new ActivitySettingBindingImpl(component, view);
            case R.layout.collection_activity_collection_management:
                return new CollectionActivityCollectionManagementBindingImpl(component, view);
            case R.layout.collection_fragment_collection:
                return new CollectionFragmentCollectionBindingImpl(component, view);
            case R.layout.collection_view_short_play:
                return new CollectionViewShortPlayBindingImpl(component, view);
            case R.layout.comment_dialog_comment:
                return new CommentDialogCommentBindingImpl(component, view);
            case R.layout.gallery_fragment_drama_gallery:
                return new GalleryFragmentDramaGalleryBindingImpl(component, view);
            case R.layout.gallery_view_episode_list_item:
                return new GalleryViewEpisodeListItemBindingImpl(component, view);
            case R.layout.history_activity_history_management:
                return new HistoryActivityHistoryManagementBindingImpl(component, view);
            case R.layout.history_fragment_watching_history:
                return new HistoryFragmentWatchingHistoryBindingImpl(component, view);
            case R.layout.mine_activity_feedback:
                return new MineActivityFeedbackBindingImpl(component, view);
            case R.layout.mine_activity_preference:
                return new MineActivityPreferenceBindingImpl(component, view);
            case R.layout.mine_fragment_introduction:
                return new MineFragmentIntroductionBindingImpl(component, view);
            case R.layout.mine_fragment_mine:
                return new MineFragmentMineBindingImpl(component, view);
            case R.layout.mine_view_preference_list_item:
                return new MineViewPreferenceListItemBindingImpl(component, view);
            case R.layout.preference_view:
                return new PreferenceViewBindingImpl(component, view);
            case R.layout.watching_dialog_deletion_confirmation:
                return new WatchingDialogDeletionConfirmationBindingImpl(component, view);
            case R.layout.watching_fragment_watching:
                return new WatchingFragmentWatchingBindingImpl(component, view);
            case R.layout.watching_view_tab_item:
                return new WatchingViewTabItemBindingImpl(component, view);
            // The bindings of these three layouts take only a view array, so a single root is
            // wrapped and passed on. For example, drama_detail_custom_view with one view becomes
            // DramaDetailCustomViewBindingImpl(component, {view}).
            case R.layout.banner_looper_view:
            case R.layout.drama_detail_custom_view:
            case R.layout.drama_draw_custom_view:
                return getDataBinder(component, new View[]{view}, layoutId);
            default:
                return null;
        }
    }

    /**
     * Used for layouts inflated with several root views, and by the single-view method for the
     * three multi-root layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        switch (layoutId) {
            case R.layout.banner_looper_view:
                return new BannerLooperViewBindingImpl(component, views);
            case R.layout.drama_detail_custom_view:
                return new DramaDetailCustomViewBindingImpl(component, views);
            case R.layout.drama_draw_custom_view:
                return new DramaDrawCustomViewBindingImpl(component, views);
            default:
                // A one-element array for an ordinary layout is unwrapped and handed to the
                // single-view method, so activity_about with {view} returns
                // ActivityAboutBindingImpl(component, view). Two or more views for any other
                // layout give null.
                return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
        }
    }
}

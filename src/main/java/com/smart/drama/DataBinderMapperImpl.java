package com.smart.drama;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Layout id → data binding table that DataBindingUtil loads by name. Each binding class is
 * created through its (DataBindingComponent, View) constructor, or (DataBindingComponent, View[])
 * for the merge layouts whose top-level views are all roots. Unknown layouts give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String PACKAGE = "com.smart.drama.databinding.";

    /** Layouts bound from one root view. */
    private static final SparseArray<String> SINGLE_ROOT = new SparseArray<>();

    /** Merge layouts bound from all their top-level views. */
    private static final SparseArray<String> MULTI_ROOT = new SparseArray<>();

    static {
        SINGLE_ROOT.put(R.layout.activity_about, "ActivityAboutBindingImpl");
        SINGLE_ROOT.put(R.layout.activity_setting, "ActivitySettingBindingImpl");
        SINGLE_ROOT.put(R.layout.collection_activity_collection_management, "CollectionActivityCollectionManagementBindingImpl");
        SINGLE_ROOT.put(R.layout.collection_fragment_collection, "CollectionFragmentCollectionBindingImpl");
        SINGLE_ROOT.put(R.layout.collection_view_short_play, "CollectionViewIxdaTraBindingImpl");
        SINGLE_ROOT.put(R.layout.comment_dialog_comment, "CommentDialogCommentBindingImpl");
        SINGLE_ROOT.put(R.layout.gallery_fragment_drama_gallery, "GalleryFragmentDramaGalleryBindingImpl");
        SINGLE_ROOT.put(R.layout.gallery_view_episode_list_item, "GalleryViewEpisodeListItemBindingImpl");
        SINGLE_ROOT.put(R.layout.history_activity_history_management, "HistoryActivityHistoryManagementBindingImpl");
        SINGLE_ROOT.put(R.layout.history_fragment_watching_history, "HistoryFragmentWatchingHistoryBindingImpl");
        SINGLE_ROOT.put(R.layout.mine_activity_feedback, "MineActivityFeedbackBindingImpl");
        SINGLE_ROOT.put(R.layout.mine_activity_preference, "MineActivityPreferenceBindingImpl");
        SINGLE_ROOT.put(R.layout.mine_fragment_introduction, "MineFragmentIntroductionBindingImpl");
        SINGLE_ROOT.put(R.layout.mine_fragment_mine, "MineFragmentMineBindingImpl");
        SINGLE_ROOT.put(R.layout.mine_view_preference_list_item, "MineViewPreferenceListItemBindingImpl");
        SINGLE_ROOT.put(R.layout.preference_view, "PreferenceViewBindingImpl");
        SINGLE_ROOT.put(R.layout.watching_dialog_deletion_confirmation, "WatchingDialogDeletionConfirmationBindingImpl");
        SINGLE_ROOT.put(R.layout.watching_fragment_watching, "WatchingFragmentWatchingBindingImpl");
        SINGLE_ROOT.put(R.layout.watching_view_tab_item, "WatchingViewTabItemBindingImpl");
        MULTI_ROOT.put(R.layout.banner_looper_view, "BannerLooperViewBindingImpl");
        MULTI_ROOT.put(R.layout.drama_detail_custom_view, "DramaDetailCustomViewBindingImpl");
        MULTI_ROOT.put(R.layout.drama_draw_custom_view, "DramaDrawCustomViewBindingImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (MULTI_ROOT.get(layoutId) != null) {
            return getDataBinder(component, new View[]{view}, layoutId);
        }
        return create(SINGLE_ROOT.get(layoutId), View.class, component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 1 && SINGLE_ROOT.get(layoutId) != null) {
            return getDataBinder(component, views[0], layoutId);
        }
        return create(MULTI_ROOT.get(layoutId), View[].class, component, views);
    }

    private static ViewDataBinding create(String name, Class<?> rootType, DataBindingComponent component,
            Object root) {
        if (name == null) {
            return null;
        }
        try {
            return (ViewDataBinding) Class.forName(PACKAGE + name)
                    .getConstructor(DataBindingComponent.class, rootType)
                    .newInstance(component, root);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // A layout without a view the binding needs: let the binding's own error through.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Binding class " + name + " unavailable", e);
        }
    }
}

/*
 * Binds the search screen's layout, which has a RelativeLayout root. It gives typed references to
 * the search bar, the hot recommendation list, the history area and its controls. inflate creates
 * the root unattached, optionally adds it to the parent and calls bind. bind finds each required
 * child by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id not found. The main field is the root view itself rather than a looked-up
 * child.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.search.view.FlowListView;
import com.smart.drama.ui.search.view.SearchBarView;

public final class ActivitySearchBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView bottomContent;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final FlowListView historyData;

  @NonNull
  public final RecyclerView hotRecommend;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final SearchBarView searchBar;

  /**
   * Bound from the id search_his_zone_txt, not from a name matching this field.
   */
  @NonNull
  public final RelativeLayout searchHistoryZone;

  @NonNull
  public final TextView txtHistory;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView bottomContent, @NonNull ImageView clearHistory,
      @NonNull FlowListView historyData, @NonNull RecyclerView hotRecommend,
      @NonNull RelativeLayout main, @NonNull SearchBarView searchBar,
      @NonNull RelativeLayout searchHistoryZone, @NonNull TextView txtHistory) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.clearHistory = clearHistory;
    this.historyData = historyData;
    this.hotRecommend = hotRecommend;
    this.main = main;
    this.searchBar = searchBar;
    this.searchHistoryZone = searchHistoryZone;
    this.txtHistory = txtHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottom_content, clear_history, history_data, hot_recommend, search_bar,
    // search_his_zone_txt, txt_history; if hot_recommend and txt_history were both absent, the
    // message would name hot_recommend.
    missingId: {
      id = R.id.bottom_content;
      ScrollView bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.clear_history;
      ImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.history_data;
      FlowListView historyData = ViewBindings.findChildViewById(rootView, id);
      if (historyData == null) {
        break missingId;
      }

      id = R.id.hot_recommend;
      RecyclerView hotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommend == null) {
        break missingId;
      }

      // Cast instead of searched, so a root of another type throws ClassCastException rather than
      // the missing-view exception.
      RelativeLayout main = (RelativeLayout) rootView;

      // This id comes from a library's R class rather than the app's own; only its numeric value
      // matters to the lookup.
      id = com.kwad.sdk.R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_his_zone_txt;
      RelativeLayout searchHistoryZone = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryZone == null) {
        break missingId;
      }

      id = R.id.txt_history;
      TextView txtHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtHistory == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, bottomContent, clearHistory,
          historyData, hotRecommend, main, searchBar, searchHistoryZone, txtHistory);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

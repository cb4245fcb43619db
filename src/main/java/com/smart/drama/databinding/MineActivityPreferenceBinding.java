/*
 * Abstract data-binding base for the preference screen. It holds the title bar, two tab layouts
 * with labels, the channel area and the preferences RecyclerView, plus two bindable inputs. The
 * Impl subclass fills the views from its mapped array and implements the setters, which mark the
 * binding dirty so tab colors are recomputed on the next pass.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.mine.preference.PreferenceActivity;

public abstract class MineActivityPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView recyclerPreferences;

  @NonNull
  public final LinearLayout layoutChannel;

  @NonNull
  public final TextView textChannelTitle;

  /**
   * Receiver for the click callbacks. It is read at click time, so it may still be null, and
   * clicks are then ignored.
   */
  @Bindable
  protected PreferenceActivity activity;

  /**
   * Tab index compared against 1 and 2 when colors are computed. Any other value, such as 0,
   * leaves both tabs in their unselected colors.
   */
  @Bindable
  protected int selectedTab;

  /**
   * The subclass passes the views in this parameter order, each taken from a specific slot of its
   * mapped array.
   */
  protected MineActivityPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLeft, TextView textLeft, LinearLayout layoutRight, TextView textRight,
      ImageView imageBack, RelativeLayout titleBar, RecyclerView recyclerPreferences,
      LinearLayout layoutChannel, TextView textChannelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeft = layoutLeft;
    this.textLeft = textLeft;
    this.layoutRight = layoutRight;
    this.textRight = textRight;
    this.imageBack = imageBack;
    this.titleBar = titleBar;
    this.recyclerPreferences = recyclerPreferences;
    this.layoutChannel = layoutChannel;
    this.textChannelTitle = textChannelTitle;
  }

  public abstract void setActivity(@Nullable PreferenceActivity activity);

  public abstract void setSelectedTab(int selectedTab);
}

/*
 * Holds the views of the ad container layout. inflate turns the layout resource into a view, and
 * bind finds the required children and packs them into a holder whose fields cannot change. The
 * root LinearLayout also serves as contentLayout. The rounded adContainer and paddingSpace are
 * children looked up by id. A binding can only be built through bind, so each field is non-null
 * once a binding exists.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.drama.widget.RoundReleativeLayout;
import com.smart.system.webview.R;

public final class HomePlateAdContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundReleativeLayout adContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View paddingSpace;

  private HomePlateAdContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundReleativeLayout adContainer, @NonNull LinearLayout contentLayout,
      @NonNull View paddingSpace) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentLayout = contentLayout;
    this.paddingSpace = paddingSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlateAdContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.ad_container;
      RoundReleativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is cast and reused, so the layout must have a
      // LinearLayout at its root.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.smart.app.zhangtu.CrazyLooking.R.id.padding_space;
      View paddingSpace = ViewBindings.findChildViewById(rootView, id);
      if (paddingSpace == null) {
        break missingId;
      }

      return new HomePlateAdContainerBinding((LinearLayout) rootView, adContainer, contentLayout,
          paddingSpace);
    }
    // This is reached only when a lookup returns null. The resource name of that id goes into the
    // exception message, for example when adContainer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomePlateAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(com.smart.app.zhangtu.CrazyLooking.R.layout.home_plate_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the item_express_ad layout, whose RelativeLayout root holds one FrameLayout container.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind, which throws a
 * NullPointerException naming the id when the container is missing.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemExpressAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout expressAdContainer;

  private ItemExpressAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout expressAdContainer) {
    this.rootView = rootView;
    this.expressAdContainer = expressAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; the parent only supplies layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.item_express_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressAdBinding bind(@NonNull View rootView) {
    FrameLayout expressAdContainer = rootView.findViewById(R.id.express_ad_container);
    if (expressAdContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.express_ad_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast needs the layout's top view to be a RelativeLayout; any other type throws
    // ClassCastException here.
    return new ItemExpressAdBinding((RelativeLayout) rootView, expressAdContainer);
  }
}

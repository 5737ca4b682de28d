/*
 * Binds the item_video layout to typed fields. inflate builds the tree, and bind finds rlLeft, tv
 * and tvIdx in that order while the root FrameLayout serves as flContainer. The first id not found
 * stops the lookups and becomes the message of a NullPointerException, so the views after it are
 * not searched.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flContainer is the same object as rootView, so it and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvIdx;

  private ItemVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout rlLeft, @NonNull TextView tv, @NonNull TextView tvIdx) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rlLeft = rlLeft;
    this.tv = tv;
    this.tvIdx = tvIdx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The tree is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.rlLeft;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = rootView.findViewById(id);
      if (tvIdx == null) {
        break missingId;
      }

      return new ItemVideoBinding((FrameLayout) rootView, flContainer, rlLeft, tv, tvIdx);
    }
    // Example: if rlLeft is found but tv is not, id still holds R.id.tv here, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

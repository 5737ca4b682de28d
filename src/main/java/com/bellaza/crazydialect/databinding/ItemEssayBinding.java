/*
 * Binds the item_essay layout to a holder of two ImageViews, a RelativeLayout and three TextViews,
 * plus rlContainer, which is the FrameLayout root itself. inflate builds the root, adding it to a
 * parent only when asked, and bind resolves imgBg, imgPlay, rlLeft, tv, tvSource and tvTime in
 * that order. The first view not found stops the search and is named in the thrown
 * NullPointerException.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemEssayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private ItemEssayBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgPlay, @NonNull FrameLayout rlContainer, @NonNull RelativeLayout rlLeft,
      @NonNull TextView tv, @NonNull TextView tvSource, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgPlay = imgPlay;
    this.rlContainer = rlContainer;
    this.rlLeft = rlLeft;
    this.tv = tv;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated with no parent gets no layout params from a container; whoever adds it later
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false here, and attaching happens below through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEssayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      // Not a lookup, so it cannot reach the throw; a root that is not a FrameLayout fails here
      // with a ClassCastException.
      FrameLayout rlContainer = (FrameLayout) rootView;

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

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemEssayBinding((FrameLayout) rootView, imgBg, imgPlay, rlContainer, rlLeft, tv,
          tvSource, tvTime);
    }
    // With id holding, say, R.id.tvSource, the message becomes the fixed prefix followed by that
    // ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

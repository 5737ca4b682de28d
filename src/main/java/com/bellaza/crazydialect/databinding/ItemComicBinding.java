/*
 * Binds the item_comic layout to a holder with an ImageView, a LinearLayout, a RelativeLayout and
 * two TextViews, all under a FrameLayout root that is also exposed as flContainer. Either inflate
 * overload ends in bind, which searches for imgBg, llBottom, rlMiddle, tv and tvSource in that
 * order and throws on the first one not found, naming it.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemComicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSource;

  private ItemComicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView imgBg, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlMiddle,
      @NonNull TextView tv, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgBg = imgBg;
    this.llBottom = llBottom;
    this.rlMiddle = rlMiddle;
    this.tv = tv;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false makes the inflater use the parent's layout params type
    // for the root's layout_ attributes without adding the view.
    View root = inflater.inflate(R.layout.item_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout flContainer = (FrameLayout) rootView;

      // findViewById also matches the view it is called on, so an ID set on the root itself would
      // satisfy a lookup for that ID.
      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlMiddle;
      RelativeLayout rlMiddle = rootView.findViewById(id);
      if (rlMiddle == null) {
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

      // Arguments go in constructor order; flContainer and rootView are the same view.
      return new ItemComicBinding((FrameLayout) rootView, flContainer, imgBg, llBottom, rlMiddle,
          tv, tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

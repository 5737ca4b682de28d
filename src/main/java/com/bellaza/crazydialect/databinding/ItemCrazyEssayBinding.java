/*
 * Binds the item_crazy_essay layout, a FrameLayout root that is also rlContainer, to an ImageView,
 * two RelativeLayouts and five TextViews. bind looks the eight children up in the order imgBg,
 * rlLeft, rlRight, tv, tvCategory, tvCategory2, tvSource, tvTime, taking rlContainer from the root
 * between the first two. Callers get either a holder with every field set or a
 * NullPointerException naming the first child not found.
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

public final class ItemCrazyEssayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Refers to the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Resolved from R.id.tv; the lookup searches only this root's subtree, so only this layout's
   * view with that ID is found.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategory2;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private ItemCrazyEssayBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg,
      @NonNull FrameLayout rlContainer, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tv, @NonNull TextView tvCategory,
      @NonNull TextView tvCategory2, @NonNull TextView tvSource, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.rlContainer = rlContainer;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tv = tv;
    this.tvCategory = tvCategory;
    this.tvCategory2 = tvCategory2;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrazyEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrazyEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crazy_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrazyEssayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before searching, so a break leaves id naming the failing
      // view; e.g. if only tvCategory2 is absent, the five earlier lookups pass and the message
      // names tvCategory2's resource.
      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.rlLeft;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategory2;
      TextView tvCategory2 = rootView.findViewById(id);
      if (tvCategory2 == null) {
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

      // Arguments follow the constructor's parameter order, which matches the field order.
      return new ItemCrazyEssayBinding((FrameLayout) rootView, imgBg, rlContainer, rlLeft, rlRight,
          tv, tvCategory, tvCategory2, tvSource, tvTime);
    }
    // Reached only through a break; a successful run returns inside the block, so this code never
    // runs when all views are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

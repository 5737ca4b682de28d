/*
 * Binds the item_cd layout, whose FrameLayout root also serves as flContainer, to references for a
 * RelativeLayout rlDot and five TextViews. inflate yields the root, and bind resolves the six
 * children in a fixed order: rlDot, tvDot, tvDotLine1, tvDotLine2, tvTimeLine, tvTitle. The first
 * one not found ends the search and is named in the thrown exception, so every holder that is
 * built has all of its fields set.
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

public final class ItemCdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to it without a lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout rlDot;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDotLine1;

  @NonNull
  public final TextView tvDotLine2;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final TextView tvTitle;

  private ItemCdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout rlDot, @NonNull TextView tvDot, @NonNull TextView tvDotLine1,
      @NonNull TextView tvDotLine2, @NonNull TextView tvTimeLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rlDot = rlDot;
    this.tvDot = tvDot;
    this.tvDotLine1 = tvDotLine1;
    this.tvDotLine2 = tvDotLine2;
    this.tvTimeLine = tvTimeLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, so this step cannot send control to the throw; it
      // can fail only with a ClassCastException.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.rlDot;
      RelativeLayout rlDot = rootView.findViewById(id);
      if (rlDot == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      // Each step sets id before searching, so the value left at a break is the ID being searched
      // for. For example, if tvDotLine1 and tvTitle were both missing, the block stops at
      // tvDotLine1 and tvTitle is never searched.
      id = R.id.tvDotLine1;
      TextView tvDotLine1 = rootView.findViewById(id);
      if (tvDotLine1 == null) {
        break missingId;
      }

      id = R.id.tvDotLine2;
      TextView tvDotLine2 = rootView.findViewById(id);
      if (tvDotLine2 == null) {
        break missingId;
      }

      id = R.id.tvTimeLine;
      TextView tvTimeLine = rootView.findViewById(id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCdBinding((FrameLayout) rootView, flContainer, rlDot, tvDot, tvDotLine1,
          tvDotLine2, tvTimeLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

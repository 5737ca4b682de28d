/*
 * Binds the item_xy_record_hf layout to five child views found by id, with the FrameLayout root
 * also serving as rlContainer. inflate builds the tree, and bind checks cv, ivIcon, tvContent,
 * tvName and tvTime in that order. It throws a NullPointerException naming the first one absent,
 * and ids after a miss are not looked up.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemXyRecordHfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * ivIcon is declared as AppCompatImageView, so the view with that id must be one; the generic
   * lookup otherwise throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * rlContainer is the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has
   * checked.
   */
  private ItemXyRecordHfBinding(@NonNull FrameLayout rootView, @NonNull CardView cv,
      @NonNull AppCompatImageView ivIcon, @NonNull FrameLayout rlContainer,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivIcon = ivIcon;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXyRecordHfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXyRecordHfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true adds the tree to parent below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_xy_record_hf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXyRecordHfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root fills rlContainer without an id check; only the FrameLayout cast can fail here.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemXyRecordHfBinding((FrameLayout) rootView, cv, ivIcon, rlContainer, tvContent,
          tvName, tvTime);
    }
    // Example: if cv and ivIcon are found but tvContent is not, id is R.id.tvContent, and tvName
    // and tvTime were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

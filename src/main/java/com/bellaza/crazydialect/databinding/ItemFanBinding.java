/*
 * Binds the item_fan layout: a FrameLayout root holding a background image and one text view.
 * inflate creates the tree and passes the root to bind, which returns a binding only when both
 * children exist. bind nests its checks in a labeled block, so any failed lookup jumps to one
 * shared throw carrying the id of the first missing view.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemFanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tv;

  private ItemFanBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg,
      @NonNull FrameLayout rlContainer, @NonNull TextView tv) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.rlContainer = rlContainer;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    // Order matters for the message: if imgBg and tv are both absent, only imgBg is reported,
    // because tv is never searched.
    missingId: {
      ImageView imgBg = rootView.findViewById(R.id.imgBg);
      if (imgBg != null) {
        // rlContainer is the root itself, so the binding exposes the same FrameLayout through two
        // references.
        FrameLayout rlContainer = (FrameLayout) rootView;

        TextView tv = rootView.findViewById(R.id.tv);
        if (tv != null) {
          return new ItemFanBinding((FrameLayout) rootView, imgBg, rlContainer, tv);
        }
        id = R.id.tv;
        break missingId;
      }
      id = R.id.imgBg;
    }
    // Reached only after id was assigned, either before the break or when the imgBg check failed;
    // success returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

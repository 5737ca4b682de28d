/*
 * Binds the item_xy_record_tophf layout to two text views found by id, with the FrameLayout root
 * also serving as rlContainer. bind looks up tvContent and then tvName, and throws a
 * NullPointerException naming whichever is absent first. inflate builds the tree and delegates to
 * bind.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemXyRecordTophfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rlContainer is the root view, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemXyRecordTophfBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rlContainer, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXyRecordTophfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXyRecordTophfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The tree is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_xy_record_tophf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXyRecordTophfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root needs no lookup; the cast throws ClassCastException if it is not a FrameLayout.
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

      return new ItemXyRecordTophfBinding((FrameLayout) rootView, rlContainer, tvContent, tvName);
    }
    // Example: if tvContent is found but tvName is not, id holds R.id.tvName, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_category2 layout, a FrameLayout root plus a TextView. rlContainer is the root
 * itself rather than a looked-up child, so only tv is searched for, and bind throws only when that
 * view is absent.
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

public final class ItemCategory2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tv;

  private ItemCategory2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout rlContainer,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategory2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check here: the cast both takes the root as rlContainer and requires
      // the root to be a FrameLayout, failing with ClassCastException otherwise.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemCategory2Binding((FrameLayout) rootView, rlContainer, tv);
    }
    // id can only be R.id.tv on reaching this line, since no other step breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

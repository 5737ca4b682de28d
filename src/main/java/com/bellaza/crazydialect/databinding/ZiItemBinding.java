/*
 * Binds layout zi_item: a FrameLayout root plus two required text views, tvFy and tvZi. bind looks
 * them up by id and throws with the resource name of the first one absent. The inflate methods
 * create the layout, optionally attach it to a parent, then call bind.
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

public final class ZiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvFy;

  @NonNull
  public final TextView tvZi;

  private ZiItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rlContainer,
      @NonNull TextView tvFy, @NonNull TextView tvZi) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvFy = tvFy;
    this.tvZi = tvZi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.zi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZiItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so rlContainer and getRoot()
      // are the same FrameLayout. A root of another type throws ClassCastException before any id
      // is checked.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.tvFy;
      TextView tvFy = rootView.findViewById(id);
      if (tvFy == null) {
        break missingId;
      }

      id = R.id.tvZi;
      TextView tvZi = rootView.findViewById(id);
      if (tvZi == null) {
        break missingId;
      }

      return new ZiItemBinding((FrameLayout) rootView, rlContainer, tvFy, tvZi);
    }
    // id holds whichever of tvFy or tvZi was searched last, so the message names the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

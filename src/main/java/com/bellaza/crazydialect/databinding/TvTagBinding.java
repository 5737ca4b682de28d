/*
 * Wraps the tv_tag layout, which consists of one TextView and nothing else. inflate creates that
 * view and bind keeps it as the root without searching for children.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

import java.util.Objects;

public final class TvTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TvTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only layout parameters here; addView below attaches, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTagBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException labelled rootView before the TextView cast,
    // which throws ClassCastException for any other view type.
    Objects.requireNonNull(rootView, "rootView");

    return new TvTagBinding((TextView) rootView);
  }
}

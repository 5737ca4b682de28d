/*
 * Binds the fuli_item layout, a LinearLayout root with an ImageView and a TextView, into a holder
 * whose fields are resolved once. inflate creates the root, optionally adds it to a parent, and
 * hands it to bind, which checks imgFuli and then tvTitle and throws on the first one not found.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class FuliItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFuli;

  @NonNull
  public final TextView tvTitle;

  private FuliItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFuli,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFuli = imgFuli;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuliItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuliItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuli_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuliItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgFuli;
      ImageView imgFuli = rootView.findViewById(id);
      if (imgFuli == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both views were absent only imgFuli would be reported.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match the type getRoot returns.
      return new FuliItemBinding((LinearLayout) rootView, imgFuli, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

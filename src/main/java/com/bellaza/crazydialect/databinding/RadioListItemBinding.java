/*
 * Builds and holds typed references into the radio_list_item layout, a list row with a FrameLayout
 * root. bind looks up two ImageViews and four TextViews by id. itemMain is not looked up: it is
 * the root cast to FrameLayout, so the binding holds that root twice, as rootView and as itemMain.
 * A missing child raises a NullPointerException naming the first absent id. A root that is not a
 * FrameLayout raises a ClassCastException once the first two lookups have passed.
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

public final class RadioListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgPlayCount;

  /**
   * The same object as rootView and getRoot(); bind assigns it by casting the root, not through
   * findViewById.
   */
  @NonNull
  public final FrameLayout itemMain;

  @NonNull
  public final TextView tvNowProgramme;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  private RadioListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgPlayCount, @NonNull FrameLayout itemMain,
      @NonNull TextView tvNowProgramme, @NonNull TextView tvPlayCount, @NonNull TextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgPlayCount = imgPlayCount;
    this.itemMain = itemMain;
    this.tvNowProgramme = tvNowProgramme;
    this.tvPlayCount = tvPlayCount;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which suits only callers that attach the row themselves. A
    // list adapter would normally pass its parent with false, so the row gets the parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    View root = inflater.inflate(R.layout.radio_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The block's breaks carry id to the single throw below. For example, a layout missing
    // tvSource reaches it with id equal to R.id.tvSource.
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgPlayCount;
      ImageView imgPlayCount = rootView.findViewById(id);
      if (imgPlayCount == null) {
        break missingId;
      }

      // This step has no lookup and no null check. id still holds R.id.imgPlayCount here, but that
      // is harmless because the next assignment to id comes before any further break. This is also
      // where a non-FrameLayout root fails, before the four TextView lookups.
      FrameLayout itemMain = (FrameLayout) rootView;

      id = R.id.tvNowProgramme;
      TextView tvNowProgramme = rootView.findViewById(id);
      if (tvNowProgramme == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and itemMain receive the same FrameLayout, so a change made through either field
      // affects the one row view.
      return new RadioListItemBinding((FrameLayout) rootView, imgCover, imgPlayCount, itemMain,
          tvNowProgramme, tvPlayCount, tvSource, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

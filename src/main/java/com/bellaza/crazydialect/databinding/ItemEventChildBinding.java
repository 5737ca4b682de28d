/*
 * Wraps the item_event_child layout so callers get typed references to its views instead of
 * repeated findViewById calls. Either inflate overload builds the view tree from the layout and
 * hands the root to bind. bind can also be called on a tree that already exists, such as a
 * recycled item view. bind requires the root to be a FrameLayout and every child id to be present,
 * and the private constructor only stores what bind found, so a returned binding never holds a
 * null view.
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

public final class ItemEventChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout rlDot;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final TextView tvTitle;

  private ItemEventChildBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout rlDot, @NonNull TextView tvDot, @NonNull TextView tvTimeLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rlDot = rlDot;
    this.tvDot = tvDot;
    this.tvTimeLine = tvTimeLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the root, not the parent, reaches
    // bind; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventChildBinding bind(@NonNull View rootView) {
    FrameLayout flContainer = (FrameLayout) rootView;

    // findViewById searches the root and its descendants; a null result means the layout lacks the
    // id, and the message names it in resource form, such as package:id/rlDot.
    RelativeLayout rlDot = rootView.findViewById(R.id.rlDot);
    if (rlDot == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rlDot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvDot = rootView.findViewById(R.id.tvDot);
    if (tvDot == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvDot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvTimeLine = rootView.findViewById(R.id.tvTimeLine);
    if (tvTimeLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTimeLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemEventChildBinding((FrameLayout) rootView, flContainer, rlDot, tvDot, tvTimeLine,
        tvTitle);
  }
}

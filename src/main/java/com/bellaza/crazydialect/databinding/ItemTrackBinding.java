/*
 * Binds the item_track layout: a FrameLayout root with a background image, a bottom row, a middle
 * section, three SuperTextView counters from the com.coorchice library, and a name text view.
 * inflate builds the tree and passes the root to bind, which also works on an existing tree. bind
 * casts the root first, then resolves each child inside a labeled block. A failed lookup stores
 * its id and breaks to one throw naming the first missing view.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, taken by cast rather than by id.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlMiddle;

  /**
   * Typed as SuperTextView, so the view with this id must be that class or a subclass; otherwise
   * the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final SuperTextView stvDateCount;

  @NonNull
  public final SuperTextView stvPlayCount;

  @NonNull
  public final SuperTextView stvTimeCount;

  @NonNull
  public final TextView tvName;

  private ItemTrackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView imgBg, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlMiddle,
      @NonNull SuperTextView stvDateCount, @NonNull SuperTextView stvPlayCount,
      @NonNull SuperTextView stvTimeCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgBg = imgBg;
    this.llBottom = llBottom;
    this.rlMiddle = rlMiddle;
    this.stvDateCount = stvDateCount;
    this.stvPlayCount = stvPlayCount;
    this.stvTimeCount = stvTimeCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is attached by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      FrameLayout flContainer = (FrameLayout) rootView;

      ImageView imgBg = rootView.findViewById(R.id.imgBg);
      if (imgBg == null) {
        id = R.id.imgBg;
        break missingId;
      }

      LinearLayout llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        id = R.id.llBottom;
        break missingId;
      }

      RelativeLayout rlMiddle = rootView.findViewById(R.id.rlMiddle);
      if (rlMiddle == null) {
        id = R.id.rlMiddle;
        break missingId;
      }

      SuperTextView stvDateCount = rootView.findViewById(R.id.stvDateCount);
      if (stvDateCount == null) {
        id = R.id.stvDateCount;
        break missingId;
      }

      SuperTextView stvPlayCount = rootView.findViewById(R.id.stvPlayCount);
      if (stvPlayCount == null) {
        id = R.id.stvPlayCount;
        break missingId;
      }

      SuperTextView stvTimeCount = rootView.findViewById(R.id.stvTimeCount);
      if (stvTimeCount == null) {
        id = R.id.stvTimeCount;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      return new ItemTrackBinding((FrameLayout) rootView, flContainer, imgBg, llBottom, rlMiddle,
          stvDateCount, stvPlayCount, stvTimeCount, tvName);
    }
    // Example: if stvPlayCount is absent, the stvDateCount check passes, id becomes
    // R.id.stvPlayCount, and stvTimeCount and tvName are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

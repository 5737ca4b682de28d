/*
 * Binds the tran_item layout, whose root is a LinearLayout, to typed fields. inflate builds the
 * view tree and hands it to bind. bind finds seven child views by ID, reuses the root as rlMain
 * and passes everything to the private constructor. A missing ID ends the lookup with an exception
 * that names it, so an instance never holds a null view.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class TranItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iatText;

  @NonNull
  public final ImageView ibtnDelete;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlFooter;

  /**
   * This is the same object as the private rootView; both refer to the layout's root.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tagFy;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private TranItemBinding(@NonNull LinearLayout rootView, @NonNull TextView iatText,
      @NonNull ImageView ibtnDelete, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlFooter, @NonNull LinearLayout rlMain, @NonNull TextView tagFy,
      @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.iatText = iatText;
    this.ibtnDelete = ibtnDelete;
    this.rlContainer = rlContainer;
    this.rlFooter = rlFooter;
    this.rlMain = rlMain;
    this.tagFy = tagFy;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tran_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, which is the missing one if the block is left by a
    // break.
    int id;
    missingId: {
      id = R.id.iatText;
      TextView iatText = rootView.findViewById(id);
      if (iatText == null) {
        break missingId;
      }

      id = R.id.ibtnDelete;
      ImageView ibtnDelete = rootView.findViewById(id);
      if (ibtnDelete == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlFooter;
      RelativeLayout rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      // rlMain is not looked up; it is the root itself. id is not changed here, and the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tagFy;
      TextView tagFy = rootView.findViewById(id);
      if (tagFy == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      return new TranItemBinding((LinearLayout) rootView, iatText, ibtnDelete, rlContainer,
          rlFooter, rlMain, tagFy, v1, v2);
    }
    // Names the missing view by resource name; if only the v2 lookup failed, the message carries
    // the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

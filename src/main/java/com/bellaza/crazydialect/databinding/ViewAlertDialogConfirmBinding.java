/*
 * Binds the view_alert_dialog_confirm layout, rooted in a RelativeLayout, to seven TextView
 * fields. inflate creates the tree and passes its root to bind, which finds each TextView by ID in
 * a fixed order and only then calls the private constructor. If any ID is absent, the lookup stops
 * and bind throws, naming that ID, so callers get either a complete binding or none.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ViewAlertDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvConfirmDialog;

  @NonNull
  public final TextView tvLineTop;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvSeeXy;

  @NonNull
  public final TextView tvSeeYs;

  @NonNull
  public final TextView tvTitle;

  private ViewAlertDialogConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvConfirmDialog,
      @NonNull TextView tvLineTop, @NonNull TextView tvMessageDialog, @NonNull TextView tvSeeXy,
      @NonNull TextView tvSeeYs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancelDialog = tvCancelDialog;
    this.tvConfirmDialog = tvConfirmDialog;
    this.tvLineTop = tvLineTop;
    this.tvMessageDialog = tvMessageDialog;
    this.tvSeeXy = tvSeeXy;
    this.tvSeeYs = tvSeeYs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handed to addView instead of the inflater; when it is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.view_alert_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDialogConfirmBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that, after a break, it identifies the first ID in lookup
    // order that had no view.
    int id;
    missingId: {
      // Resource IDs mix snake_case and camelCase, so the R.id name and the field name do not
      // always match; the field uses the camelCase form.
      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = rootView.findViewById(id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_confirm_dialog;
      TextView tvConfirmDialog = rootView.findViewById(id);
      if (tvConfirmDialog == null) {
        break missingId;
      }

      id = R.id.tvLineTop;
      TextView tvLineTop = rootView.findViewById(id);
      if (tvLineTop == null) {
        break missingId;
      }

      id = R.id.tv_message_dialog;
      TextView tvMessageDialog = rootView.findViewById(id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvSeeXy;
      TextView tvSeeXy = rootView.findViewById(id);
      if (tvSeeXy == null) {
        break missingId;
      }

      id = R.id.tvSeeYs;
      TextView tvSeeYs = rootView.findViewById(id);
      if (tvSeeYs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ViewAlertDialogConfirmBinding((RelativeLayout) rootView, tvCancelDialog,
          tvConfirmDialog, tvLineTop, tvMessageDialog, tvSeeXy, tvSeeYs, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

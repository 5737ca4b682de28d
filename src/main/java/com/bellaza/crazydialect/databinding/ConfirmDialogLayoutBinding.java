/*
 * Wraps one inflated confirm_dialog_layout view tree and exposes seven of its child views as final
 * fields, so callers reach them without their own findViewById calls. Either inflate overload
 * builds the tree from R.layout.confirm_dialog_layout and hands its root to bind, and bind also
 * works on a tree inflated elsewhere. bind looks up every child by ID in a fixed order. It then
 * either constructs the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ConfirmDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSeeFw;

  @NonNull
  public final TextView tvSeeYs;

  @NonNull
  public final Button yes;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ConfirmDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView message, @NonNull Button no, @NonNull TextView tvInfo,
      @NonNull TextView tvSeeFw, @NonNull TextView tvSeeYs, @NonNull Button yes) {
    this.rootView = rootView;
    this.line = line;
    this.message = message;
    this.no = no;
    this.tvInfo = tvInfo;
    this.tvSeeFw = tvSeeFw;
    this.tvSeeYs = tvSeeYs;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent without attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.confirm_dialog_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      View line = rootView.findViewById(id = R.id.line);
      if (line == null) {
        break missingId;
      }

      TextView message = rootView.findViewById(id = R.id.message);
      if (message == null) {
        break missingId;
      }

      Button no = rootView.findViewById(id = R.id.no);
      if (no == null) {
        break missingId;
      }

      TextView tvInfo = rootView.findViewById(id = R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      TextView tvSeeFw = rootView.findViewById(id = R.id.tvSeeFw);
      if (tvSeeFw == null) {
        break missingId;
      }

      TextView tvSeeYs = rootView.findViewById(id = R.id.tvSeeYs);
      if (tvSeeYs == null) {
        break missingId;
      }

      Button yes = rootView.findViewById(id = R.id.yes);
      if (yes == null) {
        break missingId;
      }

      return new ConfirmDialogLayoutBinding((RelativeLayout) rootView, line, message, no, tvInfo,
          tvSeeFw, tvSeeYs, yes);
    }
    // id still holds the last ID assigned, so if line was found but message is absent, the
    // exception names the full resource name of R.id.message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the confirm_dialog_exit layout: a RelativeLayout root with a plain View, two TextViews and
 * two SuperTextViews from the coorchice library. inflate creates the tree and passes it to bind.
 * bind looks up five views by ID in a fixed order, and builds the binding or throws naming the
 * first one it could not find.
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

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public final class ConfirmDialogExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  /**
   * Must be a SuperTextView or a subclass. A different class under this ID throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SuperTextView no;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final SuperTextView yes;

  private ConfirmDialogExitBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView message, @NonNull SuperTextView no, @NonNull TextView tvInfo,
      @NonNull SuperTextView yes) {
    this.rootView = rootView;
    this.line = line;
    this.message = message;
    this.no = no;
    this.tvInfo = tvInfo;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Attachment false makes inflate return the dialog
   * root itself, which bind requires.
   */
  @NonNull
  public static ConfirmDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogExitBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is named in the exception.
    int id;
    // id keeps the last ID tried, so after a break it names the missing view. Checks run line,
    // message, no, tvInfo, yes; if message and yes are both absent, only message is reported.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no;
      SuperTextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.yes;
      SuperTextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root must be a RelativeLayout
      // for this cast to succeed.
      return new ConfirmDialogExitBinding((RelativeLayout) rootView, line, message, no, tvInfo,
          yes);
    }
    // Turns the failed ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

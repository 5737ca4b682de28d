/*
 * Binds the confirm_dialog_input layout: a RelativeLayout root with an EditText, a plain View, a
 * TextView and two SuperTextViews. inflate creates the tree and passes it to bind. bind resolves
 * the five views by ID in a fixed order. It then builds the binding, or throws naming the first ID
 * it could not find.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public final class ConfirmDialogInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInfo;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final SuperTextView no;

  @NonNull
  public final SuperTextView yes;

  private ConfirmDialogInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInfo,
      @NonNull View line, @NonNull TextView message, @NonNull SuperTextView no,
      @NonNull SuperTextView yes) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.line = line;
    this.message = message;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Attachment false keeps the returned view
   * as the layout root, which is what bind needs.
   */
  @NonNull
  public static ConfirmDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogInputBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is named in the exception.
    int id;
    // The lookup order is etInfo, line, message, no, yes. A break leaves id on the first one that
    // returned null; with etInfo present and line missing, the message names line.
    missingId: {
      id = R.id.etInfo;
      EditText etInfo = rootView.findViewById(id);
      if (etInfo == null) {
        break missingId;
      }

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
      // The view under this ID must be a SuperTextView or a subclass, otherwise the assignment
      // throws ClassCastException instead of reaching the null check.
      SuperTextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      SuperTextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ConfirmDialogInputBinding((RelativeLayout) rootView, etInfo, line, message, no,
          yes);
    }
    // Produces the resource name of the failed ID for the exception message; the caller receives
    // no binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

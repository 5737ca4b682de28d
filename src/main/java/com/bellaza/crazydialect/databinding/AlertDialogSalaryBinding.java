/*
 * Binds the alert_dialog_salary layout: a LinearLayout root holding a ListView and a title
 * TextView. inflate creates the tree and passes it to bind. bind looks up both views by ID and
 * either builds the binding or throws naming the ID it failed to find.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class AlertDialogSalaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAlertDialogSalary;

  @NonNull
  public final TextView tvTitleAlertDialogSalary;

  private AlertDialogSalaryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAlertDialogSalary, @NonNull TextView tvTitleAlertDialogSalary) {
    this.rootView = rootView;
    this.lvAlertDialogSalary = lvAlertDialogSalary;
    this.tvTitleAlertDialogSalary = tvTitleAlertDialogSalary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Attachment false keeps the returned
   * view as the layout root that bind expects.
   */
  @NonNull
  public static AlertDialogSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSalaryBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is named in the exception.
    int id;
    // The ListView is checked first, so if both views are missing the message names
    // lv_alert_dialog_salary. id stays set to whichever lookup failed.
    missingId: {
      id = R.id.lv_alert_dialog_salary;
      ListView lvAlertDialogSalary = rootView.findViewById(id);
      if (lvAlertDialogSalary == null) {
        break missingId;
      }

      id = R.id.tv_title_alert_dialog_salary;
      TextView tvTitleAlertDialogSalary = rootView.findViewById(id);
      if (tvTitleAlertDialogSalary == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new AlertDialogSalaryBinding((LinearLayout) rootView, lvAlertDialogSalary,
          tvTitleAlertDialogSalary);
    }
    // Converts the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

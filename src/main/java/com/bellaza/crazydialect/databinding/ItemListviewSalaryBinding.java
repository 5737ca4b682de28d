/*
 * Binds the item_listview_salary layout, a LinearLayout root with a single text view. inflate
 * creates the tree, attaches it to the parent only when asked, and passes the root to bind. bind
 * throws a NullPointerException naming the id if the text view is missing.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemListviewSalaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemListviewSalary;

  private ItemListviewSalaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemListviewSalary) {
    this.rootView = rootView;
    this.tvItemListviewSalary = tvItemListviewSalary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_listview_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewSalaryBinding bind(@NonNull View rootView) {
    TextView tvItemListviewSalary = rootView.findViewById(R.id.tv_item_listview_salary);
    if (tvItemListviewSalary == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_item_listview_salary);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than LinearLayout fails here with ClassCastException, after the
    // child check has already passed.
    return new ItemListviewSalaryBinding((LinearLayout) rootView, tvItemListviewSalary);
  }
}

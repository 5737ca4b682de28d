/*
 * Builds and holds a typed reference into recyclerview_header. bind takes the RelativeLayout root
 * and its single TagFlowLayout, id_flowlayout, and stores them in a binding whose fields cannot
 * change. It throws a NullPointerException naming that id when the flow layout is absent.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class RecyclerviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  private RecyclerviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout idFlowlayout) {
    this.rootView = rootView;
    this.idFlowlayout = idFlowlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header with no parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labelled block; R.id.id_flowlayout is used directly, both
    // for the search and for the name in the error.
    TagFlowLayout idFlowlayout = rootView.findViewById(R.id.id_flowlayout);
    if (idFlowlayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_flowlayout)));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException after the lookup
    // succeeded.
    return new RecyclerviewHeaderBinding((RelativeLayout) rootView, idFlowlayout);
  }
}

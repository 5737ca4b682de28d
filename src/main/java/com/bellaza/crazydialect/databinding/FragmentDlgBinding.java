/*
 * Binds the fragment_dlg layout, whose FrameLayout root contains a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads inflate without attaching, optionally add the root to
 * the given parent, and pass it to bind. bind looks up both views in order and throws on the first
 * one that is missing.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentDlgBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dlg, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent. The
      // single-argument inflate passes null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is checked before refreshLayout, so if both are absent the error names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of a different type throws
      // ClassCastException after both lookups succeed.
      return new FragmentDlgBinding((FrameLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

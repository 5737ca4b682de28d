/*
 * Gives typed access to the views of the activity_tags_aty layout, rooted at a CoordinatorLayout.
 * inflate builds the tree and hands its root to bind, which finds five required views by id. It
 * returns a binding only when all five are present, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTagsAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as XRecyclerView, so the view under the recyclerView id must be that class or a
   * subclass; any other class fails the cast in bind.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SuperTextView stvGlobalPlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way in is bind, which has already checked every argument against null.
   */
  private ActivityTagsAtyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull XRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SuperTextView stvGlobalPlay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stvGlobalPlay = stvGlobalPlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root during inflation; it must be non-null when
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ActivityTagsAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tags_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so a tree lacking both refreshLayout and toolbar reports
   * refreshLayout. A view of the wrong class under any id throws a ClassCastException rather than
   * the NullPointerException below.
   */
  @NonNull
  public static ActivityTagsAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stvGlobalPlay;
      SuperTextView stvGlobalPlay = (SuperTextView) rootView.findViewById(id);
      if (stvGlobalPlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTagsAtyBinding((CoordinatorLayout) rootView, appBar, recyclerView,
          refreshLayout, stvGlobalPlay, toolbar);
    }
    // id still holds the lookup that failed, so a tree without stvGlobalPlay yields a message
    // ending in id/stvGlobalPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

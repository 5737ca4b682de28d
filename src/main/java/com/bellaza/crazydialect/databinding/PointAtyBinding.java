/*
 * Builds and holds typed references into the point_aty layout. inflate creates the tree from
 * R.layout.point_aty and passes its root to bind. bind finds a SmartRefreshLayout, a
 * RelativeLayout, a SuperTextView, a Toolbar and a WebView by id, then wraps them with the
 * CoordinatorLayout root in a binding whose fields cannot change. If a child is absent, bind
 * throws a NullPointerException naming the first missing id in lookup order.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PointAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final SuperTextView stvSel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind after all five lookups succeeded, so none of these arguments is null.
   */
  private PointAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rl1,
      @NonNull SuperTextView stvSel, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rl1 = rl1;
    this.stvSel = stvSel;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent: the root comes back detached, and layout params from its
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params at this point. Adding the root
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.point_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointAtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each break skips the constructor while id keeps the failed lookup's value. For example, a
    // layout without webView reaches the throw with id equal to R.id.webView.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.stvSel;
      SuperTextView stvSel = rootView.findViewById(id);
      if (stvSel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException after every
      // child has been found.
      return new PointAtyBinding((CoordinatorLayout) rootView, refreshLayout, rl1, stvSel, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

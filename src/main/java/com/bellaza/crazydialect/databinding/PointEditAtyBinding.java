/*
 * Builds and holds typed references into the point_edit_aty layout. inflate creates the tree from
 * R.layout.point_edit_aty and hands its root to bind. bind resolves a SmartRefreshLayout, a
 * RelativeLayout, the SuperTextView stvEdit, a Toolbar and a WebView by id, and stores them with
 * the CoordinatorLayout root in a binding whose fields cannot change. The first absent id in
 * lookup order stops construction with a NullPointerException that carries that id's resource
 * name.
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

public final class PointEditAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final SuperTextView stvEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private, and called only by bind once every lookup has returned a view.
   */
  private PointEditAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rl1,
      @NonNull SuperTextView stvEdit, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rl1 = rl1;
    this.stvEdit = stvEdit;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointEditAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root and must
    // place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointEditAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent's type if a parent is given. The explicit
    // addView below runs only on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.point_edit_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointEditAtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups go in the order refreshLayout, rl1, stvEdit, toolbar, webView. If rl1 and toolbar
    // were both missing, the break at rl1 would fire first and the error would name rl1.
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

      id = R.id.stvEdit;
      SuperTextView stvEdit = rootView.findViewById(id);
      if (stvEdit == null) {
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

      // Casting the root to CoordinatorLayout is the last check; a root of another type throws
      // ClassCastException instead of the NullPointerException used for missing children.
      return new PointEditAtyBinding((CoordinatorLayout) rootView, refreshLayout, rl1, stvEdit,
          toolbar, webView);
    }
    // Only breaks lead here, so id names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of the activity_video_aty layout, including a WebView
 * and the player library's VideoView. The root is a CoordinatorLayout. The inflate overloads
 * inflate that layout and pass the root to bind, which finds all six views before building the
 * binding.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVideoAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WebView webView;

  private ActivityVideoAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull VideoView videoView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.videoView = videoView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only supplies layout params, and
    // attachToParent is handled by addView below.
    View root = inflater.inflate(R.layout.activity_video_aty, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the six ids must be present somewhere in the tree under rootView, and the root itself
   * must be a CoordinatorLayout, or this throws.
   */
  @NonNull
  public static ActivityVideoAtyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The view found under videoView must be the player library's VideoView; another view class
      // with that id throws ClassCastException on assignment.
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all six views are found, so a wrong root type
      // is reported only when no view is missing.
      return new ActivityVideoAtyBinding((CoordinatorLayout) rootView, appBar, pbLoading,
          recyclerView, toolbar, videoView, webView);
    }
    // For example, if pbLoading is absent, the message names that id in package:type/entry form
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

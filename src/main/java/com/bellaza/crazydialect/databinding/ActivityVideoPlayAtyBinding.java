/*
 * Holds typed references to the nine views of the activity_video_play_aty layout, which adds a
 * save button, a cover image and a title on top of the same player, web and list views as the
 * plain video screen. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * all nine ids in field order and builds the binding only when none is missing.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVideoPlayAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as ImageButton, so bind requires the view with id ibtnSave to be an ImageButton or a
   * subclass of it.
   */
  @NonNull
  public final ImageButton ibtnSave;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so a binding exists only once bind has found all nine views; each argument is stored
   * unchanged.
   */
  private ActivityVideoPlayAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton ibtnSave, @NonNull ImageView ivCover,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull VideoView videoView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ibtnSave = ibtnSave;
    this.ivCover = ivCover;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is always false here and is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_video_play_aty, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a view is missing, the exception comes
    // after the parent already holds the root.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout that contains all nine ids at any depth; the first id in
   * order that is not found is the one reported.
   */
  @NonNull
  public static ActivityVideoPlayAtyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ibtnSave;
      // An ibtnSave view that is present but is not an ImageButton throws ClassCastException here,
      // before the remaining ids are checked.
      ImageButton ibtnSave = rootView.findViewById(id);
      if (ibtnSave == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast then makes a
      // non-CoordinatorLayout root throw ClassCastException.
      return new ActivityVideoPlayAtyBinding((CoordinatorLayout) rootView, appBar, ibtnSave,
          ivCover, pbLoading, recyclerView, toolbar, tvTitle, videoView, webView);
    }
    // For a missing tvTitle, the message is the fixed prefix followed by the id's full resource
    // name, ending in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the 13 views of the activity_xy_record_aty layout under a
 * CoordinatorLayout root, among them a collapsing toolbar, a SmartRefreshLayout and a card. The
 * inflate overloads inflate that layout and pass the root to bind. bind looks up the 13 ids in
 * field order and creates the binding only if all are present.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityXyRecordAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A plain FrameLayout under the id container; any FrameLayout subclass with that id also passes
   * bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView cvMsc;

  @NonNull
  public final ImageView ivMic;

  /**
   * Declared as AppCompatImageView, so the view with id ivMsc must be that class or a subclass of
   * it, a stricter type than the plain ImageView used for ivMic and ivVoice.
   */
  @NonNull
  public final AppCompatImageView ivMsc;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SmartRefreshLayout library's layout; it is found by id like every other view here, with no
   * extra setup in this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlRecorderAnim;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as CollapsingToolbarLayout under the id toolbarLayout, so a plain toolbar or another
   * layout with that id fails the cast in bind.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Private, so only bind creates instances, after all 13 views are found; each argument is stored
   * unchanged.
   */
  private ActivityXyRecordAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout container, @NonNull CardView cvMsc,
      @NonNull ImageView ivMic, @NonNull AppCompatImageView ivMsc, @NonNull ImageView ivVoice,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlRecorderAnim,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.cvMsc = cvMsc;
    this.ivMic = ivMic;
    this.ivMsc = ivMsc;
    this.ivVoice = ivVoice;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlContainer = rlContainer;
    this.rlRecorderAnim = rlRecorderAnim;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXyRecordAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller adds the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXyRecordAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflate call, so the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_xy_record_aty, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, before bind ever
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a CoordinatorLayout root with all 13 ids somewhere beneath it; the lookups stop at the
   * first missing id.
   */
  @NonNull
  public static ActivityXyRecordAtyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cvMsc;
      CardView cvMsc = rootView.findViewById(id);
      if (cvMsc == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivMsc;
      // A view with id ivMsc that is a plain ImageView rather than an AppCompatImageView throws
      // ClassCastException here, not the missing-view error.
      AppCompatImageView ivMsc = rootView.findViewById(id);
      if (ivMsc == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // If refreshLayout is missing while container and cvMsc exist, the error names
      // refreshLayout, because earlier ids are checked first and later ones are skipped.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlRecorderAnim;
      RelativeLayout rlRecorderAnim = rootView.findViewById(id);
      if (rlRecorderAnim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after all 13 views are found, so a wrong root type shows up only
      // when no view is missing.
      return new ActivityXyRecordAtyBinding((CoordinatorLayout) rootView, appBar, container, cvMsc,
          ivMic, ivMsc, ivVoice, recyclerView, refreshLayout, rlContainer, rlRecorderAnim, toolbar,
          toolbarLayout, tvContent);
    }
    // The reported name is the full package:type/entry form of the first missing id, for example
    // one ending in ":id/tvContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

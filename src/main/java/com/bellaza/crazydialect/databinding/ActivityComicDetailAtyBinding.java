/*
 * Holds the views of the activity_comic_detail_aty layout: the CoordinatorLayout root and twelve
 * required children, found by id and kept in final public fields. Both inflate overloads end in
 * bind. bind checks the children one by one in field order and either builds the binding through
 * the private constructor or throws a NullPointerException naming the first missing id. No field
 * is reassigned after construction.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;

/**
 * Instances are created only through bind, so each public field is non-null for the binding's
 * lifetime.
 */
public final class ActivityComicDetailAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final LinearLayout llCtrl;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * SuperTextView from com.coorchice.library; the lookup assigns it through an implicit cast, so
   * the layout must declare that class under stvRead.
   */
  @NonNull
  public final SuperTextView stvRead;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComic;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvSource;

  private ActivityComicDetailAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout container, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverBg, @NonNull LinearLayout llCtrl, @NonNull RelativeLayout rlTop,
      @NonNull SuperTextView stvRead, @NonNull Toolbar toolbar, @NonNull TextView tvAuthor,
      @NonNull TextView tvComic, @NonNull TextView tvIntro, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.llCtrl = llCtrl;
    this.rlTop = rlTop;
    this.stvRead = stvRead;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvComic = tvComic;
    this.tvIntro = tvIntro;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used for layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityComicDetailAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicDetailAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create matching layout params. attachToRoot stays
    // false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_comic_detail_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the same order as the fields are declared. The first null stops the search,
   * so later views are never looked up once one is missing.
   */
  @NonNull
  public static ActivityComicDetailAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Uses the app_bar id for the appBar field; a layout that names it differently fails here
      // first.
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

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverBg;
      ImageView ivCoverBg = rootView.findViewById(id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.llCtrl;
      LinearLayout llCtrl = rootView.findViewById(id);
      if (llCtrl == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.stvRead;
      SuperTextView stvRead = rootView.findViewById(id);
      if (stvRead == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvComic;
      TextView tvComic = rootView.findViewById(id);
      if (tvComic == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // All twelve children were found; the root must also be a CoordinatorLayout, or this cast
      // throws a ClassCastException.
      return new ActivityComicDetailAtyBinding((CoordinatorLayout) rootView, appBar, container,
          ivCover, ivCoverBg, llCtrl, rlTop, stvRead, toolbar, tvAuthor, tvComic, tvIntro,
          tvSource);
    }
    // With tvIntro missing, for instance, ten lookups pass, id holds R.id.tvIntro, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

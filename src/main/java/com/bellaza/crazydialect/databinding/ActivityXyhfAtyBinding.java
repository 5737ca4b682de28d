/*
 * Holds typed references to the views of the activity_xyhf_aty layout, so callers do not repeat
 * findViewById calls. Either inflate overload creates the view tree and passes it to bind; a
 * caller can also pass an already inflated tree straight to bind. bind resolves nineteen child
 * views by ID in a fixed order. It then builds the binding through the private constructor, or
 * throws naming the first ID it could not find. Every field is final and set once, and getRoot
 * returns the CoordinatorLayout at the top of the tree.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityXyhfAtyBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reached only through getRoot. It is the same object
   * bind received as its argument.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so no field of a built binding holds null.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvMsc;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final AppCompatImageView ivMsc;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlRecorderAnim;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeCount;

  /**
   * Private, so bind is the only caller and every null check runs before any field is stored; the
   * constructor itself only copies references.
   */
  private ActivityXyhfAtyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView cvMsc, @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivEmpty,
      @NonNull ImageView ivMic, @NonNull AppCompatImageView ivMsc, @NonNull ImageView ivRank,
      @NonNull ImageView ivVoice, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlRank,
      @NonNull RelativeLayout rlRecorderAnim, @NonNull RelativeLayout rlRight,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTimeCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMsc = cvMsc;
    this.ivAvatar = ivAvatar;
    this.ivEmpty = ivEmpty;
    this.ivMic = ivMic;
    this.ivMsc = ivMsc;
    this.ivRank = ivRank;
    this.ivVoice = ivVoice;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlEmpty = rlEmpty;
    this.rlRank = rlRank;
    this.rlRecorderAnim = rlRecorderAnim;
    this.rlRight = rlRight;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvContent = tvContent;
    this.tvTimeCount = tvTimeCount;
  }

  /**
   * Returns the CoordinatorLayout that bind cast from its View argument, not a new or wrapped
   * view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build layout params from, so the root's
   * layout_ attributes from XML are not applied. The tree is left unattached.
   */
  @NonNull
  public static ActivityXyhfAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityXyhfAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment false, so the inflater builds LayoutParams from the
    // parent but returns the inflated root rather than the parent. bind needs that root, and any
    // attachment is done by addView below.
    View root = inflater.inflate(R.layout.activity_xyhf_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, not only one made by inflate. The root must
   * itself be a CoordinatorLayout, or the cast at construction throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityXyhfAtyBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is named in the exception.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the ID of the
    // failed lookup. For example, if appbar and cvMsc resolve but ivAvatar does not, id equals
    // R.id.ivAvatar when control reaches the throw.
    missingId: {
      // findViewById searches rootView and all its descendants, so a matching ID anywhere in the
      // subtree passes. A view of a different class with this ID fails the typed assignment with
      // ClassCastException rather than the null check.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvMsc;
      CardView cvMsc = rootView.findViewById(id);
      if (cvMsc == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivMsc;
      AppCompatImageView ivMsc = rootView.findViewById(id);
      if (ivMsc == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rlRank;
      RelativeLayout rlRank = rootView.findViewById(id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rlRecorderAnim;
      RelativeLayout rlRecorderAnim = rootView.findViewById(id);
      if (rlRecorderAnim == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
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
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTimeCount;
      TextView tvTimeCount = rootView.findViewById(id);
      if (tvTimeCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The labeled block is left either
      // here by return or earlier by break, never by falling off its end.
      return new ActivityXyhfAtyBinding((CoordinatorLayout) rootView, appbar, cvMsc, ivAvatar,
          ivEmpty, ivMic, ivMsc, ivRank, ivVoice, pbLoading, recyclerView, refreshLayout, rlEmpty,
          rlRank, rlRecorderAnim, rlRight, toolbar, toolbarLayout, tvContent, tvTimeCount);
    }
    // Turns the numeric ID into its full resource name, so the message identifies the view by name
    // rather than by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the album playback screen layout and exposes its twenty required child views,
 * plus the root, as final fields so callers avoid repeated lookups. Both inflate overloads funnel
 * into bind. bind looks each view up by resource id in a fixed order and hands the results to the
 * private constructor. A binding exists only if every listed view was found; otherwise bind throws
 * before any object is built. The fields are final, so a binding stays tied to the one view tree
 * it was bound to.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityAlbumPlayAtyBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; bind casts the incoming root to this type, so the
   * layout's top-level element must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlAlbumIntro;

  @NonNull
  public final RelativeLayout rlCtrl;

  /**
   * Seek bar type from the com.warkiz.widget library; the layout must declare this class under the
   * seekBar id, or the lookup's implicit cast fails with a ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlbumAuthor;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain a binding is through bind, which has already checked every
   * argument for null.
   */
  private ActivityAlbumPlayAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container,
      @NonNull ImageView ivAlbumCover, @NonNull ImageView ivCover, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPre, @NonNull NestedScrollView nestedScroll,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlAlbumIntro,
      @NonNull RelativeLayout rlCtrl, @NonNull IndicatorSeekBar seekBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlbumAuthor, @NonNull TextView tvAlbumTitle, @NonNull TextView tvBeginTime,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.ivAlbumCover = ivAlbumCover;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPre = ivPre;
    this.nestedScroll = nestedScroll;
    this.pbLoading = pbLoading;
    this.rlAlbumIntro = rlAlbumIntro;
    this.rlCtrl = rlCtrl;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvAlbumAuthor = tvAlbumAuthor;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvBeginTime = tvBeginTime;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvEndTime = tvEndTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that was passed to bind, already cast, so callers get the CoordinatorLayout
   * without casting again.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityAlbumPlayAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPlayAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The add happens explicitly below, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_album_play_aty, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree that is already inflated. Each id is resolved with findViewById,
   * which searches rootView and its descendants.
   */
  @NonNull
  public static ActivityAlbumPlayAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout id here is appbar, with no underscore, unlike the app_bar id the other bindings
      // use; renaming it in the layout requires changing this line.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAlbumCover;
      ImageView ivAlbumCover = rootView.findViewById(id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlAlbumIntro;
      RelativeLayout rlAlbumIntro = rootView.findViewById(id);
      if (rlAlbumIntro == null) {
        break missingId;
      }

      id = R.id.rlCtrl;
      RelativeLayout rlCtrl = rootView.findViewById(id);
      if (rlCtrl == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlbumAuthor;
      TextView tvAlbumAuthor = rootView.findViewById(id);
      if (tvAlbumAuthor == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvBeginTime;
      TextView tvBeginTime = rootView.findViewById(id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the root itself to be a
      // CoordinatorLayout; otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new ActivityAlbumPlayAtyBinding((CoordinatorLayout) rootView, appbar, container,
          ivAlbumCover, ivCover, ivNext, ivPlayPause, ivPre, nestedScroll, pbLoading, rlAlbumIntro,
          rlCtrl, seekBar, toolbar, tvAlbumAuthor, tvAlbumTitle, tvBeginTime, tvContent,
          tvContentTitle, tvEndTime, tvTitle);
    }
    // id still holds the last id assigned before the break, so the message names exactly the first
    // missing view. For example, if only tvEndTime is absent, the eighteen earlier lookups pass
    // and the message ends with the resource name for R.id.tvEndTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

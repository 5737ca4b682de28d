/*
 * Binds the activity_cmy_aty layout: it inflates the layout or accepts an existing root, then
 * resolves ten required child views by id and stores them with the root in final fields. inflate
 * always delegates to bind. bind either returns a fully populated binding or throws naming the
 * first id it could not find, so callers never receive a partially filled instance.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class ActivityCmyAtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlShowMd;

  /**
   * SuperTextView comes from the com.coorchice.library package; the layout element under
   * stvContinue must be that class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final SuperTextView stvContinue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvMm;

  @NonNull
  public final TextView tvShowAnswer;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View, so any view class placed in the layout under this id satisfies the
   * lookup.
   */
  @NonNull
  public final View view;

  private ActivityCmyAtyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlShowMd,
      @NonNull SuperTextView stvContinue, @NonNull Toolbar toolbar, @NonNull TextView tvAnswer,
      @NonNull TextView tvMm, @NonNull TextView tvShowAnswer, @NonNull TextView tvTips,
      @NonNull View view) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.rlShowMd = rlShowMd;
    this.stvContinue = stvContinue;
    this.toolbar = toolbar;
    this.tvAnswer = tvAnswer;
    this.tvMm = tvMm;
    this.tvShowAnswer = tvShowAnswer;
    this.tvTips = tvTips;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmyAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmyAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when requested, is done by addView,
    // so that bind sees the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_cmy_aty, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmyAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The appBar field is looked up through the app_bar id; the field name and the id differ,
      // and the id is the one that must match the layout.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlShowMd;
      RelativeLayout rlShowMd = rootView.findViewById(id);
      if (rlShowMd == null) {
        break missingId;
      }

      id = R.id.stvContinue;
      SuperTextView stvContinue = rootView.findViewById(id);
      if (stvContinue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvMm;
      TextView tvMm = rootView.findViewById(id);
      if (tvMm == null) {
        break missingId;
      }

      id = R.id.tvShowAnswer;
      TextView tvShowAnswer = rootView.findViewById(id);
      if (tvShowAnswer == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Last lookup; if only view is missing, the nine earlier ones pass and id is left at
      // R.id.view for the error message.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityCmyAtyBinding((CoordinatorLayout) rootView, appBar, progressBar,
          rlShowMd, stvContinue, toolbar, tvAnswer, tvMm, tvShowAnswer, tvTips, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

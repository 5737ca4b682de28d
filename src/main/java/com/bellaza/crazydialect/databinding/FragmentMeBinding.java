/*
 * Binds the fragment_me layout, whose CoordinatorLayout root holds twenty looked-up views. They
 * are a FrameLayout container, three CardViews, an avatar ImageView, a LinearLayout, a
 * ProgressBar, a RecyclerView, a RelativeLayout, six SuperTextViews and five TextViews. Callers
 * either use bind on an inflated root or call an inflate overload, which inflates without
 * attaching, adds the root to the parent when asked, and then calls bind. bind walks the ids in
 * one fixed order and throws NullPointerException with the resource name of the first absent view,
 * so a returned instance has all twenty fields set.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Unlike some other bindings here, no public field aliases the root, so it is reachable only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final CardView cvF;

  @NonNull
  public final CardView cvM;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRecordCount;

  @NonNull
  public final SuperTextView stvAbout;

  @NonNull
  public final SuperTextView stvHide;

  @NonNull
  public final SuperTextView stvMyfy;

  @NonNull
  public final SuperTextView stvMytd;

  @NonNull
  public final SuperTextView stvPjtc;

  @NonNull
  public final SuperTextView stvService;

  @NonNull
  public final TextView tvAuthorStatus;

  @NonNull
  public final TextView tvHzCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvRecordCount;

  /**
   * The constructor only stores the references. bind is the one place that calls it, after every
   * lookup has succeeded, so no argument is null at that point.
   */
  private FragmentMeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull CardView cvAvatar, @NonNull CardView cvF, @NonNull CardView cvM,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llEnd, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRecordCount,
      @NonNull SuperTextView stvAbout, @NonNull SuperTextView stvHide,
      @NonNull SuperTextView stvMyfy, @NonNull SuperTextView stvMytd, @NonNull SuperTextView stvPjtc,
      @NonNull SuperTextView stvService, @NonNull TextView tvAuthorStatus,
      @NonNull TextView tvHzCount, @NonNull TextView tvLevel, @NonNull TextView tvPointCount,
      @NonNull TextView tvRecordCount) {
    this.rootView = rootView;
    this.container = container;
    this.cvAvatar = cvAvatar;
    this.cvF = cvF;
    this.cvM = cvM;
    this.ivAvatar = ivAvatar;
    this.llEnd = llEnd;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.rlRecordCount = rlRecordCount;
    this.stvAbout = stvAbout;
    this.stvHide = stvHide;
    this.stvMyfy = stvMyfy;
    this.stvMytd = stvMytd;
    this.stvPjtc = stvPjtc;
    this.stvService = stvService;
    this.tvAuthorStatus = tvAuthorStatus;
    this.tvHzCount = tvHzCount;
    this.tvLevel = tvLevel;
    this.tvPointCount = tvPointCount;
    this.tvRecordCount = tvRecordCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent supplies layout params but the inflater does not add the
    // view. The explicit addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById, id is set to the id being sought, so a break from anywhere in this
    // block leaves id naming the failed view. For example, if container through cvM are found but
    // ivAvatar is not, the message names ivAvatar and the remaining fifteen ids are never checked.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cvAvatar;
      CardView cvAvatar = (CardView) rootView.findViewById(id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.cvF;
      CardView cvF = (CardView) rootView.findViewById(id);
      if (cvF == null) {
        break missingId;
      }

      id = R.id.cvM;
      CardView cvM = (CardView) rootView.findViewById(id);
      if (cvM == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // Each lookup casts to its expected class, so a view that exists under the id with another
      // type throws ClassCastException instead of reaching the null check.
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = (LinearLayout) rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlRecordCount;
      RelativeLayout rlRecordCount = (RelativeLayout) rootView.findViewById(id);
      if (rlRecordCount == null) {
        break missingId;
      }

      id = R.id.stvAbout;
      // The six SuperTextView lookups run in this order, so if several are absent, the earliest
      // one, stvAbout, is the one reported.
      SuperTextView stvAbout = (SuperTextView) rootView.findViewById(id);
      if (stvAbout == null) {
        break missingId;
      }

      id = R.id.stvHide;
      SuperTextView stvHide = (SuperTextView) rootView.findViewById(id);
      if (stvHide == null) {
        break missingId;
      }

      id = R.id.stvMyfy;
      SuperTextView stvMyfy = (SuperTextView) rootView.findViewById(id);
      if (stvMyfy == null) {
        break missingId;
      }

      id = R.id.stvMytd;
      SuperTextView stvMytd = (SuperTextView) rootView.findViewById(id);
      if (stvMytd == null) {
        break missingId;
      }

      id = R.id.stvPjtc;
      SuperTextView stvPjtc = (SuperTextView) rootView.findViewById(id);
      if (stvPjtc == null) {
        break missingId;
      }

      id = R.id.stvService;
      SuperTextView stvService = (SuperTextView) rootView.findViewById(id);
      if (stvService == null) {
        break missingId;
      }

      id = R.id.tvAuthorStatus;
      TextView tvAuthorStatus = (TextView) rootView.findViewById(id);
      if (tvAuthorStatus == null) {
        break missingId;
      }

      id = R.id.tvHzCount;
      TextView tvHzCount = (TextView) rootView.findViewById(id);
      if (tvHzCount == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvPointCount;
      TextView tvPointCount = (TextView) rootView.findViewById(id);
      if (tvPointCount == null) {
        break missingId;
      }

      // tvRecordCount is the last id checked, so reaching the return below means every lookup
      // above succeeded.
      id = R.id.tvRecordCount;
      TextView tvRecordCount = (TextView) rootView.findViewById(id);
      if (tvRecordCount == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all twenty children are found, so a root
      // of another type fails here with ClassCastException.
      return new FragmentMeBinding((CoordinatorLayout) rootView, container, cvAvatar, cvF, cvM,
          ivAvatar, llEnd, pbLoading, recyclerView, rlRecordCount, stvAbout, stvHide, stvMyfy,
          stvMytd, stvPjtc, stvService, tvAuthorStatus, tvHzCount, tvLevel, tvPointCount,
          tvRecordCount);
    }
    // getResourceName gives the id's package:type/entry name, so the exception text names the
    // missing view id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the confirm_dialog_upload layout: inflation produces a RelativeLayout root whose eight
 * required descendants, two of them SuperTextView instances, are located once and held in final
 * fields. Control runs from an inflate overload through bind into the private constructor, and
 * getRoot later hands back that same root. A layout whose root is not a RelativeLayout, or that
 * lacks any of the eight IDs, cannot produce a binding.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

public final class ConfirmDialogUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final LinearLayout llCtrl;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * A RelativeLayout below the root, found by ID like the other children, unlike the root itself.
   */
  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final SuperTextView stvReRecord;

  @NonNull
  public final SuperTextView stvUpload;

  @NonNull
  public final TextView tvRecordTime;

  private ConfirmDialogUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlayRecord, @NonNull LinearLayout llCtrl, @NonNull TextView message,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlProgress,
      @NonNull SuperTextView stvReRecord, @NonNull SuperTextView stvUpload,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivPlayRecord = ivPlayRecord;
    this.llCtrl = llCtrl;
    this.message = message;
    this.pbLoading = pbLoading;
    this.rlProgress = rlProgress;
    this.stvReRecord = stvReRecord;
    this.stvUpload = stvUpload;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params here
    // and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog_upload, parent, false);
    // addView runs before bind, so the root is already inside parent's hierarchy when the binding
    // is created; a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the block exits at the first null, so if both pbLoading and
    // stvUpload were absent, only pbLoading would be reported.
    missingId: {
      ImageView ivPlayRecord = rootView.findViewById(id = R.id.ivPlayRecord);
      if (ivPlayRecord == null) {
        break missingId;
      }

      LinearLayout llCtrl = rootView.findViewById(id = R.id.llCtrl);
      if (llCtrl == null) {
        break missingId;
      }

      TextView message = rootView.findViewById(id = R.id.message);
      if (message == null) {
        break missingId;
      }

      ProgressBar pbLoading = rootView.findViewById(id = R.id.pbLoading);
      if (pbLoading == null) {
        break missingId;
      }

      RelativeLayout rlProgress = rootView.findViewById(id = R.id.rlProgress);
      if (rlProgress == null) {
        break missingId;
      }

      SuperTextView stvReRecord = rootView.findViewById(id = R.id.stvReRecord);
      if (stvReRecord == null) {
        break missingId;
      }

      SuperTextView stvUpload = rootView.findViewById(id = R.id.stvUpload);
      if (stvUpload == null) {
        break missingId;
      }

      TextView tvRecordTime = rootView.findViewById(id = R.id.tvRecordTime);
      if (tvRecordTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root of another type, even when all
      // eight children were found.
      return new ConfirmDialogUploadBinding((RelativeLayout) rootView, ivPlayRecord, llCtrl,
          message, pbLoading, rlProgress, stvReRecord, stvUpload, tvRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

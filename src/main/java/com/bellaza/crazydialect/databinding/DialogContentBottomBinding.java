/*
 * Holds the views of the dialog_content_bottom layout, whose RelativeLayout root carries twelve
 * further references: eleven descendants found by ID, plus the root itself exposed again as
 * rlBottom. Among them are an EditText, a RecyclerView, a SmartRefreshLayout and a ProgressBar.
 * inflate builds the tree, bind resolves it, and the private constructor stores the result. A
 * missing ID ends in a NullPointerException naming that ID.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogContentBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etHf;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHf;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar pbLoadingHf;

  @NonNull
  public final RecyclerView recyclerViewHf;

  @NonNull
  public final SmartRefreshLayout refreshLayoutHf;

  /**
   * Same object as rootView, so getRoot() and rlBottom always refer to one view.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLoading;

  /**
   * Thirteen parameters in field order; only bind calls this, after its null checks, so no
   * argument reaching it is null.
   */
  private DialogContentBottomBinding(@NonNull RelativeLayout rootView, @NonNull EditText etHf,
      @NonNull ImageView ivClose, @NonNull ImageView ivHf, @NonNull View line1,
      @NonNull LinearLayout llBottom, @NonNull ProgressBar pbLoadingHf,
      @NonNull RecyclerView recyclerViewHf, @NonNull SmartRefreshLayout refreshLayoutHf,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlMiddle,
      @NonNull TextView tvEmpty, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.etHf = etHf;
    this.ivClose = ivClose;
    this.ivHf = ivHf;
    this.line1 = line1;
    this.llBottom = llBottom;
    this.pbLoadingHf = pbLoadingHf;
    this.recyclerViewHf = recyclerViewHf;
    this.refreshLayoutHf = refreshLayoutHf;
    this.rlBottom = rlBottom;
    this.rlMiddle = rlMiddle;
    this.tvEmpty = tvEmpty;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the only effect of parent here is on the root's layout
    // params; the flag below decides attachment.
    View root = inflater.inflate(R.layout.dialog_content_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches the root itself, so an ID placed on the root would satisfy one of
   * these lookups.
   */
  @NonNull
  public static DialogContentBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      EditText etHf = rootView.findViewById(id = R.id.etHf);
      if (etHf == null) {
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(id = R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      ImageView ivHf = rootView.findViewById(id = R.id.ivHf);
      if (ivHf == null) {
        break missingId;
      }

      View line1 = rootView.findViewById(id = R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      LinearLayout llBottom = rootView.findViewById(id = R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      ProgressBar pbLoadingHf = rootView.findViewById(id = R.id.pbLoadingHf);
      if (pbLoadingHf == null) {
        break missingId;
      }

      RecyclerView recyclerViewHf = rootView.findViewById(id = R.id.recyclerViewHf);
      if (recyclerViewHf == null) {
        break missingId;
      }

      SmartRefreshLayout refreshLayoutHf = rootView.findViewById(id = R.id.refreshLayoutHf);
      if (refreshLayoutHf == null) {
        break missingId;
      }

      // rlBottom is the root view itself
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      // The rlBottom step assigns no id, so id holds R.id.refreshLayoutHf until this call
      // overwrites it; a missing rlMiddle is therefore reported as rlMiddle.
      RelativeLayout rlMiddle = rootView.findViewById(id = R.id.rlMiddle);
      if (rlMiddle == null) {
        break missingId;
      }

      TextView tvEmpty = rootView.findViewById(id = R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      TextView tvLoading = rootView.findViewById(id = R.id.tvLoading);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root field and once as rlBottom, both through the
      // same RelativeLayout cast.
      return new DialogContentBottomBinding((RelativeLayout) rootView, etHf, ivClose, ivHf, line1,
          llBottom, pbLoadingHf, recyclerViewHf, refreshLayoutHf, rlBottom, rlMiddle, tvEmpty,
          tvLoading);
    }
    // getResourceName turns the int ID into its package:type/entry form, so a layout lacking only
    // tvLoading yields a message ending in id/tvLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

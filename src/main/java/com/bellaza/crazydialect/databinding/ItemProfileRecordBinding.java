/*
 * Binds the item_profile_record layout: a FrameLayout root holding a record image, a loading bar,
 * a bottom bar and three text views. inflate builds the tree and passes the root to bind, and bind
 * can also wrap a tree built elsewhere. bind checks the children one at a time inside a labeled
 * block. Each failure records its id and breaks to a shared throw, so the error names the first
 * missing view in check order.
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
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemProfileRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The root FrameLayout itself, not a child; bind takes it by cast.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeCount;

  private ItemProfileRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRecord,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlBottom,
      @NonNull FrameLayout rlContainer, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTimeCount) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.pbLoading = pbLoading;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTimeCount = tvTimeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_profile_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileRecordBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      ImageView ivRecord = rootView.findViewById(R.id.ivRecord);
      if (ivRecord == null) {
        id = R.id.ivRecord;
        break missingId;
      }

      ProgressBar pbLoading = rootView.findViewById(R.id.pbLoading);
      if (pbLoading == null) {
        id = R.id.pbLoading;
        break missingId;
      }

      RelativeLayout rlBottom = rootView.findViewById(R.id.rlBottom);
      if (rlBottom == null) {
        id = R.id.rlBottom;
        break missingId;
      }

      // The cast sits between lookups, so a non-FrameLayout root fails with ClassCastException
      // only after ivRecord, pbLoading and rlBottom were found; if one of those is missing, the
      // NullPointerException comes first.
      FrameLayout rlContainer = (FrameLayout) rootView;

      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      // Example: a layout missing both tvTime and tvTimeCount reports tvTime, because the block is
      // left at the first break.
      TextView tvTimeCount = rootView.findViewById(R.id.tvTimeCount);
      if (tvTimeCount == null) {
        id = R.id.tvTimeCount;
        break missingId;
      }

      return new ItemProfileRecordBinding((FrameLayout) rootView, ivRecord, pbLoading, rlBottom,
          rlContainer, tvContent, tvTime, tvTimeCount);
    }
    // id is set on every path that reaches this line, since success returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

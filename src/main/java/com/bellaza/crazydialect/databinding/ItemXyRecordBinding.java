/*
 * Binds the item_xy_record layout, the largest here, with eighteen child views found by id plus
 * the root FrameLayout, which also fills rlContainer. inflate creates the tree and hands it to
 * bind. bind tries the ids in a fixed order, and on the first miss it leaves its labelled block
 * with that id and throws a NullPointerException naming the resource. Nothing is cached: each bind
 * call searches the tree again, so holding the returned binding avoids repeating up to eighteen
 * searches.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemXyRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * ivDz and ivIcon are typed AppCompatImageView while ivRecord is a plain ImageView. The generic
   * findViewById casts to each declared type, so the layout's views must match these types or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivDz;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llDz;

  @NonNull
  public final LinearLayout llHf;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Only the RecyclerView itself is bound here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewHf;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * rlContainer is the root FrameLayout, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlHfsDesc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvDzs;

  @NonNull
  public final AppCompatTextView tvHfs;

  @NonNull
  public final TextView tvHfsDesc;

  @NonNull
  public final TextView tvJxh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeCount;

  /**
   * Parameters follow the lookup order in bind, with rootView first. The constructor is private,
   * so bind is the only way to build an instance.
   */
  private ItemXyRecordBinding(@NonNull FrameLayout rootView, @NonNull CardView cv,
      @NonNull AppCompatImageView ivDz, @NonNull AppCompatImageView ivIcon,
      @NonNull ImageView ivRecord, @NonNull LinearLayout llDz, @NonNull LinearLayout llHf,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recyclerViewHf,
      @NonNull RelativeLayout rlBottom, @NonNull FrameLayout rlContainer,
      @NonNull RelativeLayout rlHfsDesc, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvDzs, @NonNull AppCompatTextView tvHfs,
      @NonNull TextView tvHfsDesc, @NonNull TextView tvJxh, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTimeCount) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivDz = ivDz;
    this.ivIcon = ivIcon;
    this.ivRecord = ivRecord;
    this.llDz = llDz;
    this.llHf = llHf;
    this.pbLoading = pbLoading;
    this.recyclerViewHf = recyclerViewHf;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rlHfsDesc = rlHfsDesc;
    this.tvContent = tvContent;
    this.tvDzs = tvDzs;
    this.tvHfs = tvHfs;
    this.tvHfsDesc = tvHfsDesc;
    this.tvJxh = tvJxh;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeCount = tvTimeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The tree is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_xy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXyRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivDz;
      AppCompatImageView ivDz = rootView.findViewById(id);
      if (ivDz == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.llDz;
      LinearLayout llDz = rootView.findViewById(id);
      if (llDz == null) {
        break missingId;
      }

      id = R.id.llHf;
      LinearLayout llHf = rootView.findViewById(id);
      if (llHf == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewHf;
      RecyclerView recyclerViewHf = rootView.findViewById(id);
      if (recyclerViewHf == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root fills rlContainer between the rlBottom and rlHfsDesc lookups. A root that is not
      // a FrameLayout throws ClassCastException here instead of the missing-view error.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.rlHfsDesc;
      RelativeLayout rlHfsDesc = rootView.findViewById(id);
      if (rlHfsDesc == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDzs;
      AppCompatTextView tvDzs = rootView.findViewById(id);
      if (tvDzs == null) {
        break missingId;
      }

      id = R.id.tvHfs;
      AppCompatTextView tvHfs = rootView.findViewById(id);
      if (tvHfs == null) {
        break missingId;
      }

      id = R.id.tvHfsDesc;
      TextView tvHfsDesc = rootView.findViewById(id);
      if (tvHfsDesc == null) {
        break missingId;
      }

      id = R.id.tvJxh;
      TextView tvJxh = rootView.findViewById(id);
      if (tvJxh == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeCount;
      TextView tvTimeCount = rootView.findViewById(id);
      if (tvTimeCount == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and rlContainer end up as the same
      // object.
      return new ItemXyRecordBinding((FrameLayout) rootView, cv, ivDz, ivIcon, ivRecord, llDz, llHf,
          pbLoading, recyclerViewHf, rlBottom, rlContainer, rlHfsDesc, tvContent, tvDzs, tvHfs,
          tvHfsDesc, tvJxh, tvName, tvTime, tvTimeCount);
    }
    // Example: if every view up to tvHfs is found but tvHfsDesc is missing, id holds
    // R.id.tvHfsDesc here and tvJxh, tvName, tvTime and tvTimeCount are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

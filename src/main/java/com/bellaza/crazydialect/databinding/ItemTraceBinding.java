/*
 * Binds the item_trace layout: a LinearLayout root with a dot and an image, a nested RecyclerView,
 * two relative layouts and three text views. inflate builds the tree and hands the root to bind,
 * which can also wrap a recycled item view. bind resolves the children in order inside a labeled
 * block. Every failure stores its id and breaks to a single throw naming the first missing view,
 * and only a full set of successful lookups reaches the constructor.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemTraceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivImage;

  /**
   * Same object as rootView: bind casts the root instead of searching for an llMain id.
   */
  @NonNull
  public final LinearLayout llMain;

  /**
   * Found by id like the other children; nothing is configured on this list here, so its adapter
   * and layout manager come from whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewChild;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlTimeline;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopLine;

  private ItemTraceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDot,
      @NonNull ImageView ivImage, @NonNull LinearLayout llMain,
      @NonNull RecyclerView recyclerViewChild, @NonNull RelativeLayout rlCenter,
      @NonNull RelativeLayout rlTimeline, @NonNull TextView tvTimeLine, @NonNull TextView tvTitle,
      @NonNull TextView tvTopLine) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.recyclerViewChild = recyclerViewChild;
    this.rlCenter = rlCenter;
    this.rlTimeline = rlTimeline;
    this.tvTimeLine = tvTimeLine;
    this.tvTitle = tvTitle;
    this.tvTopLine = tvTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which bind needs; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraceBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      ImageView ivDot = rootView.findViewById(R.id.ivDot);
      if (ivDot == null) {
        id = R.id.ivDot;
        break missingId;
      }

      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        id = R.id.ivImage;
        break missingId;
      }

      // Placed after ivDot and ivImage, so a root of another type throws ClassCastException only
      // if both of those were found.
      LinearLayout llMain = (LinearLayout) rootView;

      RecyclerView recyclerViewChild = rootView.findViewById(R.id.recyclerViewChild);
      if (recyclerViewChild == null) {
        id = R.id.recyclerViewChild;
        break missingId;
      }

      RelativeLayout rlCenter = rootView.findViewById(R.id.rlCenter);
      if (rlCenter == null) {
        id = R.id.rlCenter;
        break missingId;
      }

      RelativeLayout rlTimeline = rootView.findViewById(R.id.rlTimeline);
      if (rlTimeline == null) {
        id = R.id.rlTimeline;
        break missingId;
      }

      TextView tvTimeLine = rootView.findViewById(R.id.tvTimeLine);
      if (tvTimeLine == null) {
        id = R.id.tvTimeLine;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      TextView tvTopLine = rootView.findViewById(R.id.tvTopLine);
      if (tvTopLine == null) {
        id = R.id.tvTopLine;
        break missingId;
      }

      return new ItemTraceBinding((LinearLayout) rootView, ivDot, ivImage, llMain, recyclerViewChild,
          rlCenter, rlTimeline, tvTimeLine, tvTitle, tvTopLine);
    }
    // Example: a layout lacking rlTimeline passes ivDot, ivImage, recyclerViewChild and rlCenter,
    // sets id to R.id.rlTimeline and throws with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

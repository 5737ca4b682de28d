/*
 * Gives typed access to eight TextViews in the dialog_content_normal layout, whose root is a
 * LinearLayout. inflate creates the view tree, and bind resolves every ID against it in a fixed
 * sequence. Only a complete set reaches the private constructor. A view absent from the tree shows
 * up as a NullPointerException at bind time rather than later when it is used.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class DialogContentNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDongbei;

  @NonNull
  public final TextView tvGuangyun;

  @NonNull
  public final TextView tvHenan;

  @NonNull
  public final TextView tvHunan;

  @NonNull
  public final TextView tvPutong;

  @NonNull
  public final TextView tvShanxi;

  @NonNull
  public final TextView tvSichuan;

  @NonNull
  public final TextView tvYueyu;

  private DialogContentNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDongbei,
      @NonNull TextView tvGuangyun, @NonNull TextView tvHenan, @NonNull TextView tvHunan,
      @NonNull TextView tvPutong, @NonNull TextView tvShanxi, @NonNull TextView tvSichuan,
      @NonNull TextView tvYueyu) {
    this.rootView = rootView;
    this.tvDongbei = tvDongbei;
    this.tvGuangyun = tvGuangyun;
    this.tvHenan = tvHenan;
    this.tvHunan = tvHunan;
    this.tvPutong = tvPutong;
    this.tvShanxi = tvShanxi;
    this.tvSichuan = tvSichuan;
    this.tvYueyu = tvYueyu;
  }

  /**
   * Returns the view bind received, which holds all eight TextViews as descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns parent instead of the
    // inflated view, and bind would then search and cast the wrong view; attaching is done by the
    // next statement instead.
    View root = inflater.inflate(R.layout.dialog_content_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view; a root that is not a LinearLayout but still contains all eight IDs passes
   * every lookup and only then fails on the cast.
   */
  @NonNull
  public static DialogContentNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      TextView tvDongbei = rootView.findViewById(id = R.id.tvDongbei);
      if (tvDongbei == null) {
        break missingId;
      }

      TextView tvGuangyun = rootView.findViewById(id = R.id.tvGuangyun);
      if (tvGuangyun == null) {
        break missingId;
      }

      TextView tvHenan = rootView.findViewById(id = R.id.tvHenan);
      if (tvHenan == null) {
        break missingId;
      }

      TextView tvHunan = rootView.findViewById(id = R.id.tvHunan);
      if (tvHunan == null) {
        break missingId;
      }

      // If tvPutong is the first missing view, tvDongbei through tvHunan have been found and id
      // now holds R.id.tvPutong, which the throw reports.
      TextView tvPutong = rootView.findViewById(id = R.id.tvPutong);
      if (tvPutong == null) {
        break missingId;
      }

      TextView tvShanxi = rootView.findViewById(id = R.id.tvShanxi);
      if (tvShanxi == null) {
        break missingId;
      }

      TextView tvSichuan = rootView.findViewById(id = R.id.tvSichuan);
      if (tvSichuan == null) {
        break missingId;
      }

      TextView tvYueyu = rootView.findViewById(id = R.id.tvYueyu);
      if (tvYueyu == null) {
        break missingId;
      }

      return new DialogContentNormalBinding((LinearLayout) rootView, tvDongbei, tvGuangyun, tvHenan,
          tvHunan, tvPutong, tvShanxi, tvSichuan, tvYueyu);
    }
    // The name lookup uses the Resources object reached through the root view itself, so no
    // separate Context is needed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

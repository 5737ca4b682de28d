/*
 * Resolves the dialog_content_platform layout into a LinearLayout root plus seven children: three
 * ImageViews, a nested LinearLayout and three TextViews. A caller gets an instance only through
 * inflate or bind. bind checks, in field order, that each child exists before building the
 * instance, and otherwise throws a NullPointerException carrying the absent ID's resource name.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class DialogContentPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWEIXIN;

  /**
   * A LinearLayout found by ID below the root, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvService;

  /**
   * Arguments arrive in the order bind looks them up, and each becomes a final public field.
   */
  private DialogContentPlatformBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivQQ, @NonNull ImageView ivWEIXIN, @NonNull LinearLayout llMiddle,
      @NonNull TextView tvAgree, @NonNull TextView tvHide, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivQQ = ivQQ;
    this.ivWEIXIN = ivWEIXIN;
    this.llMiddle = llMiddle;
    this.tvAgree = tvAgree;
    this.tvHide = tvHide;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, as the one-argument overload passes; it then supplies no layout params
    // for the root.
    View root = inflater.inflate(R.layout.dialog_content_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentPlatformBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The first failing lookup decides the message: if ivQQ and tvService are both absent, ivQQ is
    // named because its check runs earlier.
    missingId: {
      ImageView ivCheck = rootView.findViewById(id = R.id.ivCheck);
      if (ivCheck == null) {
        break missingId;
      }

      ImageView ivQQ = rootView.findViewById(id = R.id.ivQQ);
      if (ivQQ == null) {
        break missingId;
      }

      ImageView ivWEIXIN = rootView.findViewById(id = R.id.ivWEIXIN);
      if (ivWEIXIN == null) {
        break missingId;
      }

      LinearLayout llMiddle = rootView.findViewById(id = R.id.llMiddle);
      if (llMiddle == null) {
        break missingId;
      }

      TextView tvAgree = rootView.findViewById(id = R.id.tvAgree);
      if (tvAgree == null) {
        break missingId;
      }

      TextView tvHide = rootView.findViewById(id = R.id.tvHide);
      if (tvHide == null) {
        break missingId;
      }

      TextView tvService = rootView.findViewById(id = R.id.tvService);
      if (tvService == null) {
        break missingId;
      }

      // Because the cast comes after all lookups, a wrong root type is reported as
      // ClassCastException rather than as a missing ID.
      return new DialogContentPlatformBinding((LinearLayout) rootView, ivCheck, ivQQ, ivWEIXIN,
          llMiddle, tvAgree, tvHide, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

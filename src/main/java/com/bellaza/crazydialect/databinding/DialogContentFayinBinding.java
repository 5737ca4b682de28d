/*
 * Exposes eight TextViews from the dialog_content_fayin layout under a LinearLayout root. The two
 * inflate overloads differ only in whether a parent is supplied and the root attached. Both end in
 * bind, which finds each TextView by ID, stops at the first absent one and otherwise wraps root
 * and children in a new instance. The fields are final, so a binding keeps pointing at the same
 * views for its whole life.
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

public final class DialogContentFayinBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which bind enforces by cast, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChaozhou;

  @NonNull
  public final TextView tvGuangyun;

  @NonNull
  public final TextView tvKejia;

  @NonNull
  public final TextView tvMinnan;

  @NonNull
  public final TextView tvNanjing;

  @NonNull
  public final TextView tvShanghai;

  @NonNull
  public final TextView tvSuzhou;

  @NonNull
  public final TextView tvWuxi;

  private DialogContentFayinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChaozhou,
      @NonNull TextView tvGuangyun, @NonNull TextView tvKejia, @NonNull TextView tvMinnan,
      @NonNull TextView tvNanjing, @NonNull TextView tvShanghai, @NonNull TextView tvSuzhou,
      @NonNull TextView tvWuxi) {
    this.rootView = rootView;
    this.tvChaozhou = tvChaozhou;
    this.tvGuangyun = tvGuangyun;
    this.tvKejia = tvKejia;
    this.tvMinnan = tvMinnan;
    this.tvNanjing = tvNanjing;
    this.tvShanghai = tvShanghai;
    this.tvSuzhou = tvSuzhou;
    this.tvWuxi = tvWuxi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentFayinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, and the caller adds
    // it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentFayinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_content_fayin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentFayinBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // All eight lookups share one exit: any null breaks out of this block and falls through to the
    // throw below, so no partly filled binding is ever built.
    missingId: {
      TextView tvChaozhou = rootView.findViewById(id = R.id.tvChaozhou);
      if (tvChaozhou == null) {
        break missingId;
      }

      // tvGuangyun is also an ID in DialogContentNormalBinding; each binding searches only its own
      // root, so the shared ID does not clash.
      TextView tvGuangyun = rootView.findViewById(id = R.id.tvGuangyun);
      if (tvGuangyun == null) {
        break missingId;
      }

      TextView tvKejia = rootView.findViewById(id = R.id.tvKejia);
      if (tvKejia == null) {
        break missingId;
      }

      TextView tvMinnan = rootView.findViewById(id = R.id.tvMinnan);
      if (tvMinnan == null) {
        break missingId;
      }

      TextView tvNanjing = rootView.findViewById(id = R.id.tvNanjing);
      if (tvNanjing == null) {
        break missingId;
      }

      TextView tvShanghai = rootView.findViewById(id = R.id.tvShanghai);
      if (tvShanghai == null) {
        break missingId;
      }

      TextView tvSuzhou = rootView.findViewById(id = R.id.tvSuzhou);
      if (tvSuzhou == null) {
        break missingId;
      }

      TextView tvWuxi = rootView.findViewById(id = R.id.tvWuxi);
      if (tvWuxi == null) {
        break missingId;
      }

      return new DialogContentFayinBinding((LinearLayout) rootView, tvChaozhou, tvGuangyun, tvKejia,
          tvMinnan, tvNanjing, tvShanghai, tvSuzhou, tvWuxi);
    }
    // With only tvWuxi missing, id is R.id.tvWuxi when control reaches here, because the seven
    // earlier lookups succeeded and each one overwrote id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

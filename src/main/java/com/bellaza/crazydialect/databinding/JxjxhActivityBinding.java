/*
 * Builds and holds typed references into the jxjxh_activity layout. inflate creates the view tree
 * from R.layout.jxjxh_activity, optionally adds it to a parent, and passes the root to bind. bind
 * looks up fourteen child views by id and stores them with the CoordinatorLayout root in a new
 * binding whose fields never change. bind can also be called alone on a tree inflated elsewhere.
 * If any child is absent, construction stops with a NullPointerException naming the first missing
 * id, so every field of a returned binding is non-null.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * same views for its whole life; instances come only from bind or inflate.
 */
public final class JxjxhActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete CoordinatorLayout type, which
   * narrows the plain View that ViewBinding declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etJx;

  @NonNull
  public final EditText etJxh;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivJxEdit;

  @NonNull
  public final LinearLayout llUploadAnim;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final SuperTextView stvSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthorStatus;

  @NonNull
  public final TextView tvJxLbl;

  /**
   * A separate view from tvJxhLblStar further down; each field is bound to its own id and both
   * must exist.
   */
  @NonNull
  public final TextView tvJxhLbStar;

  @NonNull
  public final TextView tvJxhLbl;

  @NonNull
  public final TextView tvJxhLblStar;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private so that the only caller is bind, which has already checked each argument for null.
   */
  private JxjxhActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText etJx,
      @NonNull EditText etJxh, @NonNull ImageView ivAvatar, @NonNull ImageView ivJxEdit,
      @NonNull LinearLayout llUploadAnim, @NonNull RelativeLayout rl1,
      @NonNull SuperTextView stvSave, @NonNull Toolbar toolbar, @NonNull TextView tvAuthorStatus,
      @NonNull TextView tvJxLbl, @NonNull TextView tvJxhLbStar, @NonNull TextView tvJxhLbl,
      @NonNull TextView tvJxhLblStar, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.etJx = etJx;
    this.etJxh = etJxh;
    this.ivAvatar = ivAvatar;
    this.ivJxEdit = ivJxEdit;
    this.llUploadAnim = llUploadAnim;
    this.rl1 = rl1;
    this.stvSave = stvSave;
    this.toolbar = toolbar;
    this.tvAuthorStatus = tvAuthorStatus;
    this.tvJxLbl = tvJxLbl;
    this.tvJxhLbStar = tvJxhLbStar;
    this.tvJxhLbl = tvJxhLbl;
    this.tvJxhLblStar = tvJxhLblStar;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JxjxhActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is detached and its layout_ attributes are not
    // turned into layout params; the caller attaches it, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JxjxhActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent's type
    // without adding the root yet. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.jxjxh_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation goes through the same checks as a direct bind call, so a layout lacking any
    // required id fails here at once rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static JxjxhActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the single throw
    // below, with id still set to the lookup that failed. Lookups run in field order, so if both
    // etJxh and tvSkip were missing, the message would name etJxh.
    missingId: {
      id = R.id.etJx;
      EditText etJx = rootView.findViewById(id);
      if (etJx == null) {
        break missingId;
      }

      id = R.id.etJxh;
      EditText etJxh = rootView.findViewById(id);
      if (etJxh == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivJxEdit;
      ImageView ivJxEdit = rootView.findViewById(id);
      if (ivJxEdit == null) {
        break missingId;
      }

      id = R.id.llUploadAnim;
      LinearLayout llUploadAnim = rootView.findViewById(id);
      if (llUploadAnim == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.stvSave;
      SuperTextView stvSave = rootView.findViewById(id);
      if (stvSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAuthorStatus;
      TextView tvAuthorStatus = rootView.findViewById(id);
      if (tvAuthorStatus == null) {
        break missingId;
      }

      id = R.id.tvJxLbl;
      TextView tvJxLbl = rootView.findViewById(id);
      if (tvJxLbl == null) {
        break missingId;
      }

      id = R.id.tvJxhLbStar;
      TextView tvJxhLbStar = rootView.findViewById(id);
      if (tvJxhLbStar == null) {
        break missingId;
      }

      id = R.id.tvJxhLbl;
      TextView tvJxhLbl = rootView.findViewById(id);
      if (tvJxhLbl == null) {
        break missingId;
      }

      id = R.id.tvJxhLblStar;
      TextView tvJxhLblStar = rootView.findViewById(id);
      if (tvJxhLblStar == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even though all fourteen children were found.
      return new JxjxhActivityBinding((CoordinatorLayout) rootView, etJx, etJxh, ivAvatar,
          ivJxEdit, llUploadAnim, rl1, stvSave, toolbar, tvAuthorStatus, tvJxLbl, tvJxhLbStar,
          tvJxhLbl, tvJxhLblStar, tvSkip);
    }
    // This line is reached only through a break, so id is always the value whose findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.bellaza.crazydialect:id/etJx"
    // when etJx is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

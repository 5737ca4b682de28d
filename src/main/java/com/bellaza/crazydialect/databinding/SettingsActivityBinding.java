/*
 * Binds the settings_activity layout to typed fields. inflate turns the layout into a view tree
 * and hands its root to bind. bind looks up thirteen required child views by ID and passes them,
 * with the root, to the private constructor. A binding can only come from these static factories,
 * so every field is non-null once an instance exists. A missing child stops the lookup and raises
 * an exception that names its ID, rather than returning a partly filled object.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;

public final class SettingsActivityBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot; bind requires it to be
   * a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEditJxh;

  @NonNull
  public final ImageView ivJxEdit;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final SuperTextView stvExit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthorStatus;

  @NonNull
  public final TextView tvJx;

  @NonNull
  public final TextView tvJxLbl;

  @NonNull
  public final TextView tvJxh;

  @NonNull
  public final TextView tvJxhLbl;

  @NonNull
  public final TextView tvZxzh;

  /**
   * Only bind calls this, and only after it has found every view, so each field is set once and
   * never reassigned.
   */
  private SettingsActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivEditJxh, @NonNull ImageView ivJxEdit,
      @NonNull RelativeLayout rl1, @NonNull SuperTextView stvExit, @NonNull Toolbar toolbar,
      @NonNull TextView tvAuthorStatus, @NonNull TextView tvJx, @NonNull TextView tvJxLbl,
      @NonNull TextView tvJxh, @NonNull TextView tvJxhLbl, @NonNull TextView tvZxzh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivAvatar = ivAvatar;
    this.ivEditJxh = ivEditJxh;
    this.ivJxEdit = ivJxEdit;
    this.rl1 = rl1;
    this.stvExit = stvExit;
    this.toolbar = toolbar;
    this.tvAuthorStatus = tvAuthorStatus;
    this.tvJx = tvJx;
    this.tvJxLbl = tvJxLbl;
    this.tvJxh = tvJxh;
    this.tvJxhLbl = tvJxhLbl;
    this.tvZxzh = tvZxzh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and nothing
    // is attached; the caller adds getRoot() wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent is passed only so the root's layout
    // parameters are built for it, and addView below does the attaching. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and the block is left, it still
    // holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findViewById searches the whole tree under rootView, the root itself included, and returns
      // null when nothing has the ID. Lookups run in a fixed order, so if app_bar and toolbar are
      // both absent, app_bar is the one reported.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEditJxh;
      ImageView ivEditJxh = rootView.findViewById(id);
      if (ivEditJxh == null) {
        break missingId;
      }

      id = R.id.ivJxEdit;
      ImageView ivJxEdit = rootView.findViewById(id);
      if (ivJxEdit == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.stvExit;
      SuperTextView stvExit = rootView.findViewById(id);
      if (stvExit == null) {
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

      id = R.id.tvJx;
      TextView tvJx = rootView.findViewById(id);
      if (tvJx == null) {
        break missingId;
      }

      id = R.id.tvJxLbl;
      TextView tvJxLbl = rootView.findViewById(id);
      if (tvJxLbl == null) {
        break missingId;
      }

      id = R.id.tvJxh;
      TextView tvJxh = rootView.findViewById(id);
      if (tvJxh == null) {
        break missingId;
      }

      id = R.id.tvJxhLbl;
      TextView tvJxhLbl = rootView.findViewById(id);
      if (tvJxhLbl == null) {
        break missingId;
      }

      id = R.id.tvZxzh;
      TextView tvZxzh = rootView.findViewById(id);
      if (tvZxzh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when every child was found.
      return new SettingsActivityBinding((CoordinatorLayout) rootView, appBar, ivAvatar, ivEditJxh,
          ivJxEdit, rl1, stvExit, toolbar, tvAuthorStatus, tvJx, tvJxLbl, tvJxh, tvJxhLbl, tvZxzh);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_rank layout: a FrameLayout root with a card, an icon, a divider view, a
 * container, a user row and three text views. Either inflate overload builds the tree from the
 * layout and passes the root to bind, which returns a binding only when all eight child ids
 * resolve. Each failed lookup stores its id and breaks out of a labeled block to one shared throw.
 * The message therefore names the first missing view in check order: cv, ivIcon, line,
 * llContainer, rlUser, tvName, tvNum, tvPoints.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Typed only as View, so a widget of any kind with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as rootView, cast from the root rather than found by id.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPoints;

  private ItemRankBinding(@NonNull FrameLayout rootView, @NonNull CardView cv,
      @NonNull AppCompatImageView ivIcon, @NonNull View line, @NonNull LinearLayout llContainer,
      @NonNull FrameLayout rlContainer, @NonNull RelativeLayout rlUser, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivIcon = ivIcon;
    this.line = line;
    this.llContainer = llContainer;
    this.rlContainer = rlContainer;
    this.rlUser = rlUser;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the root; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    missingId: {
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        id = R.id.cv;
        break missingId;
      }

      AppCompatImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }

      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      LinearLayout llContainer = rootView.findViewById(R.id.llContainer);
      if (llContainer == null) {
        id = R.id.llContainer;
        break missingId;
      }

      // If the root is not a FrameLayout, ClassCastException is thrown here, but only once the
      // first four children have been found.
      FrameLayout rlContainer = (FrameLayout) rootView;

      RelativeLayout rlUser = rootView.findViewById(R.id.rlUser);
      if (rlUser == null) {
        id = R.id.rlUser;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      TextView tvNum = rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        id = R.id.tvNum;
        break missingId;
      }

      TextView tvPoints = rootView.findViewById(R.id.tvPoints);
      if (tvPoints == null) {
        id = R.id.tvPoints;
        break missingId;
      }

      return new ItemRankBinding((FrameLayout) rootView, cv, ivIcon, line, llContainer, rlContainer,
          rlUser, tvName, tvNum, tvPoints);
    }
    // Example: with tvNum absent, cv through tvName pass, id becomes R.id.tvNum, and tvPoints is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

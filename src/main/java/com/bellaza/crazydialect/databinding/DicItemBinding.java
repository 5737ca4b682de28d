/*
 * Gives typed access to the views of the dic_item layout, whose root is a LinearLayout. Callers
 * either use one of the inflate overloads, which end in bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id in a fixed order and throws at the first one
 * that is absent, so a returned instance has every field set. The root view also fills rlMain, so
 * rlMain and getRoot() return one object.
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

public final class DicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibtnDelete;

  @NonNull
  public final RecyclerView recyclerviewZi;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlFooter;

  /**
   * This view is not looked up by id: bind fills it with the root view itself, so it is the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tagFy;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private DicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibtnDelete,
      @NonNull RecyclerView recyclerviewZi, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlFooter, @NonNull LinearLayout rlMain, @NonNull TextView tagFy,
      @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.ibtnDelete = ibtnDelete;
    this.recyclerviewZi = recyclerviewZi;
    this.rlContainer = rlContainer;
    this.rlFooter = rlFooter;
    this.rlMain = rlMain;
    this.tagFy = tagFy;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but the inflater is told
    // not to attach; adding to the parent happens below, and only on request.
    View root = inflater.inflate(R.layout.dic_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it. The one-argument inflate passes null and false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DicItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. For example, if ibtnDelete is found but recyclerviewZi is not, the message names
    // recyclerviewZi and the later ids are never checked.
    missingId: {
      id = R.id.ibtnDelete;
      ImageView ibtnDelete = (ImageView) rootView.findViewById(id);
      if (ibtnDelete == null) {
        break missingId;
      }

      id = R.id.recyclerviewZi;
      RecyclerView recyclerviewZi = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewZi == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlFooter;
      RelativeLayout rlFooter = (RelativeLayout) rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tagFy;
      TextView tagFy = (TextView) rootView.findViewById(id);
      if (tagFy == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      return new DicItemBinding((LinearLayout) rootView, ibtnDelete, recyclerviewZi, rlContainer,
          rlFooter, rlMain, tagFy, v1, v2);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

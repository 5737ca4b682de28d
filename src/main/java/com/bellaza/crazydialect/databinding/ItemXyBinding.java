/*
 * Binds the item_xy layout. inflate builds the tree under an optional parent, and bind resolves
 * eight child views by id plus the root, which doubles as rlContainer. Lookups run in the order of
 * the constructor's parameters and stop at the first miss, so the thrown NullPointerException
 * names only that id. A binding returned from bind has every field set, so callers need no null
 * checks on them.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemXyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final LinearLayout llRecords;

  /**
   * rlContainer is the root itself, though it is listed among the children; getRoot returns the
   * same object.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  /**
   * findViewById is generic and casts to the declared type, so the views with these ids must be
   * AppCompatTextView; a plain TextView there would throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvFirstWord;

  @NonNull
  public final AppCompatTextView tvRecordCount;

  @NonNull
  public final TextView tvSource;

  private ItemXyBinding(@NonNull FrameLayout rootView, @NonNull CardView cv,
      @NonNull LinearLayout llRecords, @NonNull FrameLayout rlContainer,
      @NonNull RelativeLayout rlLeft, @NonNull TextView tvAuthor, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvFirstWord, @NonNull AppCompatTextView tvRecordCount,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.cv = cv;
    this.llRecords = llRecords;
    this.rlContainer = rlContainer;
    this.rlLeft = rlLeft;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvFirstWord = tvFirstWord;
    this.tvRecordCount = tvRecordCount;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToParent true adds the tree to parent
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.llRecords;
      LinearLayout llRecords = rootView.findViewById(id);
      if (llRecords == null) {
        break missingId;
      }

      // The root stands in for rlContainer between the llRecords and rlLeft lookups. It needs no
      // null check, only the FrameLayout cast.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.rlLeft;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFirstWord;
      AppCompatTextView tvFirstWord = rootView.findViewById(id);
      if (tvFirstWord == null) {
        break missingId;
      }

      id = R.id.tvRecordCount;
      AppCompatTextView tvRecordCount = rootView.findViewById(id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemXyBinding((FrameLayout) rootView, cv, llRecords, rlContainer, rlLeft, tvAuthor,
          tvContent, tvFirstWord, tvRecordCount, tvSource);
    }
    // Example: with cv, llRecords and rlLeft found but tvAuthor missing, id is R.id.tvAuthor here,
    // and tvContent through tvSource were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

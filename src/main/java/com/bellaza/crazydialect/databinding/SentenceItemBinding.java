/*
 * Builds and holds typed references into the sentence_item layout. inflate creates it from
 * R.layout.sentence_item and passes the root to bind. bind looks up three ImageViews, one nested
 * RelativeLayout (rlCtrl) and five TextViews by id, all in field order. rlMain is not looked up:
 * it is the root itself, cast to RelativeLayout, so rootView and rlMain always hold the same view.
 * A missing child stops construction with a NullPointerException naming the first absent id. A
 * root of another type fails with ClassCastException once rlCtrl has been found.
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
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class SentenceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSourcePlayOrStop;

  @NonNull
  public final ImageView ivYourPlayOrStop;

  /**
   * Found by id beneath the root, so it is a different view from rlMain even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlCtrl;

  /**
   * The same object as rootView and getRoot(); assigned in bind by casting, never by a lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvFy;

  @NonNull
  public final TextView tvPth;

  @NonNull
  public final TextView tvSourceVoice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvYourVoice;

  private SentenceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRecord,
      @NonNull ImageView ivSourcePlayOrStop, @NonNull ImageView ivYourPlayOrStop,
      @NonNull RelativeLayout rlCtrl, @NonNull RelativeLayout rlMain, @NonNull TextView tvFy,
      @NonNull TextView tvPth, @NonNull TextView tvSourceVoice, @NonNull TextView tvTip,
      @NonNull TextView tvYourVoice) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.ivSourcePlayOrStop = ivSourcePlayOrStop;
    this.ivYourPlayOrStop = ivYourPlayOrStop;
    this.rlCtrl = rlCtrl;
    this.rlMain = rlMain;
    this.tvFy = tvFy;
    this.tvPth = tvPth;
    this.tvSourceVoice = tvSourceVoice;
    this.tvTip = tvTip;
    this.tvYourVoice = tvYourVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller must place the returned root, and
    // layout_ attributes on it are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout params type. Adding the root happens only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sentence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run from ivRecord to tvYourVoice. If ivYourPlayOrStop and tvTip were both missing,
    // the break at ivYourPlayOrStop fires first, and the message names only that id.
    missingId: {
      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivSourcePlayOrStop;
      ImageView ivSourcePlayOrStop = rootView.findViewById(id);
      if (ivSourcePlayOrStop == null) {
        break missingId;
      }

      id = R.id.ivYourPlayOrStop;
      ImageView ivYourPlayOrStop = rootView.findViewById(id);
      if (ivYourPlayOrStop == null) {
        break missingId;
      }

      id = R.id.rlCtrl;
      RelativeLayout rlCtrl = rootView.findViewById(id);
      if (rlCtrl == null) {
        break missingId;
      }

      // No lookup or null check happens here, so id is not updated; it still holds R.id.rlCtrl,
      // and the next assignment comes before any further break. The cast is where a
      // non-RelativeLayout root fails.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvFy;
      TextView tvFy = rootView.findViewById(id);
      if (tvFy == null) {
        break missingId;
      }

      id = R.id.tvPth;
      TextView tvPth = rootView.findViewById(id);
      if (tvPth == null) {
        break missingId;
      }

      id = R.id.tvSourceVoice;
      TextView tvSourceVoice = rootView.findViewById(id);
      if (tvSourceVoice == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvYourVoice;
      TextView tvYourVoice = rootView.findViewById(id);
      if (tvYourVoice == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlMain, so both fields refer to one view.
      return new SentenceItemBinding((RelativeLayout) rootView, ivRecord, ivSourcePlayOrStop,
          ivYourPlayOrStop, rlCtrl, rlMain, tvFy, tvPth, tvSourceVoice, tvTip, tvYourVoice);
    }
    // Reached only through a break, so id is the lookup that returned null and never the rlMain
    // step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_notify_dark_play_big layout, rooted in a RelativeLayout, to typed fields for one
 * RelativeLayout, five ImageViews and two TextViews. inflate produces the tree and passes its root
 * to bind. bind checks every ID in order and stops at the first one missing, reporting it by
 * resource name; otherwise it hands all eight views to the private constructor. Construction is
 * private and reached only after every lookup succeeds, so each public field of an instance is
 * non-null.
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

public final class ViewNotifyDarkPlayBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID inside the root; this is a separate RelativeLayout from rootView.
   */
  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final ImageView imgNotifyClose;

  @NonNull
  public final ImageView imgNotifyIcon;

  @NonNull
  public final ImageView imgNotifyNext;

  @NonNull
  public final ImageView imgNotifyPlayOrPause;

  @NonNull
  public final ImageView imgNotifyPre;

  @NonNull
  public final TextView txtNotifyMusicName;

  @NonNull
  public final TextView txtNotifyNickName;

  private ViewNotifyDarkPlayBigBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlBar, @NonNull ImageView imgNotifyClose,
      @NonNull ImageView imgNotifyIcon, @NonNull ImageView imgNotifyNext,
      @NonNull ImageView imgNotifyPlayOrPause, @NonNull ImageView imgNotifyPre,
      @NonNull TextView txtNotifyMusicName, @NonNull TextView txtNotifyNickName) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.imgNotifyClose = imgNotifyClose;
    this.imgNotifyIcon = imgNotifyIcon;
    this.imgNotifyNext = imgNotifyNext;
    this.imgNotifyPlayOrPause = imgNotifyPlayOrPause;
    this.imgNotifyPre = imgNotifyPre;
    this.txtNotifyMusicName = txtNotifyMusicName;
    this.txtNotifyNickName = txtNotifyNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifyDarkPlayBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyDarkPlayBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent leads to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_notify_dark_play_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyDarkPlayBigBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break, it is the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.control_bar;
      RelativeLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      // If both img_notifyClose and img_notifyPre were absent, only img_notifyClose would be
      // reported, because lookups run in declaration order and the first null ends the block.
      id = R.id.img_notifyClose;
      ImageView imgNotifyClose = rootView.findViewById(id);
      if (imgNotifyClose == null) {
        break missingId;
      }

      id = R.id.img_notifyIcon;
      ImageView imgNotifyIcon = rootView.findViewById(id);
      if (imgNotifyIcon == null) {
        break missingId;
      }

      id = R.id.img_notifyNext;
      ImageView imgNotifyNext = rootView.findViewById(id);
      if (imgNotifyNext == null) {
        break missingId;
      }

      id = R.id.img_notifyPlayOrPause;
      ImageView imgNotifyPlayOrPause = rootView.findViewById(id);
      if (imgNotifyPlayOrPause == null) {
        break missingId;
      }

      id = R.id.img_notifyPre;
      ImageView imgNotifyPre = rootView.findViewById(id);
      if (imgNotifyPre == null) {
        break missingId;
      }

      id = R.id.txt_notifyMusicName;
      TextView txtNotifyMusicName = rootView.findViewById(id);
      if (txtNotifyMusicName == null) {
        break missingId;
      }

      id = R.id.txt_notifyNickName;
      TextView txtNotifyNickName = rootView.findViewById(id);
      if (txtNotifyNickName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ViewNotifyDarkPlayBigBinding((RelativeLayout) rootView, controlBar, imgNotifyClose,
          imgNotifyIcon, imgNotifyNext, imgNotifyPlayOrPause, imgNotifyPre, txtNotifyMusicName,
          txtNotifyNickName);
    }
    // getResourceName converts the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

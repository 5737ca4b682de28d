/*
 * Holds typed references to the five required views of layout view_notify_play. The inflate
 * methods build the layout and pass its root to bind. bind looks up each child by id in order and
 * throws a NullPointerException carrying the resource name of the first one not found. On success
 * it returns an instance exposing the views as public final fields and the RelativeLayout root
 * through getRoot.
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

public final class ViewNotifyPlayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout, so a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNotifyIcon;

  @NonNull
  public final ImageView imgNotifyNext;

  @NonNull
  public final ImageView imgNotifyPlayOrPause;

  @NonNull
  public final TextView txtNotifyMusicName;

  @NonNull
  public final TextView txtNotifyNickName;

  /**
   * Reached only from bind after all five lookups succeed, so every field is non-null.
   */
  private ViewNotifyPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNotifyIcon,
      @NonNull ImageView imgNotifyNext, @NonNull ImageView imgNotifyPlayOrPause,
      @NonNull TextView txtNotifyMusicName, @NonNull TextView txtNotifyNickName) {
    this.rootView = rootView;
    this.imgNotifyIcon = imgNotifyIcon;
    this.imgNotifyNext = imgNotifyNext;
    this.imgNotifyPlayOrPause = imgNotifyPlayOrPause;
    this.txtNotifyMusicName = txtNotifyMusicName;
    this.txtNotifyNickName = txtNotifyNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done separately. When attachToParent is
    // true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.view_notify_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup records its id first, so breaking out leaves id set to the absent view. Falling
    // through to the return means all five exist.
    missingId: {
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

      return new ViewNotifyPlayBinding((RelativeLayout) rootView, imgNotifyIcon, imgNotifyNext,
          imgNotifyPlayOrPause, txtNotifyMusicName, txtNotifyNickName);
    }
    // Converts the int id to its package:type/entry name, e.g. ending in ":id/txt_notifyNickName"
    // when that text view is absent, and reports only the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

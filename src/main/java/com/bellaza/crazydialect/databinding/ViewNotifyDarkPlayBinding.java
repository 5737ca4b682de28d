/*
 * Binds the view_notify_dark_play layout to five typed views: three ImageViews and two TextViews
 * found by ID under a RelativeLayout root. inflate builds the tree and passes its root to bind.
 * bind looks each ID up in order and constructs the binding only when all are present; otherwise
 * it throws with the missing ID's name.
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

public final class ViewNotifyDarkPlayBinding implements ViewBinding {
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

  private ViewNotifyDarkPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNotifyIcon, @NonNull ImageView imgNotifyNext,
      @NonNull ImageView imgNotifyPlayOrPause, @NonNull TextView txtNotifyMusicName,
      @NonNull TextView txtNotifyNickName) {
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
  public static ViewNotifyDarkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyDarkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false puts the parent's layout parameters on the root without attaching
    // it. addView does the attaching only when asked, and it fails on a null parent.
    View root = inflater.inflate(R.layout.view_notify_dark_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyDarkPlayBinding bind(@NonNull View rootView) {
    // Always holds the ID just searched, so the exception after a break names the view that was
    // missing.
    int id;
    missingId: {
      // Unlike ViewNotifyDarkPlayBigBinding, this layout has no close, previous or control-bar
      // views, so those IDs are not checked here.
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

      return new ViewNotifyDarkPlayBinding((RelativeLayout) rootView, imgNotifyIcon, imgNotifyNext,
          imgNotifyPlayOrPause, txtNotifyMusicName, txtNotifyNickName);
    }
    // Reached only by a break; the root's Resources resolves the ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

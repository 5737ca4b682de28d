/*
 * Binds the item_ad_native_express layout: a RelativeLayout root with one FrameLayout child,
 * ivListitemExpress. inflate produces the root and bind resolves that single child, so a holder
 * exists only when the child was found.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ItemAdNativeExpressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from R.id.iv_listitem_express and held as a FrameLayout, a ViewGroup that other views
   * can be added to.
   */
  @NonNull
  public final FrameLayout ivListitemExpress;

  private ItemAdNativeExpressBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ivListitemExpress) {
    this.rootView = rootView;
    this.ivListitemExpress = ivListitemExpress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdNativeExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdNativeExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_native_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdNativeExpressBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, iv_listitem_express is the only ID that can reach the throw.
    missingId: {
      id = R.id.iv_listitem_express;
      FrameLayout ivListitemExpress = rootView.findViewById(id);
      if (ivListitemExpress == null) {
        break missingId;
      }

      // getRoot returns the root as a RelativeLayout, so this cast fixes the type the layout root
      // must have.
      return new ItemAdNativeExpressBinding((RelativeLayout) rootView, ivListitemExpress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

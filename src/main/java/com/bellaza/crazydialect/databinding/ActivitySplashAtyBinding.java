/*
 * Gives typed access to the views of the activity_splash_aty layout, whose root must be a
 * FrameLayout. inflate builds the tree and passes its root to bind, which looks up ten required
 * views by id and hands them to the private constructor. If any id is missing, it throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellaza.crazydialect.R;

public final class ActivitySplashAtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView preloadView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView splashHolder;

  /**
   * Three fields are typed Button, so bind accepts only a Button or subclass under each of those
   * ids; a view of any other class there fails its cast.
   */
  @NonNull
  public final Button splashLoadAdClose;

  @NonNull
  public final Button splashLoadAdDisplay;

  @NonNull
  public final LinearLayout splashLoadAdOnly;

  @NonNull
  public final Button splashLoadAdRefresh;

  @NonNull
  public final TextView splashLoadAdStatus;

  @NonNull
  public final RelativeLayout splashMain;

  /**
   * Private, so instances come only from bind after every view has been checked against null.
   */
  private ActivitySplashAtyBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView preloadView, @NonNull FrameLayout splashContainer,
      @NonNull ImageView splashHolder, @NonNull Button splashLoadAdClose,
      @NonNull Button splashLoadAdDisplay, @NonNull LinearLayout splashLoadAdOnly,
      @NonNull Button splashLoadAdRefresh, @NonNull TextView splashLoadAdStatus,
      @NonNull RelativeLayout splashMain) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.preloadView = preloadView;
    this.splashContainer = splashContainer;
    this.splashHolder = splashHolder;
    this.splashLoadAdClose = splashLoadAdClose;
    this.splashLoadAdDisplay = splashLoadAdDisplay;
    this.splashLoadAdOnly = splashLoadAdOnly;
    this.splashLoadAdRefresh = splashLoadAdRefresh;
    this.splashLoadAdStatus = splashLoadAdStatus;
    this.splashMain = splashMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, returning a detached root for the caller to place.
   */
  @NonNull
  public static ActivitySplashAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. addView below attaches
    // it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, in a fixed order that decides which id the
   * error names. A tree lacking both app_logo and splash_main reports app_logo.
   */
  @NonNull
  public static ActivitySplashAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = (ImageView) rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.preload_view;
      TextView preloadView = (TextView) rootView.findViewById(id);
      if (preloadView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = (FrameLayout) rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_holder;
      ImageView splashHolder = (ImageView) rootView.findViewById(id);
      if (splashHolder == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_close;
      Button splashLoadAdClose = (Button) rootView.findViewById(id);
      if (splashLoadAdClose == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_display;
      Button splashLoadAdDisplay = (Button) rootView.findViewById(id);
      if (splashLoadAdDisplay == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_only;
      LinearLayout splashLoadAdOnly = (LinearLayout) rootView.findViewById(id);
      if (splashLoadAdOnly == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_refresh;
      Button splashLoadAdRefresh = (Button) rootView.findViewById(id);
      if (splashLoadAdRefresh == null) {
        break missingId;
      }

      id = R.id.splash_load_ad_status;
      TextView splashLoadAdStatus = (TextView) rootView.findViewById(id);
      if (splashLoadAdStatus == null) {
        break missingId;
      }

      id = R.id.splash_main;
      RelativeLayout splashMain = (RelativeLayout) rootView.findViewById(id);
      if (splashMain == null) {
        break missingId;
      }

      // The cast of rootView follows all ten lookups, so a root that is not a FrameLayout fails
      // with a ClassCastException only when every child is present.
      return new ActivitySplashAtyBinding((FrameLayout) rootView, appLogo, preloadView,
          splashContainer, splashHolder, splashLoadAdClose, splashLoadAdDisplay, splashLoadAdOnly,
          splashLoadAdRefresh, splashLoadAdStatus, splashMain);
    }
    // id holds the first missing view, so a layout without splash_holder yields "Missing required
    // view with ID: com.bellaza.crazydialect:id/splash_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

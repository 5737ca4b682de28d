/*
 * Binds the fragment_xy layout, rooted at a CoordinatorLayout, to typed fields for its app bar,
 * image views, progress bar, two RelativeLayouts, tabs, toolbar and ViewPager. Both inflate
 * overloads create the tree from R.layout.fragment_xy and call bind. bind looks up the nine
 * children by ID in declaration order and only then casts the root. A missing child ends binding
 * with a NullPointerException naming the first absent ID, so a returned instance always has every
 * field set. There is no coordinator field here; the root is reachable only through getRoot.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellaza.crazydialect.R;

public final class FragmentXyBinding implements ViewBinding {
  /**
   * The only reference to the root; no public field duplicates it, so callers reach it through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances exist only after bind has confirmed that each view is present.
   */
  private FragmentXyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRank, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlRank, @NonNull RelativeLayout rlRight, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.pbLoading = pbLoading;
    this.rlRank = rlRank;
    this.rlRight = rlRight;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXyBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as inflate(inflater, null, false): the root is returned detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, the addView below
    // does it, and a null parent there would throw.
    View root = inflater.inflate(R.layout.fragment_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findViewById checks rootView itself and then its descendants, so a view anywhere in the
      // tree with R.id.app_bar satisfies this lookup.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlRank;
      RelativeLayout rlRank = rootView.findViewById(id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new FragmentXyBinding((CoordinatorLayout) rootView, appBar, ivAvatar, ivRank,
          pbLoading, rlRank, rlRight, tabs, toolbar, viewPager);
    }
    // id holds whichever lookup failed first; for example, with pbLoading and tabs both missing,
    // the message names the pbLoading resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_wt layout, whose root must be a CoordinatorLayout, to typed view fields.
 * inflate creates the tree from R.layout.fragment_wt and delegates to bind. bind resolves appBar,
 * ivSearch, stvGlobalPlay, tabs, toolbar and viewPager by ID in that order and throws at the first
 * one absent. The coordinator field is not looked up but is the root itself, so it and getRoot
 * return the same object.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellaza.crazydialect.R;

public final class FragmentWtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled by casting the root in bind, never by an ID lookup, so it is always identical to
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SuperTextView stvGlobalPlay;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentWtBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView ivSearch,
      @NonNull SuperTextView stvGlobalPlay, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.ivSearch = ivSearch;
    this.stvGlobalPlay = stvGlobalPlay;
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
  public static FragmentWtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so a given parent only supplies layout params; attaching
    // is left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the error path below, with id left at the ID
    // that returned null.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Cast rather than looked up, so id still holds the app_bar ID here; a root of another type
      // throws ClassCastException at this line instead of reaching the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.stvGlobalPlay;
      SuperTextView stvGlobalPlay = rootView.findViewById(id);
      if (stvGlobalPlay == null) {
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

      // Reached only when all six lookups succeeded; the root is passed twice, once as rootView
      // and once as coordinator.
      return new FragmentWtBinding((CoordinatorLayout) rootView, appBar, coordinator, ivSearch,
          stvGlobalPlay, tabs, toolbar, viewPager);
    }
    // Reached only through a break, with id set to the first ID whose lookup returned null;
    // getResourceName renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_ws layout so callers can reach them without
 * doing their own lookups. Both inflate overloads build the view tree from R.layout.fragment_ws
 * and pass its root to bind. bind can also be called directly on a tree inflated elsewhere; it
 * resolves each required child by ID and hands them all to the private constructor. Construction
 * either yields an instance with every public field non-null or throws, so no partly filled
 * binding exists. The root must be a CoordinatorLayout, and that same object backs both getRoot
 * and the coordinator field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellaza.crazydialect.R;

public final class FragmentWsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind stores the same object
   * in coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout cToolbar;

  @NonNull
  public final TextView cityTv;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is always the same
   * instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivTagMic;

  @NonNull
  public final ImageView ivTagTran;

  /**
   * Declared as plain View, as mainTitle is, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final View mainTitle;

  @NonNull
  public final TextView mapIv;

  @NonNull
  public final LinearLayout searchLin;

  /**
   * Each SuperTextView field is resolved like the platform widgets; a view of another class under
   * that ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SuperTextView stvGfy;

  @NonNull
  public final SuperTextView stvGhfy;

  @NonNull
  public final SuperTextView stvHfy;

  @NonNull
  public final SuperTextView stvJfy;

  @NonNull
  public final SuperTextView stvKjfy;

  @NonNull
  public final SuperTextView stvMfy;

  @NonNull
  public final SuperTextView stvPhth;

  @NonNull
  public final SuperTextView stvWfy;

  @NonNull
  public final SuperTextView stvXfy;

  @NonNull
  public final SuperTextView stvYfy;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentWsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout cToolbar, @NonNull TextView cityTv,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView ivTagMic,
      @NonNull ImageView ivTagTran, @NonNull View lineBottom, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull View mainTitle, @NonNull TextView mapIv,
      @NonNull LinearLayout searchLin, @NonNull SuperTextView stvGfy,
      @NonNull SuperTextView stvGhfy, @NonNull SuperTextView stvHfy, @NonNull SuperTextView stvJfy,
      @NonNull SuperTextView stvKjfy, @NonNull SuperTextView stvMfy, @NonNull SuperTextView stvPhth,
      @NonNull SuperTextView stvWfy, @NonNull SuperTextView stvXfy, @NonNull SuperTextView stvYfy,
      @NonNull TabLayout tabs, @NonNull LinearLayout titleBar, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout top, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cToolbar = cToolbar;
    this.cityTv = cityTv;
    this.coordinator = coordinator;
    this.ivTagMic = ivTagMic;
    this.ivTagTran = ivTagTran;
    this.lineBottom = lineBottom;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.mainTitle = mainTitle;
    this.mapIv = mapIv;
    this.searchLin = searchLin;
    this.stvGfy = stvGfy;
    this.stvGhfy = stvGhfy;
    this.stvHfy = stvHfy;
    this.stvJfy = stvJfy;
    this.stvKjfy = stvKjfy;
    this.stvMfy = stvMfy;
    this.stvPhth = stvPhth;
    this.stvWfy = stvWfy;
    this.stvXfy = stvXfy;
    this.stvYfy = stvYfy;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.top = top;
    this.viewPager = viewPager;
  }

  /**
   * Fulfils ViewBinding with the narrower CoordinatorLayout return type, returning the root given
   * to the constructor.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentWsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // params from parent; a null parent leaves the root without them.
    View root = inflater.inflate(R.layout.fragment_ws, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // root is added before bind runs, so a failed lookup throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children by ID in a fixed order and stops at the first one missing; the
   * root must also be a CoordinatorLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentWsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path after it,
    // with id holding the last ID tried.
    missingId: {
      // id is set before every lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.app_bar;
      // findViewById checks rootView itself and then its descendants, so a view with this ID
      // anywhere in the tree satisfies the lookup.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cToolbar;
      CollapsingToolbarLayout cToolbar = rootView.findViewById(id);
      if (cToolbar == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      // No lookup here, so id still holds the city_tv ID; a root of another type fails at this
      // cast with ClassCastException rather than reaching the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ivTagMic;
      ImageView ivTagMic = rootView.findViewById(id);
      if (ivTagMic == null) {
        break missingId;
      }

      id = R.id.ivTagTran;
      ImageView ivTagTran = rootView.findViewById(id);
      if (ivTagTran == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      View mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.map_iv;
      TextView mapIv = rootView.findViewById(id);
      if (mapIv == null) {
        break missingId;
      }

      id = R.id.search_lin;
      LinearLayout searchLin = rootView.findViewById(id);
      if (searchLin == null) {
        break missingId;
      }

      id = R.id.stvGfy;
      SuperTextView stvGfy = rootView.findViewById(id);
      if (stvGfy == null) {
        break missingId;
      }

      id = R.id.stvGhfy;
      SuperTextView stvGhfy = rootView.findViewById(id);
      if (stvGhfy == null) {
        break missingId;
      }

      id = R.id.stvHfy;
      SuperTextView stvHfy = rootView.findViewById(id);
      if (stvHfy == null) {
        break missingId;
      }

      id = R.id.stvJfy;
      SuperTextView stvJfy = rootView.findViewById(id);
      if (stvJfy == null) {
        break missingId;
      }

      id = R.id.stvKjfy;
      SuperTextView stvKjfy = rootView.findViewById(id);
      if (stvKjfy == null) {
        break missingId;
      }

      id = R.id.stvMfy;
      SuperTextView stvMfy = rootView.findViewById(id);
      if (stvMfy == null) {
        break missingId;
      }

      id = R.id.stvPhth;
      SuperTextView stvPhth = rootView.findViewById(id);
      if (stvPhth == null) {
        break missingId;
      }

      id = R.id.stvWfy;
      SuperTextView stvWfy = rootView.findViewById(id);
      if (stvWfy == null) {
        break missingId;
      }

      id = R.id.stvXfy;
      SuperTextView stvXfy = rootView.findViewById(id);
      if (stvXfy == null) {
        break missingId;
      }

      id = R.id.stvYfy;
      SuperTextView stvYfy = rootView.findViewById(id);
      if (stvYfy == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast again for the private
      // field, giving the same instance as coordinator.
      return new FragmentWsBinding((CoordinatorLayout) rootView, appBar, cToolbar, cityTv,
          coordinator, ivTagMic, ivTagTran, lineBottom, llBottom, llTop, mainTitle, mapIv, searchLin,
          stvGfy, stvGhfy, stvHfy, stvJfy, stvKjfy, stvMfy, stvPhth, stvWfy, stvXfy, stvYfy, tabs,
          titleBar, toolbar, top, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; for
    // example, if ivTagMic and tabs were both absent, only the ivTagMic ID is reported, because
    // the block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the given tree lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

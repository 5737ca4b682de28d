/*
 * Gives typed access to the views of the activity_search_aty layout. inflate builds the view tree
 * and hands its root to bind, which looks up each required view by id below that root and passes
 * them all to the private constructor. A binding is returned only with every field set; if any id
 * is absent, bind throws a NullPointerException naming the first id it could not find, so callers
 * get either a complete object or none. The root must be a CoordinatorLayout, and getRoot returns
 * it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.search.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchAtyBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and read through getRoot; bind casts the view it was
   * given to CoordinatorLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field refers to the view carrying the matching id inside rootView, fixed at
   * construction. The fields hold the very objects found in the tree, so setting text or
   * visibility through a field changes that tree.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TagFlowLayout flowlayoutHis;

  @NonNull
  public final TagFlowLayout flowlayoutHot;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDataList;

  @NonNull
  public final RelativeLayout rlFx;

  @NonNull
  public final RelativeLayout rlSearchHis;

  @NonNull
  public final RelativeLayout rlWs;

  @NonNull
  public final RelativeLayout rlWt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClearHis;

  @NonNull
  public final TextView tvFxCount;

  @NonNull
  public final TextView tvFxTitle;

  @NonNull
  public final TextView tvHis;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvWsCount;

  @NonNull
  public final TextView tvWsTitle;

  @NonNull
  public final TextView tvWtCount;

  @NonNull
  public final TextView tvWtTitle;

  @NonNull
  public final View vHis;

  @NonNull
  public final View vHot;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores them.
   */
  private ActivitySearchAtyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ClearEditText clearEditText, @NonNull FrameLayout container,
      @NonNull TagFlowLayout flowlayoutHis, @NonNull TagFlowLayout flowlayoutHot,
      @NonNull LinearLayout llTab, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlDataList,
      @NonNull RelativeLayout rlFx, @NonNull RelativeLayout rlSearchHis,
      @NonNull RelativeLayout rlWs, @NonNull RelativeLayout rlWt, @NonNull Toolbar toolbar,
      @NonNull TextView tvClearHis, @NonNull TextView tvFxCount, @NonNull TextView tvFxTitle,
      @NonNull TextView tvHis, @NonNull TextView tvHot, @NonNull TextView tvSearch,
      @NonNull TextView tvWsCount, @NonNull TextView tvWsTitle, @NonNull TextView tvWtCount,
      @NonNull TextView tvWtTitle, @NonNull View vHis, @NonNull View vHot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearEditText = clearEditText;
    this.container = container;
    this.flowlayoutHis = flowlayoutHis;
    this.flowlayoutHot = flowlayoutHot;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlDataList = rlDataList;
    this.rlFx = rlFx;
    this.rlSearchHis = rlSearchHis;
    this.rlWs = rlWs;
    this.rlWt = rlWt;
    this.toolbar = toolbar;
    this.tvClearHis = tvClearHis;
    this.tvFxCount = tvFxCount;
    this.tvFxTitle = tvFxTitle;
    this.tvHis = tvHis;
    this.tvHot = tvHot;
    this.tvSearch = tvSearch;
    this.tvWsCount = tvWsCount;
    this.tvWsTitle = tvWsTitle;
    this.tvWtCount = tvWtCount;
    this.tvWtTitle = tvWtTitle;
    this.vHis = vHis;
    this.vHot = vHot;
  }

  /**
   * Returns the same view that was passed to bind, typed as CoordinatorLayout because bind cast it
   * before constructing.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and the caller
   * places it.
   */
  @NonNull
  public static ActivitySearchAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.activity_search_aty, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly
    // and a null parent throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order and stops at the first miss. findViewById
   * searches rootView and all its descendants, so the views may sit at any depth. A view found
   * under one of these ids but of another class fails its cast with a ClassCastException instead
   * of the NullPointerException below.
   */
  @NonNull
  public static ActivitySearchAtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clearEditText;
      ClearEditText clearEditText = (ClearEditText) rootView.findViewById(id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flowlayout_his;
      TagFlowLayout flowlayoutHis = (TagFlowLayout) rootView.findViewById(id);
      if (flowlayoutHis == null) {
        break missingId;
      }

      id = R.id.flowlayout_hot;
      TagFlowLayout flowlayoutHot = (TagFlowLayout) rootView.findViewById(id);
      if (flowlayoutHot == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = (LinearLayout) rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlDataList;
      RelativeLayout rlDataList = (RelativeLayout) rootView.findViewById(id);
      if (rlDataList == null) {
        break missingId;
      }

      id = R.id.rlFx;
      RelativeLayout rlFx = (RelativeLayout) rootView.findViewById(id);
      if (rlFx == null) {
        break missingId;
      }

      id = R.id.rlSearchHis;
      RelativeLayout rlSearchHis = (RelativeLayout) rootView.findViewById(id);
      if (rlSearchHis == null) {
        break missingId;
      }

      id = R.id.rlWs;
      RelativeLayout rlWs = (RelativeLayout) rootView.findViewById(id);
      if (rlWs == null) {
        break missingId;
      }

      id = R.id.rlWt;
      RelativeLayout rlWt = (RelativeLayout) rootView.findViewById(id);
      if (rlWt == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: a tree lacking both toolbar and vHot
      // reports toolbar, because toolbar is checked first.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClearHis;
      TextView tvClearHis = (TextView) rootView.findViewById(id);
      if (tvClearHis == null) {
        break missingId;
      }

      id = R.id.tvFxCount;
      TextView tvFxCount = (TextView) rootView.findViewById(id);
      if (tvFxCount == null) {
        break missingId;
      }

      id = R.id.tvFxTitle;
      TextView tvFxTitle = (TextView) rootView.findViewById(id);
      if (tvFxTitle == null) {
        break missingId;
      }

      id = R.id.tvHis;
      TextView tvHis = (TextView) rootView.findViewById(id);
      if (tvHis == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvWsCount;
      TextView tvWsCount = (TextView) rootView.findViewById(id);
      if (tvWsCount == null) {
        break missingId;
      }

      id = R.id.tvWsTitle;
      TextView tvWsTitle = (TextView) rootView.findViewById(id);
      if (tvWsTitle == null) {
        break missingId;
      }

      id = R.id.tvWtCount;
      TextView tvWtCount = (TextView) rootView.findViewById(id);
      if (tvWtCount == null) {
        break missingId;
      }

      id = R.id.tvWtTitle;
      TextView tvWtTitle = (TextView) rootView.findViewById(id);
      if (tvWtTitle == null) {
        break missingId;
      }

      // vHis and vHot are kept as plain View, so no cast happens and a view of any class under
      // those ids is accepted.
      id = R.id.vHis;
      View vHis = rootView.findViewById(id);
      if (vHis == null) {
        break missingId;
      }

      id = R.id.vHot;
      View vHot = rootView.findViewById(id);
      if (vHot == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast of rootView comes last, so a wrong
      // root type shows up only once every child id has been found.
      return new ActivitySearchAtyBinding((CoordinatorLayout) rootView, appBar, clearEditText,
          container, flowlayoutHis, flowlayoutHot, llTab, recyclerView, refreshLayout, rlDataList,
          rlFx, rlSearchHis, rlWs, rlWt, toolbar, tvClearHis, tvFxCount, tvFxTitle, tvHis, tvHot,
          tvSearch, tvWsCount, tvWsTitle, tvWtCount, tvWtTitle, vHis, vHot);
    }
    // Reached only through a break, with id holding the first missing view. If app_bar is absent
    // the message reads "Missing required view with ID: com.bellaza.crazydialect:id/app_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate methods, which return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

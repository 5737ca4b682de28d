/*
 * Holds typed references to the 26 views of the activity_tran_aty layout, whose root is a
 * CoordinatorLayout, so callers use fields instead of repeated id lookups. Both inflate overloads
 * build the view tree from that layout and hand it to bind. bind looks up each id once, in field
 * order, and calls the private constructor only when every lookup has succeeded. All fields are
 * final, so a binding always points at the same views it was built with.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityTranAtyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that was passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id app_bar; every other field has exactly the same name as its id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView dre;

  @NonNull
  public final ImageView dreFayin;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final EditText etSourceFayin;

  @NonNull
  public final ImageView ib;

  @NonNull
  public final ImageView ibFayin;

  @NonNull
  public final ImageView ibtnFayin;

  @NonNull
  public final ImageView ibtnFayinFayin;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMsc;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llTagFy;

  @NonNull
  public final LinearLayout llTagFyFayin;

  @NonNull
  public final TextView pt;

  @NonNull
  public final TextView ptFayin;

  @NonNull
  public final RecyclerView recyclerViewDict;

  @NonNull
  public final RecyclerView recyclerViewTran;

  @NonNull
  public final RelativeLayout rlRecorderAnim;

  @NonNull
  public final RelativeLayout rlToolsFayin;

  @NonNull
  public final RelativeLayout rlToolsTran;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDict;

  @NonNull
  public final TextView tvTagFy;

  @NonNull
  public final TextView tvTagFyFayin;

  @NonNull
  public final TextView tvTran;

  /**
   * Private, so only bind creates instances, and only after all 26 views are found; each argument
   * is stored unchanged.
   */
  private ActivityTranAtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView dre, @NonNull ImageView dreFayin,
      @NonNull EditText etSource, @NonNull EditText etSourceFayin, @NonNull ImageView ib,
      @NonNull ImageView ibFayin, @NonNull ImageView ibtnFayin, @NonNull ImageView ibtnFayinFayin,
      @NonNull ImageView ivMic, @NonNull ImageView ivMsc, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llTagFy, @NonNull LinearLayout llTagFyFayin, @NonNull TextView pt,
      @NonNull TextView ptFayin, @NonNull RecyclerView recyclerViewDict,
      @NonNull RecyclerView recyclerViewTran, @NonNull RelativeLayout rlRecorderAnim,
      @NonNull RelativeLayout rlToolsFayin, @NonNull RelativeLayout rlToolsTran,
      @NonNull Toolbar toolbar, @NonNull TextView tvDict, @NonNull TextView tvTagFy,
      @NonNull TextView tvTagFyFayin, @NonNull TextView tvTran) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dre = dre;
    this.dreFayin = dreFayin;
    this.etSource = etSource;
    this.etSourceFayin = etSourceFayin;
    this.ib = ib;
    this.ibFayin = ibFayin;
    this.ibtnFayin = ibtnFayin;
    this.ibtnFayinFayin = ibtnFayinFayin;
    this.ivMic = ivMic;
    this.ivMsc = ivMsc;
    this.ivVoice = ivVoice;
    this.llTagFy = llTagFy;
    this.llTagFyFayin = llTagFyFayin;
    this.pt = pt;
    this.ptFayin = ptFayin;
    this.recyclerViewDict = recyclerViewDict;
    this.recyclerViewTran = recyclerViewTran;
    this.rlRecorderAnim = rlRecorderAnim;
    this.rlToolsFayin = rlToolsFayin;
    this.rlToolsTran = rlToolsTran;
    this.toolbar = toolbar;
    this.tvDict = tvDict;
    this.tvTagFy = tvTagFy;
    this.tvTagFyFayin = tvTagFyFayin;
    this.tvTran = tvTran;
  }

  /**
   * Returns the root of the inflated or bound tree, not a copy, so changes made through it show up
   * in the live hierarchy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container and the caller must place it.
   */
  @NonNull
  public static ActivityTranAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by addView below.
    View root = inflater.inflate(R.layout.activity_tran_aty, parent, false);
    // A parent is required when attachToParent is true: a null parent then fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and which contains all 26 ids; findViewById
   * searches the root and its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityTranAtyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first missing one ends the search: if both
      // ivMic and tvTran are absent, only ivMic is reported.
      id = R.id.app_bar;
      // The result is cast to the local's type, so a view with the right id but the wrong class
      // throws ClassCastException here rather than giving null.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dre;
      ImageView dre = rootView.findViewById(id);
      if (dre == null) {
        break missingId;
      }

      id = R.id.dreFayin;
      ImageView dreFayin = rootView.findViewById(id);
      if (dreFayin == null) {
        break missingId;
      }

      id = R.id.etSource;
      EditText etSource = rootView.findViewById(id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.etSourceFayin;
      EditText etSourceFayin = rootView.findViewById(id);
      if (etSourceFayin == null) {
        break missingId;
      }

      id = R.id.ib;
      ImageView ib = rootView.findViewById(id);
      if (ib == null) {
        break missingId;
      }

      id = R.id.ibFayin;
      ImageView ibFayin = rootView.findViewById(id);
      if (ibFayin == null) {
        break missingId;
      }

      id = R.id.ibtnFayin;
      ImageView ibtnFayin = rootView.findViewById(id);
      if (ibtnFayin == null) {
        break missingId;
      }

      id = R.id.ibtnFayinFayin;
      ImageView ibtnFayinFayin = rootView.findViewById(id);
      if (ibtnFayinFayin == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivMsc;
      ImageView ivMsc = rootView.findViewById(id);
      if (ivMsc == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llTagFy;
      LinearLayout llTagFy = rootView.findViewById(id);
      if (llTagFy == null) {
        break missingId;
      }

      id = R.id.llTagFyFayin;
      LinearLayout llTagFyFayin = rootView.findViewById(id);
      if (llTagFyFayin == null) {
        break missingId;
      }

      id = R.id.pt;
      TextView pt = rootView.findViewById(id);
      if (pt == null) {
        break missingId;
      }

      id = R.id.ptFayin;
      TextView ptFayin = rootView.findViewById(id);
      if (ptFayin == null) {
        break missingId;
      }

      id = R.id.recyclerViewDict;
      RecyclerView recyclerViewDict = rootView.findViewById(id);
      if (recyclerViewDict == null) {
        break missingId;
      }

      id = R.id.recyclerViewTran;
      RecyclerView recyclerViewTran = rootView.findViewById(id);
      if (recyclerViewTran == null) {
        break missingId;
      }

      id = R.id.rlRecorderAnim;
      RelativeLayout rlRecorderAnim = rootView.findViewById(id);
      if (rlRecorderAnim == null) {
        break missingId;
      }

      id = R.id.rlToolsFayin;
      RelativeLayout rlToolsFayin = rootView.findViewById(id);
      if (rlToolsFayin == null) {
        break missingId;
      }

      id = R.id.rlToolsTran;
      RelativeLayout rlToolsTran = rootView.findViewById(id);
      if (rlToolsTran == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDict;
      TextView tvDict = rootView.findViewById(id);
      if (tvDict == null) {
        break missingId;
      }

      id = R.id.tvTagFy;
      TextView tvTagFy = rootView.findViewById(id);
      if (tvTagFy == null) {
        break missingId;
      }

      id = R.id.tvTagFyFayin;
      TextView tvTagFyFayin = rootView.findViewById(id);
      if (tvTagFyFayin == null) {
        break missingId;
      }

      id = R.id.tvTran;
      TextView tvTran = rootView.findViewById(id);
      if (tvTran == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view error.
      return new ActivityTranAtyBinding((CoordinatorLayout) rootView, appBar, dre, dreFayin,
          etSource, etSourceFayin, ib, ibFayin, ibtnFayin, ibtnFayinFayin, ivMic, ivMsc, ivVoice,
          llTagFy, llTagFyFayin, pt, ptFayin, recyclerViewDict, recyclerViewTran, rlRecorderAnim,
          rlToolsFayin, rlToolsTran, toolbar, tvDict, tvTagFy, tvTagFyFayin, tvTran);
    }
    // getResourceName returns the full package:type/entry name, so a missing tvTran gives a
    // message ending in ":id/tvTran"; a missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

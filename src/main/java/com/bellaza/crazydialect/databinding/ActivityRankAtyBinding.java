/*
 * Gives typed access to the views of the activity_rank_aty layout: an app bar, a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and a toolbar, under a CoordinatorLayout root. Both inflate
 * overloads inflate the layout and then hand its root to bind. A caller with an existing root can
 * call bind directly. bind looks up the five children in a fixed order and creates the holder only
 * when every lookup succeeds. On the first absent child it throws NullPointerException with that
 * child's resource name.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRankAtyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already confirmed that every view
     * exists.
     */
    private ActivityRankAtyBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull AppBarLayout appBar, @NonNull LinearLayout llTop,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.llTop = llTop;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankAtyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params while inflating. The view is attached by the explicit
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_rank_aty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankAtyBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block, skipping the return. id then still
        // names the lookup that failed.
        missingId:
        {
            id = R.id.app_bar;
            // findViewById searches rootView and its descendants and returns the first view with a
            // matching id.
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.llTop;
            // Each cast throws ClassCastException if a view of another type carries that id. That
            // error is distinct from the missing-view exception below.
            LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
            if (llTop == null) {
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

            // For example, if toolbar is missing, the four earlier lookups succeed, id is left at
            // R.id.toolbar, and the message names that resource.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException if the layout root is not a
            // CoordinatorLayout.
            return new ActivityRankAtyBinding((CoordinatorLayout) rootView, appBar, llTop, recyclerView,
                    refreshLayout, toolbar);
        }
        // Converts the numeric id into its resource name for the exception message, so the failure
        // names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

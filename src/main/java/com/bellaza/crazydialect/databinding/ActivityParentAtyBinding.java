/*
 * Holds typed references to the views of the activity_parent_aty layout: an app bar, a TabLayout,
 * a toolbar and a ViewPager under a CoordinatorLayout root. Both inflate overloads inflate the
 * layout and then delegate to bind. A caller that already holds an inflated root can call bind
 * directly. bind resolves the children in a fixed order and stops at the first one that is absent,
 * so a built instance always has all four fields set.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellaza.crazydialect.R;

public final class ActivityParentAtyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from the id view_pager. Ids that contain underscores become camel-case field names,
     * as app_bar does for appBar.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Reachable only from bind, after every view has been found.
     */
    private ActivityParentAtyBinding(@NonNull CoordinatorLayout rootView,
                                     @NonNull AppBarLayout appBar, @NonNull TabLayout tabs,
                                     @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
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
    public static ActivityParentAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentAtyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params from
        // parent without adding the view. The conditional addView then attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_parent_aty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentAtyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps past the return to the error code below, with id still naming the
        // failed lookup.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.tabs;
            // The cast assumes the view with the tabs id is a TabLayout. A view of another type
            // under that id causes ClassCastException, not the missing-view error.
            TabLayout tabs = (TabLayout) rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root itself must be a CoordinatorLayout, or this cast throws.
            return new ActivityParentAtyBinding((CoordinatorLayout) rootView, appBar, tabs, toolbar,
                    viewPager);
        }
        // For example, if view_pager is absent, the first three lookups succeed, id is left at
        // R.id.view_pager, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

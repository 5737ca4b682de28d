/*
 * Gives typed access to the views of the activity_radio_play_aty layout: an app bar and toolbar, a
 * container frame, cover and play/pause images, a NestedListView, a loading ProgressBar, a control
 * RelativeLayout and three text views, all under a CoordinatorLayout root. Both inflate overloads
 * inflate the layout and then pass its root to bind. A caller with an existing root can call bind
 * directly. bind looks up all eleven children in a fixed order, returns the holder only when each
 * is found, and otherwise throws, naming the first missing resource.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.NestedListView;

public final class ActivityRadioPlayAtyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Filled from the id appbar, so this field is spelled appbar rather than appBar.
     */
    @NonNull
    public final AppBarLayout appbar;

    /**
     * Filled from the id express_container. Its underscore form becomes the camel-case field name.
     */
    @NonNull
    public final FrameLayout expressContainer;

    @NonNull
    public final ImageView imgSmallCover;

    @NonNull
    public final ImageView ivPlayPause;

    /**
     * Typed as NestedListView, so bind casts to that class and fails with ClassCastException if
     * another view type carries the list id.
     */
    @NonNull
    public final NestedListView list;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RelativeLayout rlCtrl;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNowProgramme;

    @NonNull
    public final TextView tvRadioName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only through bind, after all eleven views have been found non-null.
     */
    private ActivityRadioPlayAtyBinding(@NonNull CoordinatorLayout rootView,
                                        @NonNull AppBarLayout appbar, @NonNull FrameLayout expressContainer,
                                        @NonNull ImageView imgSmallCover, @NonNull ImageView ivPlayPause,
                                        @NonNull NestedListView list, @NonNull ProgressBar pbLoading,
                                        @NonNull RelativeLayout rlCtrl, @NonNull Toolbar toolbar,
                                        @NonNull TextView tvNowProgramme, @NonNull TextView tvRadioName,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.expressContainer = expressContainer;
        this.imgSmallCover = imgSmallCover;
        this.ivPlayPause = ivPlayPause;
        this.list = list;
        this.pbLoading = pbLoading;
        this.rlCtrl = rlCtrl;
        this.toolbar = toolbar;
        this.tvNowProgramme = tvNowProgramme;
        this.tvRadioName = tvRadioName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRadioPlayAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and gets no parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRadioPlayAtyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only to build layout params. The
        // addView below attaches the view, and throws NullPointerException if attachToParent is
        // true with a null parent.
        View root = inflater.inflate(R.layout.activity_radio_play_aty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRadioPlayAtyBinding bind(@NonNull View rootView) {
        int id;
        // A null result at any step breaks out of this labeled block, skipping the constructor
        // call. id keeps the value of the lookup that failed.
        missingId:
        {
            id = R.id.appbar;
            // findViewById matches rootView itself or any descendant and returns the first match
            // found.
            AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.express_container;
            FrameLayout expressContainer = (FrameLayout) rootView.findViewById(id);
            if (expressContainer == null) {
                break missingId;
            }

            id = R.id.imgSmallCover;
            ImageView imgSmallCover = (ImageView) rootView.findViewById(id);
            if (imgSmallCover == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = (ImageView) rootView.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.list;
            NestedListView list = (NestedListView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            // For example, if rlCtrl is absent, the six earlier lookups succeed, id is set to
            // R.id.rlCtrl, and control jumps to the throw.
            id = R.id.rlCtrl;
            RelativeLayout rlCtrl = (RelativeLayout) rootView.findViewById(id);
            if (rlCtrl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNowProgramme;
            TextView tvNowProgramme = (TextView) rootView.findViewById(id);
            if (tvNowProgramme == null) {
                break missingId;
            }

            id = R.id.tvRadioName;
            TextView tvRadioName = (TextView) rootView.findViewById(id);
            if (tvRadioName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a
            // CoordinatorLayout.
            return new ActivityRadioPlayAtyBinding((CoordinatorLayout) rootView, appbar, expressContainer,
                    imgSmallCover, ivPlayPause, list, pbLoading, rlCtrl, toolbar, tvNowProgramme,
                    tvRadioName, tvTitle);
        }
        // Resolves the failed id to its resource name so the exception message identifies the
        // view. Only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

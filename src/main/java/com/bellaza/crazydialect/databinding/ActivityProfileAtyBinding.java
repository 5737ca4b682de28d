/*
 * Binds the views of the activity_profile_aty layout to typed fields: an app bar and toolbar, an
 * avatar image, several text views, a RecyclerView inside a SmartRefreshLayout, relative layouts,
 * and an empty-state image. Both inflate overloads inflate the layout and then pass its root to
 * bind. A caller with an existing root can call bind directly. bind checks all thirteen children
 * in a fixed order and constructs the holder only after every one is found; otherwise it throws,
 * naming the first id that is absent.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityProfileAtyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivEmpty;

    /**
     * Typed as plain View, so bind casts nothing here and accepts a view of any type that carries
     * the line id.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvJxh;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRecordLbl;

    /**
     * Only bind calls this, and only after each of the thirteen lookups has returned non-null, so
     * every public field is non-null.
     */
    private ActivityProfileAtyBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull AppBarLayout appBar, @NonNull ImageView ivAvatar,
                                      @NonNull AppCompatImageView ivEmpty, @NonNull View line,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull SmartRefreshLayout refreshLayout,
                                      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlEmpty,
                                      @NonNull Toolbar toolbar, @NonNull TextView tvJxh,
                                      @NonNull TextView tvLevel, @NonNull TextView tvNickName,
                                      @NonNull TextView tvRecordLbl) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivAvatar = ivAvatar;
        this.ivEmpty = ivEmpty;
        this.line = line;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rl1 = rl1;
        this.rlEmpty = rlEmpty;
        this.toolbar = toolbar;
        this.tvJxh = tvJxh;
        this.tvLevel = tvLevel;
        this.tvNickName = tvNickName;
        this.tvRecordLbl = tvRecordLbl;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileAtyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params during inflation. Attaching happens
        // separately below, and fails with NullPointerException if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.activity_profile_aty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileAtyBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this labeled block, skipping construction. Because id is
        // reassigned before each lookup, it always holds the id that failed.
        missingId:
        {
            id = R.id.app_bar;
            // findViewById searches rootView and its descendants and returns the first match, so a
            // duplicated id binds whichever view that search reaches first.
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // Every cast below throws ClassCastException if the view under that id is of a
            // different type. That error is separate from the missing-view exception.
            ImageView ivAvatar = (ImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            AppCompatImageView ivEmpty = (AppCompatImageView) rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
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

            id = R.id.rl1;
            // For example, if rl1 is absent, the seven lookups from app_bar through refreshLayout
            // succeed, id becomes R.id.rl1, the check fails and the code jumps to the throw.
            RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rlEmpty;
            RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
            if (rlEmpty == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvJxh;
            TextView tvJxh = (TextView) rootView.findViewById(id);
            if (tvJxh == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = (TextView) rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = (TextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvRecordLbl;
            TextView tvRecordLbl = (TextView) rootView.findViewById(id);
            if (tvRecordLbl == null) {
                break missingId;
            }

            // The root must itself be a CoordinatorLayout, or this cast throws after all the child
            // lookups have passed.
            return new ActivityProfileAtyBinding((CoordinatorLayout) rootView, appBar, ivAvatar,
                    ivEmpty, line, recyclerView, refreshLayout, rl1, rlEmpty, toolbar, tvJxh, tvLevel,
                    tvNickName, tvRecordLbl);
        }
        // Reports only the first missing id in lookup order. A layout that lacks several views
        // fails on one at a time, each time on the earliest remaining one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_novel_aty layout: a CoordinatorLayout root with
 * an app bar, a toolbar, a SmartRefreshLayout and a WebView inside it. Both inflate overloads
 * inflate the layout and then pass its root to bind. A caller that already holds an inflated root
 * can call bind directly. bind finds each required child by id and builds the holder only when all
 * four are present, so later code can read the fields without repeating lookups.
 */
package com.bellaza.crazydialect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNovelAtyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webview;

    /**
     * Private, so every instance comes from bind, which has checked every argument for null before
     * calling this.
     */
    private ActivityNovelAtyBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull AppBarLayout appBar, @NonNull SmartRefreshLayout refreshLayout,
                                    @NonNull Toolbar toolbar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNovelAtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNovelAtyBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it, but the view
        // is attached by hand below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_novel_aty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNovelAtyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, with id still
        // holding the id that was not found.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = (WebView) rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a CoordinatorLayout, even when all four
            // children were found.
            return new ActivityNovelAtyBinding((CoordinatorLayout) rootView, appBar, refreshLayout,
                    toolbar, webview);
        }
        // Turns the numeric id into its resource name, so the message names the missing view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A fragment base that inflates the layout and calls initView once the view exists. The dataLoaded
 * flag guards initData so that it runs once for each created view. Lazy subclasses put off loading
 * until the first onResume. Non-lazy ones load in onViewCreated, and their later onResume calls
 * find the flag already set.
 */
package com.bellaza.crazydialect.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of every fragment: inflates getLayoutResId() and runs initView(); initData() runs once, at once or,
 * when isLazyLoad(), at the first onResume (tab pagers resume only the page shown).
 */
public abstract class BaseFrag extends Fragment {

    private View rootView;
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a fragment whose view is built again loads its data again.
        dataLoaded = false;
        initView();
        if (!isLazyLoad()) loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing when the data is already loaded; for non-lazy fragments this is every call.
        loadData();
    }

    private void loadData() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutResId();

    protected boolean isLazyLoad() {
        return false;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Valid only after onCreateView has run; before that rootView is null.
        return (T) rootView.findViewById(id);
    }
}

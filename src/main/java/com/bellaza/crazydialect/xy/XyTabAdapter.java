/*
 * Pages phrase categories: each title gets one XyChildFragment, built on first request and then
 * reused. The page count and the tab labels come straight from the titles list.
 */
package com.bellaza.crazydialect.xy;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One XyChildFragment per phrase category; the category is the tab title.
 */
public class XyTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Caches fragments by position, so repeated getItem calls for a page return the same instance
     * instead of a new one.
     */
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();
    private List<String> mTitles;

    public XyTabAdapter(FragmentManager fm, List<String> titles) {
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new XyChildFragment(mTitles.get(position));
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

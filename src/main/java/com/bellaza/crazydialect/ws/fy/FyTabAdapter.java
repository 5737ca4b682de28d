/*
 * Supplies the fragments and tab titles for a pager, one page per title. Each fragment receives
 * its own tab title and the shared parent title.
 */
package com.bellaza.crazydialect.ws.fy;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FyTabAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    private String mParentTitle;

    public FyTabAdapter(FragmentManager fm, List<String> titles,String ParentTitle) {
        // Only the visible page's fragment reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mParentTitle = ParentTitle;
    }

    /**
     * Caches one fragment per position, so repeated getItem calls for a position return the same
     * instance.
     */
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // Position 0 is a DlgFragment, 1 a KcFragment, 2 a ZjFragment, and any later position
            // falls back to DlgFragment.
            switch (position) {
                case 0:
                    fragment = new DlgFragment(mTitles.get(position),mParentTitle);
                    break;
                case 1:
                    fragment = new KcFragment(mTitles.get(position),mParentTitle);
                    break;
                case 2:
                    fragment = new ZjFragment(mTitles.get(position),mParentTitle);
                    break;
                default:
                    fragment = new DlgFragment(mTitles.get(position),mParentTitle);
                    break;
            }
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

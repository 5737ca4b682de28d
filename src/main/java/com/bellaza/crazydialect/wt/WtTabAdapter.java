/*
 * Supplies the pager's pages by position. The title list passed to the constructor sets both the
 * page count and each tab's title. getItem builds the fragment for a position on first request,
 * hands it that position's title and caches it. Positions 0, 1 and 2 get their own fragment
 * classes, and every later position gets a WtOtherFragment.
 */
package com.bellaza.crazydialect.wt;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class WtTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Fragments already built, keyed by page position, so repeated getItem calls for one position
     * return the same instance.
     */
    private SparseArrayCompat<Fragment> mFragments;
    private List<String> mTitles;

    public WtTabAdapter(FragmentManager fm, List<String> titles) {
        // Only the page in view is resumed; the other pages are held at the started state.
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles=titles;
        mFragments=new SparseArrayCompat<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=mFragments.get(position);
        if (fragment==null){
            switch (position){
                case 0:
                    fragment=new WtTypeFragment(mTitles.get(position));
                    break;
                case 1:
                    fragment=new WtChildFragment(mTitles.get(position));
                    break;
                case 2:
                    fragment=new WtGbFragment(mTitles.get(position));
                    break;
                default:
                    fragment=new WtOtherFragment(mTitles.get(position));
                    break;
            }
            mFragments.put(position,fragment);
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

/*
 * Serves one FxChildFragment per TabBean to a ViewPager, with the bean's tag and parent as the
 * page's arguments and its title as the tab label; the page count is the list size.
 */
package com.bellaza.crazydialect.fx;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FxTabAdapter extends FragmentStatePagerAdapter {
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();
    private List<TabBean> mTitleBeans;

    public FxTabAdapter(FragmentManager fm, List<TabBean> titleBeans) {
        // With this behavior only the visible page is resumed; the others go no further than
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitleBeans = titleBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are kept per position, so a later request for the same index returns the same
        // fragment.
        Fragment fragment = mFragments.get(position);
        if (null == fragment) {
            fragment = new FxChildFragment(mTitleBeans.get(position).getTag(), mTitleBeans.get(position).getParent());
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleBeans.get(position).getTitle();
    }

}

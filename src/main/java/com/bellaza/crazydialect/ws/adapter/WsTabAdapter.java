/*
 * Supplies a ViewPager with one WsChildFragment per title and uses the titles as tab labels.
 * getCount and getPageTitle read straight from the title list, while getItem builds a fragment the
 * first time a position is asked for and stores it for later calls. Only the current page's
 * fragment is resumed; the others stay at most started.
 */
package com.bellaza.crazydialect.ws.adapter;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bellaza.crazydialect.ws.WsChildFragment;

import java.util.List;

public class WsTabAdapter extends FragmentStatePagerAdapter
{
    /**
     * Keyed by page position; keeps fragments after FragmentStatePagerAdapter drops their pages,
     * so getItem returns the same instance when a page is revisited.
     */
    private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();
    private List<String> mTitles;

    public WsTabAdapter(FragmentManager fm, List<String> titles)
    {
        // Lifecycle mode in which only the visible page's fragment reaches RESUMED.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = mFragments.get(position);
        if (fragment == null)
        {
            // Every branch builds the same WsChildFragment from the position's title, so a page
            // differs from another only by its title.
            switch (position) {
                case 0:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
                case 1:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
                case 2:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
                case 3:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
                case 4:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
                case 5:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
                default:
                    fragment = new WsChildFragment(mTitles.get(position));
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount()
    {
        // Page count follows the title list, so titles and pages line up one to one.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return mTitles.get(position);
    }
}

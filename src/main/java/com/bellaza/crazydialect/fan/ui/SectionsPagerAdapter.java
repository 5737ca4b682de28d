package com.bellaza.crazydialect.fan.ui;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bellaza.crazydialect.R;

/**
 * A [FragmentPagerAdapter] providing the titles of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are listed in tab order, positions 0 to 2. getCount returns 3, so this array must
     * keep at least three entries or getPageTitle goes out of range.
     */
    private static final int[] TAB_TITLES = new int[]{
            R.string.comic_tab_fx,
            R.string.comic_tab_ly,
            R.string.comic_tab_sc
    };
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return 3;
    }
}

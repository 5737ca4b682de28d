/*
 * Hosts a two-page swipeable pager with a fixed tab strip above it. initData builds the page list
 * (a WtChildFragment for the first topic, then a VideoFragment), attaches it through a
 * child-fragment pager adapter, then links the tab strip to the pager and relabels each tab from
 * topics.
 */
package com.bellaza.crazydialect.discover;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.wt.WtChildFragment;

import java.util.ArrayList;
import java.util.List;

public class DisFragment extends BaseFrag {
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    /**
     * Must equal topics.length: initTabLayout indexes topics for each of the tabs.size() tabs, and
     * tabs holds tabCount entries.
     */
    private int tabCount = 2;
    private List<String> tabs;
    private List<Fragment> fragments;
    private String[] topics = {"Fm","视频"};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.container);
    }


    /**
     * Needs the adapter set first, because setupWithViewPager creates one tab per adapter page and
     * getTabAt(i) returns null for a tab it did not create.
     */
    private void initTabLayout(){
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//固定的模式
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_blue_dark));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.getTabAt(i).setText(topics[i]);
        }
    }

    private void initViewPager() {
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
    }

    private void initDatas() {
        tabs = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            // Only the list size is used, as the loop bound in initTabLayout; the visible tab text
            // comes from topics.
            tabs.add("标签" + i);
        }

        fragments = new ArrayList<>();
        // Page order: position 0 is the Fm page, 1 the video page, matching topics.
        fragments.add(new WtChildFragment(topics[0]));
        fragments.add(new VideoFragment());
    }

    @Override
    protected void initData() {
        initDatas();
        initViewPager();
        initTabLayout();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dis;
    }
}

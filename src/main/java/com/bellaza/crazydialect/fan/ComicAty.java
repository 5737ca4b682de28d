/*
 * Activity with three swipeable tabs, a search button and an up button. initData builds one
 * fragment per title in mTitles, and initView then hands that list to a FragmentPagerAdapter on
 * the ViewPager and links the pager to a SlidingTabLayout for the tab strip. Tab order, page
 * titles and fragments all follow the order of mTitles. The search icon opens SearchAty, and the
 * home item closes the activity.
 */
package com.bellaza.crazydialect.fan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.fan.ui.PlaceholderFragment;
import com.bellaza.crazydialect.fan.ui.PlaceholderFragment2;
import com.bellaza.crazydialect.fan.ui.PlaceholderFragment3;
import com.bellaza.crazydialect.search.SearchAty;

import java.util.ArrayList;
import java.util.List;

public class ComicAty extends AppCompatActivity {
    private MyPagerAdapter mAdapter;
    private Context mContext = this;

    /**
     * Order sets the tab order, and initData's switch matches these exact strings.
     */
    private final String[] mTitles = {"发现", "来源", "收藏"};
    /**
     * Index-aligned with mTitles: position i holds the fragment for mTitles[i].
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_aty);
        // Must run before initView, since the adapter's count comes from mFragmentList.
        initData();
        initView();
    }

    private void initView() {

        ViewPager vp = (ViewPager) findViewById(R.id.vp_content);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        SlidingTabLayout tl_2 = (SlidingTabLayout) findViewById(R.id.tl_2);
        tl_2.setViewPager(vp);
        vp.setCurrentItem(0);

        ImageView searchImg= (ImageView) findViewById(R.id.ivSearch);
        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ComicAty.this, SearchAty.class);
                startActivity(intent);
            }
        });
    }
    private void initData() {
        for (String title : mTitles) {
            // A title with no case here would add no fragment, shifting getItem out of step with
            // getPageTitle.
            switch (title) {
                case "发现":
                    mFragmentList.add(PlaceholderFragment.newInstance(title));
                    break;
                case "来源":
                    mFragmentList.add(PlaceholderFragment2.newInstance(title));
                    break;
                case "收藏":
                    mFragmentList.add(PlaceholderFragment3.newInstance(title));
                    break;
            }

        }
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Count comes from the fragment list; getPageTitle assumes mTitles is at least this
            // long.
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initData rather than making new ones per call.
            return mFragmentList.get(position);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this activity; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Builds a tabbed pager of dialect sub-pages chosen by the "tag" string in the fragment arguments.
 * onCreateView inflates the layout, finds the pager and tab strip, then fills two parallel lists,
 * titles and child fragments, and hands both to a SectionsPagerAdapter. The TabLayout is then tied
 * to the pager so the tabs follow its pages. The view is cached in rootView, so the lists and the
 * adapter are built only on the first call.
 */
package com.bellaza.crazydialect.study.frag;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.fx.FxChildFragment;

import java.util.ArrayList;
import java.util.List;

public class FxFragment extends Fragment {
    private View rootView;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    //Tab名称列表
    private List<String> mTitles;
    //Fragment数组
    private List<Fragment> mFragmentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the existing adapter and child fragments. Without this
        // check, each view recreation would inflate a new layout and build a new adapter and set
        // of child fragments.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fx, container, false);
            initView();
            initData();
        }
        return rootView;
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mViewPager = (ViewPager) rootView.findViewById(R.id.container);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
    }

    private void initData() {
        // getArguments() must hold a non-null "tag" string, since switching on a null String
        // throws NullPointerException.
        final String tag = getArguments().getString("tag");
        mFragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Titles and fragments are appended in step, so index i of each list names the same entry.
        // "mfy" yields five tabs and "ghfy" eight; any other tag leaves both lists empty and the
        // pager has no pages.
        switch (tag) {
            case "mfy":
                mTitles.add("闽南方言");
                mFragmentList.add(new FxChildFragment("minnan","闽南方言"));
                mTitles.add("闽东方言");
                mFragmentList.add(new FxChildFragment("mindong","闽东方言"));
                mTitles.add("闽北方言");
                mFragmentList.add(new FxChildFragment("minbei","闽北方言"));
                mTitles.add("闽中方言");
                mFragmentList.add(new FxChildFragment("minzhong","闽中方言"));
                mTitles.add("莆仙方言");
                mFragmentList.add(new FxChildFragment("puxian","莆仙方言"));
                break;
            case "ghfy":
                mTitles.add("东北官话");
                mFragmentList.add(new FxChildFragment("dongbei","东北官话"));
                mTitles.add("北京官话");
                mFragmentList.add(new FxChildFragment("beijing","北京官话"));
                mTitles.add("冀鲁官话");
                mFragmentList.add(new FxChildFragment("jilu","冀鲁官话"));
                mTitles.add("胶辽官话");
                mFragmentList.add(new FxChildFragment("jiaoliao","胶辽官话"));
                mTitles.add("中原官话");
                mFragmentList.add(new FxChildFragment("zhongyuan","中原官话"));
                mTitles.add("兰银官话");
                mFragmentList.add(new FxChildFragment("lanyin","兰银官话"));
                mTitles.add("西南官话");
                mFragmentList.add(new FxChildFragment("xinan","西南官话"));
                mTitles.add("江淮官话");
                mFragmentList.add(new FxChildFragment("jianghuai","江淮官话"));
                break;
        }

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles); //创建ViewPager 适配器
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }
}

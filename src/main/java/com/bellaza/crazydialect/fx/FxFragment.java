/*
 * Builds a screen with a toolbar, a search button and a tab strip over a pager of dialect
 * categories. initView finds the views, opens the search screen when the search icon is tapped,
 * fills a list of TabBean entries and hands that list to FxTabAdapter, whose page titles become
 * the tab labels. The list order is the page order, so the first entry is the page selected at
 * start.
 */
package com.bellaza.crazydialect.fx;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.search.SearchAty;

import java.util.ArrayList;
import java.util.List;

public class FxFragment extends BaseFrag {
    protected Toolbar toolbar;
    protected AppBarLayout appbar;

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.app_bar);

        // setOutlineProvider exists only from API 21; a null provider gives the app bar no
        // outline, so it casts no elevation shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appbar.setOutlineProvider(null);
        }
        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchAty.class);
                startActivity(intent);
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Each TabBean holds a tab title, a tag and a parent name; the adapter passes the tag and
        // parent to the child page it builds at that index.
        List<TabBean> list = new ArrayList<>();
        list.add(new TabBean("粤语", "yfy", "粤方言"));
        list.add(new TabBean("吴语", "wfy", "吴方言"));
        list.add(new TabBean("客家", "kjfy", "客家方言"));
        list.add(new TabBean("湘语", "xfy", "湘方言"));
        list.add(new TabBean("赣语", "gfy", "赣方言"));
        list.add(new TabBean("闽南", "minnan", "闽南方言"));
        list.add(new TabBean("闽东", "mindong", "闽东方言"));
        list.add(new TabBean("闽北", "minbei", "闽北方言"));
        list.add(new TabBean("闽中", "minzhong", "闽中方言"));
        list.add(new TabBean("莆仙", "puxian", "莆仙方言"));

        list.add(new TabBean("东北", "dongbei", "东北官话"));
        list.add(new TabBean("北京", "beijing", "北京官话"));
        list.add(new TabBean("冀鲁", "jilu", "冀鲁官话"));
        list.add(new TabBean("胶辽", "jiaoliao", "胶辽官话"));
        list.add(new TabBean("中原", "zhongyuan", "中原官话"));
        list.add(new TabBean("兰银", "lanyin", "兰银官话"));
        list.add(new TabBean("西南", "xinan", "西南官话"));
        list.add(new TabBean("江淮", "jianghuai", "江淮官话"));

        list.add(new TabBean("晋语", "jfy", "晋方言"));
        list.add(new TabBean("徽语", "hfy", "徽方言"));
        list.add(new TabBean("平话土话", "phth", "平话土话"));

        viewPager.setAdapter(new FxTabAdapter(getChildFragmentManager(), list));
        viewPager.setCurrentItem(0);
        // setupWithViewPager reads the adapter's titles, so it must run after setAdapter or the
        // strip would have no tabs.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fx;
    }
}

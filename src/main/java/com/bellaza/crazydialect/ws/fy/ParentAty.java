/*
 * Shows one dialect group. The group name from extra "title" becomes the toolbar title and goes to
 * FyTabAdapter along with the three tab names.
 */
package com.bellaza.crazydialect.ws.fy;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * One dialect group (extra "title", a key of ToolUtil.getParent): the tabs 练习, 课程 and 章节.
 */
public class ParentAty extends BaseAty {

    @Override
    protected int setLayout() {
        return R.layout.activity_parent_aty;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = fvbi(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = fvbi(R.id.view_pager);
        // The three tab names come from the string resources lx, kc and zj, in that order. The
        // adapter is set before setupWithViewPager so that the tabs can take their labels from it.
        viewPager.setAdapter(new FyTabAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.lx), getString(R.string.kc), getString(R.string.zj)), title));
        ((TabLayout) fvbi(R.id.tabs)).setupWithViewPager(viewPager);
        super.initView();
    }
}

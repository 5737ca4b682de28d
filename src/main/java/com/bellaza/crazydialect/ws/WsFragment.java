/*
 * Sets up the topic tabs over a ViewPager and routes taps. The search bar goes to SearchAty, the
 * translate and mic icons both go to TranAty, and each of the ten group buttons goes to ParentAty
 * with that group's name as title.
 */
package com.bellaza.crazydialect.ws;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.search.SearchAty;
import com.bellaza.crazydialect.tran.TranAty;
import com.bellaza.crazydialect.ws.adapter.WsTabAdapter;
import com.bellaza.crazydialect.ws.fy.ParentAty;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * The first tab: the essay feed by topic, the ten dialect groups, search and translation.
 */
public class WsFragment extends BaseFrag implements View.OnClickListener {

    /**
     * groupIds and groupNames are parallel: the button at index i opens the group named by the
     * string at the same index, so both arrays must keep the same order and length.
     */
    private final int[] groupIds = {R.id.stvGhfy, R.id.stvHfy, R.id.stvJfy, R.id.stvMfy, R.id.stvWfy,
            R.id.stvGfy, R.id.stvKjfy, R.id.stvXfy, R.id.stvPhth, R.id.stvYfy};
    private final int[] groupNames = {R.string.gh_fy, R.string.h_fy, R.string.j_fy, R.string.m_fy, R.string.w_fy,
            R.string.g_fy, R.string.kj_fy, R.string.x_fy, R.string.ph_th, R.string.y_fy};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ws;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Once linked, the tab strip takes its labels from the adapter's page titles.
        viewPager.setAdapter(new WsTabAdapter(getChildFragmentManager(),
                Arrays.asList("推荐", "视频", "文章", "文化", "历史", "地理", "故事", "搞笑")));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        for (int id : groupIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.search_lin).setOnClickListener(this);
        findViewById(R.id.ivTagTran).setOnClickListener(this);
        findViewById(R.id.ivTagMic).setOnClickListener(this);
        super.initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_lin) {
            startActivity(new Intent(getActivity(), SearchAty.class));
        } else if (v.getId() == R.id.ivTagTran || v.getId() == R.id.ivTagMic) {
            startActivity(new Intent(getActivity(), TranAty.class));
        } else {
            // Only the group buttons get here, since search_lin and the two icons are caught
            // above.
            Intent intent = new Intent(getActivity(), ParentAty.class);
            for (int i = 0; i < groupIds.length; i++) {
                // The loop looks up the tapped id and sets the title extra at the matching index;
                // for example, stvWfy at index 4 gets w_fy.
                if (groupIds[i] == v.getId()) intent.putExtra("title", getString(groupNames[i]));
            }
            startActivity(intent);
        }
    }
}

/*
 * Builds the audio tab: a ViewPager with ten titled pages linked to the TabLayout, a search icon
 * that opens SearchAty, and a global play button that reopens the last player. That button reads
 * GlobalVar.whatPlay and Globle.mList, which the player screens fill in. It can therefore only
 * resume something a player screen started earlier, and shows a toast when nothing has been
 * chosen.
 */
package com.bellaza.crazydialect.wt;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.search.SearchAty;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.wt.aty.AlbumPlayAty;
import com.bellaza.crazydialect.wt.aty.RadioPlayAty;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * The audio tab: categories, dialect albums, radio and themed albums, search and the global play button.
 */
public class WtFragment extends BaseFrag {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wt;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The title list fixes the number of pages, and setupWithViewPager on the next line makes
        // one tab for each page the adapter counts.
        viewPager.setAdapter(new WtTabAdapter(getChildFragmentManager(),
                Arrays.asList("分类", "方言", "广播", "人文", "历史", "诗歌", "戏曲", "旅游", "国学书院", "健康养生")));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchAty.class));
            }
        });
        findViewById(R.id.stvGlobalPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whatPlay must be non-null when the button is tapped, because equals is called on
                // it. AlbumPlayAty sets it to "album", so only a value of "radio" opens the radio
                // screen.
                if (GlobalVar.whatPlay.equals("radio")) {
                    Intent intent = new Intent(getActivity(), RadioPlayAty.class);
                    intent.putExtra("radio", GlobalVar.radio);
                    startActivity(intent);
                } else if (Globle.mList.size() > 0) {
                    startActivity(new Intent(getActivity(), AlbumPlayAty.class));
                } else {
                    Toast.makeText(getActivity(), "请选择专辑播放！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        super.initView();
    }
}

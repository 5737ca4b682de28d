/*
 * Shows one of ten category pages below a tab strip, swapping each page into a frame by fragment
 * transaction rather than through a pager, and adds a floating button that drives the shared audio
 * player. init wires the tab listener and the button; lazyLoad builds the page list once, in the
 * same order as mTitles, and opens the second tab. The button and onResume both read the player
 * state to pick a play or pause icon, and the button consults GlobalVar to decide which player
 * screen to open.
 */
package com.bellaza.crazydialect.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFragment;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.melnykov.fab.FloatingActionButton;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment {

    private TabLayout tabLayout;
    /**
     * Parallel to mIds: index i gives both the tab title and the id for the page at tab position
     * i.
     */
    private final String[] mTitles = {
        "分类", "方言", "广播", "人文","历史","诗歌","戏曲","旅游","国学书院","健康养生"
    };
    /**
     * Ids for the TabFragment pages at positions 3 to 9; the first three entries are not read,
     * since those pages receive their title instead.
     */
    private final String[] mIds = {
        "0", "0", "0", "39","9","34","16","22","40","7"
    };
    /**
     * Indexed by tab position; changeFragment relies on entries being added in the loop's order, 0
     * to 9.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TabFragment tabFragment1;//人文
    private FmFragment fmFragment;
    private TypeFragment typeFragment;
    private GbFragment gbFragment;
    private TabFragment tabFragment2;//历史
    private TabFragment tabFragment3;//诗歌
    private TabFragment tabFragment4;//戏曲
    private TabFragment tabFragment5;//旅游
    private TabFragment tabFragment6;//国学书院
    private TabFragment tabFragment7;//健康养生
    private FrameLayout mFlContent;
    private FloatingActionButton fabGlobalPlay;

    private XmPlayerManager xmPlayerManager;

    @Override
    protected void init() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        mFlContent = (FrameLayout) rootView.findViewById(R.id.fl_content);

        // Each newly selected tab replaces the content frame; reselecting the current tab does
        // nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fabGlobalPlay = (FloatingActionButton) rootView.findViewById(R.id.fbGlobalPlay);
        //悬浮播放全局按钮的点击事件
        fabGlobalPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing: pause and show the play icon. Not playing: GlobalVar.whatPlay picks the
                // album or the radio screen, and any other value leaves the click with no effect.
                if(xmPlayerManager.isPlaying()){
                    xmPlayerManager.pause();
                    fabGlobalPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_globle));
                }else{
                    if(GlobalVar.whatPlay.equals("album")) {
                        // With no queued album tracks there is nothing to resume, so only a prompt
                        // is shown and the icon stays unchanged.
                        if (GlobalVar.mList.size() <= 0) {
                            Toast.makeText(getActivity(),"请选择专辑播放！",Toast.LENGTH_SHORT).show();
                        }else {
                            fabGlobalPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_globle));
                            Intent intent = new Intent(getActivity(), TraceScrollingAty.class);
                            startActivity(intent);
                        }
                    }else if(GlobalVar.whatPlay.equals("radio")){
                        if(GlobalVar.radio!=null) {
                            fabGlobalPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_globle));
                            Intent intent = new Intent(getActivity(), RadioPlayAty.class);
                            // The selected radio travels to the player screen as an intent extra
                            // under the key radio.
                            intent.putExtra("radio", GlobalVar.radio);
                            startActivity(intent);
                        }else{
                            Toast.makeText(getActivity(),"请选择直播广播！",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Assigned after the click listener is registered; the listener reads this field only when
        // clicked, so it is set by then.
        xmPlayerManager = XmPlayerManager.getInstance(getContext());
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Each null check stops a repeated lazyLoad from creating a page twice or appending
     * duplicates, which would shift positions in mFragmentList. Cases 0 to 2 pass the title and
     * cases 3 to 9 pass the id, e.g. i = 4 creates a TabFragment with content "9".
     */
    private void initData(){
        for(int i = 0; i < mTitles.length; i++) {
            switch (i) {
                case 0:
                    if(typeFragment == null) {
                        typeFragment = createTypeFragment(mTitles[i]);
                        mFragmentList.add(typeFragment);
                    }
                    break;
                case 1:
                    if(fmFragment == null) {
                        fmFragment = createFmFragment(mTitles[i]);
                        mFragmentList.add(fmFragment);
                    }
                    break;
                case 2:
                    if (gbFragment == null) {
                        gbFragment = createGbFragment(mTitles[i]);
                        mFragmentList.add(gbFragment);
                    }
                    break;
                case 3:
                    if (tabFragment1 == null) {
                        tabFragment1 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment1);
                    }
                    break;
                case 4:
                    if (tabFragment2 == null) {
                        tabFragment2 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment2);
                    }
                    break;
                case 5:
                    if (tabFragment3 == null) {
                        tabFragment3 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment3);
                    }
                    break;
                case 6:
                    if (tabFragment4 == null) {
                        tabFragment4 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment4);
                    }
                    break;
                case 7:
                    if (tabFragment5 == null) {
                        tabFragment5 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment5);
                    }
                    break;
                case 8:
                    if (tabFragment6 == null) {
                        tabFragment6 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment6);
                    }
                    break;
                case 9:
                    if (tabFragment7 == null) {
                        tabFragment7 = createTabFragment(mIds[i]);
                        mFragmentList.add(tabFragment7);
                    }
                    break;
            }
        }
        // select() fires onTabSelected only when the selection changes, so the direct
        // changeFragment call makes sure the second page is shown even if tab 1 was already
        // selected.
        tabLayout.getTabAt(1).select();
        changeFragment(1);
    }

    /**
     * The four create methods differ only in fragment type; each puts its string under the key
     * content in the arguments bundle.
     */
    private TypeFragment createTypeFragment(String content) {
        TypeFragment typeFragment = new TypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        typeFragment.setArguments(bundle);
        return typeFragment;
    }

    private FmFragment createFmFragment(String content) {
        FmFragment fmFragment = new FmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fmFragment.setArguments(bundle);
        return fmFragment;
    }

    private GbFragment createGbFragment(String content) {
        GbFragment gbFragment = new GbFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        gbFragment.setArguments(bundle);
        return gbFragment;
    }

    private TabFragment createTabFragment(String content) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Uses the activity's fragment manager with replace, so only one page occupies fl_content at a
     * time; position must be below mFragmentList.size(), which is 10 after initData.
     */
    private void changeFragment(int position) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, mFragmentList.get(position));
        ft.commit();
    }
    @Override
    public void onResume() {
        // Resyncs the button icon with the player on return, since the player state can change
        // while this fragment is not shown.
        if(xmPlayerManager.isPlaying()){
            fabGlobalPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_globle));
        }else{
            fabGlobalPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_globle));
        }
        super.onResume();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_discovery;
    }
}

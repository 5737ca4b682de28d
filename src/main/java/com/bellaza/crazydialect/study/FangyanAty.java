/*
 * Hosts a three-tab study screen for one dialect group, where each tab is backed by a fragment
 * built from the "tag" extra and a group name looked up from that tag. initView wires the toolbar
 * back arrow and tab selection. initData then fills tvTitle, adds tabs and fragments in the same
 * index order, and shows tab 0. Because initData uses tvTitle found in initView, initView must run
 * first. Tab switches go through changeFragment, which swaps the fragment held in fl_content.
 */
package com.bellaza.crazydialect.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseActivity;
import com.bellaza.crazydialect.study.frag.FxFragment;
import com.bellaza.crazydialect.study.frag.KcFragment;
import com.bellaza.crazydialect.study.frag.LxFragment;
import com.bellaza.crazydialect.study.frag.ZjFragment;

import java.util.ArrayList;
import java.util.List;

public class FangyanAty extends BaseActivity {

    private static final String TAG = "FangyanAty";
    private FrameLayout mFlContent;
    private BottomBarLayout mBottomBarLayout;
    /**
     * Holds the tab fragments in bottom-bar order, so the position a tab reports is also its index
     * here.
     */
    private List<Fragment> mFragmentList = new ArrayList();

    private LxFragment lxFragment;
    private KcFragment kcFragment;
    private ZjFragment zjFragment;

    /**
     * These three arrays are parallel and indexed by tab position; mTitleIds.length sets how many
     * tabs initData builds, which is three.
     */
    private int[] mNormalIconIds = new int[]{R.mipmap.lx_normal, R.mipmap.kc_normal, R.mipmap.zj_normal};
    private int[] mSelectedIconIds = new int[]{R.mipmap.lx_selected, R.mipmap.kc_selected, R.mipmap.zj_selected};
    private int[] mTitleIds = new int[]{R.string.lx, R.string.kc, R.string.zj};
    private TextView tvTitle;
    private Toolbar toolbar;

    @Override
    protected void initView() {
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mBottomBarLayout = (BottomBarLayout) findViewById(R.id.bbl);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Log.i("MainActivity", "position: " + currentPosition);
                // currentPosition indexes mFragmentList directly, which holds only because tab i
                // and fragment i are added together in initData.
                changeFragment(currentPosition);
            }
        });
    }

    @Override
    protected void initData() {
        String tag = getIntent().getStringExtra("tag");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        //创建
        for (int i = 0; i < mTitleIds.length; i++) {
            // Each pass adds bar item i and then fragment i, keeping bar positions and list
            // indexes in step.
            BottomBarItem item = createBottomBarItem(i);
            mBottomBarLayout.addItem(item);
            switch (i) {
                case 0:
                    lxFragment = createLxFragment(tag);
                    mFragmentList.add(lxFragment);
                    break;
                case 1:
                    kcFragment = createKcFragment(tag);
                    mFragmentList.add(kcFragment);
                    break;
                case 2:
                    zjFragment = createZjFragment(tag);
                    mFragmentList.add(zjFragment);
                    break;
            }
        }
        // Puts the first fragment into fl_content so the screen is not empty before any tab is
        // tapped.
        changeFragment(0);
    }

    private LxFragment createLxFragment(String tag) {
        // The Lx, Kc and Zj factories each pass the raw tag together with its display name from
        // getParent.
        String name = getParent(tag);
        LxFragment lxFrag = lxFragment.newInstance(tag, name);
        return lxFrag;
    }

    private FxFragment createFxFragment(int i, String tag) {
        FxFragment fragment = new FxFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("content", getString(i));
        mBundle.putString("tag", tag);
        fragment.setArguments(mBundle);
        return fragment;
    }

    private KcFragment createKcFragment(String tag) {
        String name = getParent(tag);
        KcFragment kcFrag = kcFragment.newInstance(tag, name);
        return kcFrag;
    }

    private ZjFragment createZjFragment(String tag) {
        String name = getParent(tag);
        ZjFragment zjFrag = zjFragment.newInstance(tag, name);
        return zjFrag;
    }

    /**
     * Maps a tag to a dialect-group name: only "ghfy" and "mfy" are known here, and any other tag
     * yields an empty string. The tag must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private String getParent(String tag) {
        String name = "";
        switch (tag) {
            case "ghfy":
                name = "官话方言";
                break;
            case "mfy":
                name = "闽方言";
                break;
        }
        return name;
    }

    private BottomBarItem createBottomBarItem(int position) {
        // position picks the icon pair and the title from the parallel arrays, so it must be 0 to
        // 2; the colors are passed as resource ids.
        BottomBarItem item = new BottomBarItem.Builder(this)
                .titleTextSize(15)
                .titleNormalColor(R.color.colorTextTitle)
                .titleSelectedColor(R.color.colorPrimary)
                .marginTop(-2)
                .create(mNormalIconIds[position], mSelectedIconIds[position], getString(mTitleIds[position]));
        return item;
    }

    /**
     * 用指定位置的Fragment替换当前显示的Fragment
     *
     * @param position
     */
    private void changeFragment(int position) {
        //直接切换
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment fl_content holds and adds the chosen one; the instance
        // comes from mFragmentList, so repeated switches reuse the same three objects.
        transaction.replace(R.id.fl_content, mFragmentList.get(position));
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fangyan_aty;
    }
}

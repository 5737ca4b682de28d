/*
 * Shows the same three-tab study screen as FangyanAty, with the same layout, but resolves a
 * different set of dialect tags. initData reads the "tag" extra into a field and passes it, with a
 * display name from getParent, to each tab's fragment; tvTitle gets the "title" extra. initView
 * wires the toolbar back arrow and tab selection, and it must run before initData, which uses
 * tvTitle. Tabs and fragments are added in one loop, so tab positions index mFragmentList
 * directly, and tab 0 is shown first.
 */
package com.bellaza.crazydialect.study;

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
import com.bellaza.crazydialect.find.FanyanFragment;
import com.bellaza.crazydialect.study.frag.KcFragment;
import com.bellaza.crazydialect.study.frag.LxFragment;
import com.bellaza.crazydialect.study.frag.ZjFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherFangyanAty extends BaseActivity {
    private static final String TAG = "OtherFangyanAty";
    private FrameLayout mFlContent;
    private BottomBarLayout mBottomBarLayout;
    /**
     * Fragments in bottom-bar order; changeFragment indexes this list with the tapped tab's
     * position.
     */
    private List<Fragment> mFragmentList = new ArrayList();

    private LxFragment lxFragment;
    private KcFragment kcFragment;
    private ZjFragment zjFragment;

    /**
     * Parallel per-tab arrays; mTitleIds.length fixes the loop count in initData at three.
     */
    private int[] mNormalIconIds = new int[]{R.mipmap.lx_normal, R.mipmap.kc_normal, R.mipmap.zj_normal};
    private int[] mSelectedIconIds = new int[]{R.mipmap.lx_selected, R.mipmap.kc_selected, R.mipmap.zj_selected};
    private int[] mTitleIds = new int[]{R.string.lx, R.string.kc, R.string.zj};
    private TextView tvTitle;
    private Toolbar toolbar;
    /**
     * Set from the "tag" extra in initData and null until then.
     */
    private String tag;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fangyan_aty;
    }

    @Override
    protected void initView() {
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mBottomBarLayout = (BottomBarLayout) findViewById(R.id.bbl);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Log.i("MainActivity", "position: " + currentPosition);
                // Relies on bar item i and fragment i having been added together in initData.
                changeFragment(currentPosition);
            }
        });
    }

    @Override
    protected void initData() {
        tag = getIntent().getStringExtra("tag");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        //创建
        for (int i = 0; i < mTitleIds.length; i++) {
            // Tab i and fragment i are created in the same pass, which keeps bar positions and
            // list indexes in step.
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
        // Fills fl_content with the first fragment before any tab is tapped.
        changeFragment(0);
    }

    private LxFragment createLxFragment(String tag) {
        // Builds the fragment from the raw tag and its display name; the Kc and Zj factories
        // follow the same shape.
        String name = getParent(tag);
        LxFragment lxFrag = lxFragment.newInstance(tag, name);
        return lxFrag;
    }

    private FanyanFragment createFangyanFragment(String tag) {
        String name = getParent(tag);
        FanyanFragment fragment = FanyanFragment.newInstance(tag, name);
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
     * Eight tags map to names here; for example, "yfy" yields "粤方言", and anything else yields an
     * empty string. A null tag throws NullPointerException, as any switch on a null String does.
     */
    private String getParent(String tag) {
        String name = "";
        switch (tag) {
            case "wfy":
                name = "吴方言";
                break;
            case "jfy":
                name = "晋方言";
                break;
            case "gfy":
                name = "赣方言";
                break;
            case "kjfy":
                name = "客家方言";
                break;
            case "yfy":
                name = "粤方言";
                break;
            case "phth":
                name = "平话土话";
                break;
            case "xfy":
                name = "湘方言";
                break;
            case "hfy":
                name = "徽方言";
                break;
        }
        return name;
    }

    private BottomBarItem createBottomBarItem(int position) {
        // position must be 0 to 2, because it indexes the icon and title arrays.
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
        // The same fragment instance is reused on every visit to a tab, and replace swaps out
        // whatever fl_content held.
        transaction.replace(R.id.fl_content, mFragmentList.get(position));
        // commit only schedules the swap, which runs later on the main thread.
        transaction.commit();
    }
}

/*
 * Builds a tabbed browser of dialect pages, with one tab and one FanyanFragment per dialect,
 * created from two parallel arrays. The selected tab's fragment is swapped into a single frame.
 * init only wires the views and the tab listener, while tabs and fragments are created later in
 * lazyLoad, so tab selection can only reach changeFragment once initData has filled
 * mFragmentListF.
 */
package com.bellaza.crazydialect.find;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FaxianFragment extends BaseFragment {

    private TabLayout tabLayoutF;
    /**
     * Tab labels, matched by index with mIdsF; the two arrays must keep the same length and order,
     * because initData loops over mTitlesF.length and reads mIdsF at the same index.
     */
    private final String[] mTitlesF = {
            "粤语", "吴语", "客家", "湘语",
            "赣语", "闽南", "闽东", "闽北", "闽中", "莆仙", "东北",
            "北京", "冀鲁", "胶辽", "中原", "兰银", "西南", "江淮",
            "晋语", "徽语", "平话土话"
    };
    /**
     * Dialect ids passed to each FanyanFragment and looked up in getParent; index i here belongs
     * to the label at index i in mTitlesF.
     */
    private final String[] mIdsF = {
            "yfy", "wfy", "kjfy", "xfy",
            "gfy", "minnan", "mindong", "minbei", "minzhong", "puxian",  "dongbei",
            "beijing", "jilu", "jiaoliao", "zhongyuan", "lanyin", "xinan", "jianghuai",
            "jfy", "hfy", "phth"
    };
    private FrameLayout mFlContentF;
    private List<Fragment> mFragmentListF = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_faxian;
    }

    @Override
    protected void init() {

        tabLayoutF = rootView.findViewById(R.id.tablayoutF);
        mFlContentF = rootView.findViewById(R.id.fl_contentF);

        // Only a new selection swaps the content; unselect and reselect are ignored, so tapping
        // the current tab again leaves its fragment in place.
        tabLayoutF.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initData() {
        //①初始化数据
        for (int i = 0; i < mTitlesF.length; i++) {

            // Fragment and tab are appended in the same pass, so list index and tab position stay
            // equal; for i = 5 this creates the "minnan" fragment titled 闽南方言 under the tab 闽南.
            mFragmentListF.add(createFanyanFragment(mIdsF[i], getParent(mIdsF[i])));
            tabLayoutF.addTab(tabLayoutF.newTab().setText(mTitlesF[i]));
        }

        //点击第一次数据加载
        tabLayoutF.getTabAt(0).select();
        // Called directly because select() on a tab that is already selected reports a reselect,
        // which the listener ignores, so this makes sure the first fragment is shown.
        changeFragment(0);
    }

    /**
     * 创建一个新的方言界面Fragment
     *
     * @param id    方言id
     * @param title 方言所属大类名称
     * @return 新建的FanyanFragment
     */
    private FanyanFragment createFanyanFragment(String id, String title) {
        return FanyanFragment.newInstance(id, title);
    }

    /**
     * Replaces whatever sits in fl_contentF with the fragment at position, using the host
     * activity's fragment manager; position must be below mFragmentListF.size(), so this only
     * works after initData.
     */
    private void changeFragment(int position) {
        //1、获取FragmentManager对象
        FragmentManager fm = getActivity().getSupportFragmentManager();
        //2、获取事务
        FragmentTransaction tx = fm.beginTransaction();
        //3、用FragmentTransaction来替换你要显示的内容
        tx.replace(R.id.fl_contentF, mFragmentListF.get(position));
        //4、提交
        tx.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps a dialect id to the group name passed to FanyanFragment as its title, for example
     * "xinan" becomes 西南官话; an id with no case falls through and yields an empty string.
     */
    private String getParent(String id) {
        String parentTitle = "";
        switch (id) {
            case "yfy":
                parentTitle = "粤方言";
                break;
            case "wfy":
                parentTitle = "吴方言";
                break;
            case "xfy":
                parentTitle = "湘方言";
                break;
            case "gfy":
                parentTitle = "赣方言";
                break;
            case "kjfy":
                parentTitle = "客家方言";
                break;
            case "minnan":
                parentTitle = "闽南方言";
                break;
            case "mindong":
                parentTitle = "闽东方言";
                break;
            case "minbei":
                parentTitle = "闽北方言";
                break;
            case "minzhong":
                parentTitle = "闽中方言";
                break;
            case "puxian":
                parentTitle = "莆仙方言";
                break;
            case "dongbei":
                parentTitle = "东北官话";
                break;
            case "beijing":
                parentTitle = "北京官话";
                break;
            case "jilu":
                parentTitle = "冀鲁官话";
                break;
            case "jiaoliao":
                parentTitle = "胶辽官话";
                break;
            case "zhongyuan":
                parentTitle = "中原官话";
                break;
            case "lanyin":
                parentTitle = "兰银官话";
                break;
            case "xinan":
                parentTitle = "西南官话";
                break;
            case "jianghuai":
                parentTitle = "江淮官话";
                break;
            case "jfy":
                parentTitle = "晋方言";
                break;
            case "hfy":
                parentTitle = "徽方言";
                break;
            case "phth":
                parentTitle = "平话土话";
                break;

        }
        return parentTitle;
    }
}

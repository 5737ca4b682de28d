/*
 * Shows a category-filtered, paged list of radio stations fetched through the radio SDK, with a
 * native express ad inserted into a page when enough stations arrive. A row of category tags in
 * the list header picks the category id. Picking a tag, the initial data load and pull-to-refresh
 * all clear the list and load page 1, while load-more fetches the next page. loadRadio appends
 * stations to mList, which the adapter shares, and records the page size in eachDataCount; with
 * more than three stations the insert notification waits for the ad callbacks, which place the ad,
 * report the inserted range and end the refresh or load-more indicator. Closing an ad removes it
 * by its recorded index, and loaded ads are destroyed with the fragment.
 */
package com.bellaza.crazydialect.wt;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.wt.aty.RadioPlayAty;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioListByCategory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WtGbFragment extends BaseFrag implements NativeExpressAD.NativeExpressADListener {
    private String TAG = "GbFragment";
    private TagFlowLayout mFlowLayout;
    //刷新布局
    private RefreshLayout refreshLayout;
    //数据集合
    private List<Object> mList;
    //电台适配器
    private WtGbAdapter gbAdapter;
    //分类id
    private String C_ID;
    //资料容器
    private Map<String, String> map;
    //电台列表
    private XRecyclerView recyclerView;
    //总页数
    private int totalPageGb;
    //每页多少
    private int pageSizeGb;
    //当前第几页
    private int pageGb;
    /**
     * Name of the selected tag; the tag adapter marks only the tag equal to it as selected.
     */
    private String search_key;
    /**
     * mVals and mIds are parallel: the tag at index i sends mIds[i] as the category id.
     */
    private String[] mVals = new String[]{
            "方言台", "新闻台", "音乐台", "交通台", "经济台", "体育台", "文艺台"
            , "曲艺台", "综合台", "外语台", "生活台", "都市台", "旅游台", "其他台"};
    private String[] mIds = {"6", "5", "14", "1", "11", "2", "4", "8", "12", "3", "10", "13", "7", "15"};
    private NativeExpressAD mADManager;
    private final int AD_COUNT = 1;  // 加载广告的条数
    private int FIRST_AD_POSITION = 3; // 第一条广告的位置
    /**
     * Every ad inserted, kept so onDestroy can destroy them, closed ones included.
     */
    private List<NativeExpressADView> mAdViewList = new ArrayList<NativeExpressADView>();
    /**
     * Index each ad was inserted at, read back when that ad is closed.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    /**
     * Stations received by the latest successful request; the ad callbacks use it to find where
     * that page starts in mList.
     */
    private int eachDataCount = 0;
    private String mTitle;

    public WtGbFragment(String title) {
        map = null;
        C_ID = "6";
        mList = new ArrayList<Object>();
        totalPageGb = 0;
        pageSizeGb = 10;
        pageGb = 1;
        search_key = "方言台";
        mTitle = title;
    }

    public WtGbFragment() {
        this(null);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新动作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are dropped and reported before page 1 is requested, so the new
                // page is appended to an empty list.
                mList.clear();
                gbAdapter.notifyDataSetChanged();
                pageGb = 1;
                loadRadio();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //当前页加1
                pageGb += 1;
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                loadRadio();
            }
        });

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // The XRecyclerView's own load-more and pull-refresh are off because the surrounding
        // RefreshLayout drives both.
        recyclerView.setLoadingMoreEnabled(false);
        //设置没有下拉刷新
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gbAdapter = new WtGbAdapter(getActivity(), mList);
        //添加recyclerView的点击事件
        gbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 2 is subtracted to turn the reported position into an index into mList; only
                // Radio elements open the player, so taps on ad rows do nothing here.
                if (mList.get(position - 2) instanceof Radio) {
                    Intent intent = new Intent(getActivity(), RadioPlayAty.class);
                    intent.putExtra("radio", (Radio) mList.get(position - 2));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }

            @Override
            public void onItemInnerClick(String str, int position) {
            }
        });
        recyclerView.setAdapter(gbAdapter);
        // The content view is passed only for layout parameters; with attachToRoot false the view
        // stays detached until it is added as the list header below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header, (ViewGroup) findViewById(android.R.id.content), false);
        mFlowLayout = (TagFlowLayout) header.findViewById(R.id.id_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // Only the tag whose text equals search_key counts as selected, so after a redraw
                // the current category alone is highlighted.
                boolean flag = s.equals(search_key);
                return flag;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Key and id are updated together from the same index. autoRefresh then runs
                // onRefresh, which reloads page 1 with the new C_ID.
                search_key = mVals[position];
                C_ID = mIds[position];
                refreshLayout.autoRefresh();
                tagAdapter.setSelected(position, search_key);
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        recyclerView.addHeaderView(header);
        // The ad manager must exist before any load finishes, since onSuccess calls loadAD on it.
        initNativeExpressAD();
    }

    @Override
    protected void initData() {
        super.initData();
        //自动刷新
        refreshLayout.autoRefresh();
    }

    /**
     * 获取电台数据
     */
    private void loadRadio() {
        // Reset before the request; onSuccess sets it to the number of stations received, and on
        // failure it stays 0.
        eachDataCount = 0;
        // The notification start comes from the list size before appending, with a floor of 2. An
        // empty list gives 1, raised to 2, so the range is reported from 3; with 10 elements it is
        // 11, reported from 12.
        int oldPosition = mList.size() + 1;
        if (oldPosition < 2) {
            oldPosition = 2;
        }
        Map<String, String> map = new HashMap<String, String>();

        //根据分类获取电台
        map.put("radio_category_id", C_ID); // 对应分类ID
        map.put("page", pageGb + "");
        map.put("count", pageSizeGb + "");

        final int finalOldPos = oldPosition;
        CommonRequest.getRadiosByCategory(map, new IDataCallBack<RadioListByCategory>() {
            @Override
            public void onSuccess(RadioListByCategory object) {
                // Stations are appended to the shared list in place; rows are only reported
                // afterwards.
                mList.addAll(object.getRadios());
                eachDataCount = object.getRadios().size();
                // With more than three stations an ad is requested, and the insert notification
                // and indicator finish move to onADLoaded or onNoAD; otherwise they happen right
                // here.
                if (object.getRadios().size() > 3) {
                    mADManager.loadAD(AD_COUNT);
                } else {
                    gbAdapter.notifyItemRangeInserted(finalOldPos + 1, eachDataCount);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String message) {
                //加载失败
                if (pageGb > 1) {
                    pageGb -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                System.out.println("错误Id:" + code + ",信息:" + message);
            }
        });
    }

    private void initNativeExpressAD() {
        // Full width and automatic height; this fragment receives every ad callback.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        mADManager = new NativeExpressAD(getActivity(), adSize, CodeIds.FLow_Code_Id, this);
        VideoOption videoOption = AdHelper.getVideoOption(); // 获取视频播放参数
        // Video options are applied only when the helper returns some.
        if (videoOption != null) {
            mADManager.setVideoOption(videoOption); // 设置广告的视频播放策略
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        // mList.size() - eachDataCount is the size before this page was appended, so this
        // reproduces loadRadio's start. For example, 10 stations added to an empty list give 1,
        // raised to 2, so 10 rows are reported from 3.
        int oldPosition = mList.size() - eachDataCount + 1;
        if (oldPosition < 2) {
            oldPosition = 2;
        }
        gbAdapter.notifyItemRangeInserted(oldPosition + 1, eachDataCount);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        int oldPosition;
        if (adList.size() > 0) {
            for (NativeExpressADView adView : adList) {
                // The ad goes at offset 3 of the block of stations this page just appended. An ad
                // that arrives after a refresh emptied the list is left out.
                int adPos = mList.size() - eachDataCount + FIRST_AD_POSITION;
                if (adPos > mList.size()) {
                    continue;
                }
                // With an empty list and 10 stations received, adPos is 10 - 10 + 3 = 3, so the ad
                // sits after the first three stations.
                mList.add(adPos, adView);
                // Stored for onADClosed; the value is the index at insertion time.
                mAdViewPositionMap.put(adView, adPos);
                mAdViewList.add(adView);
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    adView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }

                // 视频广告设置播放监听
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(mediaListener);
                }
                // The size now counts the ad as well, so the range covers the page plus the ad.
                // For example, 10 stations and one ad on an empty list give 11 - 10 = 1, raised to
                // 2, so 11 rows are reported from 3.
                oldPosition = mList.size() - eachDataCount;
                if (oldPosition < 2) {
                    oldPosition = 2;
                }
                gbAdapter.notifyItemRangeInserted(oldPosition + 1, eachDataCount + 1);
            }
        } else {
            // No ad delivered: this reports the same range as onNoAD.
            oldPosition = mList.size() - eachDataCount + 1;
            if (oldPosition < 2) {
                oldPosition = 2;
            }
            gbAdapter.notifyItemRangeInserted(oldPosition + 1, eachDataCount);
        }

        // Both indicators are finished, whichever one started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Attached only to ads whose pattern type is 2; each callback just logs the video state.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView ad) {
            Log.i(TAG, "onVideoInit: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView ad) {
            Log.i(TAG, "onVideoLoading: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoCached(NativeExpressADView ad) {
            Log.i(TAG, "onVideoCached: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView ad, long l) {
            Log.i(TAG, "onVideoReady: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoStart(NativeExpressADView ad) {
            Log.i(TAG, "onVideoStart: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView ad) {
            Log.i(TAG, "onVideoPause: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView ad) {
            Log.i(TAG, "onVideoComplete: "
                    + AdHelper.getVideoInfo(ad.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView ad, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView ad) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView ad) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail: " + adView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess: " + adView.toString() + ", adInfo: "
                + AdHelper.getAdInfo(adView));
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure: " + adView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked: " + adView.toString());
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed: " + adView.toString());
        if (gbAdapter != null) {
            // Uses the index recorded in onADLoaded; the adapter removes that element from mList,
            // which it shares with this fragment.
            int removedPosition = mAdViewPositionMap.get(adView);
            gbAdapter.removeADView(removedPosition, adView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication: " + adView.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys every ad ever inserted, closed ones included, since closing does not remove
        // them from mAdViewList.
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wt_child;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}

/*
 * Shows one tab of backend essays filtered by a label chosen from a flow layout in the list
 * header, and splices a native express ad into each page that returns more than three rows. A pull
 * to refresh clears mList and runs a chain of queries: on the first run loadTags fetches the
 * comma-separated label list, then getTotal counts the matching rows, then getData fetches one
 * randomly chosen page and appends it. Load-more goes straight to getData. When an ad is
 * requested, the insert notification waits for the ad callbacks, which place the ad into mList,
 * announce the new range and record its index so that a closed ad can be removed. mList is the
 * same list the adapter reads.
 */
package com.bellaza.crazydialect.fx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.ws.EssayAty;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FxChildFragment extends BaseFrag implements NativeExpressAD.NativeExpressADListener {

    /**
     * Rows and ad views in display order; this is also the adapter's backing list, so every change
     * here needs a matching notify call.
     */
    private List<Object> mList = new ArrayList<>();
    private FxChildAdapter fxChildAdapter;
    private XRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private Random random;
    private int pageSize = 10;
    /**
     * Last page number chosen by getPage; it is passed along with an item click.
     */
    private int page = 1;
    /**
     * Row count from the latest getTotal; it sets the range of random pages and is also passed
     * along with an item click.
     */
    private int total = 0;
    /**
     * Current filter; the value "全部" switches the queries from a category match to a parent match.
     */
    private String search_key = "全部";
    //标签
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> tagAdapter = null;
    private List<String> mVals = new ArrayList<>();
    /**
     * Stays true until a Labels query returns at least one row, so every refresh before then runs
     * loadTags again.
     */
    private boolean isFirstLoad = true;
    private boolean isTagChanged = false;//标签是否被重新选择
    private String parent;
    private String tag;
    private final int AD_COUNT = 1;//广告个数
    /**
     * Offset of the ad from the first row of the newest page inside mList.
     */
    private int FIRST_AD_POSITION = 3;//第一条广告位置
    private static String TAG = "FxChildFragment";

    private NativeExpressAD mADManager;
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    /**
     * Maps each ad view to the mList index it was inserted at; onADClosed reads it.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<>();
    /**
     * Row count of the last fetched page; the ad callbacks use it to find where that page starts
     * in mList.
     */
    private int eachDataCount = 0;
    /**
     * Only logs video state; onADLoaded attaches it to ads whose pattern type is 2.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Also stores tag and parent in the arguments, because initView reads them from there; the
     * no-argument constructor relies on the arguments the framework restores.
     */
    public FxChildFragment(String mTag, String mParent) {
        tag = mTag;
        parent = mParent;
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("parent", parent);
        setArguments(args);
    }

    public FxChildFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wt_child;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        tag = getArguments().getString("tag");
        parent = getArguments().getString("parent");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first means a refresh replaces the list instead of adding to it.
                mList.clear();
                fxChildAdapter.notifyDataSetChanged();
                if (isFirstLoad) {
                    loadTags();
                } else {
                    getTotal();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more skips the tag and count steps and reuses total from the last refresh
                // to pick another random page.
                getData();
            }
        });

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // The list's own pull-to-refresh and load-more are turned off; both gestures come from
        // refreshLayout.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fxChildAdapter = new FxChildAdapter(mList, getActivity());
        fxChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The list places two rows ahead of mList, so 2 is subtracted: position 5 opens
                // mList.get(3). Ad rows fail the instanceof check and are ignored.
                if (postion >= 0 && postion >= 2) {
                    int realPos = postion - 2;
                    if (mList.get(realPos) instanceof LCObject) {
                        Intent intent = new Intent();
                        // Videos open FxVideoAty and articles open EssayAty; any other type leaves
                        // the component unset, and the check below then skips the launch.
                        if (((LCObject) mList.get(realPos)).getString("type").equals("video")) {
                            intent.setClass(getActivity(), FxVideoAty.class);
                        } else if (((LCObject) mList.get(realPos)).getString("type").equals("article")) {
                            intent.setClass(getActivity(), EssayAty.class);
                        }
                        intent.putExtra("obj", ((LCObject) mList.get(realPos)).toJSONString());
                        intent.putExtra("page", String.valueOf(page));
                        intent.putExtra("key", search_key);
                        intent.putExtra("total", String.valueOf(total));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int postion) {

            }

            @Override
            public void onItemInnerClick(String method, int postion) {

            }
        });
        recyclerView.setAdapter(fxChildAdapter);
        // The header that holds the tag flow layout is inflated without being attached;
        // addHeaderView later places it above the rows.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header, (ViewGroup) findViewById(android.R.id.content), false);
        mFlowLayout = header.findViewById(R.id.id_flowlayout);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // When the chips are rebuilt, the chip whose text equals search_key is marked as
                // selected.
                return s.equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The chosen label becomes the filter, and autoRefresh fires onRefresh, which
                // clears mList and, once tags exist, starts again at getTotal.
                search_key = mVals.get(position);
                isTagChanged = true;
                refreshLayout.autoRefresh();
                //设置点过的背景
                tagAdapter.setSelected(position, mVals.get(position));
                //刷新一下适配器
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

        //广点通广告
        initNativeExpressAD();
    }

    @Override
    protected void initData() {
        random = new Random();
        // Starts the first load through onRefresh instead of calling loadTags directly, so the
        // refresh indicator is shown during the query chain.
        refreshLayout.autoRefresh();
        super.initData();
    }

    private void loadTags() {
        // Empties the chips before the query, so an old label set is not shown while it runs.
        mVals.clear();
        tagAdapter.notifyDataChanged();
        LCQuery<LCObject> query = new LCQuery<>("Labels");
        query.whereEqualTo("tag", tag);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> todos) {
                // An empty result leaves isFirstLoad true and starts no count query.
                if (todos.size() > 0) {
                    isFirstLoad = false;
                    // Only the first matching Labels row is used; its lbls text is split on
                    // commas, so "a,b,c" yields three chips and "a" becomes the filter.
                    String lbls = todos.get(0).getString("lbls");
                    String[] content = lbls.split(",");

                    for (String str : content) {
                        mVals.add(str);
                    }
                    search_key = mVals.get(0);

                    tagAdapter.notifyDataChanged();
                    tagAdapter.setSelected(0, mVals.get(0));
                    getTotal();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getTotal() {
        // Uses the same filter as getData, so total counts the rows that the paging draws from.
        LCQuery<LCObject> query = new LCQuery<>("crazy_essay");
        if (!search_key.equals("全部")) {
            query.whereEqualTo("category", search_key);
        } else {
            query.whereEqualTo("parent", parent);
        }
        query.countInBackground().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // Each count result is followed by a page fetch, which keeps a refresh in the
                // order count, then data.
                total = integer;
                isTagChanged = false;
                getData();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getData() {
        // Cleared before the query; onNext sets it to the number of rows returned.
        eachDataCount = 0;
        page = getPage();
        // Adapter position just before the new rows, with a floor of 2 for the leading rows. For
        // example, with 10 items already in mList it is 11, and the insert is announced from
        // position 12.
        int oldPos = mList.size() + 1;

        if (oldPos < 2) oldPos = 2;
        final int finalOldPos = oldPos;
        LCQuery<LCObject> query = new LCQuery<>("crazy_essay");
        if (!search_key.equals("全部")) {
            query.whereEqualTo("category", search_key);
        } else {
            query.whereEqualTo("parent", parent);
        }
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        // Pages start at 1: page 3 with pageSize 10 skips 20 rows and returns rows 21 to 30,
        // newest createdAt first.
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                mList.addAll(avObjects);
                eachDataCount = avObjects.size();

                // With more than three rows, an ad is requested and the insert notification moves
                // to onADLoaded or onNoAD; smaller pages are announced right away.
                if (avObjects.size() > 3) {
                    //添加广告
                    mADManager.loadAD(AD_COUNT);
                } else {
                    fxChildAdapter.notifyItemRangeInserted(finalOldPos + 1, eachDataCount);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // This also runs after onNext, so the indicators can stop before an ad callback
                // arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    // 随机选取一页，页码从1开始
    private int getPage() {
        // Picks a random page from 1 to total / pageSize, so a trailing partial page is never
        // drawn. For example, a total of 35 gives nextInt(3) + 1, a page from 1 to 3. With fewer
        // than 10 rows, page 1 is used.
        return total >= 10 ? random.nextInt(total / pageSize) + 1 : 1;
    }

    /**
     * 初始化广点通广告
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消除自身宽度
        // This fragment is the load listener, so results arrive in onNoAD and onADLoaded.
        mADManager = new NativeExpressAD(getActivity(), adSize, CodeIds.FLow_Code_Id, this);
        VideoOption videoOption = AdHelper.getVideoOption();
        if (videoOption != null) {
            mADManager.setVideoOption(videoOption);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG,
                String.format("onNoAD, error code: %d, error msg: %s", //
                        adError.getErrorCode(), //
                        adError.getErrorMsg()));
        // mList.size() - eachDataCount is the index where the newest page starts; for example, 20
        // items after a 10-row fetch give oldPos 11, and the notification starts at position 12.
        int oldPos = mList.size() - eachDataCount + 1;
        if (oldPos < 2) oldPos = 2;
        // Without an ad, only the new page's rows are announced.
        fxChildAdapter.notifyItemRangeInserted(oldPos + 1, eachDataCount);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        int nativeAdSize = list.size();
        if (nativeAdSize > 0) {
            for (NativeExpressADView adView : list) {
                // 把每一个NativeExpressADView直接穿插到列表中
                int adPos = mList.size() - eachDataCount + FIRST_AD_POSITION;
                if (adPos > mList.size()) {
                    continue;
                }
                mList.add(adPos, adView);
                // The index is recorded at insertion time, and onADClosed removes the element at
                // this index.
                mAdViewPositionMap.put(adView, adPos); // 广告在列表中的位置

                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {//使用自定义的下载类型弹窗
                    adView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }

                // 视频广告
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(this.mediaListener);
                }

                // The announced range counts the page's rows plus the ad. For example, with 21
                // items after a 10-row page, oldPos is 11 and 11 items are announced from position
                // 12.
                int oldPos = mList.size() - eachDataCount;
                if (oldPos < 2) oldPos = 2;
                //添加完广告马上渲染显示
                fxChildAdapter.notifyItemRangeInserted(oldPos + 1, eachDataCount + 1);
            }
        } else {
            // An empty ad list is handled like onNoAD.
            int oldPos = mList.size() - eachDataCount + 1;
            if (oldPos < 2) oldPos = 2;
            fxChildAdapter.notifyItemRangeInserted(oldPos + 1, eachDataCount);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail: " + nativeExpressADView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess: " + nativeExpressADView.toString()
                + ", adInfo: " + AdHelper.getAdInfo(nativeExpressADView));
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed: " + nativeExpressADView.toString());
        if (fxChildAdapter != null) {
            // Uses the mList index saved when this ad was inserted in onADLoaded.
            int position = mAdViewPositionMap.get(nativeExpressADView);
            fxChildAdapter.removeADView(position, nativeExpressADView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication: " + nativeExpressADView.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
    }
}

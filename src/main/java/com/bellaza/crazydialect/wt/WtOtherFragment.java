/*
 * Shows one category of albums, fetched page by page through the opensdk CommonRequest, under a
 * header of tag chips, with a native express ad spliced into each page of results. initData turns
 * the title into a category id and starts a refresh. The first refresh loads the tags, picks the
 * first as search_key and then calls loadData, while later refreshes reset to page 1; load-more
 * increments page. loadData appends albums to mList, which is shared with the adapter, and records
 * the page size in eachDataCount. When a page has more than three albums the ad callbacks
 * (onADLoaded or onNoAD) do the insert notification and end the refresh; otherwise loadData does
 * it.
 */
package com.bellaza.crazydialect.wt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.bellaza.crazydialect.wt.aty.AlbumAty;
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
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WtOtherFragment extends BaseFrag implements NativeExpressAD.NativeExpressADListener {

    private NativeExpressAD mADManager;
    private String mTitle;
    private RefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private WtOtherAdapter myadapter;
    /**
     * Category id sent with every album and tag request, set from the title in initData.
     */
    private String C_ID = "0";
    private TagFlowLayout mFlowLayout;
    private List<Object> mList = new ArrayList<>();
    /**
     * The tag name sent as tag_name; chosen by a chip click or defaulted to the first loaded tag.
     */
    private String search_key = "";
    private int totalPage = 0;
    private int pageSize = 10;
    private int page = 1;
    private Map<String, String> map = null;
    private TagAdapter<Tag> tagAdapter = null;
    private List<Tag> mVals = new ArrayList<>();
    private static String TAG = "TabFragment";
    /**
     * Lets only the first refresh load tags; every later refresh keeps the chips and reloads
     * albums from page 1.
     */
    private boolean isFirstLoad = true;
    private final int AD_COUNT = 1;
    /**
     * Offset of the ad inside the block of albums a page just appended: 3 makes it the fourth item
     * of that block.
     */
    private int FIRST_AD_POSITION = 3;

    /**
     * The title also goes into the arguments bundle so it survives when the framework recreates
     * the fragment through the no-argument constructor.
     */
    public WtOtherFragment(String mTitle) {
        this.mTitle = mTitle;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        setArguments(args);
    }

    public WtOtherFragment() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Read back from the arguments because a recreated fragment is built with the empty
        // constructor and has no mTitle yet.
        mTitle = getArguments().getString("title");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows before the request so stale albums and ads vanish while the new
                // page loads.
                mList.clear();
                myadapter.notifyDataSetChanged();
                if (isFirstLoad) {
                    isFirstLoad = false;
                    loadTags();
                } else {
                    page = 1;
                    loadData();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page; loadData's onError steps it back if the request fails.
                page++;
                loadData();
            }

        });

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // Pull-to-refresh and paging are driven by the surrounding RefreshLayout, so
        // XRecyclerView's own versions are switched off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myadapter = new WtOtherAdapter(getActivity(), mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemInnerClick(String ItemId, int Pos) {

            }

            @Override
            public void onItemInnerClick(View Iview, int position) {

            }

            @Override
            public void onItemClick(View Iview, int position) {
                // 前两个位置是列表头部
                if (position >= 2) {
                    // Subtracts the two header rows to turn the adapter position into an mList
                    // index; ad rows are skipped by the Album check.
                    if (mList.get(position - 2) instanceof Album) {
                        Album album = (Album) mList.get(position - 2);
                        Intent inten = new Intent();
                        inten.putExtra("albumTitle", album.getAlbumTitle());
                        inten.putExtra("imgCover", album.getCoverUrlLarge());
                        inten.putExtra("playCount", String.valueOf(album.getPlayCount()));
                        inten.putExtra("id", String.valueOf(album.getId()));
                        inten.putExtra("traceCount", String.valueOf(album.getIncludeTrackCount()));
                        inten.putExtra("intro", album.getAlbumIntro());
                        inten.putExtra("author", album.getAnnouncer());
                        inten.putExtra("album", album);
                        inten.setClass(getContext(), AlbumAty.class);
                        startActivity(inten);
                    }
                }

            }
        });
        recyclerView.setAdapter(myadapter);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header, (ViewGroup) findViewById(android.R.id.content), false);
        mFlowLayout = (TagFlowLayout) header.findViewById(R.id.id_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        tagAdapter = new TagAdapter<Tag>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s.getTagName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, Tag str) {
                // Reports as selected the tag whose name equals the current search_key.
                return str.getTagName().equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                //点击事件
                search_key = mVals.get(position).getTagName();
                // autoRefresh goes through onRefresh, which clears the list and, after the first
                // load, reloads page 1 with the new search_key.
                refreshLayout.autoRefresh();
                tagAdapter.setSelected(position, mVals.get(position));
                tagAdapter.notifyDataChanged();
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        // The header is added before the list is filled, which is why list indexes and adapter
        // positions differ by two.
        recyclerView.addHeaderView(header);
        initNativeExpressAD();
    }

    @Override
    protected void initData() {
        //用初始化标题获取cid
        C_ID = getCid(mTitle);
        // Must come after getCid so the first refresh, and the tag load it triggers, uses the
        // right category.
        refreshLayout.autoRefresh();
        super.initData();
    }

    private void loadData() {
        // Reset so the ad callbacks can tell how many albums this page added.
        eachDataCount = 0;
        // The adapter position of the first new album, counting the headers and kept at 2 or more;
        // an empty list gives 1, raised to 2.
        int oldPos = mList.size() + 1;
        if (oldPos < 2) {
            oldPos = 2;
        }
        map = new HashMap<String, String>();
        map.put("category_id", C_ID);
        map.put("tag_name", search_key);
        map.put("calc_dimension", "3");
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));
        final int finalOldPos = oldPos;
        // The callback runs after the request finishes, so page and search_key are read now, when
        // the map is built.
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                //刷新列表
                totalPage=totalPage+albumList.getTotalPage();
                mList.addAll(albumList.getAlbums());
                eachDataCount = albumList.getAlbums().size();
                // Only pages of more than three albums can hold the ad at FIRST_AD_POSITION;
                // smaller pages are announced at once. With an empty list and 3 albums,
                // finalOldPos is 2 and rows 3 to 5 are notified.
                if(albumList.getAlbums().size()>3){
                    mADManager.loadAD(AD_COUNT);
                }else {
                    myadapter.notifyItemRangeInserted(finalOldPos + AD_COUNT, eachDataCount);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Steps page back after a failed load-more so the next attempt requests the same
                // page; page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                System.out.println("错误Id:" + i + ",信息:" + s);
            }
        });
    }

    private void loadTags() {
        mVals.clear();
        tagAdapter.notifyDataChanged();
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", C_ID);
        map.put("type", "0");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList tagList) {
                mVals.addAll(tagList.getTagList());
                //设置默认使用第一个tag搜索
                search_key = mVals.get(0).getTagName();
                tagAdapter.notifyDataChanged();
                //并默认选中第一个
                tagAdapter.setSelected(0, mVals.get(0));
                loadData();
                Log.d(TAG, "onError: " + tagList.toString());
            }

            @Override
            public void onError(int i, String s) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Log.d(TAG, "onError: " + s);
            }
        });
    }

    /**
     * Turns a category title into the id the requests send; any other title gives an empty id.
     */
    private String getCid(String title) {
        String id = "";
        switch (title) {
            case "人文":
                id = "39";
                break;
            case "历史":
                id = "9";
                break;
            case "戏曲":
                id = "16";
                break;
            case "旅游":
                id = "22";
                break;
            case "诗歌":
                id = "34";
                break;
            case "健康养生":
                id = "7";
                break;
            case "国学书院":
                id = "40";
                break;
            default:

                break;
        }
        return id;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wt_child;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<>();
    private int eachDataCount = 0;

    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT); // 消息流中用AUTO_HEIGHT
        // The ad manager reports to this fragment's NativeExpressADListener methods, which also
        // finish the pending refresh.
        mADManager = new NativeExpressAD(getActivity(), adSize, CodeIds.FLow_Code_Id, this);
        VideoOption videoOption = AdHelper.getVideoOption(); // 获取视频选项
        if (videoOption != null) {
            mADManager.setVideoOption(videoOption);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        // Rebuilds loadData's start position: size minus this page's albums gives the old size,
        // plus one for the header offset.
        int oldPos = mList.size() - eachDataCount + 1;
        if (oldPos < 2) {
            oldPos = 2;
        }
        myadapter.notifyItemRangeInserted(oldPos + AD_COUNT, eachDataCount);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 获取广告成功后，adViews中存放的是广告view的集合，将其插入列表并刷新
     *
     * @param adViews
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adViews) {
        Log.i(TAG, "onADLoaded: " + adViews.size());
        if (adViews.size() > 0) {
            for (NativeExpressADView adView : adViews) {
                // The ad lands as the 4th item of the block of albums this page just appended.
                int adPos = mList.size() - eachDataCount + FIRST_AD_POSITION;
                // List.add accepts an index up to size, so only indexes past the end are skipped.
                if (adPos > mList.size()) {
                    continue;
                }
                mList.add(adPos, adView);
                // Records the index the ad went in at, so onADClosed can remove that row later.
                mAdViewPositionMap.put(adView, adPos); // 放入缓存
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    adView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER); // 使用自定义样式
                }
                // Measured after the ad is inserted; for a first page of 10, size 11 minus 10 is
                // 1, raised to 2, so rows 3 to 13 are notified.
                int oldPos = mList.size() - eachDataCount;
                if (oldPos < 2) {
                    oldPos = 2;
                }
                myadapter.notifyItemRangeInserted(oldPos + AD_COUNT, eachDataCount + AD_COUNT);

                // 2 为视频广告
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(mediaListener);
                }
            }
            // The refresh or load-more is finished only here, once all returned ads are in place.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            // An empty ad list is treated like onNoAD: only this page's albums are announced.
            int oldPos = mList.size() - eachDataCount + 1;
            if (oldPos < 2) {
                oldPos = 2;
            }
            myadapter.notifyItemRangeInserted(oldPos + AD_COUNT, eachDataCount);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail: " + adView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess: " + adView.toString() + ", adInfo: " + AdHelper.getAdInfo(adView));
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
        // 从列表中移除被关闭的广告
        if (myadapter != null) {
            // Uses the index stored in onADLoaded to find the row of the closed ad.
            int id = mAdViewPositionMap.get(adView);
            myadapter.removeADView(id, adView);
        }

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication: " + adView.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases each ad view held in mAdViewList once the fragment is destroyed.
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
    }

    /**
     * Logs the playback events of video ads; onADLoaded attaches it only to ads whose pattern type
     * is 2.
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
}

/*
 * Shows the albums of one category, narrowed by a tag picked from a row of chips in the list
 * header, and mixes a native express ad into each page of albums. The first pull-to-refresh
 * fetches the category's tags, selects the first one and then loads page one of albums. Later
 * refreshes and chip taps reload page one, and load-more fetches the next page. Albums and ad
 * views share mList, and eachDataCount carries the size of the latest page from loadData into the
 * ad callbacks, which then notify the adapter and stop the refresh spinner. initView must run
 * before init, and init before initData starts the first refresh.
 */
package com.bellaza.crazydialect.wt.aty;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.wt.WtOtherAdapter;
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
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the listener for its own NativeExpressAD loader, so ad results for each page come back
 * to the callback methods below.
 */
public class TagsAty extends BaseAty implements NativeExpressAD.NativeExpressADListener {

    /**
     * Category taken from the launching intent and sent with every tag and album request.
     */
    private int category_id = 0;
    private static String TAG = TagsAty.class.getSimpleName();

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private RefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private WtOtherAdapter wtOtherAdapter;
    /**
     * Holds Album objects and NativeExpressADView objects in one list; adapter positions sit two
     * ahead of list indexes, as the click handler and the insert offsets below assume.
     */
    private List<Object> mList = new ArrayList<>();

    /**
     * Name of the selected tag: sent as tag_name in album requests and used to decide which chip
     * is drawn as selected.
     */
    private String search_key = "";
    private TagFlowLayout mFlowLayout;

    //TODO 声明对象
    private SuperTextView stvGlobalPlay;
    private XmPlayerManager xmPlayerManager;

    @Override
    protected int setLayout() {
        return R.layout.activity_tags_aty;
    }

    @Override
    protected void initView() {

        toolbar = fvbi(R.id.toolbar);
        appBarLayout = fvbi(R.id.app_bar);
        // setOutlineProvider exists only from API 21; clearing it removes the app bar's elevation
        // shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);
        }
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //TODO 刷新
        refreshLayout = fvbi(R.id.refreshLayout);
        MaterialHeader header = new MaterialHeader(this);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old results are dropped and the list redrawn before reloading, so a new tag or
                // page one never appends to stale rows.
                mList.clear();
                wtOtherAdapter.notifyDataSetChanged();
                // Tags are not loaded yet on the very first refresh, so they are fetched first and
                // loadTags loads the albums itself; a tag failure sets isFirstLoad back to true so
                // the next refresh retries the tags.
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
                // Advances to the next page; loadData's error path steps it back so a failed page
                // is requested again.
                page += 1;
                loadData();
            }
        });

        recyclerView = fvbi(R.id.recyclerView);
        // XRecyclerView's own pull and paging are switched off because the surrounding refresh
        // layout drives both.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the content view only to resolve layout params (attachToRoot is false);
        // it is attached as a list header by addHeaderView below.
        View view = LayoutInflater.from(this).inflate(R.layout.recyclerview_header,
                (ViewGroup) findViewById(android.R.id.content),
                false);
        mFlowLayout = view.findViewById(R.id.id_flowlayout);

        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Chips are built from mVals; the setSelected override marks the chip whose name equals
        // search_key, so after notifyDataChanged the highlight follows search_key.
        tagAdapter = new TagAdapter<Tag>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s.getTagName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, Tag t) {
                return t.getTagName().equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search_key = mVals.get(position).getTagName();
                // Chips only exist after a successful loadTags, so isFirstLoad is already false
                // here and onRefresh resets page to 1 and loads albums for the tapped tag.
                refreshLayout.autoRefresh();
                tagAdapter.setSelected(position, mVals.get(position));
                tagAdapter.notifyDataChanged();
                // Returning true marks the tap as handled.
                return true;
            }

        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        recyclerView.addHeaderView(view);

        //TODO 悬浮按钮
        stvGlobalPlay = fvbi(R.id.stvGlobalPlay);
        stvGlobalPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the radio player when radio is the current source, otherwise the album
                // player if its queue is non-empty; with neither, a toast asks the user to pick an
                // album to play.
                if (GlobalVar.whatPlay.equals("radio")) {
                    Intent intent = new Intent(TagsAty.this, RadioPlayAty.class);
                    intent.putExtra("radio", GlobalVar.radio);
                    startActivity(intent);
                } else if (Globle.mList.size() > 0) {
                    Intent intent = new Intent(TagsAty.this, AlbumPlayAty.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(TagsAty.this, "请选择专辑播放！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        super.initView();

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric,
        // so the launching intent must carry category_id as a numeric string.
        category_id = Integer.parseInt(getIntent().getStringExtra("category_id"));
        getSupportActionBar().setTitle(intent.getStringExtra("category_name"));

        wtOtherAdapter = new WtOtherAdapter(this, mList);
        wtOtherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions below 2 are header rows and are ignored; the row at mList index
                // position - 2 is cast to Album and passed to AlbumAty both as separate fields and
                // as the whole object.
                if (position >= 2) {
                    Intent intent = new Intent();
                    intent.putExtra("albumTitle", ((Album) mList.get(position - 2)).getAlbumTitle());
                    intent.putExtra("imgCover", ((Album) mList.get(position - 2)).getCoverUrlLarge());
                    intent.putExtra("playCount", String.valueOf(((Album) mList.get(position - 2)).getPlayCount()));
                    intent.putExtra("id", String.valueOf(((Album) mList.get(position - 2)).getId()));
                    intent.putExtra("traceCount", String.valueOf(((Album) mList.get(position - 2)).getIncludeTrackCount()));
                    intent.putExtra("intro", ((Album) mList.get(position - 2)).getAlbumIntro());
                    intent.putExtra("author", ((Album) mList.get(position - 2)).getAnnouncer());
                    intent.putExtra("album", (Album) mList.get(position - 2));
                    intent.setClass(TagsAty.this, AlbumAty.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(String code, int position) {

            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        // The refresh listeners set in initView call wtOtherAdapter, so no refresh may fire before
        // this point.
        recyclerView.setAdapter(wtOtherAdapter);


        //TODO 悬浮按钮
        xmPlayerManager = XmPlayerManager.getInstance(this);


        initNativeExpressAD();

        super.init();
    }

    @Override
    protected void initData() {
        // autoRefresh invokes onRefresh, which with isFirstLoad still true starts loadTags.
        refreshLayout.autoRefresh();
        super.initData();
    }

    /**
     * Clears the chips and requests the category's tags with type "0"; when the returned list is
     * empty, search_key keeps its current value (empty at first) and albums are still requested.
     */
    private void loadTags() {
        mVals.clear();
        tagAdapter.notifyDataChanged();
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", String.valueOf(category_id));
        map.put("type", "0");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList object) {
                mVals.addAll(object.getTagList());
                // Selects the first tag so the first album request is already filtered and its
                // chip is highlighted.
                if (mVals.size() > 0) {
                    search_key = mVals.get(0).getTagName();
                    tagAdapter.notifyDataChanged();
                    tagAdapter.setSelected(0, mVals.get(0));
                }
                loadData();
                Log.d("TagsAty", "onError: " + object.toString());
            }

            @Override
            public void onError(int code, String message) {
                Log.d("TagsAty", "onError: " + message);
                // Allows the next refresh to retry the tags and stops both spinners, since
                // loadData is not reached.
                isFirstLoad = true;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * One ad is requested per page; FIRST_AD_POSITION is its offset inside the block of albums
     * just appended.
     */
    private final int AD_COUNT = 1;
    private int FIRST_AD_POSITION = 3;
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();

    /**
     * Size of the latest album page, set in loadData's success callback and read by the ad
     * callbacks to find where that block starts.
     */
    private int eachDataCount = 0;
    private Map<String, String> map = null;
    /**
     * Adds up the total page count reported by each response.
     */
    private int totalPage = 0;
    private int pageSize = 10;
    private int page = 1;
    /**
     * True until the tags have been requested; decides whether a refresh loads tags or albums.
     */
    private boolean isFirstLoad = true;

    /**
     * Builds the album query from category_id, search_key, the current page and pageSize, and
     * appends the returned albums to mList.
     */
    private void loadData() {
        eachDataCount = 0;
        // Insert start is taken from the size before the response is appended: with 10 rows
        // already, oldPos is 11 and rows are notified from 12; an empty list gives 1, raised to 2,
        // so notification starts at 3.
        int oldPos = mList.size() + 1;
        if (oldPos < 2) oldPos = 2;
        map = new HashMap<String, String>();
        map.put("category_id", String.valueOf(category_id));
        map.put("tag_name", search_key);
        map.put("calc_dimension", "3");
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));
        // Captured because the callback runs later, after mList has grown.
        final int finalOldPos = oldPos;
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                totalPage += albumList.getTotalPage();
                mList.addAll(albumList.getAlbums());
                eachDataCount = albumList.getAlbums().size();
                // Pages of more than 3 albums request an ad and leave the notify and finishRefresh
                // calls to onADLoaded or onNoAD; smaller pages finish here.
                if (albumList.getAlbums().size() > 3) mADManager.loadAD(AD_COUNT);
                else {
                    wtOtherAdapter.notifyItemRangeInserted(finalOldPos + 1, eachDataCount);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String s) {
                // Undoes the load-more increment so the same page is fetched next time; page 1
                // stays at 1.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                System.out.println("错误Id:" + code + ",信息:" + s);
            }
        });
    }

    private NativeExpressAD mADManager;

    /**
     * Ads span the full width with automatic height; a video option is applied only when AdHelper
     * returns one.
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        mADManager = new NativeExpressAD(this, adSize, CodeIds.FLow_Code_Id, this);
        VideoOption videoOption = AdHelper.getVideoOption();
        if (videoOption != null) {
            mADManager.setVideoOption(videoOption);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        // Rebuilds loadData's pre-append start: 20 rows after a page of 10 gives 20 - 10 + 1 = 11,
        // so the 10 albums are notified from 12, as in loadData's direct path.
        int oldPos = mList.size() - eachDataCount + 1;
        if (oldPos < 2) oldPos = 2;
        wtOtherAdapter.notifyItemRangeInserted(oldPos + 1, eachDataCount);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        if (list.size() > 0) {
            for (NativeExpressADView ad : list) {
                // The ad goes at offset 3 of the block of albums this page just appended. The
                // insert runs after the albums are appended.
                int adPos = mList.size() - eachDataCount + FIRST_AD_POSITION;
                // An ad whose index would fall past the end of the list is skipped.
                if (adPos > mList.size()) {
                    continue;
                }
                mList.add(adPos, ad);
                mAdViewList.add(ad);
                // The recorded index is what onADClosed later uses to remove this ad.
                mAdViewPositionMap.put(ad, adPos); // 放入位置和广告的映射关系
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    ad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                // pattern type 2: video ad
                if (ad.getBoundData().getAdPatternType() == 2) {
                    ad.setMediaListener(mediaListener);
                }
                // mList now includes the ad: 21 - 10 = 11, so 11 rows (10 albums plus the ad) are
                // notified from 12.
                int oldPos = mList.size() - eachDataCount;
                if (oldPos < 2) oldPos = 2;
                wtOtherAdapter.notifyItemRangeInserted(oldPos + 1, eachDataCount + 1);
            }
        } else {
            // An empty ad list is handled like onNoAD, notifying only the albums.
            int oldPos = mList.size() - eachDataCount + 1;
            if (oldPos < 2) oldPos = 2;
            wtOtherAdapter.notifyItemRangeInserted(oldPos + 1, eachDataCount);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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
        if (wtOtherAdapter != null) {
            // Looks up the index saved when the ad was inserted and passes it with the view to the
            // adapter's removeADView.
            int pos = mAdViewPositionMap.get(adView); // 先根据广告view映射到位置信息
            this.wtOtherAdapter.removeADView(pos, adView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication: " + adView.toString());
    }

    /**
     * Attached only to video ads in onADLoaded; each callback only logs the video state.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long l) {
            Log.i(TAG, "onVideoReady: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError adError) {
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
     * Adapter for the chip row, created in initView and refreshed by loadTags and chip taps.
     */
    private TagAdapter<Tag> tagAdapter = null;
    /**
     * Tags backing the chips, filled by loadTags and indexed by chip position.
     */
    private List<Tag> mVals = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every ad view collected in onADLoaded.
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        //TODO:修改播放键
        if (xmPlayerManager.isPlaying()) {
            // Runs each time the screen returns to the front, so the floating button shows pause
            // while XmPlayerManager is playing and play otherwise.
            stvGlobalPlay.setDrawable(getResources().getDrawable(R.drawable.pause_globle));
        } else {
            stvGlobalPlay.setDrawable(getResources().getDrawable(R.drawable.play_globle));
        }
        super.onResume();
    }
}

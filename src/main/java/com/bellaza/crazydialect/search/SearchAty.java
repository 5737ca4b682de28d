/*
 * Runs a search screen. A keyword comes from the text box or from a tapped history or hot tag, and
 * the pull-to-refresh control fires the search. The refresh callback clears every result list and
 * calls searchData. searchData runs three remote searches in a fixed chain: searchEssay, then
 * searchAlbum, then searchFx. Each step fills its own list, appends that list to mList, which the
 * SearchAdapter shows, and updates its tab count. Tapping a tab puts only that list back into
 * mList. History is kept in a local DAO under the tag "crazy", hot keywords come from the
 * "SearchHot2" class, and one native express ad is loaded into a container above the results.
 */
package com.bellaza.crazydialect.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.SearchHis;
import com.bellaza.crazydialect.dao.SearchHisDao;
import com.bellaza.crazydialect.fx.FxVideoAty;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.search.adapter.SearchAdapter;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DemoUtil;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.ws.EssayAty;
import com.bellaza.crazydialect.ws.VideoAty;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the ad listener, the activity gets the SDK's load, render, exposure, click and close
 * callbacks for the ad created in refreshAd.
 */
public class SearchAty extends BaseAty implements NativeExpressAD.NativeExpressADListener{
    /**
     * Holds the hot keyword records last fetched by getHotData. The hot tag click handler indexes
     * this list, so it must be in the same order as the adapter built from it.
     */
    private List<LCObject> tagsHot = new ArrayList<>();
    private SearchHisDao searchHisDao;
    /**
     * Used as the row limit for both record queries. Each query skips 0, so only the first 1000
     * matches of each are fetched.
     */
    private int pageSize = 1000;
    /**
     * Sent as the album search page and passed to detail screens. onRefresh sets it to 1 and
     * nothing in this class advances it, so every album search asks for page 1.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The keyword that every search step reads. It is set before a refresh is triggered, so the
     * whole chain uses the same value.
     */
    private String search_key = "";
    private SearchAdapter myadapter;
    /**
     * Backs the adapter, so every change to it must be followed by notifyDataSetChanged. After a
     * full search it holds the Ws results, then the Wt albums, then the Fx results, so it mixes
     * LCObject and Album items.
     */
    private List<Object> mList = new ArrayList<>();
    private LinearLayout llTab;
    private TextView tvWsTitle,tvWtTitle,tvFxTitle;
    private TextView tvWsCount,tvWtCount,tvFxCount;
    /**
     * Each of these three lists holds the results of one search step and backs one tab. They are
     * cleared only in onRefresh.
     */
    private List<LCObject> listWs = new ArrayList<>();
    private List<Album> listWt = new ArrayList<>();
    private List<LCObject> listFx = new ArrayList<>();

    private TextView tvClearHis;
    private TagFlowLayout flowLayout_his,flowLayout_hot;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private ClearEditText clearEditText;
    private RelativeLayout rlSearchHis,rlDataList;

    //广点通广告
    private ViewGroup container;
    /**
     * nativeExpressADView is the ad view currently shown or waiting. The activity keeps it so it
     * can destroy it before a newer ad replaces it and in onDestroy.
     */
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * When true, a video ad is only preloaded in onADLoaded and is added to the container later,
     * in onVideoCached.
     */
    private boolean isPreloadVideo;


    /**
     * Supplies the layout resource that holds the tabs, history panel, result list and ad
     * container used below.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_search_aty;
    }

    /**
     * Looks up the views and wires all user input. Tabs swap mList contents, tags and the search
     * button trigger a refresh, and the text box focus toggles the history panel against the
     * results.
     */
    @Override
    protected void initView() {
        super.initView();
        llTab = (LinearLayout) fvbi(R.id.llTab);
        //广告容器
        container =  findViewById(R.id.container);
        tvWsTitle = (TextView) fvbi(R.id.tvWsTitle);
        tvWsCount = (TextView) fvbi(R.id.tvWsCount);
        tvWtTitle = (TextView) fvbi(R.id.tvWtTitle);
        tvWtCount = (TextView) fvbi(R.id.tvWtCount);
        tvFxTitle = (TextView) fvbi(R.id.tvFxTitle);
        tvFxCount = (TextView) fvbi(R.id.tvFxCount);
        // The Ws tab shows only listWs and marks its title and count as the selected tab. For
        // example, with 3 Ws, 5 Wt and 2 Fx results, mList goes from 10 items to 3.
        fvbi(R.id.rlWs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mList is emptied and notified before it is refilled, so the adapter never sees
                // the old and new items together.
                mList.clear();
                myadapter.notifyDataSetChanged();
                mList.addAll(listWs);
                myadapter.notifyDataSetChanged();
                tvWsTitle.setTextColor(getResources().getColor(R.color.black));
                tvWtTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvFxTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvWsCount.setTextColor(getResources().getColor(R.color.textcolor9));
                tvWtCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                tvFxCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
            }
        });
        // The Wt tab does the same with the album list, so mList then holds only Album items.
        fvbi(R.id.rlWt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                mList.addAll(listWt);
                myadapter.notifyDataSetChanged();
                tvWsTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvWtTitle.setTextColor(getResources().getColor(R.color.black));
                tvFxTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvWsCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                tvWtCount.setTextColor(getResources().getColor(R.color.textcolor9));
                tvFxCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));

            }
        });
        // The Fx tab does the same with listFx.
        fvbi(R.id.rlFx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                mList.addAll(listFx);
                myadapter.notifyDataSetChanged();
                tvWsTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvWtTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvFxTitle.setTextColor(getResources().getColor(R.color.black));
                tvWsCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                tvWtCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                tvFxCount.setTextColor(getResources().getColor(R.color.textcolor9));

            }
        });

        tvClearHis = (TextView) fvbi(R.id.tvClearHis);
        // Clearing history deletes every stored row and rebuilds both tag panels, which also
        // refetches the hot keywords.
        tvClearHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchHisDao.deleteAll();
                initHisHotData();
            }
        });

        toolbar = (Toolbar)fvbi( R.id.toolbar);
        appBarLayout = (AppBarLayout)fvbi(R.id.app_bar);

        //去除AppBar阴影
        if (Build.VERSION.SDK_INT >= 21){
            appBarLayout.setOutlineProvider(null);
        }

        // The toolbar becomes the action bar so the home arrow reaches onOptionsItemSelected.
        setSupportActionBar(toolbar);
        //显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        flowLayout_his = (TagFlowLayout) fvbi(R.id.flowlayout_his);
        flowLayout_hot = (TagFlowLayout) fvbi(R.id.flowlayout_hot);
        // The tag position indexes searchHisList, which is the same list the history adapter was
        // built from. The text box then shows the keyword and autoRefresh runs the search through
        // the refresh listener.
        flowLayout_his.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search_key = searchHisList.get(position).getContent();
                clearEditText.setText(search_key);
                refreshLayout.autoRefresh();
                return true;
            }
        });

        // Hot tags work the same way, reading the "keyword" field of the record at that position
        // in tagsHot.
        flowLayout_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search_key = tagsHot.get(position).getString("keyword");
                clearEditText.setText(search_key);
                refreshLayout.autoRefresh();
                return true;
            }
        });

        tvClearHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchHisDao.deleteAll();
                initHisHotData();
            }
        });

        clearEditText = (ClearEditText) findViewById(R.id.clearEditText);
        // Focus switches between two modes. While the text box has focus, the history panel is
        // shown and the results and tabs are hidden. When focus leaves it, that is reversed.
        // hideSoftKeyboard clears focus, so hiding the keyboard also brings the results back.
        clearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // 此处为得到焦点时的处理内容
                    showSoftKeyboard(SearchAty.this);
                    rlSearchHis.setVisibility(View.VISIBLE);
                    rlDataList.setVisibility(View.GONE);
                    llTab.setVisibility(View.GONE);
                } else {
                    // 此处为失去焦点时的处理内容
                    hideSoftKeyboard(SearchAty.this);
                    rlSearchHis.setVisibility(View.GONE);
                    rlDataList.setVisibility(View.VISIBLE);
                    llTab.setVisibility(View.VISIBLE);
                }
            }
        });
        rlSearchHis = (RelativeLayout) fvbi(R.id.rlSearchHis);
        rlDataList = (RelativeLayout) fvbi(R.id.rlDataList);


        //下拉刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only pull-down refresh is used. Load more is off, so the footer is never shown by a
        // pull.
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(false);//禁用加载更多功能
        // Each refresh starts from scratch. All four lists are emptied, the Ws title is marked as
        // the selected tab and page goes back to 1 before the search chain starts. Without the
        // clears, results from the previous keyword would stay in the tabs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mList.clear();
                listFx.clear();
                listWs.clear();
                listWt.clear();
                myadapter.notifyDataSetChanged();
                tvWsTitle.setTextColor(getResources().getColor(R.color.black));
                tvWtTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                tvFxTitle.setTextColor(getResources().getColor(R.color.textcolor4));
                page = 1;
                searchData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置列表动画
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//设置布局管理
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only shows a toast. In that case nothing is stored and no search
                // starts.
                if(clearEditText.getText().toString().equals("")){
                    Toast.makeText(SearchAty.this, "请输入想要搜索的内容！",Toast.LENGTH_SHORT).show();
                }else{
                    // The keyword is saved with a null id, the "crazy" tag and the current date
                    // text. Repeated searches for the same word add separate rows, so they show up
                    // as separate history tags.
                    search_key = clearEditText.getText().toString();
                    //存储搜索历史
                    searchHisDao.insert(new SearchHis(null,search_key.toString(),"crazy",new Date().toString()));
                    // autoRefresh fires onRefresh, which runs searchData. initHisHotData then
                    // rebuilds the tags so the new keyword appears first.
                    refreshLayout.autoRefresh();
                    initHisHotData();
                }
            }
        });

    }

    /**
     * Holds the history rows shown as tags, newest first. It is reassigned in initHisHotData.
     */
    List<SearchHis> searchHisList =  new ArrayList<>();
    /**
     * Creates the history DAO and the result adapter, then starts loading the ad. The listeners
     * set up in initView use both of these when they fire.
     */
    @Override
    protected void init() {
        searchHisDao = BaseApp.dbManager.getDaoSession(this).getSearchHisDao();
        //设置recycleview适配器
        myadapter = new SearchAdapter(mList,SearchAty.this);
        // Opens a detail screen chosen by the type of the tapped item. The "total" extra is the
        // size of mList at the moment of the tap, so it depends on which tab is shown.
        myadapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (position>-1) {
                    if(mList.get(position) instanceof LCObject) {
                        // Records that have a "category2" value go to FxVideoAty for "video" or
                        // EssayAty for "article" and carry the keyword as "key". Other records go
                        // to VideoAty or EssayAty and carry it as "mTitle".
                        if(((LCObject)mList.get(position)).get("category2")!=null) {
                            Intent intent = new Intent();
                            if (((LCObject) mList.get(position)).getString("type").equals("video")) {
                                intent.setClass(SearchAty.this, FxVideoAty.class);
                            }else if (((LCObject) mList.get(position)).getString("type").equals("article")) {
                                intent.setClass(SearchAty.this, EssayAty.class);
                            }
                            intent.putExtra("obj", ((LCObject) mList.get(position)).toJSONString());
                            intent.putExtra("page", String.valueOf(page));
                            intent.putExtra("key", search_key);
                            intent.putExtra("total", String.valueOf(mList.size()));
                            // If "type" is neither "video" nor "article", no class is set and
                            // nothing starts.
                            if (intent.getComponent() != null) {
                                startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent();
                            if (((LCObject) mList.get(position)).getString("type").equals("video")) {
                                intent.setClass(SearchAty.this, VideoAty.class);
                            }else if (((LCObject) mList.get(position)).getString("type").equals("article")) {
                                intent.setClass(SearchAty.this, EssayAty.class);
                            }
                            intent.putExtra("obj", ((LCObject) mList.get(position)).toJSONString());
                            intent.putExtra("page", String.valueOf(page));
                            intent.putExtra("mTitle", search_key);
                            intent.putExtra("total", String.valueOf(mList.size()));
                            if (intent.getComponent() != null) {
                                startActivity(intent);
                            }
                        }
                    }else if(mList.get(position) instanceof Album){
                        Album album = (Album)mList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("albumTitle", album.getAlbumTitle());
                        intent.putExtra("imgCover", album.getCoverUrlLarge());
                        intent.putExtra("playCount", String.valueOf(album.getPlayCount()));
                        intent.putExtra("id", String.valueOf(album.getId()));
                        intent.putExtra("traceCount", String.valueOf(album.getIncludeTrackCount()));
                        intent.putExtra("intro", album.getAlbumIntro());
                        intent.putExtra("author", album.getAnnouncer());

                        intent.putExtra("album", album);
                        intent.setClass(SearchAty.this, AlbumAty.class);

                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }

            @Override
            public void onItemInnerClick(String type, int position) {

            }
        });
        recyclerView.setAdapter(myadapter);

        // isPreloadVideo is set before refreshAd so a video ad that loads will be preloaded rather
        // than shown at once.
        isPreloadVideo = true;
        refreshAd();
        super.init();
    }

    /**
     * Loads the hot keywords and the history tags when the screen opens. initHisHotData also calls
     * getHotData itself.
     */
    @Override
    protected void initData() {
        getHotData();
        initHisHotData();
        super.initData();
    }

    /**
     * Fetches up to 20 of the newest "SearchHot2" records tagged "crazy" in the background. On
     * success it replaces tagsHot and gives the hot panel a new adapter. On error it only prints
     * the stack trace and leaves the old tags in place.
     */
    private void getHotData(){
        LayoutInflater mInflater = LayoutInflater.from(this);
        LCQuery<LCObject> query = new LCQuery<>("SearchHot2");
        query.whereEqualTo("tag", "crazy");
        query.orderByDescending("createdAt");
        query.limit(20);
        query.skip(0);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d){}

            @Override
            public void onNext(List<LCObject> avObjects) {
                // tagsHot is replaced before the adapter is built from it, so a tag position and
                // the record at that index in tagsHot stay in step.
                tagsHot = avObjects;
                tagAdapterHot = new TagAdapter<LCObject>(tagsHot)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, LCObject avObject)
                    {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag,
                                flowLayout_hot, false);
                        tv.setText(avObject.getString("keyword"));
                        return tv;
                    }

                    @Override
                    public boolean  setSelected(int position, LCObject avObject){
                        // A tag is preselected only when its keyword is empty.
                        if(avObject.getString("keyword").equals(""))
                        {
                            return true;
                        }
                        return false;
                    }

                };
                flowLayout_hot.setAdapter(tagAdapterHot);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {}
        });
    }


    /**
     * Adapter for the history tags. It is rebuilt from a fresh query each time history changes.
     */
    private TagAdapter<SearchHis> tagAdapterHis;
    /**
     * Refreshes both panels. It starts a new hot keyword fetch and then reads the "crazy" history
     * rows ordered by id descending, so the latest insert is first.
     */
    private void initHisHotData(){
        getHotData();
        searchHisList = searchHisDao.queryBuilder().where(SearchHisDao.Properties.Tag.eq("crazy")).orderDesc(SearchHisDao.Properties.Id).build().list();

        LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapterHis = new TagAdapter<SearchHis>(searchHisList)
        {
            @Override
            public View getView(FlowLayout parent, int position, SearchHis searchHis)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag,
                        flowLayout_his, false);
                tv.setText(searchHis.getContent());
                return tv;
            }

            @Override
            public boolean  setSelected(int position, SearchHis searchHis){
                // As in the hot panel, only an empty entry starts out selected.
                if(searchHis.getContent().equals(""))
                {
                    return true;
                }
                return false;
            }

        };
        flowLayout_his.setAdapter(tagAdapterHis);
    }

    private TagAdapter<LCObject> tagAdapterHot;
    /**
     * Switches the screen to the results view and hides the keyboard, then starts the search
     * chain. That chain stops the refresh spinner only at its last step.
     */
    private void searchData(){
        rlSearchHis.setVisibility(View.GONE);
        rlDataList.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        hideSoftKeyboard(this);
        searchEssay();
    }

    private void searchEssay() {
        // The first step searches "Essay" records of type "video" whose title contains the
        // keyword, newest first. Whether it succeeds or fails, it goes on to searchAlbum, so a
        // failure here never stops the later steps.
        LCQuery<LCObject> query = new LCQuery<>("Essay");
        query.whereEqualTo("type","video");
        query.whereContains("title", search_key);
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        query.skip(0);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            // The new records are added to listWs, and then all of listWs is appended to mList.
            // After a refresh, mList starts empty, so this puts the Ws results first.
            @Override
            public void onNext(List<LCObject> student) {
                //回调添加到数据集
                listWs.addAll(student);
                mList.addAll(listWs);
                tvWsCount.setText(String.valueOf(listWs.size()));
                myadapter.notifyDataSetChanged();
                searchAlbum();
            }

            // On error the count colors are still set with Ws as the selected tab, and the chain
            // goes on with no Ws results.
            @Override
            public void onError(Throwable throwable) {
                tvWsCount.setTextColor(getResources().getColor(R.color.textcolor9));
                tvWtCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                tvFxCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                searchAlbum();
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                tvWsCount.setTextColor(getResources().getColor(R.color.textcolor9));
                tvWtCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
                tvFxCount.setTextColor(getResources().getColor(R.color.textcolor9_tran2));
            }
        });
    }

    /**
     * The second step asks the album search API for page page, with 200 items per page, for the
     * keyword. It then calls searchFx whether the request succeeds or fails.
     */
    private void searchAlbum() {
        Map<String, String> map = new HashMap<>();
        map.put("q", search_key);
        map.put("page", String.valueOf(page));//当前页
        map.put("count", String.valueOf(200));//每页个数


        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList searchAlbumList) {
                //回调添加到数据集
                listWt.addAll(searchAlbumList.getAlbums());
                // Albums are appended after the Ws records already in mList. For example, 3
                // records plus 5 albums gives 8 items, and the Wt count reads 5.
                mList.addAll(listWt);
                tvWtCount.setText(String.valueOf(listWt.size()));
                myadapter.notifyDataSetChanged();
                searchFx();
            }

            @Override
            public void onError(int i, String s) {
                searchFx();
                System.out.println("错误Id:" + i + ",信息:" + s);
            }
        });
    }

    private void searchFx() {
        // The last step searches "crazy_essay" records whose title contains the keyword, newest
        // first. It alone ends the refresh, in both onError and onComplete, so the spinner keeps
        // running until this query settles.
        LCQuery<LCObject> query =  new LCQuery<>("crazy_essay");
        query.whereContains("title", search_key);
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        query.skip(0);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {}

            // The Fx results go last in mList, after the Ws and Wt items.
            @Override
            public void onNext(List<LCObject> student) {
                listFx.addAll(student);
                mList.addAll(listFx);
                tvFxCount.setText(String.valueOf(listFx.size()));
                myadapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Creates a full-width, auto-height native express ad for the configured code id, applies any
     * video options from AdHelper and requests one ad. Results arrive in onADLoaded or onNoAD.
     */
    private void refreshAd() {
        try {
            hideSoftInput();

            //创建广告
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), CodeIds.FLow_Code_Id, this);

            //拉取广告
            VideoOption videoOption = AdHelper.getVideoOption();
            if (videoOption != null) {
                nativeExpressAD.setVideoOption(videoOption);
            }
            // The count of 1 matches onADLoaded, which only ever uses the first view in the list.
            nativeExpressAD.loadAD(1, DemoUtil.getLoadAdParams("native_express"));
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }


    /**
     * Full width with auto height lets the ad fit the container width and size its own height.
     */
    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Hides the keyboard for whichever view has focus, but only if there is a focused view with a
     * window token.
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }
    /**
     * 关闭软键盘
     */
    private void hideSoftKeyboard(Context context) {
        // Returns without doing anything until the text box exists or if the input service is
        // missing. Clearing focus after hiding the keyboard triggers the focus listener's "lost
        // focus" branch.
        if (clearEditText == null || context == null) {
            return;
        }
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService == null) {
            return;
        }
        systemService.hideSoftInputFromWindow(clearEditText.getWindowToken(), 0);
        clearEditText.clearFocus();
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard(Context context) {
        // Uses the same guards. requestFocus after showing the keyboard keeps the text box as the
        // input target.
        if (clearEditText == null || context == null) {
            return;
        }
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService == null) {
            return;
        }
        systemService.showSoftInput(clearEditText, InputMethodManager.SHOW_FORCED);
        clearEditText.requestFocus();
    }

    /**
     * When no ad is returned, only the error is logged and the container is left as it is.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Destroys any earlier ad view, shows and empties the container and keeps the first returned
     * view. A video ad with preloading on waits for onVideoCached before it is added. Any other ad
     * turns preloading off and is added and rendered right away.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        if (nativeExpressADView != null) {//释放老的广告
            nativeExpressADView.destroy();
        }

        // The container is made visible again here because onADClosed hides it.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = adList.get(0);//获取数据
        reportBiddingResult(nativeExpressADView);

        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

        // A non-video ad sets isPreloadVideo to false, which makes the check below add it at once.
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {//视频广告
            nativeExpressADView.setMediaListener(mediaListener);//设置视频监听
            if (isPreloadVideo) {//如果需要预加载视频
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);//将广告添加到layout
            nativeExpressADView.render();//必须调用render,广告才会呈现
        }
    }

    /**
     * Reports a bidding result to the ad when DemoUtil's setting asks for a loss or a win report,
     * and sets a bid eCPM when DemoUtil requires one.
     */
    private  void reportBiddingResult(NativeExpressADView adData) {
        if(DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_LOSS) {
            adData.sendLossNotification(100, 1, "WinAdnID");
        }
        else if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_WIN){
            adData.sendWinNotification(200);
        }
        if (DemoUtil.isNeedSetBidECPM()) {
            adData.setBidECPM(300);
        }
    }
    /* 视频广告监听回调 */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        // Callbacks for a video ad's playback. Most only log, but onVideoCached is what shows a
        // preloaded ad.
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: " + AdHelper.getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // This uses the field, not the adView argument, so it shows the most recently loaded
            // ad.
            if (nativeExpressADView != null) {
                //释放老的广告
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                //将广告添加到layout
                container.addView(nativeExpressADView);
                nativeExpressADView.render();//必须调用render,广告才会呈现
            }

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
        public void onVideoError(NativeExpressADView adView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };


    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked" + adView.toString());
    }

    /**
     * Removes the ad and hides the container only if the container holds something. onADLoaded
     * makes it visible again for the next ad.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        //释放广告
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    /**
     * The home arrow closes the screen. The item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Destroys the current ad view when the screen goes away, so its resources are not held after
     * the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //广告
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}

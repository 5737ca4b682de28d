/*
 * Runs a search screen where a typed keyword, or a tapped history or hot tag, is looked up in one
 * of three sources chosen by the current tab: albums or radios through the Ximalaya open SDK's
 * CommonRequest, or rows of the LeanCloud "Essay" class. Every search goes through
 * refreshLayout.autoRefresh(), whose refresh listener clears mList and resets page to 1, while
 * load-more raises page and appends. The mixed-type mList is shared by reference with
 * CustomAdapter, which picks a layout per element class and opens a detail screen on click.
 * Listeners set in initView use searchHisDao and myadapter, which initData creates, so both must
 * run before the user can interact. One native express ad is loaded into a container and destroyed
 * with the activity.
 */
package com.bellaza.crazydialect.search;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.adapter.OnItemClickListener;
import com.bellaza.crazydialect.adapter.RecycleViewDivider;
import com.bellaza.crazydialect.base.BaseActivity;
import com.bellaza.crazydialect.base.BaseApplication;
import com.bellaza.crazydialect.bean.SearchHis;
import com.bellaza.crazydialect.dao.SearchHisDao;
import com.bellaza.crazydialect.discover.AlbumAty;
import com.bellaza.crazydialect.discover.RadioPlayAty;
import com.bellaza.crazydialect.study.EssayAty;
import com.bellaza.crazydialect.study.VideoAty;
import com.bellaza.crazydialect.utils.ClearEditText;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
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
import java.util.Random;

/**
 * State shared by the callbacks below is page, currPos, search_key and mList, each read or changed
 * by whichever refresh, tab or tag event fires next.
 */
public class SearchAtyNew extends BaseActivity {


    //**************头部分******************
    private Toolbar toolbar;
    private TabLayout tabLayout;

    /**
     * Both tag adapters are rebuilt on each initHisHotData call rather than updated in place.
     */
    private TagAdapter<AVObject> tagAdapterHot;
    private TagAdapter<SearchHis> tagAdapterHis;

    private RecyclerView recyclerView;

    /**
     * The focus listener and searchData keep these two panels in opposite states, so exactly one
     * of them is visible after either runs.
     */
    private RelativeLayout rlSearchHis; //搜索记录布局
    private RelativeLayout rlDataList;  //查询数据列表
    private TagFlowLayout flowLayout_his; //搜索记录
    private TagFlowLayout flowLayout_hot;  //热门查询
    private TextView tvClearHis;
    /**
     * Replaced by the list from the hot query; hot tag clicks index into this same list, so a
     * tag's position matches the row it shows.
     */
    private List<AVObject> tagsHot = new ArrayList<>();
    private ClearEditText clearEditText;


    /**
     * Summed from each album response's total page count.
     */
    private int totalPage = 0;
    /**
     * Used as the page size for all three sources: the LeanCloud limit and the SDK "count"
     * parameter.
     */
    private int pageSize = 25;
    /**
     * One-based page number: refresh sets it to 1 and load-more adds 1, so for essays page 3 skips
     * 25 * (3 - 1) = 50 rows.
     */
    private int page = 1;
    /**
     * Index of the selected tab; searchData maps 0 to albums, 1 to radios and every other value to
     * essays.
     */
    private int currPos = 0;
    /**
     * Starts empty and is set by the search button or by a history or hot tag click before each
     * refresh.
     */
    private String search_key = "";
    private RefreshLayout refreshLayout;
    /**
     * Holds AVObject, Album and Radio elements together; the adapter keeps this same list, so
     * changes show after notifyDataSetChanged.
     */
    private List<Object> mList = new ArrayList<Object>();
    private SearchHisDao searchHisDao;
    private CustomAdapter myadapter;
    /**
     * Picks one of the adapter's five fallback images when an essay cover fails to load.
     */
    private Random random;

    //*****************广告*****************
    private TTAdNative mTTAdNative;
    private FrameLayout mExpressContainer;
    /**
     * Keeps only the most recently loaded ad so onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Set just before render so the render callbacks can log how many milliseconds rendering took.
     */
    private long startTime = 0;
    /**
     * Makes the "download active" log appear once per activity instance even though the SDK
     * reports progress repeatedly.
     */
    private boolean mHasShowDownloadActive = false;
    private static final String TAG = "SearchAtyNew";

    /**
     * Finds the views and registers every listener; none of them searches directly, all go through
     * the refresh layout so that the spinner state and the list reset stay consistent.
     */
    @Override
    protected void initView() {
        mExpressContainer = findViewById(R.id.express_container);
        toolbar = findViewById(R.id.toolbar);
        tvClearHis = findViewById(R.id.tvClearHis);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        tabLayout = findViewById(R.id.tablayout);
        flowLayout_his = (TagFlowLayout) findViewById(R.id.flowlayout_his);
        flowLayout_hot = (TagFlowLayout) findViewById(R.id.flowlayout_hot);

        // deleteAll removes every history row, whatever its tag, then both tag flows are rebuilt,
        // which also runs the hot query again.
        tvClearHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHisDao.deleteAll();
                initHisHotData();
            }
        });
        //1.搜索文本框
        clearEditText = findViewById(R.id.clearEditText);
        // rlSearchHis and rlDataList are assigned a few lines below; this listener reads them only
        // when focus later changes.
        clearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard(SearchAtyNew.this);
                    rlSearchHis.setVisibility(View.VISIBLE);
                    rlDataList.setVisibility(View.GONE);
                } else {
                    hideSoftKeyboard(SearchAtyNew.this);
                    rlSearchHis.setVisibility(View.GONE);
                    rlDataList.setVisibility(View.VISIBLE);
                }
            }
        });


        rlSearchHis = findViewById(R.id.rlSearchHis);
        rlDataList = findViewById(R.id.rlDataList);
        refreshLayout = findViewById(R.id.refreshLayout);
        //2.SmartRefreshLayout
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Clearing the list and resetting page before fetching makes a refresh replace the results
        // instead of appending to them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                searchData();
            }
        });
        // Load-more keeps the current list and key and fetches the next page, which the search
        // methods append to mList.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                searchData();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchAtyNew.this));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, 1));


        //3.搜索按钮
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty box is rejected; text made of spaces is still searched.
                if (clearEditText.getText().toString().equals("")) {
                    Toast.makeText(SearchAtyNew.this, "请输入想要搜索的内容！", Toast.LENGTH_SHORT).show();
                } else {
                    search_key = clearEditText.getText().toString();
                    //save to history
                    searchHisDao.insert(new SearchHis(null, search_key.toString(), "crazy", new Date().toString()));

                    // autoRefresh fires the refresh listener above, which clears the list and
                    // searches page 1 with the new key.
                    refreshLayout.autoRefresh();
                    initHisHotData();
                }
            }
        });

        //4.tabbar
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing tabs re-runs the current key against the newly chosen source through
                // the same refresh path.
                currPos = tab.getPosition();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Fetches up to 20 "SearchHot2" rows tagged "crazy", newest first, and on success swaps in a
     * new hot tag adapter; on error only the stack trace is printed and the previous hot tags stay
     * shown.
     */
    private void getHotData() {
        final LayoutInflater mInflater = LayoutInflater.from(this);

        //初始化热门搜索
        AVQuery<AVObject> query = new AVQuery<>("SearchHot2");
        query.whereEqualTo("tag", "crazy");
        query.orderByDescending("createdAt");
        query.limit(20);
        query.skip(0);
        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<AVObject> list) {
                tagsHot = list;
                tagAdapterHot = new TagAdapter<AVObject>(tagsHot) {
                    @Override
                    public View getView(FlowLayout parent, int position, AVObject avObject) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag,
                                flowLayout_hot, false);
                        tv.setText(avObject.getString("keyword"));
                        return tv;
                    }

                    @Override
                    public boolean setSelected(int position, AVObject avObject) {
                        // A hot tag starts selected only when its keyword is the empty string.
                        return avObject.getString("keyword").equals("");
                    }
                };
                flowLayout_hot.setAdapter(tagAdapterHot);
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            public void onComplete() {
            }
        });
    }


    //数据初始化
    private void initHisHotData() {

        getHotData();

        //初始化搜索历史
        searchHisList = searchHisDao.queryBuilder()
                .where(SearchHisDao.Properties.Tag.eq("crazy"))
                .orderDesc(SearchHisDao.Properties.Id)
                .build().list();
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapterHis = new TagAdapter<SearchHis>(searchHisList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHis s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag,
                        flowLayout_his, false);
                tv.setText(s.getContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, SearchHis avObject) {
                return avObject.getContent().equals("");
            }
        };
        flowLayout_his.setAdapter(tagAdapterHis);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_aty;
    }


    /**
     * Creates the history DAO and the result adapter, binds the tag flows and starts the ad
     * request; the listeners wired in initView depend on the objects made here.
     */
    @Override
    protected void initData() {
        random = new Random();
        searchHisDao = BaseApplication.dbManager.getDaoSession(this).getSearchHisDao();

        myadapter = new CustomAdapter(mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A position of -1 comes from a holder no longer tied to the list and is ignored.
                if (pos > -1) {
                    if (mList.get(pos) instanceof AVObject) {
                        Intent intent = new Intent();
                        // Only "video" and "article" rows set a target class; any other type
                        // leaves the intent without a component, and the check below then skips
                        // starting it.
                        if (((AVObject) mList.get(pos)).getString("type").equals("video")) {
                            intent.setClass(SearchAtyNew.this, VideoAty.class);
                        } else if (((AVObject) mList.get(pos)).getString("type").equals("article")) {
                            intent.setClass(SearchAtyNew.this, EssayAty.class);
                        }
                        intent.putExtra("obj", ((AVObject) mList.get(pos)).toJSONString());
                        // The current page number is passed as a string together with the row
                        // serialized to JSON.
                        intent.putExtra("page", String.valueOf(page));
                        intent.putExtra("key", "推荐");
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    } else if (mList.get(pos) instanceof Album) {
                        Intent intent = new Intent();
                        intent.putExtra("albumTitle", ((Album) mList.get(pos)).getAlbumTitle());
                        intent.putExtra("imgCover", ((Album) mList.get(pos)).getCoverUrlLarge());
                        intent.putExtra("playCount", String.valueOf(((Album) mList.get(pos)).getPlayCount()));
                        intent.putExtra("id", String.valueOf(((Album) mList.get(pos)).getId()));
                        intent.putExtra("traceCount", String.valueOf(((Album) mList.get(pos)).getIncludeTrackCount()));
                        intent.putExtra("intro", ((Album) mList.get(pos)).getAlbumIntro());
                        intent.putExtra("author", ((Album) mList.get(pos)).getAnnouncer());
                        intent.setClass(SearchAtyNew.this, AlbumAty.class);
                        startActivity(intent);
                    } else if (mList.get(pos) instanceof Radio) {
                        Intent intent = new Intent(SearchAtyNew.this, RadioPlayAty.class);
                        // The Radio is put in the intent whole, which the putExtra overloads allow
                        // only for Parcelable or Serializable values.
                        intent.putExtra("radio", (Radio) mList.get(pos));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int pos) {

            }
        });
        recyclerView.setAdapter(myadapter);

        initHisHotData();

        flowLayout_his.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Indexes searchHisList, the same list given to tagAdapterHis, so the tapped tag
                // and the key match.
                search_key = searchHisList.get(position).getContent();
                clearEditText.setText(search_key);
                refreshLayout.autoRefresh();

                return true;
            }
        });

        flowLayout_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the "keyword" field of the hot row at the tapped position and runs it
                // through the same refresh path as a typed search.
                search_key = tagsHot.get(position).getString("keyword");
                clearEditText.setText(search_key);
                refreshLayout.autoRefresh();

                return true;
            }
        });

        //TT广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadAd();
    }


    //搜索相关列表区域
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

        private OnItemClickListener mClickListener; // 声明自定义的接口
        private List<Object> mData;
        /**
         * Five fallback drawables, indexed by random.nextInt(5), which yields 0 to 4.
         */
        int[] rid = {R.drawable.error_1, R.drawable.error_2, R.drawable.error_3, R.drawable.error_4, R.drawable.error_5};


        // 自定义的Adapter的构造器
        public CustomAdapter(List data) {
            mData = data;
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        /**
         * Maps AVObject to the essay layout, Album to the album layout and Radio to the radio
         * layout; any other class falls back to the album layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (mData.get(position) instanceof AVObject) {
                return TYPE_ESSAY;
            } else if (mData.get(position) instanceof Album) {
                return TYPE_ALBUM;
            } else if (mData.get(position) instanceof Radio) {
                return TYPE_RADIO;
            }

            return TYPE_ALBUM;
        }


        /**
         * Shared by getItemViewType and onCreateViewHolder so that the binding branch and the
         * inflated layout agree.
         */
        static final int TYPE_ALBUM = 0;
        static final int TYPE_AD = 1;
        static final int TYPE_RADIO = 2;
        static final int TYPE_ESSAY = 3;

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, int position) {

            // The view type is worked out again from the element so each branch casts to the class
            // it expects.
            int viewType = getItemViewType(position);

            if (TYPE_AD == viewType) {
            } else if (TYPE_ALBUM == viewType) {

                holder.tvTitle.setText(((Album) mData.get(position)).getAlbumTitle());
                holder.tvIntro.setText(((Album) mList.get(position)).getAlbumIntro());
                // Play counts are formatted by ToolUtil.FormatPlayCount, and the track count gets
                // the suffix "集".
                holder.tvPlayCount.setText(ToolUtil.FormatPlayCount(((Album) mData.get(position)).getPlayCount()));
                holder.tvTraceCount.setText(String.valueOf(((Album) mData.get(position)).getIncludeTrackCount()) + "集");
                Glide.with(SearchAtyNew.this)
                        .load(((Album) mData.get(position)).getCoverUrlLarge())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(SearchAtyNew.this),
                                new GlideRoundTransform(SearchAtyNew.this, 4))
                        .into(holder.imgCover);

            } else if (TYPE_RADIO == viewType) {
                holder.tvTitle.setText(((Radio) mData.get(position)).getRadioName());
                // The radio row shows the prefix "正在播放：" before the current programme name.
                holder.tvNowProgramme.setText("正在播放：" + ((Radio) mData.get(position)).getProgramName());
                holder.tvPlayCount.setText(ToolUtil.FormatPlayCount(((Radio) mData.get(position)).getRadioPlayCount()));
                Glide.with(SearchAtyNew.this)
                        .load(((Radio) mData.get(position)).getCoverUrlLarge())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(SearchAtyNew.this),
                                new GlideRoundTransform(SearchAtyNew.this, 4))
                        .into(holder.imgCover);

            } else if (TYPE_ESSAY == viewType) {

                holder.tv.setText(((AVObject) mData.get(position)).getString("title"));
                holder.tvSource.setText("来源:" + ((AVObject) mData.get(position)).getString("source"));
                holder.tvTime.setText(((AVObject) mData.get(position)).getString("category"));
                // A new random index is drawn on every bind, so a cover that fails to load may
                // show a different fallback image after a rebind.
                int img_id = random.nextInt(5);
                Glide.with(SearchAtyNew.this)
                        .load(((AVObject) mData.get(position)).getString("cover_url"))
                        .placeholder(R.drawable.img_loading)
                        .error(rid[img_id])
                        .transform(new CenterCrop(SearchAtyNew.this),
                                new GlideRoundTransform(SearchAtyNew.this, 2))
                        .into(holder.imageView);
                // The play icon is hidden only for "article" rows, so video rows and any other
                // type show it.
                if (((AVObject) mData.get(position)).getString("type").equals("article")) {
                    holder.imagePlay.setVisibility(View.GONE);
                } else {
                    holder.imagePlay.setVisibility(View.VISIBLE);
                }
            }
        }

        // 创建新View，被LayoutManager所调用
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // create a new view
            int layoutId = 0;
            // Choose layout file depends on viewType
            switch (viewType) {
                case TYPE_AD:
                    layoutId = R.layout.item_express_ad;
                    break;
                case TYPE_ALBUM:
                    layoutId = R.layout.album_list_item;
                    break;
                case TYPE_RADIO:
                    layoutId = R.layout.radio_list_item;
                    break;
                case TYPE_ESSAY:
                    layoutId = R.layout.item_essay;
                    break;
            }

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(layoutId, viewGroup, false);
            CustomViewHolder vh = new CustomViewHolder(v, mClickListener);
            return vh;
        }


        /**
         * Looks up the views of every row layout at once; ids missing from the inflated layout
         * give null from findViewById, and each bind branch touches only the fields its own layout
         * has.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tv;
            private ImageView imgCover;
            private TextView tvTitle;
            private TextView tvNowProgramme;
            private TextView tvIntro;

            private TextView tvPlayCount;
            private TextView tvTraceCount;


            private ImageView imagePlay;
            private TextView tvSource;

            private ImageView imageView;
            private TextView tvTime;

            //ad
            public ViewGroup container;

            private OnItemClickListener mListener; // 将mListener 定义在ViewHolder内部


            // 使用ImageView、TextView的v对象构造CustomViewHolder
            public CustomViewHolder(View v, OnItemClickListener listener) {
                super(v);
                mListener = listener;
                // The whole row is the click target, and clicks reach the adapter's listener
                // through onClick below.
                v.setOnClickListener(this); // 为ItemView设置监听器
                tv = v.findViewById(R.id.tv);

                imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvNowProgramme = (TextView) itemView.findViewById(R.id.tvNowProgramme);
                tvIntro = (TextView) itemView.findViewById(R.id.tvIntro);
                tvPlayCount = itemView.findViewById(R.id.tvPlayCount);
                tvTraceCount = (TextView) itemView.findViewById(R.id.tvTraceCount);
                imagePlay = v.findViewById(R.id.imgPlay);
                imageView = v.findViewById(R.id.imgBg);
                tvSource = v.findViewById(R.id.tvSource);
                tvTime = v.findViewById(R.id.tvTime);

                //ad
                container = (ViewGroup) v.findViewById(R.id.express_ad_container);
            }


            @Override
            public void onClick(View v) {
                // The position may be -1 (RecyclerView.NO_POSITION), which the click handler in
                // initData filters out.
                mListener.onItemClick(v, getPosition());
            }
        }


        // 定义mClickListener的set方法，使外界可以设置ClickListener
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }
    }


    //隐藏键盘
    private void hideSoftKeyboard(Context actContext) {
        if (clearEditText == null) {
            return;
        }

        if (actContext == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) actContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        imm.hideSoftInputFromWindow(clearEditText.getWindowToken(), 0);
        clearEditText.clearFocus();
    }

    /**
     * Same null guards as hideSoftKeyboard, then forces the keyboard open and gives the box focus.
     */
    private void showSoftKeyboard(Context activity) {
        if (clearEditText == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        imm.showSoftInput(clearEditText, InputMethodManager.SHOW_FORCED);
        clearEditText.requestFocus();
    }


    /****************************查询数据*********************/
    private void searchData() {

        rlSearchHis.setVisibility(View.GONE);
        rlDataList.setVisibility(View.VISIBLE);
        hideSoftKeyboard(SearchAtyNew.this);

        switch (currPos) {
            case 0:   //专辑
                searchAlbum();
                break;
            case 1:  //电台
                searchRadio();
                break;
            // Tabs 2 and 3 fall through to the default and differ only in the type filter applied
            // inside searchEssay.
            case 2:  //视频
            case 3: //段子
            default:  //综合
                searchEssay();
                break;
        }

    }


    //文章/视频搜索
    private void searchEssay() {
        AVQuery<AVObject> query = new AVQuery<>("Essay");
        if (currPos == 2) {
            query.whereEqualTo("type", "video");
        }
        if (currPos == 3) {
            query.whereEqualTo("type", "article");
        }
        query.whereContains("title", search_key);
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        // page 从 1 开始
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<AVObject> list) {

                // Appending rather than replacing works because the refresh listener has already
                // cleared the list for page 1.
                mList.addAll(list);
                myadapter.notifyDataSetChanged();
            }

            public void onError(Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                throwable.printStackTrace();

            }

            // The refresh and load-more spinners stop when the query completes or fails, not on
            // each emitted list.
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    //专辑搜索
    private void searchAlbum() {
        // The SDK album search takes the key as "q" with the same one-based page and page size
        // used for essays.
        Map<String, String> map = new HashMap<String, String>();
        map.put("q", search_key);
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));

        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList album) {
                for (int i = 0; i < album.getAlbums().size(); i++) {
                    System.out.println("获取到专辑列表:" + album.getAlbums().get(i).getAlbumTitle() + "," + album.getAlbums().get(i).getId());
                }

                // Each response adds its own total page count to the running sum.
                totalPage += album.getTotalPage();
                // Albums are appended, and both spinners are stopped here because the SDK callback
                // has no separate completion step.
                mList.addAll(album.getAlbums());
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                int albumSize = album.getAlbums().size();

            }

            @Override
            public void onError(int code, String message) {
                // On failure nothing is added to mList, and the error code and message are
                // printed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                System.out.println("错误Id:" + code + ",信息:" + message);
            }
        });


    }

    //电台
    private void searchRadio() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("q", search_key);
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));

        CommonRequest.getSearchedRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(RadioList album) {
                mList.addAll(album.getRadios());
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                int raidoSize = album.getRadios().size();

            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                System.out.println("错误Id:" + code + ",信息:" + message);

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTTAd stays null when no ad was loaded, so it is released only if one arrived.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    //***********search his*************
    List<SearchHis> searchHisList = new ArrayList<>();


    /****************************advertisement*************************/
    private void loadAd() {
        mExpressContainer.removeAllViews();

        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setExpressViewAcceptedSize(690, 0)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();

        //step4:请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad returned the container simply stays empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail on the
                // listener bound just before.
                mTTAd.render(); // 调用render开始渲染广告
            }
        });
    }

    /**
     * Attaches the interaction listener, the dislike handling and, for ads of interaction type 4
     * only, a download listener; the callbacks log events, and a successful render replaces the
     * container's content with the ad view.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        //step 5: 设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d("SearchAty", "广告被点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.d("SearchAty", "广告被展示");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d("SearchAty", s + " code:" + i);
            }

            //在渲染成功回调时展示广告
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.d("SearchAty", "渲染成功");
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //step6:使用TTAdDislike提供的默认dialog弹窗
        bindDislike(ad, false);
        // 只有下载类型的广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("SearchAty", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // Only the first progress callback is logged, because the flag is never set back
                // to false.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("SearchAty", "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
                Log.d("SearchAty", "下载暂停,点击继续");
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                Log.d("SearchAty", "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                Log.d("SearchAty", "点击安装");
            }

            @Override
            public void onInstalled(String s, String s1) {
                Log.d("SearchAty", "安装完成，点击图片打开");
            }
        });
    }

    /**
     * The one call in this activity passes false, so the SDK's default dislike dialog is used; the
     * custom branch needs at least one filter word and otherwise returns without setting any
     * dialog.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    // 用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dialog样式
        ad.setDislikeCallback(SearchAtyNew.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            // Picking any dislike reason removes the ad view from the container.
            @Override
            public void onSelected(int i, String s, boolean b) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}

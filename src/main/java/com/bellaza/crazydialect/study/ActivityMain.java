/*
 * Runs a dialect study video screen: a player at the top and a pull-to-refresh list below it that
 * pages video records from the cloud "StudyVideo" class, filtered by the title passed in the
 * intent. A refresh clears the list and resets to page 1, and a load-more moves to the next page;
 * getData appends each result to the shared mList and, on a refresh, loads the first record into
 * the player. When a page returns more than two records, one native express ad is requested and
 * spliced into mList, so the list holds both AVObject records and ad objects, which the inner
 * adapter tells apart by runtime type. A save button adds or removes a local favorites row keyed
 * by that title.
 */
package com.bellaza.crazydialect.study;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.adapter.OnItemClickListener;
import com.bellaza.crazydialect.adapter.RecycleViewDivider;
import com.bellaza.crazydialect.base.BaseApplication;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The refresh and load-more listeners set the paging fields (page, IsRefresh, isClicked) before
 * each getData call, and the asynchronous query callbacks read them to decide whether to fill the
 * player, roll the page back or place an ad.
 */
public class ActivityMain extends AppCompatActivity {

    private static final String Tag = "ActivityMain";
    private ImageButton ibtnSave;
    private Toolbar toolbar;

    private TextView tvCurrent;
    MyJzvdStd myJzvdStd;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * The adapter keeps this same list object as its data, so every add, insert, remove or clear
     * on it must be followed by a notify call to keep the RecyclerView in step.
     */
    private List<Object> mList = new ArrayList<>();
    private CustomAdapter myadapter;
    /**
     * Rows fetched per query; both the query skip and the ad insertion index are computed from it.
     */
    private int pageSize = 10;
    /**
     * Page numbers start at 1; getData skips pageSize * (page - 1) rows, so page 3 skips 20
     * records and fetches records 21 to 30.
     */
    private int page = 1;
    /**
     * True for a pull-to-refresh and false for a load-more; it decides whether the first record
     * goes into the player and whether a failed request rolls page back.
     */
    private boolean IsRefresh = true;
    /**
     * Both come from intent extras; TITLE is the value matched against the "class" column in the
     * query and against the Title column of favorites, and TAG is stored in the favorite and used
     * as the log tag.
     */
    private String TAG,TITLE;
    /**
     * Mirrors whether a favorites row with this title exists; onCreate sets it from the database,
     * and the save button flips it.
     */
    private boolean isSaved = false;
    /**
     * Set when a list row is tapped and cleared on refresh; the adapter shows the pause icon only
     * while this is true and the row is the stored position.
     */
    private boolean isClicked = false;

    private TTAdNative mTTAdNative;

    //每次请求的广告数量
    private final int AD_COUNT = 1;

    /**
     * Offset inside each page where an ad is inserted; for page 2 the index is 3 + 1 * 10 = 13.
     */
    private int FIRST_AD_POSITION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        StatusBarHelper.setWindowStatusBarColor(this, R.color.black);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        tvCurrent = findViewById(R.id.tvCurrent);
        myJzvdStd = findViewById(R.id.jz_video);
        ibtnSave = findViewById(R.id.ibtnSave);
        TAG = getIntent().getStringExtra("tag");
        TITLE = getIntent().getStringExtra("title");
        String cover = getIntent().getStringExtra("cover");
        final FavoritesDao favoritesDao = BaseApplication.dbManager.getDaoSession(this).getFavoritesDao();

        // Any row with a matching title counts as saved, so the initial icon and state are based
        // on this lookup alone.
        List<Favorites> favorites = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Title.eq(TITLE)).build().list();
        if (favorites.size() > 0){
            isSaved =true;
            ibtnSave.setImageResource(R.drawable.saved_32);
        }

        ibtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting by title removes every row that has this title, so duplicate favorites
                // are removed together.
                if (isSaved){
                    favoritesDao.queryBuilder().where(FavoritesDao.Properties.Title.eq(TITLE)).buildDelete().executeDeleteWithoutDetachingEntities();
                    ibtnSave.setImageResource(R.drawable.save_32);
                    isSaved = false;
                    Toast.makeText(ActivityMain.this, "已移出我的方言", Toast.LENGTH_SHORT).show();
                }else {
                    // Builds a favorite of type "video" from the intent's title, tag and cover,
                    // stamped with today's date as yyyy-MM-dd; the remaining fields are left null
                    // or empty.
                    Favorites mFavorites = new Favorites(null, TITLE, TAG, null, cover, "", "", null, null, "", "video", DateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                    favoritesDao.insert(mFavorites);
                    ibtnSave.setImageResource(R.drawable.saved_32);
                    isSaved = true;
                    Toast.makeText(ActivityMain.this, "已添加到我的方言", Toast.LENGTH_SHORT).show();
                }
            }
        });


        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));

        // The adapter gets mList itself, not a copy, which is what lets the activity change the
        // data and only notify afterwards.
        myadapter = new CustomAdapter(this, mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ad entries share the list, so the instanceof check ignores taps on them; only
                // AVObject records can start playback.
                if (position >= 0 && mList.get(position) instanceof AVObject) {
                    isClicked = true;
                    // Storing the tapped position and then redrawing every row moves the pause
                    // icon from the old row to the new one.
                    myadapter.setThisPosition(position);
                    myadapter.notifyDataSetChanged();
                    // Records with media_type "link" play play_url (passed through
                    // ToolUtil.replace) with image_url as the thumbnail; every other record plays
                    // the media_url file and shows the cover_url file.
                    if (((AVObject) mList.get(position)).getString("media_type") != null && ((AVObject) mList.get(position)).getString("media_type").equals("link")) {
                        myJzvdStd.setUp(ToolUtil.replace(((AVObject) mList.get(position)).getString("play_url")), ((AVObject) mList.get(position)).getString("title"), 0);
                        Glide.with(ActivityMain.this).load(((AVObject) mList.get(position)).getString("image_url")).into(myJzvdStd.thumbImageView);
                    } else {
                        myJzvdStd.setUp(((AVObject) mList.get(position)).getAVFile("media_url").getUrl(), ((AVObject) mList.get(position)).getString("title"), 0);
                        Glide.with(ActivityMain.this).load(((AVObject) mList.get(position)).getAVFile("cover_url").getUrl()).into(myJzvdStd.thumbImageView);
                    }
                    tvCurrent.setText(((AVObject) mList.get(position)).getString("title"));
                    // Playback starts right away instead of waiting for the user to press play in
                    // the player.
                    myJzvdStd.startVideo();
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        // The row count changes on every page and ad insertion, but the RecyclerView's own size is
        // treated as fixed, so data changes do not re-measure it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

//设置 Header 为 Material风格
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
//设置 Footer 为 经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
//请求接口数据
        refreshLayout.autoRefresh();
        // IsRefresh must be false before getData so the callback does not replace the current
        // video, and page is raised first so the query skips the rows already loaded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                IsRefresh = false;
                page = page + 1;
                getData();
            }
        });

        // Clearing mList and notifying at once empties the list on screen before the request
        // returns; page goes back to 1 and isClicked is cleared, so no row keeps a pause icon.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                IsRefresh = true;
                isClicked = false;
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        // Used only by loadExpressAd, which is called from getData's result callback.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and resets every Jzvd player when the screen loses focus, so playback does not go
        // on in the background.
        Jzvd.resetAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key itself, for example to leave
        // fullscreen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds a paged query, newest first, for the current TITLE and page, then delivers the result
     * asynchronously through the observer below; all list and player updates happen in that
     * callback.
     */
    private void getData() {
        AVQuery<AVObject> query = new AVQuery<>("StudyVideo");
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        // With pageSize 10 and page 1 the skip is 0; each later page moves the window 10 rows
        // further.
        query.skip(pageSize * (page - 1));
        query.whereEqualTo("class", TITLE);
        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            // New rows are always appended, so a refresh depends on the listener having cleared
            // mList first.
            public void onNext(List<AVObject> list) {
                mList.addAll(list);
                myadapter.notifyDataSetChanged();
                // Only a refresh with at least one row loads the first record into the player; a
                // load-more leaves the current video alone, and either way both loading indicators
                // are stopped.
                if (mList.size() > 0 && IsRefresh) {
                    if (((AVObject) mList.get(0)).getString("media_type") != null && ((AVObject) mList.get(0)).getString("media_type").equals("link")) {
                        myJzvdStd.setUp(ToolUtil.replace(((AVObject) mList.get(0)).getString("play_url")), ((AVObject) mList.get(0)).getString("title"), 0);
                        // The result can arrive after the activity is destroyed, and Glide must
                        // not be started on a destroyed activity, so the thumbnail load is skipped
                        // then.
                        if (!ToolUtil.isDestroy(ActivityMain.this)) {
                            Glide.with(ActivityMain.this).load(((AVObject) mList.get(0)).getString("image_url")).into(myJzvdStd.thumbImageView);
                        }
                    } else {
                        myJzvdStd.setUp(((AVObject) mList.get(0)).getAVFile("media_url").getUrl(), ((AVObject) mList.get(0)).getString("title"), 0);
                        if (!ToolUtil.isDestroy(ActivityMain.this)) {
                            Glide.with(ActivityMain.this).load(((AVObject) mList.get(0)).getAVFile("cover_url").getUrl()).into(myJzvdStd.thumbImageView);
                        }
                    }
                    tvCurrent.setText(((AVObject) mList.get(0)).getString("title"));
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // The count of this page only, not of mList, decides the ad request: a page of 10
                // records gets an ad, and a last page of 2 records does not.
                if (list.size() > 2) {
                    //加载广告
                    loadExpressAd();
                }
            }

            // A failed load-more undoes its page increment: if loading page 3 fails, page goes
            // back to 2, so the next load-more asks for page 3 again.
            public void onError(Throwable throwable) {
                if (!IsRefresh && page > 1) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                throwable.printStackTrace();
            }

            // Stops the indicators again in case onNext was not called.
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests AD_COUNT express ads at 690 by 0 size with a 640 by 320 image size; when they load,
     * bindAdListener inserts them into the list.
     */
    private void loadExpressAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setExpressViewAcceptedSize(690f, 0) //期望模板广告view的大小
                .setImageAcceptedSize(640, 320)
                .setAdCount(AD_COUNT)
                .build();
        //加载广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + code + "," + message);
                // A failed ad load changes no data; the list is just redrawn.
                myadapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // An empty or null result leaves mList unchanged.
                if (ttNativeExpressAds == null || ttNativeExpressAds.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:" + "on FeedAdLoaded: ad is null!");
                    return;
                }
                bindAdListener(ttNativeExpressAds);
            }
        });
    }

    /**
     * Inserts each loaded ad at FIRST_AD_POSITION + (page - 1) * pageSize, using the page value at
     * the time the ad arrives; for page 1 that is index 3. With several ads, each one goes into
     * the same index and pushes the one before it down. The interaction listener only logs, and
     * render() starts drawing the express view that onBindViewHolder later attaches.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            mList.add(FIRST_AD_POSITION + (page -1) * pageSize, ad);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d(TAG, "广告被点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d(TAG, "广告展示");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "onRenderFail=======" + msg + "," + code);
                    System.out.println("onRenderFail=======:" + msg + "," + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d(TAG, "onRenderSuccess=======");
                    System.out.println("onRenderSuccess=======");
                }
            });
            //渲染模板广告
            ad.render();

        }
        myadapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the mixed list: AVObject rows use the video item layout with title, source, time,
     * cover and play icon, and ad rows host the ad's rendered express view in a FrameLayout. It
     * also wires the dislike removal and download tracking for each ad.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        private List<Object> mData;
        private Context mContext;
        private OnItemClickListener mClickListener;
        /**
         * Position of the row last tapped; it is drawn with the pause icon only while the
         * activity's isClicked is set.
         */
        private int thisPosition;

        static final int TYPE_DATA = 0;
        static final int TYPE_AD_VIDEO = 1;
        static final int TYPE_AD_PIC = 2;
        static final int TYPE_AD_GROUP = 3;

        /**
         * Weak keys let recycled holders be collected; each holder maps to the download listener
         * bound most recently, which isValid uses to ignore events from older listeners.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        protected boolean isScrolling = false;

        public int getthisPosition() {
            return thisPosition;
        }

        public void setThisPosition(int position) {
            this.thisPosition = position;
        }

        public void setScrolling(boolean isScrolling) {
            this.isScrolling = isScrolling;
        }

        /**
         * data is kept by reference, so this is the activity's mList.
         */
        public CustomAdapter(Context context, List data) {
            mData = data;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            if (mData != null) {
                return mData.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mData != null) {
                // Every item that is not an AVObject is treated as a TTNativeExpressAd. Its image
                // mode picks the view type: 3 gives picture, 4 gives group, 5 or 15 gives video.
                // Any other mode shows a toast and falls back to TYPE_AD_PIC.
                if (mData.get(position) instanceof AVObject) {
                    return TYPE_DATA;
                } else {
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                        return TYPE_AD_PIC;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                        return TYPE_AD_GROUP;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        return TYPE_AD_VIDEO;
                    } else {
                        TToast.show(mContext, "图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            // Data rows read title, source and time from the record; the cover follows the same
            // link-or-file rule as playback, with rounded corners on top of a center crop.
            if (getItemViewType(position) == TYPE_DATA) {
                holder.tv.setText(((AVObject) mData.get(position)).getString("title"));
                holder.tvSource.setText("来源:" + ((AVObject) mData.get(position)).getString("source"));
                holder.tvTime.setText(((AVObject) mData.get(position)).getString("time"));
                if (((AVObject) mData.get(position)).getString("media_type") != null && ((AVObject) mData.get(position)).getString("media_type").equals("link")) {
                    Glide.with(ActivityMain.this).load(((AVObject) mData.get(position)).getString("image_url"))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_lost)
                            .transform(new CenterCrop(ActivityMain.this), new GlideRoundTransform(ActivityMain.this, 2)) //圆角
                            .into(holder.imgBg);
                } else {
                    Glide.with(ActivityMain.this).load(((AVObject) mData.get(position)).getAVFile("cover_url").getUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_lost)
                            .transform(new CenterCrop(ActivityMain.this), new GlideRoundTransform(ActivityMain.this, 2)) //圆角
                            .into(holder.imgBg);
                }
                // Only the tapped row shows the pause icon, and every other row shows play; after
                // a refresh none do, because isClicked is false.
                if (position == getthisPosition() && isClicked) {
                    holder.imgPlay.setImageResource(R.drawable.jz_pause_normal);
                } else {
                    holder.imgPlay.setImageResource(R.drawable.jc_play_normal);
                }
            } else {
                //广告类型
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                // Attaches the dislike and download handling before the ad's view is placed in the
                // container.
                bindData(holder, ad);

                //把模板广告的view放入容器
                if (holder.videoView != null) {
                    View expressAdView = ad.getExpressAdView();
                    if (expressAdView != null) {
                        // A recycled container may still hold another ad's view, so it is emptied
                        // first; the parent check is needed because Android throws when a view
                        // that already has a parent is added to another.
                        holder.videoView.removeAllViews();
                        if (expressAdView.getParent() == null) {
                            holder.videoView.addView(expressAdView);
                        }
                    }
                }
            }
        }

        /**
         * With customStyle, the ad's filter words are shown in a DislikeDialog, and there is
         * nothing to show when no words are returned; otherwise the template's own dislike popup
         * is used. In both paths, choosing a reason removes the ad object from the shared list and
         * redraws it.
         */
        private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                //使用自定义样式
                List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //用户选择不喜欢原因后，移除广告展示
                        mData.remove(ad);
                        // Removing by object, not by index, stays correct even if rows have moved
                        // since binding.
                        notifyDataSetChanged();
                    }
                });
                // The return stops the default-style callback below from being set as well.
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    mData.remove(ad);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {

                }
            });
        }

        /**
         * bindDislike is always called with false, so the default dislike popup is used; only ads
         * whose interaction type equals 4 also get a download listener.
         */
        private void bindData(final CustomViewHolder holder, final TTNativeExpressAd ad) {
            bindDislike(ad, false);
            if (ad.getInteractionType() != 4) {
                return;
            }
            //绑定下载类广告的匹配下载状态事件
            bindDownloadListener(holder, ad);
        }

        private void bindDownloadListener(CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            // Each event handler first checks isValid so that a listener replaced by a later bind
            // for the same holder does nothing.
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // Set on the first download-progress event only; it is never reset afterwards.
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    if (!isValid()) {
                        return;
                    }
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                    }

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }

                }

                // True only while this listener is still the one stored for the holder in the map.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }

            };

            // The listener is put in the map for its holder right after it is set on the ad, so a
            // holder rebound to another ad makes the older listener invalid.
            ad.setDownloadListener(downloadListener);
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * All three ad view types inflate the same express-ad layout, and data rows and unknown
         * types inflate the video item layout; every holder gets the activity's click listener.
         */
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            int layoutId;
            switch (viewType) {
                case TYPE_AD_VIDEO:
                    layoutId = R.layout.item_ad_native_express;
                    break;
                case TYPE_AD_PIC:
                    layoutId = R.layout.item_ad_native_express;
                    break;
                case TYPE_AD_GROUP:
                    layoutId = R.layout.item_ad_native_express;
                    break;
                case TYPE_DATA:
                default:
                    layoutId = R.layout.item_video;
                    break;
            }
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            CustomViewHolder holder = new CustomViewHolder(view, mClickListener);


            return holder;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mClickListener = listener;
        }

        /**
         * Looks up the views of both layouts; views missing from the inflated layout stay null,
         * and the code above checks only videoView for that.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private OnItemClickListener mListener;

            public TextView tv, tvSource, tvTime;
            public ImageView imgBg, imgPlay;
            private FrameLayout videoView;

            public CustomViewHolder(View itemView, OnItemClickListener callBack) {
                super(itemView);
                mListener = callBack;
                itemView.setOnClickListener(this);
                tv = itemView.findViewById(R.id.tv);
                imgBg = itemView.findViewById(R.id.imgBg);
                imgPlay = itemView.findViewById(R.id.imgPlay);
                tvSource = itemView.findViewById(R.id.tvSource);
                tvTime = itemView.findViewById(R.id.tvTime);

                // Present only in layouts that contain R.id.iv_listitem_express; data rows from
                // the video layout may leave it null.
                videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View v) {
                // Passes the clicked row's position to the activity's listener, which ignores ad
                // rows.
                mListener.onItemClick(v, getPosition());
                // itemView 的点击事件

            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

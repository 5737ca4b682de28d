/*
 * Shows one album's tracks in a paged, pull-to-refresh list under a collapsing header, and lets
 * the user save the album to the local favorites table, share it, or open a track for playback.
 * Album details arrive as intent extras in onCreate. loadData fetches one page at a time through
 * CommonRequest.getTracks and appends it to mList, which the adapter uses directly as its own data
 * list. page is the shared cursor: a refresh clears the list and resets it to 1, load-more
 * advances it first, and a failed request steps it back. Tapping a row publishes the list,
 * position and an Album built from the extras into Globle and GlobalVar before starting
 * AlbumPlayAty, and a full-screen video ad is requested once at the end of onCreate.
 */
package com.bellaza.crazydialect.wt.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.RecycleViewDivider;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumAty extends AppCompatActivity {
    private static final String TAG = "AlbumAty";
    private Context mContext;
    /**
     * Tracks loaded so far, in page order. The adapter is built on this same list object, so each
     * add or clear here is followed by a notify call on myadapter.
     */
    private List<Track> mList = new ArrayList<>();
    private boolean isClicked = false;                                                                        // 设置是否点击了选项的标识
    private boolean mIsLoaded = false;                // 视频广告是否缓存完成的标记
    /**
     * Set by the first onDownloadActive callback of the ad's download and cleared by onIdle, so
     * the active branch runs its block only once per download.
     */
    private boolean mHasShowDownloadActive = false;
    private CustomAdapter myadapter;
    private XmPlayerManager xmPlayerManager;
    private TTAdNative mTTAdNative;                            // 穿山甲广告
    private TTFullScreenVideoAd mttFullVideoAd;           // 全屏视频广告

    Toolbar toolbar;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView mSoundCover;
    AppBarLayout app_bar;
    TextView tvTitle;
    TextView tvPlayCount;
    TextView tvAlbumTitle;
    ImageButton ibtnShare;
    ImageButton ibtnSave;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Last known header position. It is tracked so that onOffsetChanged changes tvTitle's
     * visibility only when the header crosses into a different state, not on every scroll step.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * These album details are copied from intent extras in onCreate. id, playCount and traceCount
     * are later passed to Long.parseLong, so they must hold plain decimal digits or the parse
     * throws NumberFormatException.
     */
    private String title = "";            // 界面标题
    private String id = "";                // 专辑ID
    private String imgCover = "";        // 专辑封面地址
    private String playCount = "0";
    private String traceCount = "";

    private String sort = "asc";        //排序 desc asc      升序和降序
    /**
     * Page numbers start at 1. Each request sends page with pageSize as count, so each request
     * asks for 20 tracks.
     */
    private int page = 1;                    //第几页
    private int pageSize = 20;

    /**
     * Mirrors whether a Favorites row with Fid equal to id exists. It is read from the database in
     * onCreate and flipped by each save-button click.
     */
    private boolean isSaved = false;        // 是否收藏过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_aty);
        mContext = getApplicationContext();
        // The bind must come after setContentView, so the ids can be found in the inflated layout,
        // and before the toolbar and text fields are used below, because it is what fills them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();

        title = intent.getStringExtra("albumTitle");
        // The action bar title is blanked, so tvTitle inside the collapsing header is the only
        // title shown.
        getSupportActionBar().setTitle("");
        tvTitle.setText(title);
        id = intent.getStringExtra("id");
        imgCover = intent.getStringExtra("imgCover");
        playCount = intent.getStringExtra("playCount");
        traceCount = intent.getStringExtra("traceCount");
        // The raw count string is parsed and shortened by getPlayCount, so an extra of "123456"
        // shows as 12.3万.
        tvPlayCount.setText("播放:" + getPlayCount(Long.parseLong(playCount)));
        tvAlbumTitle.setText(title);


        state = CollapsingToolbarLayoutState.EXPANDED;
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int offset) {
                // offset is 0 when the header is fully expanded and falls to minus the total
                // scroll range when it is fully collapsed. For example, with a range of 300, an
                // offset of -300 counts as collapsed and -120 as intermediate. The title is shown
                // only while collapsed and is hidden again on the way to either other state.
                if (offset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        tvTitle.setVisibility(View.GONE);
                    }
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        tvTitle.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            tvTitle.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }

            }
        });

        // The cover is loaded with the application context, so the request follows the
        // application's lifecycle rather than this activity's.
        Glide.with(mContext)
                .load(imgCover)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_lost)
                .transform(new GlideRoundTransform(this, 4))
                .into(mSoundCover);

        // The click listener is set before setAdapter because each CustomViewHolder copies
        // mClickListener when it is created. A holder created before this call would keep a null
        // listener.
        myadapter = new CustomAdapter(mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getPosition returns -1 when the holder has no current adapter position, so such
                // taps are dropped here.
                if (position < 0) return;
                // onBindViewHolder highlights thisPosition only when isClicked is true. The full
                // notify rebinds every row, so the previously highlighted row turns white again.
                isClicked = true;
                myadapter.setThisPosition(position);
                myadapter.notifyDataSetChanged();
                Intent intent = new Intent(AlbumAty.this, AlbumPlayAty.class);
                // The shared list in Globle is set to this screen's list on every tap;
                // it is the same object as mList, not a copy, so later refreshes and page loads
                // here change it too.
                Globle.mList = mList;
                if (GlobalVar.album_id != Long.parseLong(id)) {
                    GlobalVar.album_id = Long.parseLong(id);
                }
                Globle.position = position;
                // The Album is rebuilt from the intent on each tap, with intro and author read
                // straight from the extras. traceCount and playCount must parse as longs here as
                // well.
                Globle.album = new Album(Long.parseLong(id), title, getIntent().getStringExtra("intro"), imgCover,
                        getIntent().getStringExtra("author"), Long.parseLong(traceCount), Long.parseLong(playCount));
                startActivity(intent);
            }

            @Override
            public void onItemInnerClick(String code, int position) {

            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myadapter);
        //设置 Header 为 Material风格
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        //设置 Footer 为 普通风格
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so stale rows
                // are not left bound while the first page loads. page goes back to 1 so loadData
                // starts from the beginning.
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so each load-more asks for the page after
                // the last one loaded; a failed request steps it back.
                page += 1;
                loadData();
            }
        });
        // autoRefresh drives the first load through the onRefresh listener above, so the initial
        // page takes the same clear-and-reset path as a user pull.
        refreshLayout.autoRefresh();

        DbManager dbManager = BaseApp.dbManager;
        final FavoritesDao favoritesDao = DbManager.getDaoSession(this).getFavoritesDao();
        // Any row whose Fid equals this album id marks the album as saved, and several matching
        // rows count the same as one.
        List<Favorites> favorites = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Fid.eq(id)).build().list();
        if (favorites.size() > 0) {
            isSaved = true;
            ibtnSave.setImageResource(R.drawable.saved_32);
        }

        ibtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSaved) {
                    // The delete removes every row with this Fid, so duplicates go too. The
                    // in-memory flag and icon are then switched to the unsaved state.
                    favoritesDao.queryBuilder().where(FavoritesDao.Properties.Fid.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                    ibtnSave.setImageResource(R.drawable.save_32);
                    isSaved = false;
                    Toast.makeText(AlbumAty.this, "已移出我的听单", Toast.LENGTH_SHORT).show();
                } else {
                    String date = DateUtils.dateToStr(new Date(), "yyyy-MM-dd");
                    // The new row records this album's title, id, cover and counts with the kind
                    // string "album" and today's date in yyyy-MM-dd form.
                    Favorites favorite = new Favorites(null, title, "", id, imgCover, "", "", playCount, traceCount, "", "album", date);
                    favoritesDao.insert(favorite);
                    ibtnSave.setImageResource(R.drawable.saved_32);
                    isSaved = true;
                    Toast.makeText(AlbumAty.this, "已添加到我的听单", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ibtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is a web link built by appending the album id, and it is passed
                // to ToolUtil.shareText.
                String url = "https://www.ximalaya.com/lishi/" + id;
                ToolUtil.shareText(AlbumAty.this, url);
            }
        });

        xmPlayerManager = XmPlayerManager.getInstance(mContext);
        // mTTAdNative must exist before loadInterstitialAd2 runs, because that method calls
        // loadFullScreenVideoAd on it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadInterstitialAd2();
    }

    /**
     * Requests one page of this album's tracks using the current sort, page and pageSize. Results
     * are only ever appended to mList, so a caller that wants to start over clears the list and
     * resets page first, as onRefresh does.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", id);
        map.put("sort", sort);
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                Log.e(TAG, "onSuccess " + (trackList != null));
                // A null response or a null track list appends nothing, but the code still
                // notifies and ends both indicators, so the spinner stops even on an empty result.
                if (trackList != null && trackList.getTracks() != null) {
                    mList.addAll(trackList.getTracks());
                }
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError " + i + ", " + s);
                // This undoes the advance made in onLoadMore so the next pull retries the same
                // page. At page 3 a failure leaves page at 2, and the next load-more asks for 3
                // again. Page 1 is never decremented, so a failed refresh retries page 1.
                if (page > 1) {
                    page -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        CommonRequest.release();
        super.onDestroy();
    }

    // 加载全屏视频广告
    private void loadInterstitialAd2() {
        // Two callbacks cooperate. onFullScreenVideoAdLoad stores the ad and clears mIsLoaded,
        // then onFullScreenVideoCached sets mIsLoaded and shows the stored ad. onError has an
        // empty body, so a failed load shows nothing and no further request is made.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.Interstitial_Code_Id2)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        //根据传入的参数加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoCached() {                // 缓存加载完成
                // The stored ad is shown and then nulled, so a later cache callback cannot show
                // the same ad twice. If no ad is stored, a toast is shown instead.
                mIsLoaded = true;
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd.showFullScreenVideoAd(AlbumAty.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    TToast.show(AlbumAty.this, "请先加载广告");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // mIsLoaded stays false between loading and caching, and only the cache callback
                // sets it.
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() { }

                    @Override
                    public void onAdVideoBarClick() {}

                    @Override
                    public void onAdClose() {}

                    @Override
                    public void onVideoComplete() {}

                    @Override
                    public void onSkippedVideo() {}

                });
                // Of the download events, only onIdle and onDownloadActive do anything, and they
                // do no more than toggle mHasShowDownloadActive.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) { }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) { }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) { }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) { }

                });
            }
        });
    }

    /**
     * Counts of 10000 and up are divided by 10000 and formatted to one decimal place with the 万
     * suffix, so 123456 gives 12.3万 and 10000 gives 1.0万. Smaller counts print unchanged, for
     * example 9999.
     */
    private String getPlayCount(long count) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (count >= 10000)
            return df.format(count / 10000f) + "万";
        return String.valueOf(count);
    }

    @Override
    protected void onResume() {
        // While playback is running, the player's current index becomes thisPosition. The row is
        // tinted only if isClicked is already true, meaning a row has been tapped on this screen
        // instance.
        if (xmPlayerManager.isPlaying()) {
            myadapter.setThisPosition(xmPlayerManager.getCurrentIndex());
            myadapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    /**
     * Adapter over the activity's mList, the same list object, passed in as a raw List. It binds
     * each Track's title, play count, duration, creation date and small cover into a row and tints
     * the selected row.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        private List<Object> mData;
        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;
        private OnItemClickListener mClickListener;
        /**
         * Adapter position of the selected row. It is set by row taps and by onResume from the
         * player's current index.
         */
        private int thisPosition;

        public int getthisPosition() {
            return thisPosition;
        }

        public void setThisPosition(int position) {
            this.thisPosition = position;
        }

        public CustomAdapter(List mData) {
            this.mData = mData;
        }

        @Override
        public int getItemCount() {
            return (null != mData ? mData.size() : 0);
        }

        // 填充onCreateViewHolder方法返回的holder中的控件
        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            if (TYPE_AD != getItemViewType(position)) {
                // Each row is cast to Track, so mData must hold only Track objects.
                Track sound = (Track) mData.get(position);
                holder.tv.setText(sound.getTrackTitle());
                holder.tvPlayCount.setText(ToolUtil.FormatPlayCount(sound.getPlayCount()));
                holder.tvTimeCount.setText(ToolUtil.FormatTotalTime(sound.getDuration()));
                holder.tvDateCount.setText(ToolUtil.FormatFbDate(sound.getCreatedAt()));
                // Row images are loaded with the activity. dontAnimate turns off Glide's
                // transition, so a recycled row switches straight to its new cover.
                Glide.with(AlbumAty.this)
                        .load(sound.getCoverUrlSmall())
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_loading)
                        .dontAnimate()
                        .transform(new GlideRoundTransform(AlbumAty.this, 30))
                        .into(holder.imageView);
                // Both branches set a colour because holders are recycled. Without the white
                // branch, a reused row would keep the tint from an earlier position.
                if ((position == this.getthisPosition()) &&(isClicked)) {
                    holder.rlMiddle.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                } else {
                    holder.rlMiddle.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }

        // 创建新View，被LayoutManager所调用
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = R.layout.item_track;
            if (TYPE_AD == viewType) {
                layoutId = R.layout.item_express_ad;
            }
            //将item布局转换成view对象
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            //将view传到CustomViewHolder做参数，并在CustomViewHolder中实例化
            CustomViewHolder holder = new CustomViewHolder(view, mClickListener);
            return holder;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }


        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            // 每个ViewHolder对应每个item的布局最外层
            private OnItemClickListener mListener;
            public ViewGroup container;
            private ImageView imageView;
            private TextView tv;
            private TextView tvPlayCount;
            private TextView tvTimeCount;
            private TextView tvDateCount;
            private RelativeLayout rlMiddle;
            public FrameLayout flContainer;

            // 内部ViewHolder的构造方法，参数为内部ViewHolder的最外部布局的view对象
            public CustomViewHolder(View view, OnItemClickListener listener) {
                super(view);
                this.mListener = listener;
                // The whole item view is the click target, so a tap anywhere on the row reaches
                // onClick.
                view.setOnClickListener(this);
                flContainer = view.findViewById(R.id.flContainer);
                //实例化内部控件
                tv = (TextView) view.findViewById(R.id.tvName);
                imageView = (ImageView) view.findViewById(R.id.imgBg);
                tvPlayCount = view.findViewById(R.id.tvPlayCount);
                tvTimeCount = view.findViewById(R.id.tvTimeCount);
                tvDateCount = view.findViewById(R.id.tvDateCount);
                rlMiddle = view.findViewById(R.id.rlMiddle);
            }

            @Override
            public void onClick(View v) {
                // getPosition can return -1 while the holder is pending layout, and the activity's
                // onItemClick drops that case. mListener must be non-null, which means
                // setOnItemClickListener has to run before any holder is created.
                mListener.onItemClick(v, this.getPosition());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is typed TYPE_DATA, so each row inflates item_track and is filled by
            // onBindViewHolder.
            return TYPE_DATA;
        }
    }
}

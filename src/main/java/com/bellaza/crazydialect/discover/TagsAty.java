/*
 * Shows the albums of one content category from the Ximalaya open SDK, filtered by a tag the user
 * picks, with Bytedance feed ads mixed into the list. onCreate reads the category from the intent
 * and builds the album list with a tag header, then loadTags fetches that category's tags, selects
 * the first one and starts onRefresh. Each refresh or load-more runs loadData for one page, and a
 * page of more than two albums triggers loadExpressAd, whose ad bindAdListener inserts into the
 * same list. The activity and CustomAdapter share mList, which holds both Album and
 * TTNativeExpressAd objects. Tapping an album opens AlbumAty with its details.
 */
package com.bellaza.crazydialect.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.adapter.OnItemClickListener;
import com.bellaza.crazydialect.adapter.RecycleViewDivider;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Serves as the XRecyclerView loading listener, so pull-to-refresh calls onRefresh and scrolling
 * to the end calls onLoadMore.
 */
public class TagsAty extends AppCompatActivity implements XRecyclerView.LoadingListener {
    private static String TAG = TagsAty.class.getSimpleName();
    /**
     * 喜马拉雅请求的专辑大类id
     */
    private int category_id = 0;
    /**
     * header
     */
    private Toolbar toolbar;
    /**
     * 展示标签
     */
    private TagFlowLayout mFlowLayout;
    private Handler handler = new Handler();
    /**
     * 列表内容
     */
    private XRecyclerView xRecyclerView;
    /**
     * 喜马拉雅返回数据列表
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Built over mList itself, so anything the activity adds to or removes from mList is what the
     * adapter displays after a notify call.
     */
    private CustomAdapter myadapter;
    /**
     * 关键字
     */
    private String search_key = "";

    /**
     * Sum of the totalPage values from every successful album response.
     */
    private int totalPage = 0;
    /**
     * Albums requested per page, and also the spacing between ad slots in bindAdListener.
     */
    private int pageSize = 10;
    /**
     * One-based page number sent to the album request; reset to 1 by onRefresh and advanced by
     * onLoadMore.
     */
    private int page = 1;
    private boolean isFirstLoad = true; // 第一次加载数据
    /**
     * Holds the query of the most recent loadData call; each call replaces it with a fresh map.
     */
    private Map<String, String> map = null;

    public TagsAty(){}

    /**
     * Requires the intent to carry category_id as a numeric string, because Integer.parseInt
     * throws NumberFormatException on null or non-numeric text. The tag adapter has to exist
     * before loadTags runs, since loadTags calls notifyDataChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_aty);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /**
         * 首页点击跳转时传入 category_name 和 category_id
         */
        category_id = Integer.parseInt(getIntent().getStringExtra("category_id"));
        getSupportActionBar().setTitle(getIntent().getStringExtra("category_name"));

        xRecyclerView = (XRecyclerView)findViewById(R.id.recyclerview);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setHasFixedSize(true);

        //创建自定义适配器实例
        myadapter = new CustomAdapter(mList);

        //设置单击事件, 列表前两个位置是刷新头和标签头
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position counts the two header rows, so position 2 maps to mList index
                // 0. Ads sit in the same list, so the instanceof check makes taps on ad rows do
                // nothing here.
                if(position >=2 && mList.get(position - 2) instanceof Album){
                    Intent intent = new Intent();
                    // Every extra is sent as a String, with numeric fields converted through
                    // String.valueOf, so the receiving screen reads them all with getStringExtra.
                    intent.putExtra("albumTitle", ((Album) mList.get(position - 2)).getAlbumTitle());
                    intent.putExtra("imgCover", ((Album) mList.get(position - 2)).getCoverUrlLarge());
                    intent.putExtra("playCount", String.valueOf(((Album) mList.get(position - 2)).getPlayCount()));
                    intent.putExtra("id", String.valueOf(((Album) mList.get(position - 2)).getId()));
                    intent.putExtra("traceCount", String.valueOf(((Album) mList.get(position - 2)).getIncludeTrackCount()));
                    intent.putExtra("intro", ((Album) mList.get(position - 2)).getAlbumIntro());
                    intent.putExtra("author", ((Album) mList.get(position - 2)).getAnnouncer());
                    intent.setClass(TagsAty.this, AlbumAty.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        xRecyclerView.setAdapter(myadapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        xRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // 标签头部布局
        View sticy = LayoutInflater.from(this).inflate(R.layout.recyclerview_header,(ViewGroup) findViewById(android.R.id.content),false);
        // The header is inflated with the content view as its parent for layout params only
        // (attach is false). addHeaderView inserts it into the list later.
        mFlowLayout = (TagFlowLayout)sticy.findViewById(R.id.id_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // 设置标签内容
        tagAdapter = new TagAdapter<Tag>(mVals)
        {
            @Override
            public View getView(FlowLayout parent, int position, Tag t)
            {
                // Each tag becomes a TextView from R.layout.tv that shows only the tag name.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(t.getTagName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, Tag t) {
                // Selection depends only on search_key, so at most one tag name can match and
                // changing search_key moves the highlight.
                return t.getTagName().equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        // 注册监听事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                      // search_key is set before onRefresh so that the loadData call inside it
                      // queries the newly tapped tag.
                      search_key = mVals.get(position).getTagName();
                      // 每点击一次标签, 就加载重新数据
                        onRefresh();
                        // This returns a boolean that is ignored. The visible highlight comes from
                        // notifyDataChanged rebuilding the tag views against the override that
                        // compares names with search_key.
                        tagAdapter.setSelected(position, mVals.get(position));
                        tagAdapter.notifyDataChanged();
                    return true;
                }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet)
                {

                }
        });
        xRecyclerView.addHeaderView(sticy);
        // Starts the whole loading chain: tags first, then the first album page, then ads for that
        // page.
        loadTags();

        // 全局创建adNative
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * Assigned in onCreate and read by loadTags and the tag click handler, which depend on it not
     * being null.
     */
    private TagAdapter<Tag> tagAdapter = null;
    /**
     * Backing list for tagAdapter. The TagAdapter is constructed with this same instance, so
     * changes here show after notifyDataChanged.
     */
    private List<Tag> mVals = new ArrayList<>();

    /**
     * Clears the old tags and repaints the empty header before requesting the tags of category_id.
     * On success the first tag becomes search_key and onRefresh loads its albums. On error nothing
     * is loaded and the album list stays as it was.
     */
    private void loadTags() {
        // 切换大类的时候, 重新初始化标签
        mVals.clear();
        tagAdapter.notifyDataChanged();
        Map<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(category_id));
        map.put("type", "0");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList tagList) {
                // Tags are appended to the list that was cleared at the start of this method, so
                // duplicates appear only if another loadTags call finishes in between.
                mVals.addAll(tagList.getTagList());
                // 默认选中第一个标签
                if (mVals.size() > 0) {
                    // With an empty tag list search_key keeps its previous value ("" at start),
                    // and onRefresh below still runs with that key.
                    search_key = mVals.get(0).getTagName();
                    tagAdapter.notifyDataChanged();
                    tagAdapter.setSelected(0, mVals.get(0));
                }
                onRefresh();
                Log.d(TAG, "onError: " + tagList.toString());
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + message);
            }
        });
    }

    /**
     * Created at the end of onCreate and used only by loadExpressAd, which runs after an album
     * page has loaded.
     */
    private TTAdNative mTTAdNative;
    private final int AD_COUNT = 1;
    /**
     * Base index for inserting ads into mList. It starts at 3, but onRefresh sets it to 1 before
     * any page loads.
     */
    private int FIRST_AD_POSITION = 3;

    /**
     * Requests one express feed ad for the placement in CodeIds.FLow_Code_Id. Either callback ends
     * the list's refresh and load-more spinners: onError does so directly, and a successful load
     * does so in bindAdListener. An empty ad list returns early without that.
     */
    private void loadExpressAd() {
        //step4:创建广告请求参数AdSlot,注意其中的setExpressViewAcceptedSize是必填参数
        //模板广告需要设置期望个性化模板广告的大小,单位dp
        float expressViewWidth = 690;
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1) //请求广告数量为1条
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) +"," + message);
                myadapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The early return skips bindAdListener, so this path leaves the spinners to the
                // earlier loadData callback, which already stopped them.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:on FeedAdLoaded: ad is null!");
                    return;
                }
                bindAdListener(ads); //绑定广告状态监听器,点击和渲染结果的状态监听器
            }
        });
    }

    /**
     * Inserts each ad into mList, sets up its interaction listener, starts rendering, then
     * refreshes the adapter once for the whole batch.
     */
    private void bindAdListener(List<TTNativeExpressAd> ad) {
        // 一次加一个广告, 第一次加在1的位置, 后面每10个加一个
        for (TTNativeExpressAd ad2 :
                ad) {
            // Index = FIRST_AD_POSITION + (page - 1) * pageSize, capped at mList.size() so add
            // never throws. After a refresh, page 1 puts the ad at index 1. For page 2 the formula
            // gives 11, within a list of 10 albums, 1 ad and 10 more albums. For page 3 it gives
            // 21.
            mList.add(Math.min(FIRST_AD_POSITION + (page - 1) * pageSize, mList.size()), ad2);
            ad2.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                    Log.d(TAG, "onRenderFail=======" + msg + "," + String.valueOf(code));
                    System.out.println("onRenderFail=======:" + msg + "," + String.valueOf(code));
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d(TAG, "onRenderSuccess=======");
                    System.out.println("onRenderSuccess=======");
                }
            });
            // Rendering is asynchronous, and its result only arrives in onRenderSuccess or
            // onRenderFail, which just log. The row's view comes from getExpressAdView in
            // onBindViewHolder.
            ad2.render();

        }
        // 最后刷新
        myadapter.notifyDataSetChanged();
        // Both stop calls are made because this method runs after either a refresh or a load-more,
        // and the code does not track which one.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    /**
     * Starts over from page 1 for the current category_id and search_key.
     */
    @Override
    public void onRefresh() {
        // 重置页码
        page = 1;
        // The list is emptied and the adapter notified before the request, so the old tag's rows
        // disappear at once and no row points at a removed item.
        mList.clear();
        myadapter.notifyDataSetChanged();
        // Puts the first ad of a fresh list at index 1, right after the first album, instead of
        // the initial 3.
        FIRST_AD_POSITION = 1;
        loadData();
    }

    /**
     * Requests the next page with the same tag and category. Its albums are appended after
     * everything already in mList.
     */
    @Override
    public void onLoadMore() {
        // 加了标签后只需要page不断加1就可以了
        page += 1;
        loadData();
    }

    //刷新后的  加载后的
    private void loadData(){
        // Builds the query from category_id, the current search_key, a fixed calc_dimension, and
        // page and pageSize. The callback reads these fields when it runs.
        map = new HashMap<String,String>();
        // 三个条件: 标签, 大分类, 人气
        map.put("category_id", String.valueOf(category_id));
        map.put("tag_name", search_key); // 搜索标签
        map.put("calc_dimension", "3"); // 按人气
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));
        // On success the albums are appended and the spinners stopped. Ad loading follows only
        // when the page has more than two albums, so short or last pages get no ad. On error only
        // the spinners stop.
        IDataCallBack<AlbumList> iDataCallBack = new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                // totalPage only grows here and is never cleared. onRefresh does not read it.
                totalPage = totalPage + albumList.getTotalPage();
                // Albums are always appended at the end; the ad is inserted afterwards at a
                // computed index inside this range.
                mList.addAll(albumList.getAlbums());// 之后每次都加载数据
                myadapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (albumList.getAlbums().size() > 2) {
                    loadExpressAd(); // 在数据加载完后请求广告
                }
            }

            @Override
            public void onError(int code, String message) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                System.out.println("错误Id:" + code + ",信息:" + message);
            }
        };
        CommonRequest.getAlbumList(map,iDataCallBack);
    }

    //创建自定义适配器类 （3）当然有多个布局了要加个判断的
    //能返回三种展示样式的广告（视频、图片、组图），分别为：TYPE_AD_GROUP、TYPE_AD_PIC、TYPE_AD_VIDEO。
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        /**
         * View types returned by getItemViewType. onCreateViewHolder only tells TYPE_DATA from the
         * rest, so all three ad types share one layout.
         */
        static final int TYPE_DATA = 0;
        static final int TYPE_AD_VIDEO = 1;
        static final int TYPE_AD_PIC = 2;
        static final int TYPE_AD_GROUP = 3;
        /**
         * The same List instance as the activity's mList, so mData and mList are interchangeable
         * inside this adapter.
         */
        private List<Object> mData;
        private OnItemClickListener mClickListener;
        public void setOnItemClickListener(OnItemClickListener listener){
            this.mClickListener = listener;
        }
        /**
         * Maps each holder to the download listener it was last bound with. Weak keys drop entries
         * once a holder is no longer referenced elsewhere.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        public CustomAdapter(List data){
            this.mData = data;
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
            // Any non-Album item is cast to TTNativeExpressAd. Image modes 3, 4, and 5 or 15 pick
            // the ad type; any other mode shows a toast and reports TYPE_AD_PIC.
            if (mData != null) {
                //根据不同的view type返回不同的layout
                if (mData.get(position) instanceof Album){
                    return TYPE_DATA;
                }else{
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG){
                        return TYPE_AD_PIC;
                    }else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG){
                        return TYPE_AD_GROUP;
                    }else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL){
                        return TYPE_AD_VIDEO;
                    }else{
                        TToast.show(TagsAty.this, "图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }
            }
            return super.getItemViewType(position);
        }

        //绑定holder 为View 设置值
        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            // Album rows fill the text views and load the cover through Glide. Every other row is
            // treated as an ad: dislike and download listeners are bound, and the ad's express
            // view goes into the holder's FrameLayout.
            int viewType = getItemViewType(position);
            if (viewType == TYPE_DATA) {
                holder.tvTitle.setText(((Album) mData.get(position)).getAlbumTitle());
                // Reading from mList here gives the same item as mData, since both names refer to
                // one list.
                holder.tvIntro.setText(((Album) mList.get(position)).getAlbumIntro());
                holder.tvPlayCount.setText(getPlayCount(((Album) mData.get(position)).getPlayCount()));
                holder.tvTraceCount.setText(String.valueOf(((Album) mData.get(position)).getIncludeTrackCount())+"集");
                Glide.with(TagsAty.this).load(((Album) mData.get(position)).getCoverUrlLarge())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.img_loading).error(R.drawable.img_lost)
                        .transform(new CenterCrop(TagsAty.this), new GlideRoundTransform(TagsAty.this, 4))
                        .into(holder.imgCover);
            }else{
                //对广告进行填充,本段代码主要用于app下载类广告绑定对应的监听器
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                // Runs on every bind, so listeners are set again each time an ad row is re-bound,
                // including the download listener entry for the holder.
                bindData(holder, ad);
                // An ad row's holder comes from the ad layout, which is where iv_listitem_express
                // is looked up. The null check guards a holder that does not have it.
                if (holder.videoView != null) {
                    View expressView = ad.getExpressAdView();
                    if (expressView != null) {
                        // The holder is recycled, so views from an earlier ad are removed before
                        // the current ad's view is added.
                        holder.videoView.removeAllViews();
                        // A View can have only one parent, and adding one that is still attached
                        // elsewhere throws IllegalStateException. An express view still attached
                        // to another row is therefore left out of this row.
                        if (expressView.getParent() == null) {
                            holder.videoView.addView(expressView);
                        }
                    }
                }
            }
        }

        /**
         * customStyle true uses the app's DislikeDialog with the ad's filter words and returns
         * early when there are none. false uses the SDK's own dislike callback. Both remove the ad
         * from mData and refresh the whole list.
         */
        private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                //使用自定义样式
                List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
                if (words == null || words.isEmpty()) {
                    return;
                }

                // The dialog only takes effect once it is set on the ad with setDislikeDialog
                // below.
                final DislikeDialog dislikeDialog = new DislikeDialog(TagsAty.this, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //用户选择不喜欢原因后,移除广告展示
                        mData.remove(ad);
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            // Picking any dislike reason removes this ad object from the shared list. Cancel and
            // show do nothing.
            ad.setDislikeCallback(TagsAty.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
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
         * Binds the dislike handling with the SDK style (customStyle false) for every ad. Only ads
         * whose interaction type is 4 also get a download listener.
         */
        private void bindData(final CustomViewHolder adViewHolder, final TTNativeExpressAd ad) {
            bindDislike(ad, false);
            // 4: 下载类广告
            if (ad.getInteractionType() != 4) {
                return;
            }
            //绑定下载状态监听器
            bindDownloadListener(adViewHolder, ad);
        }

        /**
         * A new listener is created per bind and recorded for this holder. The newest binding
         * replaces the earlier entry, so older listeners then fail isValid.
         */
        private void bindDownloadListener(final CustomViewHolder adViewHolder, final TTNativeExpressAd ad) {
            TTAppDownloadListener appDownloadListener = new TTAppDownloadListener() {
                // Flips to true on the first onDownloadActive call and is not reset. Nothing else
                // reads it.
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

                // True only while this listener is still the one recorded for its holder. Once the
                // holder is re-bound to another ad, callbacks from the old ad are ignored.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            ad.setDownloadListener(appDownloadListener); // 注册下载监听器
            // Registered after setDownloadListener, so isValid returns false for any callback that
            // arrives before this put.
            mTTAppDownloadListenerMap.put(adViewHolder, appDownloadListener);
        }

        // 根据布局生成对应的holder
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The album layout is the default. Every ad view type uses item_ad_native_express,
            // whose FrameLayout later takes the rendered express view.
            int layout = R.layout.album_list_item;
            if (viewType != TYPE_DATA) {
                layout = R.layout.item_ad_native_express;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            CustomViewHolder holder = new CustomViewHolder(view, mClickListener);
            return holder;
        }

        // 自定义viewholder,生成一个对应View的holder（1）
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * The activity's click listener, passed in by onCreateViewHolder. Every holder, ad
             * rows included, forwards clicks to it.
             */
            private OnItemClickListener mListener;
            private ImageView imgCover;
            private TextView tvTitle;
            private TextView tvIntro;
            private TextView tvSource;
            private TextView tvPlayCount;
            private TextView tvTraceCount;
            private FrameLayout videoView;

            /**
             * Looks up all view ids for both layouts. An id missing from the inflated layout
             * leaves its field null, which is why the ad path checks videoView.
             */
            public CustomViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                this.mListener = listener;
                itemView.setOnClickListener(this);
                imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvIntro = (TextView) itemView.findViewById(R.id.tvIntro);
                tvSource = (TextView) itemView.findViewById(R.id.tvSource);
                tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);
                tvTraceCount = (TextView) itemView.findViewById(R.id.tvTraceCount);
                videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View v) {
                // getPosition is the position within the XRecyclerView, which includes the refresh
                // and tag headers; the activity's handler subtracts 2 to get the mList index.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Counts of 10000 or more are divided by 10000 and shown with one decimal plus "w", so
         * 10000 gives "1.0w" and 123456 gives "12.3w". Smaller counts print as plain integers, for
         * example 9999 stays "9999".
         */
        private String getPlayCount(long playCount) {
            DecimalFormat df = new DecimalFormat("0.0");
            if (playCount >= 10000) {
                return df.format((float) playCount / 10000L) + "w";
            } else {
                return String.valueOf(playCount);
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 返回按钮关闭页面
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home, enabled in onCreate) finishes the activity.
        // Every item, including home, is still passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

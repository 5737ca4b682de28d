/*
 * Shows audio albums found by a keyword search, page by page, in a pull-to-refresh list, with
 * sponsored express ads mixed into the same list. A tag cloud in the list header picks the search
 * keyword, and a tag click restarts loading from page one. onRefresh and onLoadMore set page and
 * call loadData, whose success callback appends albums and may request one ad. bindAdListener then
 * inserts the ad into the shared mList at a slot computed from the page. The inner CustomAdapter
 * reads that same list and picks album or ad rows by each element's class.
 */
package com.bellaza.crazydialect.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.bellaza.crazydialect.base.BaseFragment;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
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
 * Acts as the list's loading listener, so pull-down calls onRefresh and scrolling to the end calls
 * onLoadMore.
 */
public class FmFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    private XRecyclerView xRecyclerView;
    private Handler handler = new Handler();
    /**
     * Holds Album and TTNativeExpressAd elements in display order; the adapter is built on this
     * same list object, so changes here show after a notify call.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Each successful search response adds its total page count here; onRefresh only checks
     * whether the sum is positive.
     */
    private int totalPage = 0;
    private int pageSize = 10;
    /**
     * One-based page that the next request asks for; onLoadMore raises it before requesting, and a
     * failed request lowers it again.
     */
    private int page = 1;
    private boolean isFirstLoad = true;
    /**
     * Raised for each request; callbacks compare their own copy against it so that only the newest
     * request's result changes the list.
     */
    private int requestSeq = 0;
    private Map<String, String> map = null;


    public static final String CONTENT = "content";

    private CustomAdapter myadapter;

    private TTAdNative mTTAdNative;
    /**
     * Keyword sent as the search query; starts as the first tag and is replaced by a tag click.
     */
    private String search_key = "粤语";
    private final int AD_COUNT = 1;
    private TagFlowLayout mFlowLayout;
    /**
     * Keywords shown as tags in the list header; the chosen one becomes search_key.
     */
    private String[] mVals = {"粤语", "广东话", "上海话", "四川话","武汉话", "闽南话","湖南话", "苏州话","客家话", "潮州话",
            "东北话", "扬州话", "山东话", "福州话", "天津话", "关中话", "海南话", "宁波话", "温州话",
            "陕西话", "河南话", "桂林话", "常州话", "方言"};
    private static final String TAG = "FmFragment";
    /**
     * Zero-based index within each page's block of pageSize rows where an ad is placed.
     */
    private int FIRST_AD_POSITION = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 关闭SDK调试模式
        ConstantsOpenSdk.isDebug = false;

    }

    /**
     * Builds the query from search_key, page and pageSize, then starts the request; both callbacks
     * end the header's refresh and footer's load-more indicators.
     */
    private void loadData() {

        map = new HashMap<>();
        //搜索关键词
        map.put("q",search_key);
        //分类id
        map.put("category_id","0");
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));
        // Tagging each request lets a slow response for an old keyword or page be dropped after a
        // newer request has started.
        final int seq = ++requestSeq;
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList searchAlbumList) {
                if (seq != requestSeq) {
                    return;
                }

                // For example, two successful pages that each report 5 total pages leave totalPage
                // at 10.
                FmFragment.this.totalPage = FmFragment.this.totalPage + searchAlbumList.getTotalPage();
                mList.addAll(searchAlbumList.getAlbums());
                myadapter.notifyDataSetChanged();

                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                // An ad is requested only when more than two albums arrived, so short or empty
                // results get no ad.
                if (searchAlbumList.getAlbums().size()>2){
                    loadExpressAd();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again; page 1 is never lowered.
                if (seq == requestSeq && page > 1) {
                    page--;
                }

                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                System.out.println("错误Id:" + i + ",信息:" + s);

            }
        });
    }

    /**
     * 加载Express广告
     */
    private void loadExpressAd() {
        // Requests a template ad 690 dp wide with an image size of 640 by 320; the result arrives
        // in bindAdListener on success.
        float expressViewWidth = 690f;
        float expressViewHeight = 0;

        //加载一个广告, 个性化模板广告需要传入期望广告view的宽、高，单位dp,具体的宽高数值可根据代码位设置，期望view宽高为0，则会根据模板素材的size创建view
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .setAdCount(AD_COUNT)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) + "," + message);

                // On failure the list is still refreshed and the loading indicators are closed, so
                // the list shows the albums without an ad.
                myadapter.notifyDataSetChanged();

                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the list unchanged and returns before any ad is
                // inserted.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:on FeedAdLoaded: ad is null!");
                    return;
                }

                bindAdListener(ads);

            }
        });
    }


    /**
     * 设置广告的交互事件等
     *
     * @param ads
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {

        for (TTNativeExpressAd ad : ads) {
            // For example, with pageSize 10 and page 2, index = 3 + (2 - 1) * 10 = 13.
            int index = FIRST_AD_POSITION + (page-1) * pageSize;
            // List.add accepts an index up to size, so an ad is placed only when the list already
            // reaches that slot; otherwise the ad is dropped.
            if (index <= mList.size()) {
                mList.add(index, ad);
            }
        }

        for (TTNativeExpressAd ad : ads) {
            // The listener only logs click, show and render results; it does not change the list.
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
                    Log.d(TAG, "onRenderFail=======" + msg + "," + String.valueOf(code));
                    System.out.println("onRenderFail=======:" + msg + "," + String.valueOf(code));

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d(TAG, "onRenderSuccess=======");
                    System.out.println("onRenderSuccess=======");
                }
            });

            // render builds the ad view that onBindViewHolder later takes from getExpressAdView.
            ad.render();
        }

        // Redraws the list after the ads were inserted and closes the indicators, because the
        // album callback returned while the ad was still loading.
        myadapter.notifyDataSetChanged();

        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();

    }

    @Override
    protected void init() {

        xRecyclerView = (XRecyclerView)rootView.findViewById(R.id.recyclerview);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        xRecyclerView.setHasFixedSize(true);
        //adapter
        myadapter = new CustomAdapter(getActivity(), mList);
        // setOnItemClickListener runs before setAdapter, so every view holder created later
        // receives this listener.
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            // 前两项为刷新头和标签头
            if (position >= 2){
                // For example, a click at adapter position 5 reads mList index 3; ad rows fail the
                // Album check, so a click on an ad opens nothing.
                int pos = position - 2;

                if (mList.get(pos) instanceof Album){
                    Album album = (Album) mList.get(pos);
                    // Passes the album's fields to AlbumAty as strings, with numbers converted by
                    // String.valueOf.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("albumTitle", album.getAlbumTitle());
                    mIntent.putExtra("imgCover", album.getCoverUrlLarge());
                    mIntent.putExtra("playCount", String.valueOf(album.getPlayCount()));
                    mIntent.putExtra("id", String.valueOf(album.getId()));
                    mIntent.putExtra("traceCount", String.valueOf(album.getIncludeTrackCount()));
                    mIntent.putExtra("intro", album.getAlbumIntro());
                    mIntent.putExtra("author", album.getAnnouncer());
                    mIntent.setClass(getContext(), AlbumAty.class);
                    startActivity(mIntent);
                }

            }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        xRecyclerView.setAdapter(myadapter);
        //刷新监听
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        //加载更多监听
        xRecyclerView.setLoadingMoreEnabled(true);

        // Progress style values are passed to the list library as plain integers.
        xRecyclerView.setRefreshProgressStyle(-1);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //分割线
        xRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL));

        // The header is inflated without attaching it to a parent, and addHeaderView adds it to
        // the list further down.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header, (ViewGroup) rootView.findViewById(android.R.id.content), false);

        mFlowLayout = (TagFlowLayout) inflate.findViewById(R.id.id_flowlayout);

        //标签云
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Creates one TextView per keyword from R.layout.tv.
        final TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String t) {

                // The tag equal to the current search_key is reported as selected, so a rebuild
                // highlights the active keyword.
                return t.equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Changing search_key before refresh makes the next onRefresh and loadData search
                // the new keyword from page one.
                search_key = mVals[position];
                xRecyclerView.refresh();
                tagAdapter.setSelected(position,search_key);
                // Rebuilding the tags calls setSelected again, so the highlight moves to the
                // clicked keyword.
                tagAdapter.notifyDataChanged();
                return true;
            }

        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

        xRecyclerView.addHeaderView(inflate);

        // Starts the first load through onRefresh while isFirstLoad is still true.
        xRecyclerView.refresh();

        // Ads are requested only from the search success callback, which uses mTTAdNative.
        mTTAdNative =  TTAdManagerHolder.get().createAdNative(getActivity());
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_fm;
    }

    @Override
    protected void lazyLoad() {
        // Lazy loading runs the same full reload as a pull-down refresh.
        xRecyclerView.refresh();
    }

    @Override
    public void onRefresh() {

        // The first call only clears isFirstLoad; in both branches page ends at 1 because of the
        // assignment below.
        if(isFirstLoad){
            isFirstLoad = false;
        }else {
            if (totalPage > 0){
                page=1;
            }
        }

        // Clears albums and ads together and redraws before the request, so results for a new
        // keyword never mix with the old list.
        mList.clear();
        myadapter.notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // loadData reads page, so the increment comes first; onError undoes it on failure.
        page++;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * adapter
     */
   class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

        static final int TYPE_DATA = 0;
        static final int TYPE_AD_VIDEO = 1;
        static final int TYPE_AD_PIC = 2;
        static final int TYPE_AD_GROUP = 3;
        private List<Object> mData;
        private Context mContext;
        //ViewHolder与下载监听的绑定
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        /**
         * Keeps a reference to the given list rather than a copy, so the fragment's inserts and
         * removals reach the adapter.
         */
        public CustomAdapter(Context context, List<Object> data) {
            mData = data;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_DATA) {

                customViewHolder.tvTitle.setText(((Album)mData.get(position)).getAlbumTitle());
                // mList and mData refer to the same list here, since the fragment passes mList
                // into this adapter.
                customViewHolder.tvIntro.setText(((Album)mList.get(position)).getAlbumIntro());
                // getPlayCount shortens large counts, for example 15000 becomes "1.5w".
                customViewHolder.tvPlayCount.setText(getPlayCount(((Album)mData.get(position)).getPlayCount()));
                customViewHolder.tvTraceCount.setText(String.valueOf(((Album)mData.get(position)).getIncludeTrackCount()) + "集");

                //加载图片
                Glide.with(getActivity())
                        .load(((Album)mData.get(position)).getCoverUrlLarge())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)  //缓存图片
                        .placeholder(R.drawable.img_loading)  //占位图
                        .error(R.drawable.img_lost)  //错误页面
                        .transform(new CenterCrop(getActivity()),new GlideRoundTransform(getActivity(),4))  //圆角弧度
                        .into(customViewHolder.imgCover);

            } else  {
                //需要重用，注意先移除父容器
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                // bindData first sets up dislike and, for download ads, the download listener;
                // then the ad view is placed into the container.
                bindData(customViewHolder, (TTNativeExpressAd) mData.get(position));
                // Album rows keep videoView null, so only ad rows reach this step.
                if (customViewHolder.videoView != null){
                    View videoView = ad.getExpressAdView();
                    if (videoView != null) {
                        customViewHolder.videoView.removeAllViews();
                        // An ad view that still has another parent is not added, which avoids
                        // adding one view to two containers.
                        if (videoView.getParent() == null) {
                            customViewHolder.videoView.addView(videoView);
                        }
                    }
                }

            }
        }

        /**
         * Row type follows the element's class. Albums are TYPE_DATA. Ads are typed by image mode,
         * and an unknown mode shows a toast and falls back to TYPE_AD_PIC.
         */
        @Override
        public int getItemViewType(int position) {
            if (mData!= null){
                if (mData.get(position) instanceof Album){
                    return TYPE_DATA;
                }
                // Every element that is not an Album is cast as an ad, because bindAdListener is
                // the only other place that inserts into the list.
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                    return TYPE_AD_PIC;
                } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                    return TYPE_AD_GROUP;
                } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO
                        || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                    return TYPE_AD_VIDEO;
                } else {
                    TToast.show(mContext, "图片展示样式错误");
                    return TYPE_AD_PIC;
                }
            }
            return super.getItemViewType(position);
        }

    /**
     * 绑定Dislike事件
     *
     * @param ad           广告数据模型
     * @param isUseCustomDislike 是否自定义dislike样式
     */
    private void bindDislike(final TTNativeExpressAd ad, boolean isUseCustomDislike) {
        // Both branches remove the ad from the shared list when the user picks a dislike reason,
        // so the ad row disappears after the notify call.
        if (isUseCustomDislike) {
            // 使用自定义Dislike
            List<FilterWord>  words = ad.getDislikeInfo().getFilterWords();
            // Without filter words there is nothing to show, so no custom dialog is set.
            if (words == null || words.isEmpty()) {
                return;
            }


            DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mData.remove(ad);
                    notifyDataSetChanged();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            // 使用默认的Dislike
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
    }

        /**
         * 绑定广告数据
         *
         * @param adViewHolder
         * @param ad
         */
        private void bindData(CustomViewHolder adViewHolder, final TTNativeExpressAd ad) {
            //使用默认样式dislike弹窗
            bindDislike(ad, false);
            // Only download-type ads get a download listener; other interaction types skip it.
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * Registers the new listener both on the ad and in the holder map, so the newest binding
         * of a holder replaces the old one.
         */
        private void bindDownloadListener(CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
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
                    // Becomes true on the first progress callback and stays true for this
                    // listener.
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

                private boolean isValid() {
                    // A listener whose holder has since been bound to a different ad is no longer
                    // in the map, so its callbacks return at once.
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };

            ad.setDownloadListener(downloadListener);
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Album rows use the album layout, and every ad type shares one express ad layout.
        View view;
            if (viewType == TYPE_DATA) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_list_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_native_express, parent, false);
            }

            return new CustomViewHolder(view,mClickListener);

        }

        /**
         * Looks up views from both layouts; ids missing from the inflated layout leave their field
         * null.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            private ImageView imgCover;
            private TextView tvTitle;
            private TextView tvIntro;
            private TextView tvSource;
            private TextView tvPlayCount;
            private TextView tvTraceCount;
            private OnItemClickListener mListener;

            private FrameLayout videoView;
            public CustomViewHolder(View itemView,OnItemClickListener listener) {
                super(itemView);
                mListener = listener;
                itemView.setOnClickListener(this);
                imgCover = (ImageView)itemView.findViewById(R.id.imgCover);
                tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
                tvIntro = (TextView)itemView.findViewById(R.id.tvIntro);
                tvSource = (TextView)itemView.findViewById(R.id.tvSource);
                tvPlayCount = (TextView)itemView.findViewById(R.id.tvPlayCount);
                tvTraceCount = (TextView)itemView.findViewById(R.id.tvTraceCount);
                videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View v) {
                // getPosition counts the list's header rows, which is why the fragment's click
                // handler subtracts 2.
                mListener.onItemClick(v,getPosition());
            }
        }

        /**
         * Counts of 10000 or more are divided by 10000, formatted with one decimal and given a "w"
         * suffix; smaller counts are shown as plain numbers.
         */
        private String getPlayCount(long playCount){
        String result = "0";
        DecimalFormat df = new DecimalFormat("0.0");

        if (playCount >= 10000){
            result = df.format((float)playCount/10000) + "w";
        } else {
            result = String.valueOf(playCount);
        }

        return result;
        }

        /**************
         *
         * 点击事件
         */
        private OnItemClickListener mClickListener;

        /**
         * Must be set before view holders are created, since each holder copies this listener when
         * it is built.
         */
        public void setOnItemClickListener(OnItemClickListener listener){
            this.mClickListener = listener;
        }
    }

}

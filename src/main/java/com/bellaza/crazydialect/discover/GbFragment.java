/*
 * Shows a paged list of radio stations for the category picked in a tag header, and mixes in
 * native express ads. A pull-to-refresh (onRefresh) clears mList and loads page 1 through
 * loadRadio. A load-more (onLoadMore) increments pageGb and appends the next page. After a page of
 * more than two stations arrives, loadExpressAd requests one ad, and bindAdListener splices it
 * into mList at a position derived from the current page. GbAdapter shares mList and picks a
 * station row or an ad row by the type of each element. C_ID and pageGb are shared state that the
 * async callbacks re-check to drop or roll back stale requests.
 */
package com.bellaza.crazydialect.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioCategoryList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioListByCategory;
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
 * @Description: 获取有声电台列表
 */
public class GbFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private static final String TAG = "GbFragment";
    //Tag介绍文字
    public static final String CONTENT = "content";

    private XRecyclerView xRecyclerViewGb;
    private GbAdapter gbAdapter;
    private boolean isFirstLoad = true;

    private Map<String, String> map = null;
    /**
     * Category id sent with every radio request; it starts as "6", the id paired with the initial
     * search_key "方言台" in mIds[0].
     */
    private String C_ID = "6";
    /**
     * Mixed list of Radio and TTNativeExpressAd objects, the same instance that GbAdapter reads as
     * mData, so every change here must be followed by a notify on gbAdapter.
     */
    private List<Object> mList = new ArrayList<>();
    private int totalPageGb = 0;
    private int pageSizeGb = 10;
    /**
     * One-based page number of the last requested page; onRefresh resets it, onLoadMore increments
     * it, and a failed load-more rolls it back.
     */
    private int pageGb = 1;

    private String search_key = "方言台";
    /**
     * Parallel to mIds: the label at index i selects the category id at mIds[i], so both arrays
     * must keep the same order and length.
     */
    private String[] mVals = new String[]{"方言台", "新闻台", "音乐台", "交通台", "经济台", "体育台", "文艺台", "曲艺台",
            "综合台", "外语台", "生活台", "都市台", "旅游台", "其他台"};

    private String[] mIds = new String[]{"6", "5", "14", "1", "11", "2", "4", "8", "12", "3", "10", "13", "7", "15"};

    private TagFlowLayout mFlowLayout;

    private TTAdNative mTTAdNative;

    // 广告数量
    private final int AD_COUNT = 1;
    // 第一条广告的位置
    private int FIRST_AD_POSITION = 3;

    @Override
    protected int setContentView() {
        return R.layout.fragment_gb;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //关闭SDK调试日志
        ConstantsOpenSdk.isDebug = false;
    }

    /**
     * Requests one page of stations for C_ID and appends it to mList; the response arrives
     * asynchronously, after C_ID or pageGb may already have changed.
     */
    private void loadRadio() {
        Map<String, String> mapList = new HashMap<>();
        mapList.put("radio_category_id", C_ID);
        mapList.put("page", String.valueOf(pageGb));
        mapList.put("count", String.valueOf(pageSizeGb));
        // Snapshots of the category and page at request time, so the callbacks can tell whether
        // this response is still the current one.
        final String requestId = C_ID;
        final int requestPage = pageGb;
        CommonRequest.getRadiosByCategory(mapList, new IDataCallBack<RadioListByCategory>() {

            @Override
            public void onSuccess(RadioListByCategory radioListByCategory) {
                // Drops a response for a category the user has since left; otherwise stations from
                // the old tag would be appended to the new list.
                if (!requestId.equals(C_ID)) {
                    return;
                }

                // Appends rather than replaces: onRefresh already cleared mList for page 1, and
                // later pages extend it.
                mList.addAll(radioListByCategory.getRadios());
                gbAdapter.notifyDataSetChanged();
                xRecyclerViewGb.refreshComplete();
                xRecyclerViewGb.loadMoreComplete();
                // An ad is requested only for a page with more than two stations, for example a
                // full page of 10, but not for a final page of 2.
                if (radioListByCategory.getRadios().size() > 2) {
                    loadExpressAd();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Undoes the increment from onLoadMore only if no newer page request has changed
                // pageGb, so the next load-more retries the same page; page 1 is never
                // decremented.
                if (pageGb == requestPage && pageGb > 1) {
                    pageGb--;
                }
                xRecyclerViewGb.refreshComplete();
                xRecyclerViewGb.loadMoreComplete();
                System.out.println("错误Id:" + i + ",信息:" + s);
            }
        });
    }

    /**
     * Asks the ad SDK for AD_COUNT express ads; mTTAdNative must already be set, which init does
     * before any radio response can arrive.
     */
    private void loadExpressAd() {
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(690, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//期望图片尺寸640*320
                .setAdCount(AD_COUNT) //请求广告数量
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // On ad failure the station rows already added stay in place; this only refreshes the
            // list and stops the loading indicators.
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) + "," + message);
                gbAdapter.notifyDataSetChanged();
                xRecyclerViewGb.refreshComplete();
                xRecyclerViewGb.loadMoreComplete();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // An empty or null result leaves mList unchanged.
                if (ttNativeExpressAds == null || ttNativeExpressAds.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:on FeedAdLoaded: ad is null!");
                    return;
                }
                bindAdListener(ttNativeExpressAds);
            }
        });
    }

    //feed广告渲染监听
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // Inserts each ad into mList and starts its rendering; with AD_COUNT of 1 this loop runs
        // once per page.
        for (TTNativeExpressAd ad : ads) {
            // The index is computed from pageGb when the ad arrives. Page 1 gives 3 + 0 × 10 = 3,
            // and page 2 gives 3 + 1 × 10 = 13. After page 1 (10 stations plus 1 ad, size 11),
            // page 2 makes the size 21, so index 13 lands inside page 2's rows.
            int index = FIRST_AD_POSITION + (pageGb - 1) * pageSizeGb;
            // Skips an ad whose slot is past the end of the list, since List.add throws for an
            // index above size; an index equal to size simply appends.
            if (index > mList.size()) {
                continue;
            }
            mList.add(index, ad);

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
            // Rendering is asynchronous; its result only reaches the listener above, and the view
            // is added to a row in onBindViewHolder.
            ad.render();
        }

        // A full notify is used because the insert shifts the positions of all later rows.
        gbAdapter.notifyDataSetChanged();
        xRecyclerViewGb.refreshComplete();
        xRecyclerViewGb.loadMoreComplete();
    }

    @Override
    protected void init() {

        // Fetches the radio category list only to log it; the tags shown come from the fixed mVals
        // and mIds arrays.
        CommonRequest.getRadioCategory(new HashMap<String, String>(), new IDataCallBack<RadioCategoryList>() {
            @Override
            public void onSuccess(RadioCategoryList radioCategoryList) {
                Log.d(TAG, "onSuccess: " + radioCategoryList.getRadioCategories().toString());
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        xRecyclerViewGb = (XRecyclerView) rootView.findViewById(R.id.recyclerviewGb);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        xRecyclerViewGb.setLayoutManager(linearLayoutManager);
        xRecyclerViewGb.setHasFixedSize(true);
        //分割线
        xRecyclerViewGb.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));

        gbAdapter = new GbAdapter(getActivity(), mList);
        //为适配器设置item点击事件，这里写的是通用接口的写法，详细看文件中的OnItemClickListener接口实现
        gbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Subtracts 2 to turn the position reported by the view holder into an index in
                // mList, skipping the rows the list places ahead of the data. Only Radio rows open
                // the player; ad rows are ignored here.
                if (mList.get(postion - 2) instanceof Radio) {
                    Intent intent = new Intent(getActivity(), RadioPlayAty.class);
                    intent.putExtra("radio", (Radio) mList.get(postion - 2));
                    startActivity(intent);
                }

            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }
        });
        //将适配器和recycleView关联
        xRecyclerViewGb.setAdapter(gbAdapter);
        xRecyclerViewGb.setPullRefreshEnabled(true); // 设置下拉刷新是否开启
        // 是否开启上拉加载功能
        xRecyclerViewGb.setLoadingListener(this);
        xRecyclerViewGb.setLoadingMoreEnabled(true);
        //设置pull头
        xRecyclerViewGb.setRefreshProgressStyle(-1);
        //设置上拉加载spinnerStyle
        xRecyclerViewGb.setLoadingMoreProgressStyle(0);
        xRecyclerViewGb.setArrowImageView(R.drawable.iconfont_downgrey);

        //以下是通过addHeaderView添加顶部部分栏目,切忌不可以再父布局中添加！
        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header,
                (ViewGroup) rootView.findViewById(android.R.id.content), false);
        // The tag header is added with addHeaderView below rather than placed in the fragment
        // layout.
        mFlowLayout = (TagFlowLayout) header.findViewById(R.id.id_flowlayout);

        final LayoutInflater mInflater = LayoutInflater.from(getActivity());

        final TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String str) {
                // Marks as selected only the tag whose label equals search_key, so exactly one
                // tag, initially "方言台", is highlighted.
                return str.equals(search_key);
            }

        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Updates the label and the category id from the same index before refreshing, so
                // the next loadRadio uses the new id and stale callbacks fail the requestId check.
                search_key = mVals[position];
                C_ID = mIds[position];
                // refresh() starts a pull-to-refresh, which runs onRefresh to clear the list and
                // load page 1 of the new category.
                xRecyclerViewGb.refresh();
                tagAdapter.setSelected(position, search_key);
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
            }
        });

        xRecyclerViewGb.addHeaderView(header);

        // Triggers the first load; results arrive asynchronously, after mTTAdNative below has been
        // created.
        xRecyclerViewGb.refresh();

        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    /**
     * Binds a list holding two kinds of elements: Radio objects shown as station rows, and
     * TTNativeExpressAd objects whose rendered view is placed in a FrameLayout container.
     */
    class GbAdapter extends RecyclerView.Adapter<GbAdapter.GbViewHolder> {

        static final int TYPE_DATA = 0;           //普通新闻视图
        static final int TYPE_AD_VIDEO = 1;      //视频广告视图
        static final int TYPE_AD_PIC = 2;        //图片广告视图
        static final int TYPE_AD_GROUP = 3;      //组图广告视图
        private Context mContext;
        //item点击事件接口
        private OnItemClickListener mClickListener;
        private List<Object> mData;

        /**
         * Keeps the caller's list itself, so changes the fragment makes to mList are what this
         * adapter shows after a notify.
         */
        public GbAdapter(Context context, List Data) {
            this.mData = Data;
            this.mContext = context;
        }

        //返回RecycleView的条目的个数
        @Override
        public int getItemCount() {
            if (mData != null) {
                return mData.size();
            }
            return 0;
        }

        //通过条目中的info 对象 返回对应的 条目类型
        @Override
        public int getItemViewType(int position) {
            if (mData != null) {
                if (mData.get(position) instanceof Radio) {
                    return TYPE_DATA;
                } else {
                    // Any element that is not a Radio is assumed to be an ad; any other type in
                    // the list would throw ClassCastException here.
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    // 广告图片样式：3 单图，4 组图，5/15 视频
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                        return TYPE_AD_PIC;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                        return TYPE_AD_GROUP;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        return TYPE_AD_VIDEO;
                    } else {
                        // An unknown image mode only shows a toast, and the ad is then shown with
                        // the express ad layout.
                        TToast.show(mContext, "图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }
                return TYPE_DATA;
            }
            return super.getItemViewType(position);
        }


        @Override
        public void onBindViewHolder(final GbViewHolder holder, final int position) {
            // The view type is recomputed from the element rather than read from the holder, so a
            // Radio is always bound as a station row.
            int viewType = getItemViewType(position);
            if (viewType == TYPE_DATA) {/**普通布局*/
                holder.tvTitle.setText(((Radio) mData.get(position)).getRadioName());
                holder.tvNowProgramme.setText("正在播放：" + ((Radio) mData.get(position)).getProgramName());
                holder.tvPlayCount.setText(getPlayCount(((Radio) mData.get(position)).getRadioPlayCount()));
                Glide.with(getActivity())
                        .load(((Radio) mData.get(position)).getCoverUrlLarge())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_lost)
                        .transform(new BitmapTransformation[]{new CenterCrop(getActivity()),
                                new GlideRoundTransform(getActivity(), 4)})
                        .into(holder.imgCover);
            } else {
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                bindData(holder, ad);
                //feed广告容器，每次展示都需要移除父类View
                if (holder.videoView != null) {
                    //获取feed广告view
                    View mAdView = ad.getExpressAdView();
                    //防止当因复用时，convertView不为空，由于该广告view已经被添加过了，需将它从其父类中移除，
                    // 然后其convertView一般不为空直接返回，不会调用onCreateView，其余逻辑走convertView不为空的逻辑，
                    // 也就是可以开始绑定数据，等待渲染即可，
                    if (mAdView != null) {
                        // Clears the container first, because a recycled holder may still hold an
                        // earlier ad's view. The ad view is added only if it has no parent, since
                        // a View can belong to just one parent.
                        holder.videoView.removeAllViews();
                        //如果父类为空，则将广告view添加给容器
                        if (mAdView.getParent() == null) {
                            holder.videoView.addView(mAdView);
                        }
                    }

                }
            }

        }

        /**
         * Attaches a dislike handler to the ad; either path removes the ad from mData by object
         * identity once the user picks a reason.
         */
        private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
            if (customStyle) {
                //使用自定义样式
                List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
                // With no filter words no custom dialog is created, and the ad keeps no dislike
                // handler from this method.
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //用户选择不喜欢原因后，移除广告展示
                        mData.remove(ad);
                        // A full notify is used because the removed ad's position is not tracked.
                        notifyDataSetChanged();
                    }
                });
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
         * Only the default dislike style is used here, and download tracking is added only for
         * download-type ads.
         */
        private void bindData(GbViewHolder holder, final TTNativeExpressAd ad) {
            //设置广告的不喜欢
            bindDislike(ad, false);
            // 交互类型4为下载类广告
            if (ad.getInteractionType() == 4) {
                bindDownloadListener(holder, ad);
            }
        }

        //绑定下载类广告的下载监听
        private void bindDownloadListener(final GbViewHolder adViewHolder, TTNativeExpressAd ad) {
            // Each callback first checks isValid, so a listener that belonged to an earlier
            // binding of this holder does nothing.
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // Set on the first download progress callback and then left true.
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
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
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

                private boolean isValid() {
                    // True only while this listener is still the one mapped to the holder; binding
                    // another download ad to the same holder replaces it.
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            //使用弱引用绑定holder与downloadListener, 能够避免内存泄漏
            ad.setDownloadListener(downloadListener);
            // Records the newest listener for this holder, which makes any earlier listener's
            // isValid return false.
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * Weak keys let a discarded view holder be collected without removing its entry by hand.
         */
        private Map<GbViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        @Override
        public GbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Station rows use radio_list_item; every ad type, whether picture, group or video,
            // shares the express ad layout.
            int layout = R.layout.radio_list_item;
            if (viewType == TYPE_DATA) {
                layout = R.layout.radio_list_item;
            } else {
                layout = R.layout.item_ad_native_express;
            }

            View v = LayoutInflater.from(parent.getContext()).
                    inflate(layout, parent, false);
            return new GbViewHolder(v, mClickListener);
        }

        /**
         * 处理一下点击事件,做成自定义的类
         */
        class GbViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            private OnItemClickListener mListener;
            private ImageView imgCover;
            private TextView tvTitle, tvNowProgramme, tvPlayCount, tvSource;
            private FrameLayout videoView;

            public GbViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                mListener = listener;
                //为item实例添加监听
                itemView.setOnClickListener(this);
                imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvNowProgramme = (TextView) itemView.findViewById(R.id.tvNowProgramme);
                tvSource = (TextView) itemView.findViewById(R.id.tvSource);
                tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);
                // findViewById returns null for views missing from the inflated layout, so station
                // rows have no videoView and ad rows may lack the text views; onBindViewHolder
                // relies on the null check for videoView.
                videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View v) {
                //为item的点击方法设置监听
                mListener.onItemClick(v, getPosition());
            }
        }

        //构造接口对象
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }


        /**
         * Formats a play count for display: values below 10000 are shown as they are, for example
         * 9999, and larger ones are shown in units of 10000 with one decimal, for example 123456
         * as "12.3w".
         */
        private String getPlayCount(long PlayCount) {
            //换算播放量单位
            DecimalFormat df1 = new DecimalFormat("0.0");
            String playCount;
            if (PlayCount >= 10000) {
                float plyaCount = PlayCount / 10000f;
                playCount = df1.format(plyaCount) + "w";
            } else {
                playCount = String.valueOf(PlayCount);
            }

            return playCount;
        }
    }

    @Override
    public void onRefresh() {
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        // Clears and notifies before the request, so rows from the previous category disappear at
        // once instead of staying until the response arrives.
        mList.clear();
        gbAdapter.notifyDataSetChanged();
        // Refresh always restarts at page 1; bindAdListener then places the first ad at index 3.
        pageGb = 1;
        loadRadio();

    }

    @Override
    public void onLoadMore() {

        // Incremented before the request; loadRadio's error callback decrements it again if the
        // request fails.
        pageGb++;
        loadRadio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

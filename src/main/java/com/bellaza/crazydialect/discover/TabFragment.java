/*
 * Lists audio albums for one category in a pull-to-refresh, load-more list, with a header strip of
 * tags that filters the list and a feed ad mixed into the list. The first refresh fetches the
 * category's tags, makes the first tag the search key, then fetches album page 1. Later refreshes
 * and tag taps go straight to the album request, and load-more advances the page. Each album
 * response appends to the shared mList and, when it holds more than two albums, triggers an ad
 * request whose result is inserted into mList at a page-relative slot. The inner adapter renders
 * mList's mixed Album and ad entries, and the click listener maps list positions back to mList to
 * open an album screen.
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
 * Acts as the list's loading listener, so a pull-down lands in onRefresh and scrolling to the end
 * lands in onLoadMore.
 */
public class TabFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private static String TAG = "TabFragment";

    /**
     * Argument key under which the caller supplies the category id that init reads into C_ID.
     */
    public static final String CONTENT = "content";
    private Handler handler = new Handler();
    private XRecyclerView xRecyclerView;
    private CustomAdapter myadapter;
    /**
     * Category id sent as category_id in both the tag and album requests; init replaces the
     * default with the argument.
     */
    private String C_ID = "0";
    /**
     * Backing list shared with the adapter; it holds Album entries and TTNativeExpressAd entries
     * side by side, so every reader checks the type before casting.
     */
    private List<Object> mList = new ArrayList<Object>();
    /**
     * Tag name sent as tag_name; empty until a tag is chosen, and compared against tag names to
     * decide which tag shows as selected.
     */
    private String search_key = "";
    /**
     * Sum of the totalPage values of every album response so far; nothing resets it, so onRefresh
     * can only use it to tell whether some response has reported pages.
     */
    private int totalPage = 0;
    /**
     * Albums asked for per request, and also the stride between the ad slots of consecutive pages.
     */
    private int pageSize = 10;
    /**
     * 1-based page number of the next album request.
     */
    private int page = 1;
    /**
     * Stays true until a tag request succeeds, so each refresh retries the tags until then.
     */
    private boolean isFirstLoad = true;
    private Map<String, String> map = null;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<Tag> tagAdapter = null;
    /**
     * Tags shown in the header; the tag adapter reads this list directly, so changes appear only
     * after notifyDataChanged.
     */
    private List<Tag> mVals = new ArrayList<>();

    /**
     * 标记一下广告的数量
     */
    private final int AD_COUNT = 1;
    private TTAdNative mTTAdNative;
    /**
     * Index in mList where the first page's ad is inserted; later pages shift it by pageSize.
     */
    private int FIRST_AD_POSITION = 3;

    /**
     * Wires the list, its click handling and the tag header, then starts the first refresh.
     * mTTAdNative is assigned only at the end, but ads are requested solely from the album success
     * callback, so it must be set before that callback runs.
     */
    @Override
    protected void init() {
        // Requires arguments: a null bundle throws here, and a missing CONTENT leaves C_ID null.
        C_ID = getArguments().getString(CONTENT);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.setHasFixedSize(true);
        myadapter = new CustomAdapter(getActivity(), mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 前两个位置是刷新头和标签头
                if (position < 2) return;
                // The adapter position counts the two headers, so position 5 reads mList index 3;
                // taps on ad entries do nothing.
                if (mList.get(position - 2) instanceof Album) {
                    Album album = (Album) mList.get(position - 2);
                    // Passes the album's display fields and id as strings for AlbumAty to show.
                    Bundle bundle = new Bundle();
                    bundle.putString("albumTitle", album.getAlbumTitle());
                    bundle.putString("imgCover", album.getCoverUrlLarge());
                    bundle.putString("playCount", String.valueOf(album.getPlayCount()));
                    bundle.putString("id", String.valueOf(album.getId()));
                    bundle.putString("traceCount", String.valueOf(album.getIncludeTrackCount()));
                    bundle.putString("intro", album.getAlbumIntro());//简介
                    bundle.putString("author", album.getAnnouncer());//作者
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), AlbumAty.class);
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
        xRecyclerView.setRefreshProgressStyle(-1);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        xRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        //设置头部HeadView
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header,
                (ViewGroup) rootView.findViewById(android.R.id.content), false);
        // The flow layout lives in the header view, which is added above the list items further
        // down.
        mFlowLayout = (TagFlowLayout) header.findViewById(R.id.id_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Builds one TextView per tag. The adapter wraps mVals itself, so clearing or filling
        // mVals changes what it shows after notifyDataChanged.
        tagAdapter = new TagAdapter<Tag>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s.getTagName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, Tag s) {
                //与当前搜索关键字相同的标签显示为选中
                return s.getTagName().equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //点击监听
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Sets the tapped tag as the search key before refreshing, so the album request that
            // follows uses it. Because isFirstLoad is already false by then, onRefresh skips
            // reloading the tags.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //每次点击刷新RecyclerView
                search_key = mVals.get(position).getTagName();
                //先清空，后再网络请求
                xRecyclerView.refresh();
                //实现单选效果
                tagAdapter.setSelected(position, mVals.get(position));
                tagAdapter.notifyDataChanged();//刷新tagAdapter
                return true;
            }
        });
        // Nothing is needed here, because selection is derived from search_key in the tag
        // adapter's setSelected.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        xRecyclerView.addHeaderView(header);
        // Starts the first load through the loading listener. With isFirstLoad still true,
        // onRefresh fetches tags before albums.
        xRecyclerView.refresh();

        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    /**
     * 加载广告
     */
    private void loadExpressAd() {
        // Runs only after an album response with more than two albums. The error path and the
        // bindAdListener path both end the refresh and load-more spinners, but an empty ad list
        // returns without doing so.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(690, 0)
                .setImageAcceptedSize(640, 320)
                .setAdCount(AD_COUNT)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) + "," + message);
                // The albums were already shown by loadData. This repeats the notify and spinner
                // completion so the list state is final whichever way the ad request ends.
                myadapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves mList exactly as loadData left it.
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
     * 广告渲染
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // The slot is FIRST_AD_POSITION plus one page of items per earlier page: page 1 gives 3,
        // and page 2 gives 13. Slot 13 lies among page 2's albums, because page 1's 10 albums and
        // its ad fill indexes 0 to 10. A slot past the end is skipped, while a slot equal to
        // mList.size() appends. Every ad of one response gets the same slot, so with several ads
        // each later one lands before the earlier ones.
        for (TTNativeExpressAd ad : ads) {
            int adIndex = FIRST_AD_POSITION + ((page - 1) * pageSize);
            if (adIndex > mList.size()) {
                continue;
            }
            mList.add(adIndex, ad);

            // The listener only logs; no click, show or render result changes the list.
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
            // Rendering produces the ad's express view, which onBindViewHolder attaches only when
            // it is non-null.
            ad.render();
        }
        //添加广告后，需要刷新一下所有列表，然后再完成刷新及加载更多三个动作
        myadapter.notifyDataSetChanged();
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    /**
     * Fetches the tags of category C_ID with type 0, then goes on to loadData whether the request
     * succeeds or fails. Clearing mVals first empties the header, so tags from an earlier attempt
     * never stay.
     */
    private void loadTags() {
        mVals.clear();
        tagAdapter.notifyDataChanged();//刷新tagAdapter
        Map<String, String> tagMap = new HashMap<>();
        tagMap.put("category_id", C_ID);
        tagMap.put("type", "0");
        CommonRequest.getTags(tagMap, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList tagList) {
                mVals.addAll(tagList.getTagList());
                // When there is at least one tag, the first tag becomes the search key.
                if (!mVals.isEmpty()) {
                    search_key = mVals.get(0).getTagName();
                    tagAdapter.notifyDataChanged();
                    // Marks the first tag selected so the header matches the new search key.
                    tagAdapter.setSelected(0, mVals.get(0));
                }
                // From now on, refreshes skip the tag request and reuse search_key.
                isFirstLoad = false;
                loadData();

                Log.d(TAG, "onError: " + tagList.toString());
            }

            @Override
            public void onError(int i, String s) {
                // On failure, isFirstLoad stays true. Albums load with the current search_key,
                // which is empty at first, and the next refresh tries the tags again.
                Log.d(TAG, "onError: " + s);
                loadData();
            }
        });
    }

    /**
     * Empties mList and redraws before any request, so old albums and ads never mix with new ones.
     * The else branch always resets page, while the first-load branch resets it only once some
     * response has reported pages.
     */
    @Override
    public void onRefresh() {
        if (totalPage > 0) {
            page = 1;
        }
        mList.clear();
        myadapter.notifyDataSetChanged();
        if (isFirstLoad) {
            loadTags();
        } else {
            page = 1;
            loadData();
        }
    }

    /**
     * Advances the page before requesting, so the new albums append after the existing entries and
     * bindAdListener computes its slot from the new page.
     */
    @Override
    public void onLoadMore() {
        page++;

        loadData();
    }

    /**
     * Requests one page of albums for C_ID filtered by search_key and appends the result, so
     * callers clear mList first when they want a fresh list.
     */
    private void loadData() {
        //封装参数
        map = new HashMap<String, String>();
        map.put("category_id", C_ID);
        map.put("tag_name", search_key);
        map.put("calc_dimension", "3");
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));

        //完成网络请求
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                totalPage += albumList.getTotalPage();//累积总页数
                // Appending works for both refresh and load-more because onRefresh clears mList
                // before it calls here.
                mList.addAll(albumList.getAlbums());
                myadapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                // With exactly three albums on page 1, slot 3 equals mList.size(), so the ad is
                // appended at the end.
                if (albumList.getAlbums().size() > 2) {
                    loadExpressAd();
                }
            }

            @Override
            public void onError(int i, String s) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                System.out.println("错误Id:" + i + ",信息:" + s);
            }
        });
    }

    /**
     * Layout for the fragment; init looks up R.id.recyclerview inside rootView, so that id must be
     * in this layout.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_tag;
    }

    /**
     * Left empty: loading starts from init's first refresh instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Adapter over the fragment's mList, held by reference, so the fragment's appends and inserts
     * show after a notify. Album entries use the album row layout, and ad entries share the
     * express ad layout whatever their ad type.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        /**
         * 视频
         */
        static final int TYPE_AD_VIDEO = 1;
        /**
         * 大图
         */
        static final int TYPE_AD_PIC = 2;
        /**
         * 组图
         */
        static final int TYPE_AD_GROUP = 3;
        /**
         * 数据
         */
        static final int TYPE_DATA = 0;

        /**
         * Same list object as mList, so removing a disliked ad here also removes it from the
         * fragment's list.
         */
        private List<Object> mData;
        /**
         * Maps each holder to the download listener bound to it last; the weak keys let an entry
         * go once its holder is no longer referenced.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap =
                new WeakHashMap<>();
        /**
         * Used for toasts, dialogs and the dislike callback, which casts it to Activity, so it
         * must be an Activity.
         */
        private Context mContext;

        private OnItemClickListener mClickListener;

        public CustomAdapter(Context context, List data) {
            this.mData = data;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        /**
         * Any entry that is not an Album is cast to TTNativeExpressAd, so mList must hold only
         * those two types.
         */
        @Override
        public int getItemViewType(int position) {
            if (mData != null) {
                if (mData.get(position) instanceof Album) {
                    return TYPE_DATA; //数据model的type
                } else {
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    // Image modes 3, 4, 5 and 15 map to ad types. Any other mode shows a toast and
                    // is shown with the picture ad type.
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                        return TYPE_AD_GROUP;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                        return TYPE_AD_PIC;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        return TYPE_AD_VIDEO;
                    } else {
                        // The toast appears on every type lookup of such an ad, including the one
                        // that onBindViewHolder makes.
                        TToast.show(mContext, "图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }
            }
            // Reached only when mData is null; getItemCount is then 0, so the RecyclerView default
            // type is returned.
            return super.getItemViewType(position);
        }


        /**
         * Branches on the same view type that chose the layout, so the holder's views match the
         * entry.
         */
        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_DATA) {
                Album album = (Album) mData.get(position);
                holder.tvTitle.setText(album.getAlbumTitle());
                holder.tvIntro.setText(album.getAlbumIntro());
                holder.tvPlayCount.setText(getPlayCount(album.getPlayCount()));
                holder.tvTraceCount.setText(album.getIncludeTrackCount() + "集");
                // Caches the source image on disk and shows the placeholder while loading and the
                // error image on failure. The image is center-cropped before the rounded
                // transform, which gets the value 4.
                Glide.with(getActivity())
                        .load(album.getCoverUrlLarge())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)  //占位图
                        .error(R.drawable.img_lost)  //错误展示图
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 4))
                        .into(holder.imgCover);
            } else {
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                bindData(holder, ad);
                //获取ExpressView
                if (holder.videoView != null) {
                    View expressView = ad.getExpressAdView();
                    //渲染成功后再添加
                    if (expressView != null) {
                        // Clears whatever express view this recycled holder showed before. A view
                        // that still has a parent is skipped, since Android throws when a view
                        // that has a parent is added again.
                        holder.videoView.removeAllViews();
                        if (expressView.getParent() == null) {
                            holder.videoView.addView(expressView);
                        }
                    }
                }
            }
        }

        /**
         * 设置广告的不喜欢
         *
         * @param customStyle 是否自定义样式，true:样式自定义
         */
        private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
            // bindData always passes false, so the shown code takes the default SDK dialog branch.
            // The custom branch installs nothing when the ad has no filter words.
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
                        // Removing by object keeps working after other inserts have shifted
                        // indexes; notifyDataSetChanged then rebinds the whole list.
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            //使用默认dialog
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int index, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    mData.remove(ad);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }
            });

        }

        /**
         * Called on each bind of an ad row, so the dislike callback, and for download ads a fresh
         * listener, are registered again every time the row is rebound.
         */
        private void bindData(final CustomViewHolder adViewHolder, TTNativeExpressAd ad) {

            //设置广告的不喜欢
            bindDislike(ad, false);
            int interactionType = ad.getInteractionType();
            // 下载类广告
            if (interactionType == 4) {
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * Creates a new listener on each bind and records it as the holder's current one. A
         * listener whose holder has since been bound again finds a different listener in the map
         * and ignores its callbacks.
         */
        private void bindDownloadListener(final CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                boolean mHasShowDownloadActive = false;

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

                    // The flag flips once, on the first active-download callback this listener
                    // accepts.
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

                // Compares by identity with the map entry for this listener's holder.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            //每个ViewHolder使用单独生成的监听器
            ad.setDownloadListener(downloadListener); // 注册下载监听器
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * Every non-data view type, whether video, picture or group, inflates the same express ad
         * layout.
         */
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_DATA) {//非广告的view
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_list_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_native_express, parent, false);
            }
            // Each holder keeps the listener that was set when it was created, so
            // setOnItemClickListener must run before holders exist, as init does before
            // setAdapter.
            return new CustomViewHolder(view, mClickListener);
        }

        /**
         * Holds the views of either layout. Fields whose id is missing from the inflated layout
         * stay null, which is how onBindViewHolder tells whether videoView can take an express
         * view.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView imgCover;
            private TextView tvTitle;
            private TextView tvIntro;
            private TextView tvSource;
            private TextView tvPlayCount;
            private TextView tvTraceCount;
            private FrameLayout videoView;
            private OnItemClickListener mListener;//注入接口

            public CustomViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                this.mListener = listener;
                // The whole row is clickable and reports through mListener.
                itemView.setOnClickListener(this);
                imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvIntro = (TextView) itemView.findViewById(R.id.tvIntro);
                tvSource = (TextView) itemView.findViewById(R.id.tvSource);
                tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);
                tvTraceCount = (TextView) itemView.findViewById(R.id.tvTraceCount);

                videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            }

            /**
             * Forwards the holder's position; the fragment's listener maps it back to an mList
             * index.
             */
            @Override
            public void onClick(View v) {
                //接口回调，点击外部的条目，即可操作外部的点击事件
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * 获取播放数个性化显示
         */
        private String getPlayCount(long playCount) {
            // Counts of 10000 or more are shown in units of 10000 with one decimal and a w suffix.
            // For example, 123456 becomes 12.3456 and then 12.3w, 10000 becomes 1.0w, and 9999
            // stays 9999. The division is done in float.
            DecimalFormat format = new DecimalFormat("0.0");
            String pc;
            if (playCount >= 10000) {
                pc = format.format(playCount / 10000f) + "w";
            } else {
                pc = String.valueOf(playCount);
            }
            return pc;
        }

        /**
         * 为外部设置接口提供的方法
         *
         * @param listener 监听器对象
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            // Must be called before the adapter creates any holders, since each holder copies the
            // listener when it is created.
            this.mClickListener = listener;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Shows a pull-to-refresh list of crazy_essay records, filtered by the fragment's parent value or
 * by a category tag chosen in a flow layout, with native express ads placed into the same list.
 * lazyLoad loads the tag labels, and completing that query starts a refresh. A refresh fetches the
 * record count when total is zero, then loads one randomly chosen page of 10 records. Each batch
 * of more than 2 records requests one ad, which is inserted into mList and rendered before the
 * adapter is notified. mList is shared with CustomAdapter, which draws AVObject entries as essay
 * rows and every other entry as an ad container, and opens a video or article screen when a record
 * is tapped.
 */
package com.bellaza.crazydialect.find;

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

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bumptech.glide.Glide;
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
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.study.EssayAty;
import com.bellaza.crazydialect.study.frag.CrazyVideoAty;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * search_key and total decide the filter and the page range, page and lastBatchStart track the
 * newest fetch, and mList holds records and ads in display order.
 */
public class FanyanFragment extends BaseFrag {
    private String TAG = "FanyanFragment";
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CustomAdapter myadapter;
    /**
     * tag selects the Labels row whose lbls become the filter tags; parent filters records while
     * search_key keeps its default value.
     */
    private String tag, parent;
    /**
     * Holds AVObject records and TTNativeExpressAd entries in display order; the adapter keeps a
     * reference to this same list, so it must be changed in place, never replaced.
     */
    private List<Object> mList = new ArrayList();
    //feed广告相关
    private TTAdNative mTTAdNative;
    private final int AD_COUNT = 1;//本次请求广告数量
    private int FIRST_AD_POSITION = 3;//预期信息流广告展示的位置(从0开始)
    private Random random;
    /**
     * page is 1-based; total is the server-side count for the current filter, and 0 means it must
     * be counted again before a page is chosen.
     */
    private int pageSize = 10, page = 1, total = 0;
    /**
     * Index in mList where the latest fetched batch begins, recorded before the batch is appended;
     * bindAdListener offsets ad positions from it.
     */
    private int lastBatchStart = 0;
    private RecycleViewDivider recycleViewDivider;
    /**
     * The default value filters records by parent instead of category; any other value is a
     * category name taken from a tapped label.
     */
    private String search_key = "全部";
    private TagFlowLayout mFlowLayout;

    /**
     * Builds a fragment with its label tag and parent filter written straight into the fields.
     */
    public static FanyanFragment newInstance(String _tag, String _parent) {
        FanyanFragment f = new FanyanFragment();
        f.tag = _tag;
        f.parent = _parent;
        return f;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_fangyan;
    }

    /**
     * Creates the adapter, random source, divider and ad loader; initView then replaces this
     * adapter with a new one over the same mList.
     */
    @Override
    protected void init() {
        myadapter = new CustomAdapter(getActivity(), mList);
        random = new Random();
        recycleViewDivider = new RecycleViewDivider(
                getActivity(), 1);
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    /**
     * Wires the refresh and load-more handlers, the list, its item clicks and the tag layout. It
     * runs again from onViewStateRestored, so steps that would stack, such as adding the divider,
     * are guarded.
     */
    @Override
    protected void initView() {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes a refresh replace the list instead of adding to it, and
                // notifying at once keeps the adapter in step with the emptied list.
                mList.clear();
                myadapter.notifyDataSetChanged();
                // A cached count is reused; total is 0 on first load and after a tag tap, which
                // forces a new count under the new filter.
                if (total > 0) {
                    page = getPage();
                    getData();
                } else
                    getTotal();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more appends a freshly randomised page, not the page after the last one, so
                // appended batches need not be consecutive pages.
                page = getPage();
                getData();
            }
        });
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Prevents a second divider when initView runs again after a state restore.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(recycleViewDivider);
        }
        //使用adapter
        myadapter = new CustomAdapter(getActivity(), mList);

        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position check drops -1, which a holder reports when it is not bound; ad
                // entries open nothing.
                if (position >= 0 && mList.get(position) instanceof AVObject) {
                    Intent intent = new Intent();
                    // Only the video and article types set a target screen; any other type leaves
                    // the component unset, and the check below then skips startActivity.
                    if (((AVObject) mList.get(position))
                            .getString("type").equals("video"))
                        intent.setClass(getActivity(), CrazyVideoAty.class);
                    else if (((AVObject) mList.get(position))
                            .getString("type").equals("article"))
                        intent.setClass(getActivity(), EssayAty.class);
                    // The record travels as JSON along with the current page, filter key and
                    // count, each passed as a string.
                    intent.putExtra("obj", (((AVObject) mList.get(position)).toJSONString()));
                    intent.putExtra("page", String.valueOf(page));
                    intent.putExtra("key", search_key);
                    intent.putExtra("total", String.valueOf(total));
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);
        mFlowLayout = rootView.findViewById(R.id.id_flowlayout);
    }

    // 随机选取一页（页码从1开始）
    private int getPage() {
        // Picks a 1-based page uniformly among the full pages. With total 37 and pageSize 10,
        // nextInt(3) yields 0 to 2, so page is 1 to 3 and the skip runs from 0 to 20. Below 10
        // records the only page is 1.
        if (total >= 10)
            return random.nextInt(total / pageSize) + 1;
        else
            return 1;
    }

    /**
     * The first list refresh follows from initLabels completing.
     */
    @Override
    protected void lazyLoad() {
        initLabels();
    }

    /**
     * Fetches one page of records for the current filter, newest first, and appends it to mList.
     */
    private void getData() {
        AVQuery<AVObject> avQuery = new AVQuery<>("crazy_essay");
        // The default key filters by parent, any other key by category; getTotal applies the same
        // filter so the count matches the pages fetched here.
        if (search_key.equals("全部"))
            avQuery.whereEqualTo("parent", parent);
        else
            avQuery.whereEqualTo("category", search_key);
        avQuery.orderByDescending("createdAt");
        avQuery.limit(pageSize);
        // Turns the 1-based page into an offset: page 3 with pageSize 10 skips 20 records.
        avQuery.skip(pageSize * (page - 1));
        avQuery.findInBackground().subscribe(new Observer<List<AVObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AVObject> list) {
                // Set before appending so it marks where this batch begins; after a refresh it is
                // 0 because the list was just cleared.
                lastBatchStart = mList.size();
                mList.addAll(list);
                // Only batches of at least 3 records request an ad, so the insertion index 3
                // within the batch stays inside it.
                if (list.size() > 2)
                    loadExpressAd();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Counts records for the current filter, stores the count in total, then picks a random page
     * and loads it.
     */
    private void getTotal() {
        AVQuery<AVObject> avQuery = new AVQuery<>("crazy_essay");
        if (search_key.equals("全部"))
            avQuery.whereEqualTo("parent", parent);
        else
            avQuery.whereEqualTo("category", search_key);
        avQuery.countInBackground().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                total = integer;
                page = getPage();
                getData();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * After a state restore the adapter, view wiring and labels are rebuilt; initLabels then
     * starts a refresh that reloads mList.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        init();
        initView();
        initLabels();
    }

    /**
     * Built in initLabels once labels arrive, and null until then.
     */
    TagAdapter<String> tagAdapter;

    /**
     * Loads the filter labels for tag: the first matching row's lbls string, split on commas,
     * yields one tag per value.
     */
    private void initLabels() {
        AVQuery<AVObject> avQuery = new AVQuery<>("Labels");
        avQuery.whereEqualTo("tag", tag);
        avQuery.findInBackground().subscribe(new Observer<List<AVObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AVObject> list) {
                // With no rows no tags are shown, and the list keeps the default filter.
                if (list.size() > 0) {
                    final String[] mVals = list.get(0).getString("lbls").split(",");
                    final LayoutInflater mInflater = LayoutInflater.from(getActivity());

                    tagAdapter = new TagAdapter<String>(mVals) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            // Each tag is a TextView inflated from R.layout.tv without attaching
                            // it; the flow layout adds it itself.
                            TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                            tv.setText(o);
                            return tv;
                        }

                        @Override
                        public boolean setSelected(int position, String t) {
                            // Reports the tag equal to search_key as selected, so the current
                            // filter can stay highlighted when the tags are rebuilt.
                            return t.equals(search_key);
                        }
                    };
                    mFlowLayout.setAdapter(tagAdapter);


                    mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Tapping a tag switches the filter, resets total so the refresh
                            // recounts under the new filter, and redraws the tags.
                            search_key = mVals[position];
                            total = 0;
                            refreshLayout.autoRefresh();
                            tagAdapter.setSelected(position, search_key);
                            tagAdapter.notifyDataChanged();
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onComplete() {
                // A refresh starts after the label query completes, even when no labels came back.
                // If the query fails, a refresh still starts.
                refreshLayout.autoRefresh();
            }
        });
    }

    /*
     * 加载feed广告
     */
    private void loadExpressAd() {
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(690, 0)
                .setImageAcceptedSize(640, 320)
                .setAdCount(AD_COUNT)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            // On an ad error the list is still notified and the spinners stop, so the page shows
            // without its ad.
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) + "," + message);
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns early; the page was already shown when getData
                // completed.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:on FeedAdLoaded: ad is null!");
                    return;
                }
                bindAdListener(ads);
            }
        });

    }

    /*
     * 绑定广告事件
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // Runs from the ad load callback: each ad is placed into mList, given a listener that logs
        // its events, and rendered.
        for (TTNativeExpressAd ad : ads) {
            // Each returned ad goes at index 3 of the newest batch. Below 10 items that is
            // absolute index 3; from 10 items on it is 3 past the start of the newest batch. For example, with 21
            // items (two pages plus one earlier ad), the newest batch starts at 11 and the ad goes
            // to 14. With fewer than 3 items no ad is inserted, but it is still rendered.
            if (3 <= mList.size() && mList.size() < 10)
                mList.add(FIRST_AD_POSITION, ad);
            else if (mList.size() >= 10)
                mList.add(FIRST_AD_POSITION + lastBatchStart, ad);
            // These callbacks only log clicks, impressions and render results.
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
            // Rendering starts here; onRenderSuccess or onRenderFail reports the outcome.
            ad.render();
        }
        // Notifies once after all ads are placed, then stops the spinners, which getData's
        // completion may already have stopped.
        myadapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Adapter over the fragment's shared list: AVObject entries use the essay row layout, and
     * every other entry is treated as a TTNativeExpressAd and shown in the ad row.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        private List<Object> mData;
        private Context mContext;
        private OnItemClickListener mClickListener;
        /**
         * 视频广告类型
         */
        static final int TYPE_AD_VIDEO = 1;
        /**
         * 图片广告类型
         */
        static final int TYPE_AD_PIC = 2;
        /**
         * 组图广告类型
         */
        static final int TYPE_AD_GROUP = 3;
        /**
         * View type for record rows; the three ad types share one ad layout in onCreateViewHolder.
         */
        static final int TYPE_DATA = 0;

        /**
         * Latest download listener per holder. Weak keys let an entry go once its holder is
         * unreachable, and a listener whose holder has been rebound is no longer the mapped one.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        /**
         * Keeps the passed list by reference, so changes the fragment makes to mList show here
         * after a notify.
         */
        public CustomAdapter(Context context, List list) {
            mData = list;
            mContext = context;
        }

        //RecyclerView的count设置为数据总条数+ad的数量
        @Override
        public int getItemCount() {
            if (mData != null) {
                return mData.size();
            } else {
                return 0;
            }
        }

        /**
         * Sorts each entry by its runtime type; with a null list it falls back to the default view
         * type 0, which equals TYPE_DATA.
         */
        @Override
        public int getItemViewType(int position) {
            if (mData != null ) {
                if (mData.get(position) instanceof AVObject)
                    return TYPE_DATA;
                else {
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    // Image modes 3, 4, 5 and 15 map to ad view types. Any other mode shows a
                    // toast and falls back to TYPE_AD_PIC.
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                        return TYPE_AD_PIC;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                        return TYPE_AD_GROUP;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        return TYPE_AD_VIDEO;
                    } else {
                        //其他广告类型数据
                        TToast.show(mContext, "图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }

            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder adViewHolder, int i) {
            // Reads from mList directly; it is the same list object as mData.
            int viewType = getItemViewType(i);
            Object ob = mList.get(i);
            if (viewType == TYPE_DATA) {
                adViewHolder.tv.setText(((AVObject) ob).getString("title"));
                adViewHolder.tvSource.setText("来源:" + ((AVObject) ob).getString("source"));
                adViewHolder.tvCategory.setText(((AVObject) ob).getString("category"));
                adViewHolder.tvCategory2.setText(((AVObject) ob).getString("category2"));
                adViewHolder.tvTime.setText(((AVObject) ob).getString("time"));
                // The image is center-cropped, then rounded by GlideRoundTransform with 2; the
                // loading drawable shows while it loads and on error.
                Glide.with(mContext)
                        .load(((AVObject) ob).getString("image_url"))
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_loading)
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 2))
                        .into(adViewHolder.imageView);
                // Articles hide the time field and any other type shows it, which also resets
                // visibility on recycled rows.
                if (((AVObject) ob).getString("type").equals("article"))
                    adViewHolder.tvTime.setVisibility(View.GONE);
                else
                    adViewHolder.tvTime.setVisibility(View.VISIBLE);
            } else {


                // For ad rows, dislike and download handling are bound first, then the ad's
                // express view is placed into the row's FrameLayout.
                TTNativeExpressAd ad = (TTNativeExpressAd) ob;
                //绑定广告数据
                bindData(adViewHolder, ad);
                //将ExpressView添加到FrameLayout里，用于展示广告
                if (adViewHolder.videoView != null) {
                    View mExpressAdView = ad.getExpressAdView();
                    if (mExpressAdView != null) {
                        // The frame is emptied on each bind so a recycled ad row keeps no earlier
                        // ad's view; the view is added only when it has no parent, since a View
                        // cannot belong to two parents.
                        adViewHolder.videoView.removeAllViews();
                        if (mExpressAdView.getParent() == null) {
                            adViewHolder.videoView.addView(mExpressAdView);
                        }
                    }
                }

            }
        }

        /**
         * customStyle true uses a DislikeDialog built from the ad's filter words, skipped when
         * there are none; false uses the default popup with mContext cast to Activity, so the
         * adapter needs an Activity context, as getActivity() gives. Either way a choice removes
         * the ad from the shared list and redraws the whole list.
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
                        mData.remove(ad);
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            //使用默认模板中默认dislike弹窗
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value,boolean enforce) {
                    // The chosen position, value and enforce flag are ignored; any choice removes
                    // the ad.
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
         * 渲染广告数据
         */
        private void bindData(final CustomViewHolder adViewHolder, final TTNativeExpressAd ad) {
            //使用默认个性化模板中默认dislike弹出样式
            bindDislike(ad, false);
            // 下载类广告
            if (ad.getInteractionType() == 4) {
                // Ads of any other interaction type get no download listener.
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * 下载广告可以监听下载状态
         */
        private void bindDownloadListener(CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            // A new listener is made on each bind; every callback first checks isValid and does
            // nothing once a newer listener has replaced it for this holder.
            TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    if (!isValid())
                        return;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid())
                        return;
                    // Flips once, on the first active-download callback, and is never reset.
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid())
                        return;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid())
                        return;
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid())
                        return;
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid())
                        return;
                }

                private boolean isValid() {
                    // Identity test against the map: once the holder is rebound to another
                    // download ad, the map holds the newer listener and this one goes inert.
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            //使用弱引用防止内存泄露
            ad.setDownloadListener(mDownloadListener);
            // Replaces any earlier listener for this holder, which is what makes the old one fail
            // isValid.
            mTTAppDownloadListenerMap.put(adViewHolder, mDownloadListener);
        }

        /**
         * Every ad view type shares the express ad layout; only TYPE_DATA gets the record row.
         */
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int resId = 0;
            if (viewType == TYPE_DATA)
                resId = R.layout.item_crazy_essay;
            else
                resId = R.layout.item_ad_native_express;
            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            // The click listener is captured at creation, so setOnItemClickListener has to be
            // called before the first holders are created, as initView does before setAdapter.
            CustomViewHolder holder = new CustomViewHolder(view, mClickListener);
            return holder;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mClickListener = listener;
        }

        /**
         * One holder class serves both layouts; a lookup the inflated layout lacks leaves that
         * field null, which is why onBindViewHolder checks videoView.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView tv, tvCategory, tvCategory2, tvTime, tvSource;
            public ImageView imageView;
            public OnItemClickListener mListener;
            //广告区域
            private FrameLayout videoView;

            public CustomViewHolder(View view, OnItemClickListener listener) {
                super(view);
                mListener = listener;
                view.setOnClickListener(this);
                tv = view.findViewById(R.id.tv);
                imageView = view.findViewById(R.id.imgBg);
                tvCategory = view.findViewById(R.id.tvCategory);
                tvCategory2 = view.findViewById(R.id.tvCategory2);
                tvSource = view.findViewById(R.id.tvSource);
                tvTime = view.findViewById(R.id.tvTime);
                videoView = view.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View view) {
                // Forwards every row click, ad rows included, to the fragment's listener, which
                // ignores entries that are not records.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

}

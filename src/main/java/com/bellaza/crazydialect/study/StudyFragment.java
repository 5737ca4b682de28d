/*
 * Shows a scrolling list of records from the LeanCloud class "Essay", filtered by the selected tab
 * and mixed with express feed ads, plus ten tiles that open dialect pages. Selecting a tab stores
 * its title in KEY, sets total to zero and starts a refresh. A refresh clears the list. When total
 * is still zero, it first counts the matching records with getTotal, then picks a random page with
 * getPage and fetches it with getData. Load more picks another random page and appends it. When a
 * fetch returns more than two rows, one ad is requested and inserted into the same list, which the
 * adapter shares and renders by element type.
 */
package com.bellaza.crazydialect.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.bellaza.crazydialect.base.BaseFragment;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class StudyFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "StudyFragment";
    private RecyclerView recyclerView;
    /**
     * Holds AVObject rows and TTNativeExpressAd rows in display order. The adapter keeps this same
     * list instance, so changes made here show up after a notify call.
     */
    private List<Object> mList = new ArrayList<>();
    private CustomAdapter myadapter;
    private TabLayout tabLayout;
    private RefreshLayout refreshLayout;
    private TTAdNative mTTAdNative;

    /**
     * Number of ads requested per fetch, passed to the ad slot in loadExpressAd.
     */
    private final int AD_COUNT = 1;

    /**
     * Index within the newest fetched page where bindAdListener inserts an ad, counted from the
     * start of that page.
     */
    private int FIRST_AD_POSITION = 3;

    private Random random;

    /**
     * page is 1-based. total is the count of records matching KEY; zero means the next refresh
     * must count again before it fetches.
     */
    private int pageSize = 10, page = 1, total = 0;

    /**
     * Tab positions index this array, so the tab order must match it and there must be no more
     * than eight tabs. KEY always takes one of these values.
     */
    private final String[] mTitles = {
            "推荐", "视频", "文章", "文化", "历史", "地理", "故事", "搞笑"
    };

    /**
     * Current filter. "推荐" means no filter, "视频" and "文章" filter on the type field, and any other
     * value must be contained in the tag field.
     */
    private String KEY = "推荐";

    @Override
    protected int setContentView() {
        return R.layout.fragment_study;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // All ten category tiles share onClick, which tells them apart by view id.
        rootView.findViewById(R.id.flGhfy).setOnClickListener(this);
        rootView.findViewById(R.id.flJfy).setOnClickListener(this);
        rootView.findViewById(R.id.flWfy).setOnClickListener(this);
        rootView.findViewById(R.id.flHfy).setOnClickListener(this);
        rootView.findViewById(R.id.flMfy).setOnClickListener(this);
        rootView.findViewById(R.id.flYfy).setOnClickListener(this);
        rootView.findViewById(R.id.flKjfy).setOnClickListener(this);
        rootView.findViewById(R.id.flGfy).setOnClickListener(this);
        rootView.findViewById(R.id.flXfy).setOnClickListener(this);
        rootView.findViewById(R.id.flPhth).setOnClickListener(this);
        random = new Random();
        tabLayout = rootView.findViewById(R.id.tablayout);
        // Both selecting and reselecting set total to zero so that getTotal recounts with the new
        // filter. Without that, getPage would draw pages from the previous tab's count.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                KEY = mTitles[tab.getPosition()];
                total = 0;
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                KEY = mTitles[tab.getPosition()];
                total = 0;
                refreshLayout.autoRefresh();
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        myadapter = new CustomAdapter(getActivity(), mList);
        // Must be set before holders are created, because each holder copies the listener in its
        // constructor.
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The holder passes -1 when the row has no adapter position. Ad rows fail the
                // instanceof test and are ignored. A type other than "video" or "article" leaves
                // the intent without a component, so nothing is started.
                if (position >= 0) {
                    if (mList.get(position) instanceof AVObject) {
                        Intent intent = new Intent();
                        if (((AVObject) mList.get(position)).getString("type").equals("video")) {
                            intent.setClass(getActivity(), VideoAty.class);
                        } else if (((AVObject) mList.get(position)).getString("type").equals("article")) {
                            intent.setClass(getActivity(), EssayAty.class);
                        }
                        intent.putExtra("obj", ((AVObject) mList.get(position)).toJSONString());
                        // The current page number, filter and count are passed as strings
                        // alongside the record's JSON.
                        intent.putExtra("page", String.valueOf(page));
                        intent.putExtra("key", KEY);
                        intent.putExtra("total", String.valueOf(total));
                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(myadapter);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = getPage();
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes a refresh replace the rows, because getData only appends.
                mList.clear();
                myadapter.notifyDataSetChanged();
                // total is zero after startup and after any tab change, which routes the refresh
                // through getTotal.
                if (total > 0) {
                    page = getPage();
                    getData();
                } else {
                    getTotal();
                }
            }
        });

        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    /**
     * Requests AD_COUNT express feed ads and hands them to bindAdListener. It is called from
     * getData's onNext, so the list already holds the newly fetched page.
     */
    private void loadExpressAd() {
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(690, 0)
                .setImageAcceptedSize(640, 320)
                .setAdCount(AD_COUNT)
                .build();

        // Both the refresh and load-more indicators are ended here, since this request can come
        // from either.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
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
                // With no ad, nothing is inserted and the indicators are left to getData's
                // completion handler.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:on FeedAdLoaded: ad is null!");
                    return;
                }
                bindAdListener(ads);
            }
        });
    }

    // 随机选取一页（从1开始）
    private int getPage() {
        // Returns 1 when there is less than one full page. Otherwise it returns a uniform page
        // from 1 to total / pageSize. For example, total 35 and pageSize 10 give nextInt(3) + 1,
        // so 1, 2 or 3. Integer division drops the partial last page, so page 4, which would hold
        // the last five records, is not picked.
        if (total < pageSize) {
            return 1;
        } else {
            return random.nextInt(total / pageSize) + 1;
        }
    }

    /**
     * Inserts each ad into the newest page and sets its interaction listener. It then starts
     * rendering, redraws the list and ends both indicators.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            // With 3 to 9 rows the list holds only the first page, so the ad goes at index 3. With
            // 10 or more rows, size - pageSize marks the start of the newest page, so the ad lands
            // three rows into it. For example, 10 essays + 1 ad + 10 new essays = 21 rows, so the
            // index is 3 + 21 - 10 = 14, which is three rows after the new page begins at 11. With
            // fewer than 3 rows the ad is not inserted but is still rendered.
            if (3 <= mList.size() && mList.size() < pageSize) {
                mList.add(FIRST_AD_POSITION, ad);
            } else if (mList.size() >= pageSize) {
                mList.add(FIRST_AD_POSITION + mList.size() - pageSize, ad);
            }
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
            // Rendering reports success or failure to the listener set above. The adapter attaches
            // the ad's express view when it binds the row.
            ad.render();
        }
        myadapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Fetches page number page of records matching KEY, newest first, and appends them to the
     * list. Callers set page beforehand and clear the list themselves when refreshing.
     */
    private void getData() {
        AVQuery<AVObject> avQuery = new AVQuery<>("Essay");
        if (!KEY.equals("推荐")) {
            if (KEY.equals("视频")) {
                avQuery.whereEqualTo("type", "video");
            } else if (KEY.equals("文章")) {
                avQuery.whereEqualTo("type", "article");
            } else {
                avQuery.whereContains("tag", KEY);
            }
        }
        avQuery.orderByDescending("createdAt");
        avQuery.limit(pageSize);
        // The offset comes from the 1-based page. For example, page 3 with pageSize 10 skips 20
        // records.
        avQuery.skip(pageSize * (page - 1));
        avQuery.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<AVObject> essays) {
                mList.addAll(essays);
                // An ad is requested only when more than two rows arrived. This matches
                // bindAdListener, which needs at least three rows before it can insert at index 3.
                if (essays.size() > 2) {
                    loadExpressAd();
                }
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            public void onComplete() {
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Counts records under the same filter as getData, so that getPage draws only from pages that
     * exist, and then fetches one page. The conditions are tested in a different order than in
     * getData but select the same records.
     */
    private void getTotal() {
        AVQuery<AVObject> avQuery = new AVQuery<>("Essay");
        if (KEY.equals("文章")) {
            avQuery.whereEqualTo("type", "article");
        } else if (KEY.equals("视频")) {
            avQuery.whereEqualTo("type", "video");
        } else if (!KEY.equals("推荐")) {
            avQuery.whereContains("tag", KEY);
        }
        avQuery.countInBackground().subscribe(new Observer<Integer>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(Integer count) {
                total = count;
                page = getPage();
                getData();
            }

            // Only the refresh indicator is ended, since getTotal is reached only from a refresh.
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
            }

            public void onComplete() {
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Every listed id replaces the StudyClassAty target; an id outside the switch would keep it.
     * flGhfy and flMfy open FangyanAty and the other eight open OtherFangyanAty. Each passes a
     * title string resource and a short tag code.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), StudyClassAty.class);
        switch (v.getId()) {
            case R.id.flGhfy:
                intent.setClass(getActivity(), FangyanAty.class);
                intent.putExtra("title", getString(R.string.gh_fy));
                intent.putExtra("tag", "ghfy");
                break;
            case R.id.flJfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.j_fy));
                intent.putExtra("tag", "jfy");
                break;
            case R.id.flWfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.w_fy));
                intent.putExtra("tag", "wfy");
                break;
            case R.id.flHfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.h_fy));
                intent.putExtra("tag", "hfy");
                break;
            case R.id.flMfy:
                intent.setClass(getActivity(), FangyanAty.class);
                intent.putExtra("title", getString(R.string.m_fy));
                intent.putExtra("tag", "mfy");
                break;
            case R.id.flYfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.y_fy));
                intent.putExtra("tag", "yfy");
                break;
            case R.id.flKjfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.kj_fy));
                intent.putExtra("tag", "kjfy");
                break;
            case R.id.flGfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.g_fy));
                intent.putExtra("tag", "gfy");
                break;
            case R.id.flXfy:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.x_fy));
                intent.putExtra("tag", "xfy");
                break;
            case R.id.flPhth:
                intent.setClass(getActivity(), OtherFangyanAty.class);
                intent.putExtra("title", getString(R.string.ph_th));
                intent.putExtra("tag", "phth");
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders mixed rows: AVObject entries as essay cards and TTNativeExpressAd entries as
     * containers for the ad's rendered view. It keeps the list reference it is given, so the
     * fragment's additions and its own dislike removals act on one list.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        private Context mContext;
        private List<Object> mData;
        /**
         * Weak keys let discarded holders be collected. Each holder maps to the download listener
         * most recently bound to it.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
        public static final int TYPE_DATA = 0;
        public static final int TYPE_AD_VIDEO = 1;
        public static final int TYPE_AD_PIC = 2;
        public static final int TYPE_AD_GROUP = 3;

        public CustomAdapter(Context context, List<Object> data) {
            this.mData = data;
            this.mContext = context;
        }


        @Override
        public int getItemCount() {
            if (null != mData) {
                return mData.size();
            }

            return 0;
        }

        /**
         * Any element that is not an AVObject is cast to an ad, so the list must hold only these
         * two kinds. Ad rows are split by image mode into picture, group and video types.
         */
        @Override
        public int getItemViewType(int position) {
            if (mData != null) {
                if (mData.get(position) instanceof AVObject) {
                    return TYPE_DATA;
                } else {
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {//大图
                        return TYPE_AD_PIC;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                        return TYPE_AD_GROUP;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        return TYPE_AD_VIDEO;
                    } else {
                        // An unknown image mode shows a toast and falls back to the picture type.
                        // All ad types inflate the same layout anyway.
                        TToast.show(mContext, "图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }
            }
            // Reached only when there is no data. The base type equals TYPE_DATA.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder viewHolder, int i) {
            if (getItemViewType(i) == TYPE_DATA) {
                Object data = mData.get(i);
                viewHolder.tv.setText(((AVObject) data).getString("title"));
                viewHolder.tvSource.setText("来源:" + ((AVObject) data).getString("source"));
                // The category field is shown in the tvTime view.
                viewHolder.tvTime.setText(((AVObject) data).getString("category"));
                // Picks an index from 0 to 4 for the error image, matching the five entries of the
                // rid array.
                int rid = random.nextInt(5);
                Glide.with(mContext)
                        .load(((AVObject) data).getString("cover_url"))
                        .placeholder(R.drawable.img_loading)
                        .error(this.rid[rid])
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 2))
                        .into(viewHolder.imageView);
                // Only non-article rows show the play icon.
                if (((AVObject) data).getString("type").equals("article")) {
                    viewHolder.imagePlay.setVisibility(View.GONE);
                } else {
                    viewHolder.imagePlay.setVisibility(View.VISIBLE);
                }
            } else {
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(i);
                //绑定不喜欢和下载的事件
                bindData(viewHolder, ad);

                // The express view is added only when it has no parent. A view still attached to
                // another row is not moved, and that container stays empty.
                if (viewHolder.videoView != null) {
                    View expressView = ad.getExpressAdView();
                    if (expressView != null) {
                        // Clearing first stops a recycled holder from still showing a previous
                        // ad's view.
                        viewHolder.videoView.removeAllViews();
                        if (expressView.getParent() == null) {
                            viewHolder.videoView.addView(expressView);
                        }
                    }
                }
            }
        }

        /**
         * Error images chosen by onBindViewHolder. The array length must stay five to match
         * nextInt(5).
         */
        int[] rid = {R.drawable.error_1, R.drawable.error_2, R.drawable.error_3, R.drawable.error_4, R.drawable.error_5};


        /**
         * Attaches dislike handling that removes the ad from the shared list and redraws. With
         * customStyle, a DislikeDialog built from the ad's filter words is used, and nothing is
         * attached when there are no words. Otherwise the SDK's dislike callback is used. bindData
         * always passes false.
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
            // The cast relies on the adapter having been created with getActivity() as its
            // context.
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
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
         * Runs on every ad bind, so the dislike and download handlers are attached again each time
         * an ad row is shown.
         */
        private void bindData(final CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            bindDislike(ad, false);
            // 4: 下载类广告
            if (ad.getInteractionType() == 4) {
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * Attaches a download listener to the ad and records it as the holder's current listener,
         * replacing any earlier one.
         */
        private void bindDownloadListener(final CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    if (!isValid()) return;

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) return;

                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) return;

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) return;

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) return;

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) return;

                }

                // True only while this is still the holder's latest listener. Once the holder is
                // rebound to another download ad, callbacks from the old ad are ignored.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            ad.setDownloadListener(downloadListener);
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }

        /**
         * The three ad types inflate the same express layout; every other type inflates the essay
         * layout.
         */
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            switch (i) {
                case TYPE_AD_PIC:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_native_express, viewGroup, false);
                    break;
                case TYPE_AD_GROUP:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_native_express, viewGroup, false);
                    break;
                case TYPE_AD_VIDEO:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_native_express, viewGroup, false);
                    break;
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_essay, viewGroup, false);
                    break;
            }
            return new CustomViewHolder(view, mClickListener);
        }

        private OnItemClickListener mClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        //自定义的Holder，holer中就是每一条数据的样式
        public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Both layouts go through the same lookups. Ids absent from the inflated layout leave
             * their fields null, which is why onBindViewHolder checks videoView before using it.
             */
            public TextView tv;
            public TextView tvSource;
            public TextView tvTime;
            public ImageView imageView;
            public ImageView imagePlay;

            private FrameLayout videoView;


            public OnItemClickListener mListener;

            //在它的构造函数当中完成初始化UI的功能；
            public CustomViewHolder(View view, OnItemClickListener listener) {
                // Clicking anywhere on the row calls the listener with the row's position.
                super(view);
                this.mListener = listener;
                view.setOnClickListener(this);
                tv = (TextView) view.findViewById(R.id.tv);
                imageView = (ImageView) view.findViewById(R.id.imgBg);
                imagePlay = (ImageView) view.findViewById(R.id.imgPlay);
                tvSource = (TextView) view.findViewById(R.id.tvSource);
                tvTime = (TextView) view.findViewById(R.id.tvTime);

                videoView = view.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View v) {
                // mListener is null if no listener was set before this holder was created.
                mListener.onItemClick(v, getPosition());
            }
        }

    }
}

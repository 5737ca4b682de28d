/*
 * Shows a two-column grid of second-level categories from the crazy_lx_category2 table whose tag
 * equals the one given to newInstance, and shows a full-screen video ad when the page first loads.
 * The grid works as a pull-to-refresh loader: lazyLoad triggers a refresh, the listener clears
 * mList and runs getData, onNext replaces the rows and onComplete redraws them. In the same
 * lazyLoad call, loadInterstitialAd2 requests an ad through the native ad object created in init,
 * and the ad is shown as soon as it reports it is cached. Tapping a cell opens CrazyDialogAty with
 * that row's category2 and tag.
 */
package com.bellaza.crazydialect.study.frag;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LxFragment extends BaseFrag {
    private TextView tvEmpty;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<AVObject> mList = new ArrayList<>();
    private CommonAdapter<AVObject> myadapter;
    /**
     * Up to 100 rows are requested at once; page is only ever set to 1, so skip stays 0.
     */
    private int pageSize = 100;// 每页请求数据数量
    private int page = 1;
    private String Title;
    private String parentTag;
    /**
     * Holds the loaded ad from onFullScreenVideoAdLoad until onFullScreenVideoCached, and is
     * cleared once the ad is shown.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTAdNative mTTAdNative;



    /**
     * Set to true when the ad video is cached, and reset to false each time a new ad object
     * arrives.
     */
    private boolean mIsLoaded = false;


    public static LxFragment newInstance(String parentTag, String title) {
        LxFragment fragment = new LxFragment();
        fragment.parentTag = parentTag;
        fragment.Title = title;
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_zj;
    }

    @Override
    protected void init() {
        // Built here because initView hands myadapter to the RecyclerView, so init must run before
        // initView.
        myadapter = new CommonAdapter<AVObject>(getActivity(), R.layout.item_category2, mList) {
            @Override
            protected void convert(ViewHolder holder, final AVObject avObject, int position) {
                TextView tvTitle;
                ImageView imgBg;
                tvTitle = holder.getView(R.id.tv);
                imgBg = holder.getView(R.id.imgBg);
                tvTitle.setText(avObject.getString("category2"));
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the row's category2 and tag go into the intent.
                        Intent intent = new Intent(getActivity(), CrazyDialogAty.class);
                        intent.putExtra("category2", avObject.getString("category2"));
                        intent.putExtra("tag", avObject.getString("tag"));
                        startActivity(intent);

                    }
                });
            }
        };
        // mTTAdNative must exist before lazyLoad calls loadInterstitialAd2, which uses it to
        // request the ad.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }

    @Override
    protected void initView() {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // 刷新控件处理
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //设置 Footer 为 经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more is turned off, so the only fetch path is a refresh, which resets page to 1
        // first.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Two columns per row; setHasFixedSize tells RecyclerView that changes to the items do not
        // alter its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void lazyLoad() {
        // Starts the data refresh first; the ad request runs alongside it and does not wait for
        // the rows.
        refreshLayout.autoRefresh();

        loadInterstitialAd2();
    }

    /**
     * 获取子节点列表
     */
    private void getData() {
        AVQuery<AVObject> avQuery = new AVQuery<>("crazy_lx_category2");
        avQuery.orderByAscending("createdAt");
        avQuery.limit(pageSize);
        // With page 1 and pageSize 100, skip is 100 × 0 = 0, so rows 1 to 100 in createdAt order
        // are returned.
        avQuery.skip(pageSize * (page - 1));
        avQuery.whereEqualTo("tag", parentTag);
        avQuery.findInBackground().subscribe(new Observer<List<AVObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AVObject> list) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                // An empty result shows tvEmpty in place of the grid; a non-empty result restores
                // the grid.
                if (list.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                // Rows are added without a notify; onComplete refreshes the adapter after this.
                mList.addAll(list);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the grid is hidden and both the refresh and load-more indicators are
                // stopped, so the header does not keep spinning.
                e.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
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


    //加载插屏广告2
    private void loadInterstitialAd2() {
        // The request uses the ad slot id from CodeIds, a vertical orientation and deep-link
        // support.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.Interstitial_Code_Id2)
                .setExpressViewAcceptedSize(200, 300)//期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Load errors are ignored, so in that case no ad is shown and the page carries on
            // without one.
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //获取成功
                mttFullVideoAd = ad;
                // A new ad is not playable until its video is cached, so the flag goes back to
                // false here.
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // The download listener only tracks mHasShowDownloadActive: onIdle clears it and
                // the first onDownloadActive sets it.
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
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching is the point at which the ad is shown, with getActivity() as the host.
                // Clearing mttFullVideoAd afterwards stops this field from showing the same ad
                // twice.
                mIsLoaded = true;
                if (mttFullVideoAd != null && mIsLoaded) {
                    //展示全屏视频广告
                    mttFullVideoAd.showFullScreenVideoAd(getActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    // Reached only when no ad object is held, for example after the ad was already
                    // shown and cleared.
                    TToast.show(getActivity(), "请先加载广告");
                }
            }
        });
    }

    /**
     * Declared after the methods but used by the download listener above; it stays false until a
     * download becomes active.
     */
    private boolean mHasShowDownloadActive = false;
}

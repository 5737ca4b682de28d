/*
 * Builds a three-column grid of entries loaded from a LeanCloud query, and opens a different
 * screen for each entry according to its title. init sets up the RecyclerView and an adapter bound
 * to mList, then starts initData, which appends the query results to that same list and refreshes
 * the adapter when the query completes. A native express ad is requested from lazyLoad and again
 * on every onResume; each newly loaded ad replaces and destroys the previous one, and onDestroy
 * releases the last. mTTAdNative is created at the end of init, and loadAd depends on it.
 */
package com.bellaza.crazydialect.fan;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bellaza.crazydialect.base.BaseFragment;
import com.bellaza.crazydialect.history.HistoryAty;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FanFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "FanFragment";
    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    /**
     * The adapter keeps this exact list object, so initData must add into it rather than assign a
     * new list, or the grid would not see the data.
     */
    private List<AVObject> mList = new ArrayList<>();
    private CommonAdapter<AVObject> myadapter;
    private RecyclerView recyclerView;
    @Override
    protected int setContentView() {
        return R.layout.fragment_fan;
    }

    @Override
    protected void init() {
        mExpressContainer = rootView.findViewById(R.id.express_container);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // Three columns, so the query's maximum of 20 items fills up to 7 rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(manager);
         myadapter = new CommonAdapter<AVObject>(getActivity(), R.layout.item_fan, mList) {
            @Override
            protected void convert(ViewHolder holder, AVObject item, int position) {

                TextView tv = holder.getView(R.id.tv);
                ImageView imgBg = holder.getView(R.id.imgBg);
                // getString returns null for a missing key, which leaves the label empty.
                tv.setText(item.getString("title"));
                // Rounds with radius 29 after a center crop, and shows the same placeholder and
                // error image.
                Glide.with(getActivity()).load(item.getString("image_url"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_lost).error(R.drawable.img_lost)
                        .transform( new CenterCrop(getActivity()),new GlideRoundTransform(getActivity(), 29))
                        .into(imgBg);

                // A listener is set on every bind, replacing the old one, so a recycled cell
                // always opens the screen for the item it now shows.
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays null when the title matches no case, and the click then does
                        // nothing.
                        Intent intent = null;
                        switch (item.getString("title")){
                            // The seven puzzle titles all open CmyAty and pass their own title as
                            // the "category" extra.
                            case "猜字谜":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","猜字谜");
                                break;
                            case "猜诗词":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","猜诗词");
                                break;
                            case "猜成语":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","猜成语");
                                break;
                            case "猜谜语":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","猜谜语");
                                break;
                            case "猜灯谜":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","猜灯谜");
                                break;
                            case "智力问答":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","智力问答");
                                break;
                            case "脑筋急转弯":
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category","脑筋急转弯");
                                break;
                            // The remaining titles open specific screens, each with a "class"
                            // extra except HistoryAty, which gets none.
                            case "笑逐颜开":
                                intent = new Intent(getActivity(), FuliAty.class);
                                intent.putExtra("class","FunnyPicture");
                                break;
                            case "热搜榜":
                                intent = new Intent(getActivity(), NovelAty.class);
                                intent.putExtra("class","Sm");
                                break;
                            case "大历史":
                                intent = new Intent(getActivity(), HistoryAty.class);
                                break;
                            case "漫画":
                                intent = new Intent(getActivity(), ComicAty.class);
                                intent.putExtra("class","Discovery");
                                break;
                            case "小说":
                                intent = new Intent(getActivity(), NovelAty.class);
                                intent.putExtra("class","Novel");
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // Cell size does not depend on the adapter's contents, which lets the RecyclerView skip
        // some relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        // The query result is delivered through callbacks, so the grid is empty until onComplete
        // refreshes it.
        initData();

        //广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
    }



    /**
     * 请求云服务器数据
     */
    private void initData() {
        // Reads the crazy_fan2 class, keeping rows whose tag is "crazy" and whose status is the
        // string "0", oldest first by createdAt.
        AVQuery<AVObject> query = new AVQuery<>("crazy_fan2");
        query.whereEqualTo("tag","crazy");
        query.orderByAscending("createdAt");
        query.limit(20);//最多返回20条
        // A skip of 0 means only the first page of up to 20 rows is fetched.
        query.skip(0);
        query.whereEqualTo("status","0");
        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(List<AVObject> avObjects) {
                // Results are appended, so each call to initData adds to what is already in the
                // list; an empty result changes nothing.
                if(avObjects.size() > 0) {
                    mList.addAll(avObjects);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                // Errors are only printed. Under RxJava onComplete does not follow onError, so the
                // grid is not refreshed after a failure.
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                // The single refresh comes after onNext has appended the rows, so the grid shows
                // the full batch at once.
                myadapter.notifyDataSetChanged();
            }

        });
    }
    /**
     * Set just before render so the render callbacks can log elapsed milliseconds.
     */
    private long startTime = 0;
    @Override
    protected void lazyLoad() {
        loadAd();
    }

    /**
     * Clears the container, then asks for one ad; the result arrives later through the listener,
     * so mTTAdNative must already exist from init.
     */
    private void loadAd(){
        //清空广告容器
        mExpressContainer.removeAllViews();
        //请求广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setExpressViewAcceptedSize(690,0)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the container is left empty and the current mTTAd is kept.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result shows nothing and keeps the current ad.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the latest ad is kept. A previous one is destroyed before being replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                // Only the first ad is used; its view reaches the screen in onRenderSuccess.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Timing starts immediately before render, so the logged figure covers only
                // rendering.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });

    }

    /**
     * Once set it is never reset, so the download-active log appears at most once per fragment
     * instance.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Attaches the render and interaction listener, then the default dislike handling, and adds a
     * download listener only when the interaction type equals 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("SearchAty","广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("SearchAty","广告被展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On failure only logs are written, so the container keeps its previous content.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d("SearchAty",msg + " code:" + code);


            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                Log.d("SearchAty","渲染成功");
                // Removing before adding keeps at most one ad view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            // For any interaction type other than 4, no download listener is attached.
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                Log.d("SearchAty","点击开始下载");


            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress is reported many times during a download; the flag limits the log to
                // the first report.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("SearchAty","下载中，点击暂停");

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("SearchAty","下载暂停,点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("SearchAty","下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("SearchAty","点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("SearchAty","安装完成，点击图片打开");
            }
        });
    }
    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words and the method
     * returns early if there are none; with false, the SDK's default popup is used. This class
     * only passes false.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh ad every time the fragment resumes; when it arrives, the previous ad is
        // destroyed in onNativeExpressAdLoad.
        loadAd();
    }

    @Override
    public void onClick(View v) {
        // The id is read and then discarded, so this handler has no effect.
        v.getId();
    }
    @Override
    public void onDestroy() {
        // Only the most recent ad needs releasing, because earlier ones are destroyed when they
        // are replaced.
        super.onDestroy();
        //销毁创建的广告
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}

/*
 * Plays one video record handed over as JSON and lists other video records from the LeanCloud
 * Essay class beneath it, with a feed ad mixed into the list. onCreate parses the intent extras,
 * starts playback and builds the adapter over mList, then getData picks a random page, filters by
 * the key's tag and appends the results. When a page holds at least three records, loadExpressAd
 * requests an express ad, which bindAdListener inserts at index 3 and renders; the adapter shares
 * mList and shows AVObject rows as essays and ad rows as the ad's view. Tapping a record opens a
 * new VideoAty for it with the same key and total, and onDestroy disposes the query and destroys
 * each ad still in the list.
 */
package com.bellaza.crazydialect.study;

import android.content.Intent;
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
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.bellaza.crazydialect.utils.ToolUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * 功能：播放视频
 */
public class VideoAty extends AppCompatActivity {
    private static String TAG = "VideoAty";

    MyJzvdStd myJzvdStd;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ImageButton ibtnShare;

    private TextView tvCurrentTitle;

    private CustomAdapter myadapter;

    private AVObject avObject;

    /**
     * Holds AVObject rows and TTNativeExpressAd rows mixed; the adapter keeps this same list
     * instance, so changes here appear after a notify call, and getItemViewType tells the rows
     * apart by their type.
     */
    private List<Object> mList = new ArrayList<>();

    private final int AD_COUNT = 1;
    /**
     * Index where each loaded ad is inserted; getData asks for an ad only when a page returned at
     * least this many records, so the insert index stays within the list.
     */
    private int FIRST_AD_POSITION = 3;
    private Random random;

    /**
     * page is 1-based and is replaced by getPage inside getData; total is the record count passed
     * in through the intent and bounds the random page.
     */
    private int pageSize = 10, page = 1, total = 0;
    private String KEY;
    /**
     * Subscription of the running query, kept so onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_aty);
        StatusBarHelper.setWindowStatusBarColor(this, R.color.black);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        random = new Random();

        myJzvdStd = (MyJzvdStd) findViewById(R.id.jz_video);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        tvCurrentTitle = (TextView) findViewById(R.id.tvCurrentTitle);

        // All four extras arrive as strings; page and total must hold integer text, since parseInt
        // throws NumberFormatException on null or non-numeric values, and KEY must be non-null
        // because getData calls equals on it.
        KEY = getIntent().getStringExtra("key");
        // obj is the JSON that onItemClick writes with toJSONString, turned back into a record
        // here.
        avObject = AVObject.parseAVObject(getIntent().getStringExtra("obj"));
        page = Integer.parseInt(getIntent().getStringExtra("page"));
        total = Integer.parseInt(getIntent().getStringExtra("total"));

        ibtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the record's url field as plain text, not the media address that is
                // played.
                ToolUtil.shareText(VideoAty.this, avObject.getString("url"));
            }
        });

        tvCurrentTitle.setText(avObject.getString("title"));
        // media_url is trimmed before it goes through ToolUtil.replace into setUp; the title field
        // serves both as the player caption and as the text above the list.
        myJzvdStd.setUp(ToolUtil.replace(avObject.getString("media_url").trim()), avObject.getString("title"), 0);
        Glide.with(this).load(avObject.getString("cover_url")).into(myJzvdStd.thumbImageView);
        myJzvdStd.startVideo();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));

        myadapter = new CustomAdapter(mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks on ad rows and on holders with no adapter position (-1) are ignored; a
                // record click stacks a new VideoAty with the record serialised as JSON and the
                // current page, key and total carried over.
                if (position >= 0 && mList.get(position) instanceof AVObject) {
                    Intent intent = new Intent();
                    intent.setClass(VideoAty.this, VideoAty.class);
                    intent.putExtra("obj", ((AVObject) mList.get(position)).toJSONString());
                    intent.putExtra("page", String.valueOf(page));
                    intent.putExtra("key", KEY);
                    intent.putExtra("total", String.valueOf(total));

                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Runs after the adapter and mTTAdNative are ready, because the query callbacks notify the
        // adapter and may request an ad.
        getData();
    }

    /**
     * 获取页数（从1开始的随机页）
     */
    private int getPage() {
        // total / pageSize is at least 1 once total reaches 10, which keeps the bound for nextInt
        // positive; for example total 35 gives bound 3 and a page from 1 to 3. Fewer than 10
        // records always give page 1.
        if (total >= 10) {
            return random.nextInt(total / pageSize) + 1;
        }
        return 1;
    }

    /**
     * 穿山甲开始
     */
    private TTAdNative mTTAdNative;


    /**
     * 请求信息流模板广告，高度自适应
     */
    private void loadExpressAd() {
        //信息流广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(690, 0)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .setAdCount(1) //请求1条广告
                .build();
        // Ads come back asynchronously; an error only logs and refreshes the list, leaving the
        // records without an ad.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) + "," +
                        message);
                myadapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result adds nothing to the list.
                if (ads == null || ads.isEmpty()) {
                    Log.d(TAG, "on FeedAdLoaded: ad is null!");
                    System.out.println("loadFeedAd.onFeedAdLoad=============:on FeedAdLoaded: ad is null!");
                    return;
                }
                bindAdListener(ads);
            }
        });

    }

    private void bindAdListener(List<TTNativeExpressAd> ads) {

        // Each ad goes in at FIRST_AD_POSITION, so with more than one ad the later ones push the
        // earlier ones down; the slot requests one ad.
        for (TTNativeExpressAd ad : ads) {
            // 固定某个位置插入广告
            mList.add(FIRST_AD_POSITION, ad);

            // These callbacks only log; the ad becomes visible when onBindViewHolder adds
            // getExpressAdView to its row after render is called below.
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
                    //返回view的宽高 单位 dp
                }
            });

            //调用render开始渲染广告
            ad.render();

        }
        // One notify after all inserts redraws the rows, including the records shifted down past
        // index 3.
        myadapter.notifyDataSetChanged();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting every player on pause stops playback when the activity leaves the foreground.
        Jzvd.resetAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the player consumes back itself, such as leaving full screen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void getData() {
        // Each call picks a fresh random page, so each opened VideoAty can list a different slice
        // of records.
        page = getPage();
        AVQuery<AVObject> query = new AVQuery<>("Essay");
        // 设置段子类型为视频
        query.whereEqualTo("type", "video");
        // The three general keys keep only the type filter; any other key must also be contained
        // in the tag field.
        if (KEY.equals("推荐") || KEY.equals("文章") || KEY.equals("视频")) {
        } else {
            query.whereEqualTo("type", "video").whereContains("tag", KEY);
        }
        // 添加排序
        query.orderByDescending("createdAt");
        // 设置每页大小
        query.limit(pageSize);
        // 设置查询的偏移量
        query.skip(pageSize * (page - 1));


        // The skip above is pageSize * (page - 1) because page is 1-based: page 3 skips 20 rows
        // and reads the next 10, newest first.
        Observable<List<AVObject>> observable = query.findInBackground();
        observable.subscribe(new Observer<List<AVObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<AVObject> avObjects) {
                mList.addAll(avObjects);

                // size > 2 means at least three records, the minimum for inserting an ad at index
                // 3; with ten records the ad becomes the fourth row.
                if (avObjects.size() > FIRST_AD_POSITION - 1) {
                    loadExpressAd();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // The list is redrawn only on completion; a failed query leaves it empty, since
                // onError only prints the trace.
                myadapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //返回
        if (id == android.R.id.home) {
            // finish closes only this screen; earlier VideoAty screens stacked by item clicks stay
            // open.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a query that is still running, so its callbacks no longer touch this
        // activity's list or adapter.
        if (disposable != null) {
            disposable.dispose();
        }
        for (Object item : mList) {
            // Each ad still in the list is destroyed; ads already removed through dislike are no
            // longer in the list and are skipped.
            if (item instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) item).destroy();
            }
        }
    }

    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        /**
         * Row kinds returned by getItemViewType; the three ad kinds come from the ad's image mode,
         * but all of them inflate the same express ad layout.
         */
        static final int TYPE_DATA = 0;
        static final int TYPE_AD_VIDEO = 1;
        static final int TYPE_AD_PIC = 2;
        static final int TYPE_AD_GROUP = 3;

        /**
         * Same list object as mList, so inserts made by the activity and removals made by the
         * dislike callbacks act on one list.
         */
        private List<Object> mData;
        protected boolean isScrolling = false;
        /**
         * Maps each holder to the download listener last bound to it; weak keys let an entry go
         * once its holder is no longer referenced.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

        public CustomAdapter(List data) {
            mData = data;
        }

        public void setScrolling(boolean scrolling) {
            isScrolling = scrolling;

        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        /**
         * Anything that is not an AVObject is cast to TTNativeExpressAd. Image modes 3, 4, 5 and
         * 15 map to the ad types. Any other mode shows a toast and returns TYPE_AD_PIC.
         */
        @Override
        public int getItemViewType(int position) {
            // With a null list, super returns 0, which equals TYPE_DATA.
            if (mData != null) {
                if (mData.get(position) instanceof AVObject) {
                    return TYPE_DATA;
                }
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                    return TYPE_AD_PIC;
                }
                if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                    return TYPE_AD_GROUP;
                }
                if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO
                        || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                    return TYPE_AD_VIDEO;
                }
                TToast.show(VideoAty.this, "图片展示样式错误");
                return TYPE_AD_PIC;
            }
            return super.getItemViewType(position);
        }


        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            // Data rows show title, source and the category field in tvTime, with a rounded,
            // centre-cropped cover loaded by Glide; any other row is an ad.
            if (getItemViewType(position) == TYPE_DATA) {
                holder.tv.setText(((AVObject) mData.get(position)).getString("title"));
                holder.tvSource.setText("来源:" + ((AVObject) mData.get(position)).getString("source"));
                holder.tvTime.setText(((AVObject) mData.get(position)).getString("category"));
                Glide.with(VideoAty.this)
                        .load(((AVObject) mData.get(position)).getString("cover_url"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(VideoAty.this)
                                , new GlideRoundTransform(VideoAty.this, 2))
                        .into(holder.imageView);
            } else {
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);

                // Dislike and download hooks are bound again on every bind, so a reused holder's
                // listener entry is replaced by the one for the current ad.
                bindData(holder, ad);
                if (holder.videoView != null) {
                    View expressView = ad.getExpressAdView();

                    // A recycled holder may still hold a previous ad view, so the container is
                    // cleared first; a view that already has a parent is not added again, since
                    // Android rejects adding a child attached elsewhere.
                    if (expressView != null) {
                        //广告加载成功，将广告view放入容器中
                        holder.videoView.removeAllViews();
                        if (expressView.getParent() == null) {
                            holder.videoView.addView(expressView);
                        }
                    }
                }
            }
        }

        /**
         * 将dislike信息与TTNativeExpressAd绑定，请在获取到ad后调用此方法
         */
        private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
            // Both paths remove the ad from mData and redraw once the user picks a reason;
            // bindData passes false, so the SDK's own dislike callback is the path that runs.
            if (customStyle) {
                //使用自定义样式
                List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
                // Without filter words no custom dialog is attached and the method returns.
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(VideoAty.this, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //屏蔽广告
                        mData.remove(ad);
                        //用户选择不喜欢原因后，移除广告展示
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            ad.setDislikeCallback(VideoAty.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Removing the ad object drops its row; the ad itself is not destroyed here.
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

        //绑定广告数据和点击事件
        private void bindData(final CustomViewHolder adViewHolder, final TTNativeExpressAd ad) {
            bindDislike(ad, false);
            if (ad.getInteractionType() == 4) {//下载类广告
                bindDownloadListener(adViewHolder, ad);

            }
        }

        /**
         * 注意务必传入CustomViewHolder，在回调时判断ViewHolder中
         * 的TTAppDownloadListener是否是当前回调的Listener，否的话就不回调，
         * 因为ViewHolder是复用的，CustomViewHolder只有一个，就会造成错位
         */
        private void bindDownloadListener(final CustomViewHolder holder, TTNativeExpressAd
                ad) {
            // Each callback first checks isValid, so a listener that no longer belongs to its
            // holder does nothing.
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                private boolean mHasShowDownloadActive = false;

                @Override
                public void onIdle() {
                    if (!isValid()) return;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String
                        appName) {
                    if (!isValid()) return;

                    // mHasShowDownloadActive flips to true on the first active-download callback
                    // and stays true.
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String
                        appName) {
                    if (!isValid()) return;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
                        appName) {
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

                private boolean isValid() {
                    // Identity check: once bindDownloadListener runs again for this holder with
                    // another ad, the map holds the newer listener and this one reports invalid.
                    return mTTAppDownloadListenerMap.get(holder) == this;
                }
            };
            ad.setDownloadListener(downloadListener);
            // Registering after setDownloadListener overwrites any earlier entry for the same
            // holder.
            mTTAppDownloadListenerMap.put(holder, downloadListener);
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout;
            if (viewType == TYPE_DATA) {
                layout = R.layout.item_essay;
            } else {
                layout = R.layout.item_ad_native_express;
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // mClickListener is read when the holder is created, so setOnItemClickListener must be
            // called before rows are first laid out, as onCreate does.
            return new CustomViewHolder(view, mClickListener);
        }

        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView tv;
            private ImageView imageView;
            private OnItemClickListener mListener;
            private TextView tvSource;
            private TextView tvTime;
            private FrameLayout videoView;

            public CustomViewHolder(View view, OnItemClickListener listener) {
                super(view);
                this.mListener = listener;
                view.setOnClickListener(this);
                tv = (TextView) view.findViewById(R.id.tv);
                imageView = (ImageView) view.findViewById(R.id.imgBg);
                tvSource = (TextView) view.findViewById(R.id.tvSource);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                // findViewById returns null for ids absent from the inflated layout, so essay
                // holders have no videoView and ad holders have no text views; the bind code
                // checks videoView for null.
                videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            }

            @Override
            public void onClick(View v) {
                // getPosition can be -1 when the holder has been removed, and onItemClick filters
                // that value out.
                mListener.onItemClick(v, this.getPosition());
            }
        }

        private OnItemClickListener mClickListener;

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            mClickListener = clickListener;
        }


    }
}

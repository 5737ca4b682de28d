/*
 * Plays one video record and lists related records beneath it, with a feed ad mixed into the list.
 * onCreate reads the record and paging values from the launching intent. It then either plays the
 * record's video address directly or loads the record's page in a WebView. Injected script sends
 * page data back through the java_obj bridge, which extracts a playable address and posts a
 * message to the main-thread handler that starts the player. getData fetches a random page of
 * records that share the current record's parent or category. Clicking a listed record opens a
 * fresh instance of this activity with the same kind of extras.
 */
package com.bellaza.crazydialect.study.frag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.bellaza.crazydialect.study.MyJzvdStd;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DealStrSub;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.TToast;
import com.bellaza.crazydialect.utils.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class CrazyVideoAty extends AppCompatActivity {
    private static String TAG = "VideoAty";
    MyJzvdStd myJzvdStd;
    private Toolbar toolbar;
    private ImageButton ibtnShare;
    private RecyclerView recyclerView;
    private TextView tvCurrentTitle;
    /**
     * The adapter stores this same reference as mData, so both see every change. Entries are
     * either AVObject records or TTNativeExpressAd items, and the adapter picks each row type by
     * which of the two an entry is.
     */
    private List<Object> mList = new ArrayList<Object>();
    private CustomAdapter myadapter;
    private AVObject avObject;

    private TTAdNative mTTAdNative;
    private final int AD_COUNT = 1;
    /**
     * List index at which each loaded ad is inserted. Ads are only requested when more than two
     * records arrived, so the list has at least three entries and index 3 is a legal insertion
     * point, placing the ad after the third record.
     */
    private int FIRST_AD_POSITION = 3;
    private int pageSize = 10;
    /**
     * Overwritten by getPage() inside getData, so after loading it holds the randomly chosen page,
     * and that value is what a click forwards to the next screen.
     */
    private int page = 1;
    private int total=0;
    private Random random;
    /**
     * Category label from the intent; the value "全部" makes getData filter by parent instead of
     * category.
     */
    private String KEY;
    /**
     * Written by the JavaScript bridge off the UI thread and read by startPlay after the handler
     * message, except in direct mode where onCreate sets it before playing.
     */
    private String videoUrl="";
    private String category="";
    private String parent="";
    private String show = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazy_video_aty);
        StatusBarHelper.setWindowStatusBarColor(this, R.color.black);
        toolbar = findViewById(R.id.toolbar);
        ibtnShare = findViewById(R.id.ibtnShare);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        random = new Random();
        myJzvdStd = findViewById(R.id.jz_video);
        recyclerView = findViewById(R.id.recyclerview);
        tvCurrentTitle = findViewById(R.id.tvCurrentTitle);
        // The "page" and "total" extras must be numeric strings, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text. The "obj" extra must be a serialized
        // AVObject.
        KEY = getIntent().getStringExtra("key");
        page = Integer.parseInt(getIntent().getStringExtra("page"));
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        avObject = AVObject.parseAVObject(getIntent().getStringExtra("obj"));
        category = avObject.getString("category");
        parent = avObject.getString("parent");

        show = avObject.getString("show");
        //如果show为wv则用webview加载，否则，直接播放视频链接url
        if(show.equals("wv")){
            initWebView();
        }else{

            videoUrl = avObject.getString("video_url");
            startPlay();
        }

        page = Integer.parseInt(getIntent().getStringExtra("page"));

        ibtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the record's page url as plain text, not the extracted video address.
                ToolUtil.shareText(CrazyVideoAty.this,avObject.getString("url"));
            }
        });

        tvCurrentTitle.setText(avObject.getString("title"));
        // Loads the cover into the player's thumbnail so it shows before playback starts or while
        // the web page is still being read.
        Glide.with(this).load(avObject.getString("image_url")).into(myJzvdStd.thumbImageView);

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, 1));
        // 设置adapter
        myadapter = new CustomAdapter(mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击item要跳转播放视频页面，要重新新建一个页面来播放视频
                if (position >= 0 && mList.get(position) instanceof AVObject) {
                    Intent intent = new Intent();
                    intent.setClass(CrazyVideoAty.this, CrazyVideoAty.class);
                    // All extras are passed as strings because onCreate parses page and total back
                    // with Integer.parseInt.
                    intent.putExtra("obj",((AVObject) mList.get(position)).toJSONString());
                    intent.putExtra("page",String.valueOf(page));
                    intent.putExtra("key",KEY);
                    intent.putExtra("total",String.valueOf(total));
                    startActivity(intent);

                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        // Must exist before getData runs, because the query callback can call loadExpressAd, which
        // uses this field.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //从网络获取pageSize条item
        getData();
    }
    //随机选取要加载的页码（从1开始）
    private int getPage(){
        // Picks a page within the known total. For example, total 25 gives 25/10 = 2, nextInt(2)
        // yields 0 or 1, so page 1 or 2. A total from 10 to 19 gives nextInt(1), which is always
        // page 1.
        if(total>=10){
            return random.nextInt(total/pageSize) + 1;
        }else{
            return 1;
        }
    }
    private WebView mWebView;
    //设置WebView
    private void initWebView(){
        mWebView = findViewById(R.id.webView);
        //添加javascript接口,这里很重要,"java_obj"是日后暴露给JS的对象名称,这个名称JS要知道;
        WebSettings wSet = mWebView.getSettings();

        // JavaScript must be on, both for the javascript: URLs run in onPageFinished and for calls
        // into the java_obj bridge.
        wSet.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(),"java_obj");
        wSet.setSupportZoom(false);
        wSet.setBuiltInZoomControls(false);
        wSet.setDomStorageEnabled(false);
        mWebView.requestFocus();
        wSet.setUseWideViewPort(false);
        wSet.setLoadWithOverviewMode(true);
        // Page images are not fetched; only the markup and element attributes are read.
        wSet.setBlockNetworkImage(true);
        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Shows the player's spinner and hides its start button until the bridge finds an address
        // and startPlay runs.
        myJzvdStd.loadingProgressBar.setVisibility(View.VISIBLE);
        myJzvdStd.startButton.setVisibility(View.GONE);

        mWebView.loadUrl(avObject.getString("url"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Keeps every navigation inside this WebView, so redirects still end in
                // onPageFinished and the injected script runs on the final page.
                view.loadUrl(url);
                return true;
            }

            @Override
            public  void onPageFinished(WebView view, String  url){
                // First injection sends the whole innerHTML of the html element to showSource,
                // which searches it with a regex.
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");//要执行的代码
                // The source name decides what reaches showDescription. For this source it sends
                // the id of the player div matched by its full class string; otherwise it sends
                // the src of the video element with class "video". If querySelector finds nothing,
                // getAttribute is called on null and the script stops before reaching the bridge.
                if(avObject.getString("source").equals("西瓜视频")){
                    view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('div[class=\"xigua-video radius xgplayer xgplayer-mobile xgplayer-nostart xgplayer-is-enter\"]').getAttribute('id'));");//要执行的代码
                }else{
                    view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('video[class=\"video\"]').getAttribute('src'));");//要执行的代码
                }
                super.onPageFinished(view,url);
            }
        });

    }
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * what == 0 is the only message and means start playback with the current videoUrl.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                startPlay();
            }
        }
    };
    //播放视频
    private void startPlay(){
        myJzvdStd.setUp(videoUrl, avObject.getString("title"), 0);

        myJzvdStd.startVideo();
    }
    /**
     * js通信接口
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            //拿到视频文件url
            String regex="";

            // Chooses the capture pattern by source. Sources not listed keep an empty pattern, and
            // only a non-empty result from the helper leads to playback.
            if(avObject.getString("source").equals("西瓜视频")){
                regex = "\"video_id\":\"(.*?)\"";
            } else if(avObject.getString("source").equals("哔哩哔哩")){
                regex = "readyVideoUrl: '(.*?)',";
            }
            System.out.println("====>html="+html);
            String ret = DealStrSub.getSubUtilSimple(html,regex);
            if(ret!=null && !ret.isEmpty()){
                if(avObject.getString("source").equals("西瓜视频")){
                    // Builds the playback address by appending the captured id to a fixed query
                    // string.
                    videoUrl = "http://api.huoshan.com/hotsoon/item/video/_playback/?video_id="+ret+"&line=0&app_id=13";
                } else if(avObject.getString("source").equals("哔哩哔哩")){
                    // Prefixes the http: scheme to the captured value to make the address
                    // absolute.
                    videoUrl = "http:"+ret;
                }
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
                System.out.println("====>ret="+ret);
            }

        }
        //如果视频链接在网页上
        @JavascriptInterface
        public void showDescription(String html) {
            System.out.println("====>html="+html);
            // Acts only for the third source name. For the other sources the passed value is
            // ignored here, and showSource decides instead.
            if(avObject.getString("source").equals("好看视频") &&html!=null && !html.isEmpty()) {
                videoUrl = html;
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }
    /**
     * 加载广告
     */
    private void loadExpressAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id)
                .setExpressViewAcceptedSize(690, 0)
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响code的设置
                .setAdCount(AD_COUNT)
                .build();

        // Both callbacks arrive after getData has already added its records to mList.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                System.out.println("loadFeedAd.onError=============:" + String.valueOf(code) + "," + message);
                // Refreshes the list even without an ad, so the records added by getData still
                // appear.
                myadapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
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
     * Inserts each ad at the same fixed index; with AD_COUNT 1 that is one ad. The listener is set
     * before render() so the render callbacks reach it, and one refresh at the end shows all
     * inserts.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        for(TTNativeExpressAd item: ads){
            mList.add(FIRST_AD_POSITION, item);
            item.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                    //返回view的宽高 单位 dp
                    Log.d(TAG, "onRenderSuccess=======");
                    System.out.println("onRenderSuccess=======");

                }
            });
            item.render();
        }
        myadapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and resets every player instance, so playback does not continue once the screen
        // leaves the foreground.
        Jzvd.resetAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player consumed the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    //根据标签类别获取数据
    private void getData() {
        // Chooses a random page first, so each opened screen can list different related records.
        page = getPage();
        AVQuery<AVObject> query = new AVQuery<>("crazy_essay");
        if(KEY.equals("全部")){
            query.whereEqualTo("parent",parent);
        }else{
            query.whereEqualTo("category",category);
        }

        query.orderByDescending("createdAt");
        query.limit(pageSize);
        // Example: page 2 with pageSize 10 skips 10 rows and returns rows 11 to 20, newest first.
        query.skip(pageSize * (page - 1));

        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }
            public void onNext(List<AVObject> list) {
                // Records are appended before any ad request, which keeps FIRST_AD_POSITION within
                // range when bindAdListener inserts.
                mList.addAll(list);
                if(list.size()>2){
                    loadExpressAd();
                }
            }
            // On failure the stack trace is printed and nothing is added, so the list keeps only
            // what it already had.
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
            public void onComplete() {
                // Single refresh after the query stream ends. An ad that arrives later triggers
                // its own refresh in bindAdListener.
                myadapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The WebView exists only in "wv" mode, hence the null check.
        if (mWebView != null) {
            mWebView.destroy();
        }
        // A play message still pending would start the player on the closed screen.
        handler.removeCallbacksAndMessages(null);
        // Releases every ad object still in the list. An ad already removed through the dislike
        // callback is no longer visited here.
        for (Object o : mList) {
            if (o instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) o).destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Renders mData as two layouts: record rows, and ad rows that host the ad SDK's express view.
     * Clicks reach the activity through the listener set by setOnItemClickListener.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        protected boolean isScrolling = false;
        private List<Object> mData;
        /**
         * Maps each holder to the download listener most recently attached for it. The weak keys
         * let entries drop once a holder is no longer referenced.
         */
        private Map<CustomViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
        /**
         * View types: 0 for records, and 1 to 3 for ads, chosen by the ad's image mode. All three
         * ad types inflate the same layout.
         */
        static final int TYPE_DATA = 0;
        static final int TYPE_AD_VIDEO = 1;
        static final int TYPE_AD_PIC = 2;
        static final int TYPE_AD_GROUP = 3;
        private OnItemClickListener mClickListener;

        /**
         * One holder class serves both layouts, so fields for views that are absent from the
         * inflated layout stay null.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            //持有View
            private TextView tv;
            private ImageView imageView;
            private TextView tvSource;
            private TextView tvTime;
            public TextView tvCategory;
            public TextView tvCategory2;
            private FrameLayout videoView;//存放广告
            private OnItemClickListener mListener;//点击事件监听器


            public CustomViewHolder(View v, OnItemClickListener click) {
                super(v);
                mListener = click;
                v.setOnClickListener(this);
                tv = v.findViewById(R.id.tv);
                imageView = v.findViewById(R.id.imgBg);
                tvSource = (TextView) v.findViewById(R.id.tvSource);
                tvTime = (TextView) v.findViewById(R.id.tvTime);
                tvCategory = (TextView) v.findViewById(R.id.tvCategory);
                tvCategory2 = (TextView) v.findViewById(R.id.tvCategory2);
                videoView = v.findViewById(R.id.iv_listitem_express);

            }

            @Override
            public void onClick(View v) {
                // Reports the holder's current position; the activity's listener rejects -1 and
                // non-record entries.
                mListener.onItemClick(v,getPosition());
            }
        }

        public CustomAdapter(List<Object> data) {
            mData = data;
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }
        @Override
        public int getItemViewType(int position) {
            if(mData!=null){
                // Any entry that is not an AVObject is cast to TTNativeExpressAd, so the list must
                // hold only these two kinds.
                if (mData.get(position) instanceof AVObject) {
                    return TYPE_DATA;
                }
              else{
                    //获取NativeExpressAd对象，按图片模式区分广告类型
                    TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                    if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                        return TYPE_AD_PIC;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                        return TYPE_AD_GROUP;
                    } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO
                            || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        return TYPE_AD_VIDEO;
                    } else {
                        // An unknown image mode shows a toast on each call and still falls back to
                        // the picture type.
                        TToast.show(CrazyVideoAty.this,"图片展示样式错误");
                        return TYPE_AD_PIC;
                    }
                }
            }

            return super.getItemViewType(position);
        }
        public void setScrolling(boolean scrolling) {
            isScrolling = scrolling;
        }
        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_DATA) {
                //视频列表
                AVObject item = (AVObject) mData.get(position);
                holder.tv.setText(item.getString("title"));
                holder.tvSource.setText("来源:"+item.getString("source"));
                holder.tvTime.setText(item.getString("time"));
                holder.tvCategory.setText(item.getString("category"));
                holder.tvCategory2.setText(item.getString("category2"));
                // Caches the source image on disk, shows placeholder and error drawables, then
                // center-crops and rounds the corners.
                Glide.with(CrazyVideoAty.this)
                        .load(item.getString("image_url"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)//替换占位图
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(CrazyVideoAty.this), new GlideRoundTransform(CrazyVideoAty.this, 2))
                        .into(holder.imageView);

            } else {
                //广告
                TTNativeExpressAd ad = (TTNativeExpressAd) mData.get(position);
                // Dislike and download listeners are rebound on every bind, so a recycled holder
                // tracks the ad it now shows.
                bindData(holder, ad);
                if (holder.videoView != null) {
                    View adView = ad.getExpressAdView();
                    if (adView != null) {
                        //释放资源，比如视频
                        holder.videoView.removeAllViews();
                        // A view can have only one parent, and addView throws if it already has
                        // one, so an ad view still attached elsewhere is skipped.
                        if (adView.getParent() == null) {
                            holder.videoView.addView(adView);
                        }
                    }
                }

            }
        }

        /**
         * The customize branch builds a DislikeDialog from the ad's filter words and returns early
         * when there are none; bindData always passes false, so the default template callback is
         * used.
         */
        private void bindDislike(TTNativeExpressAd ad, boolean customize) {
            if (customize) {
                //使用自定义样式，需要自己做弹窗
                final List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
                if (words == null || words.isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(CrazyVideoAty.this, words);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //屏蔽广告
                        mData.remove(ad);
                        notifyDataSetChanged();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }

            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(CrazyVideoAty.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //屏蔽广告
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

        private void bindData(CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            // Passes false, so every ad uses the default dislike popup that removes it from the
            // list when an option is selected.
            bindDislike(ad, false);
            //交互类型为下载类广告
            if (ad.getInteractionType() == 4) {
                //注意：需要在 ViewHolder 回收时队 Listener 进行解绑
                bindDownloadListener(adViewHolder, ad);
            }
        }

        /**
         * 注意需要在 ViewHolder 回收时队 Listener 进行解绑
         * @param adViewHolder
         * @param ad
         */
        private void bindDownloadListener(CustomViewHolder adViewHolder, TTNativeExpressAd ad) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // Set on the first active-download callback and never reset for this listener.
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

                // Ignores stale callbacks. Example: holder H shows ad A, then is recycled for ad
                // B, so the map now points H at B's listener. A's listener then sees a mismatch
                // and returns.
                private boolean isValid() {
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };
            //设置下载监听
            ad.setDownloadListener(downloadListener);
            // Replaces any earlier listener for this holder, which makes the previous one fail
            // isValid().
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }


        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            int layoutId = 0;
            if (i == TYPE_DATA) {
                layoutId = R.layout.item_crazy_essay;

            } else {

                // Every ad type, whether picture, group or video, uses the express-ad layout that
                // holds the iv_listitem_express container.
                layoutId = R.layout.item_ad_native_express;

            }

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
            // Every holder gets the listener that is current at creation time, so
            // setOnItemClickListener must be called before rows are created, as onCreate does
            // before setAdapter.
            return new CustomViewHolder(v, mClickListener);
        }

        //Item点击监听器
        public void setOnItemClickListener(OnItemClickListener click) {
            this.mClickListener = click;
        }
    }

}

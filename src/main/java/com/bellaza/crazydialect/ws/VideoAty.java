/*
 * Plays one video record passed in through the intent and lists a random page of other video
 * records below it, with up to two native feed ads mixed into that list. The playable address is
 * not stored in the record: the record's url goes to a parse page loaded in a WebView. A script
 * then reads a link off the finished page and hands it back through a JavaScript bridge, and a
 * main-thread Handler starts the player through a local caching proxy. Query results fill mList,
 * and when there are enough of them an ad load starts and the list refresh waits for the ad
 * callbacks, which insert ad views at fixed indexes. Tapping a list item replaces this screen with
 * a new instance for that item, carrying over the title and total count.
 */
package com.bellaza.crazydialect.ws;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.bellaza.crazydialect.utils.cache.ProxyVideoCacheManager;
import com.bellaza.crazydialect.ws.adapter.WsChildAdapter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as its own ad listener, so the ad manager built in initNativeExpressAD reports loads,
 * closes and render results straight back into this activity's list.
 */
public class VideoAty extends BaseAty implements NativeExpressAD.NativeExpressADListener {

    private Toolbar toolbar;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    private VideoView mVideoView;
    private WebView mWebView;
    /**
     * Written by the JavaScript bridge and read by startPlay; empty until a parsed link arrives.
     */
    private String videoUrl = "";
    /**
     * The record being played, rebuilt from the JSON string in the "obj" extra; its url, title and
     * source fields drive parsing and playback.
     */
    private LCObject avObject;
    /**
     * Mixed list shared with the adapter: query records plus ad views inserted by onADLoaded, so
     * its entries are not all records.
     */
    private List<Object> mList = new ArrayList<>();
    private WsChildAdapter wsChildAdapter;
    private int pageSize = 10;
    /**
     * page and total arrive as strings in extras; page is then replaced by a random pick in
     * initData, while total bounds that pick and is passed on to the next screen.
     */
    private int page = 1;
    private int total = 0;
    private Random random;
    private Context mContext;
    private String mTitle;

    private NativeExpressAD mADManager;
    private final int AD_COUNT = 2; // 加载广告的条数
    // 每次拉回的广告可能会有多个，因此 mAdViewList 是一个 list
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    /**
     * Maps each inserted ad view to the index it was put at, so onADClosed can tell the adapter
     * which row to drop.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();


    @Override
    protected void initView() {
        super.initView();

        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        StatusBarHelper.StatusBarDarkMode(this, 3);

        mContext = this;
        toolbar = (Toolbar) fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAty.this.finish();
            }
        });
        mVideoView = (VideoView) fvbi(R.id.videoView);
        progressBar = (ProgressBar) fvbi(R.id.pbLoading);
        recyclerView = (RecyclerView) fvbi(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Player height is 0.56 of the screen width, close to a 16:9 frame; a 1080-pixel-wide
        // screen gives (int) 604.8 = 604 pixels.
        mVideoView.getLayoutParams().height = (int) (width * 0.56);
    }


    @Override
    protected void init() {
        random = new Random();
        mTitle = getIntent().getStringExtra("mTitle");
        avObject = LCObject.parseLCObject(getIntent().getStringExtra("obj"));
        // Both extras must be present decimal strings; parseInt throws on null or non-numeric
        // text.
        page = Integer.parseInt(getIntent().getStringExtra("page"));
        total = Integer.parseInt(getIntent().getStringExtra("total"));

        // initWebView reads avObject and shows progressBar, so it must run after the record is
        // parsed here and after initView has found the views.
        initWebView();

        wsChildAdapter = new WsChildAdapter(mList, mContext);
        wsChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                    // Opening another video finishes this screen instead of stacking on it; the
                    // player is paused before the new activity starts and released before finish.
                    Intent intent = new Intent();
                    intent.setClass(VideoAty.this, VideoAty.class);
                    // The record travels as JSON because the receiving instance rebuilds it with
                    // parseLCObject in init.
                    intent.putExtra("obj", ((LCObject) mList.get(position)).toJSONString());
                    intent.putExtra("page", String.valueOf(page));
                    intent.putExtra("mTitle", mTitle);
                    intent.putExtra("total", String.valueOf(total));
                    startActivity(intent);
                    if (mVideoView != null) {
                        mVideoView.release();
                    }
                    finish();
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }

            @Override
            public void onItemInnerClick(String url, int position) {

            }
        });
        recyclerView.setAdapter(wsChildAdapter);

        initNativeExpressAD();
        super.init();
    }

    private void initNativeExpressAD() {
        // Full width with automatic height lets each ad fit the width of a list row.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        mADManager = new NativeExpressAD(this, adSize, CodeIds.FLow_Code_Id, this); // 传入Activity

        VideoOption videoOption = AdHelper.getVideoOption();

        // If the helper returns null, the ad manager keeps its own video defaults.
        if (videoOption != null) {
            mADManager.setVideoOption(videoOption); // 声明上报给广点通的视频参数默认值
        }
    }

    @Override
    protected void initData() {
        // The page from the intent is overwritten, so each open shows a random page rather than
        // the sender's.
        page = getPage();
        LCQuery<LCObject> query = new LCQuery<>("Essay");
        query.whereEqualTo("type", "video");
        // For the three general tab titles only the type filter applies; any other title also
        // requires the tag field to contain it.
        if (!mTitle.equals("推荐") && !mTitle.equals("文章") && !mTitle.equals("视频")) {
            query.whereEqualTo("type", "video").whereContains("tag", mTitle);
        }
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        // Offset is pageSize*(page-1): page 3 skips 20 records and returns records 21 to 30 in
        // newest-first order.
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> avObjects) {
                // Results are appended, not replaced, so mList keeps any entries already in it.
                mList.addAll(avObjects);
                // With at least three records, two ads are requested and the refresh is left to
                // onADLoaded or onNoAD, which both notify the adapter; with two or fewer, the
                // first ad slot at index 3 would be out of range, so the list is shown at once.
                if (avObjects.size() > AD_COUNT) {
                    mADManager.loadAD(AD_COUNT);
                } else {
                    wsChildAdapter.notifyDataSetChanged();
                }
            }

            public void onError(Throwable throwable) {
                Log.e(TAG, "query failed", throwable);
                ToastUtils.show("加载失败，请稍后重试");
            }

            public void onComplete() {
            }
        });

        super.initData();
    }

    /**
     * Integer division picks among full pages only: total 45 gives 45/10 = 4, nextInt(4) yields 0
     * to 3, so page is 1 to 4; total 7 gives page 1.
     */
    private int getPage() {
        return total >= 10 ? random.nextInt(total / pageSize) + 1 : 1;//在所有页中随机取一页，总数不足10条时取第一页
    }


    private void initWebView() {
        mWebView = findViewById(R.id.webView);
        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for both the onPageFinished script and the java_obj bridge to run.
        webSettings.setJavaScriptEnabled(true);//打开js支持；
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");//注册供网页回调的JavaScript接口
        webSettings.setSupportZoom(false);//不支持缩放；
        webSettings.setBuiltInZoomControls(false);//不显示webview缩放按钮
        webSettings.setDomStorageEnabled(false);//不启用DOM存储API
        mWebView.requestFocus();
        webSettings.setUseWideViewPort(false);//不使用宽视口
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Images are not fetched since only a link on the page is needed.
        webSettings.setBlockNetworkImage(true);//不加载网络图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//webView渲染的优先级较高
        progressBar.setVisibility(View.VISIBLE);
        // The record's url is URL-encoded into the kw query parameter of the parse page, and that
        // page's host is kept to restrict later navigation.
        String url = "https://www.flvcd.com/parse.php?format=&kw=" + URLEncoder.encode(avObject.getString("url"));
        final String parseHost = Uri.parse(url).getHost();
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                if (parseHost != null && parseHost.equalsIgnoreCase(target.getHost())
                        && "https".equalsIgnoreCase(target.getScheme())) {
                    view.loadUrl(url);
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load the script takes the href of the first anchor whose class
                // attribute is exactly "link" and passes it to showSource through the bridge
                // registered as java_obj.
                view.loadUrl("javascript:window.java_obj.showSource(document.querySelector('a[class=\"link\"]').getAttribute('href'));");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shown for any load error reported through this callback.
                ToastUtils.show("视频跑掉了！");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * These methods are called from page script on a WebView background thread rather than the
     * main thread, so they only store the link and post a message; the view work happens in the
     * handler.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
            // A prefix check on "http" accepts both http and https links; anything else counts as
            // a failed parse.
            if (html.startsWith("http")) {
                videoUrl = html;
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
                System.out.println("====>ret=" + html);
            } else {
                ToastUtils.show("视频跑掉了！");
            }
        }

        @JavascriptInterface
        public void showDescription(String html) {
            System.out.println("====>html=" + html);
            // Accepts a non-empty value only for records whose source field equals one fixed
            // source name, then starts playback the same way as showSource.
            if (avObject.getString("source").equals("好看视频") && html != null && !html.isEmpty()) {
                videoUrl = html;
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Created as a field during construction on the main thread, so its default looper is the main
     * one and startPlay runs there; message 0 means play.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startPlay();
                    break;
                default:
                    break;
            }
        }
    };

    private void startPlay() {
        // The trimmed and replaced link is routed through the caching proxy, and the player loads
        // the proxy address instead of the source link.
        String proxyUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(ToolUtil.replace(videoUrl.trim()));
        StandardVideoController controller = new StandardVideoController(mContext);
        // A new controller is built on each call, titled from the record.
        controller.addDefaultControlComponent(avObject.getString("title"), false);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(proxyUrl); //设置视频地址
        // Hides the spinner shown in initWebView once playback is handed to the player.
        progressBar.setVisibility(View.GONE);
        mVideoView.start(); //开始播放，不调用则不自动播放
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
        // With no ads, the refresh deferred by initData still has to happen here, or the fetched
        // records would not appear.
        wsChildAdapter.notifyDataSetChanged();
    }

    /**
     * 拉取广告成功的回调
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        mAdViewList.addAll(adList);
        if (adList.size() > 0) {
            if (adList.get(0) != null) {
                // The first ad goes at index 3, which exists because initData only requests ads
                // when more than two records arrived.
                mList.add(3, adList.get(0));
                mAdViewPositionMap.put(adList.get(0), 3);
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    adList.get(0).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                if (adList.get(0).getBoundData().getAdPatternType() == 2) { // 视频广告注册视频事件回调
                    adList.get(0).setMediaListener(mediaListener);
                }
            }
            // The second ad needs more than 7 entries after the first insertion, e.g. 10 records
            // plus one ad gives 11, so it lands at index 8 and shifts the following entries down
            // one.
            if (adList.size() > 1 && adList.get(1) != null && mList.size() > 7) {
                mList.add(8, adList.get(1));
                mAdViewPositionMap.put(adList.get(1), 8);
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    adList.get(1).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                if (adList.get(1).getBoundData().getAdPatternType() == 2) { // 视频广告注册视频事件回调
                    adList.get(1).setMediaListener(mediaListener);
                }
            }
        }
        // Refreshes whether or not any ad was inserted, completing the refresh deferred by
        // initData.
        wsChildAdapter.notifyDataSetChanged();
    }

    /**
     * 渲染广告出错回调
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // Only logged; the ad view stays in the list.
        Log.i(TAG, "onRenderFail: " + nativeExpressADView.toString());
    }

    /**
     * 广告渲染成功回调
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: "
                + AdHelper.getAdInfo(nativeExpressADView));

    }

    /**
     * Attached only to video-type ads in onADLoaded; each callback only logs.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long l) {
            Log.i(TAG, "onVideoReady: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: "
                    + AdHelper.getVideoInfo(adView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked: " + nativeExpressADView.toString());
    }

    /**
     * 广告关闭后的回调
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed: " + nativeExpressADView.toString());
        if (wsChildAdapter != null) {
            // Uses the index recorded at insertion time, not a fresh lookup of the view's current
            // position; removeADView receives both the index and the view.
            int cell = mAdViewPositionMap.get(nativeExpressADView);
            wsChildAdapter.removeADView(cell, nativeExpressADView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication: " + nativeExpressADView.toString());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_aty;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The parse page stops and a pending play message is dropped before the player goes.
        if (mWebView != null) mWebView.destroy();
        handler.removeCallbacksAndMessages(null);
        if (mVideoView != null) mVideoView.release();
        if (mAdViewList != null) {
            // Each ad view received in onADLoaded is destroyed, including any that were not
            // inserted into the list.
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player follows the activity lifecycle: paused when leaving the foreground, resumed in
        // onResume.
        if (mVideoView != null) mVideoView.pause();
    }

    @Override
    protected void onResume() {
        // Resumes the player before super.onResume runs.
        if (mVideoView != null) mVideoView.resume();
        super.onResume();
    }
}

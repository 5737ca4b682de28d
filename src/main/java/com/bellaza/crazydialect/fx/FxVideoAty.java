/*
 * Plays one record's video and lists related records below it, with native ads mixed in. init
 * reads the record passed as JSON and either plays its video_url at once or, when its show field
 * is "wv", loads a parse page in a WebView. Scripts injected into that page call back into
 * InJavaScriptLocalObj with a URL, and the handler turns that URL into a single startPlay. getData
 * queries a random page of matching records; the result either starts an ad load, whose callbacks
 * insert ads into mList and refresh the list, or refreshes the list at once. Tapping a record
 * opens another instance of this screen with the same key and total.
 */
package com.bellaza.crazydialect.fx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

public class FxVideoAty extends BaseAty implements NativeExpressAD.NativeExpressADListener {
    private Context mContext;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private FxChildAdapter fxChildAdapter;
    /**
     * Holds both LCObject records and NativeExpressADView ads; the adapter shows whichever sits at
     * each index.
     */
    private List<Object> mList = new ArrayList<>();
    private String videoUrl = "";
    private ProgressBar progressBar;
    private VideoView mVideoView;
    private WebView mWebView;
    private LCObject avObject;
    private Random random;
    private String category = "";
    /**
     * Set from the launching intent but overwritten by getPage in getData before the query runs.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Count of records available to this screen, passed in by the caller and forwarded unchanged
     * to each screen opened from the list; it bounds the random page choice.
     */
    private int total = 0;
    private String KEY;

    //ad
    private final int AD_COUNT = 2;
    /**
     * Index in mList where the first ad is inserted; the second ad goes in at the fixed index 8.
     */
    private int FIRST_AD_POSITION = 3;

    @Override
    protected void initView() {
        super.initView();
        StatusBarHelper.setStatusBarColor(FxVideoAty.this, Color.BLACK);
        StatusBarHelper.StatusBarDarkMode(this, 3);
        mContext = this;
        toolbar = (Toolbar) fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) fvbi(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        progressBar = (ProgressBar) fvbi(R.id.pbLoading);
        mVideoView = (VideoView) fvbi(R.id.videoView);
        // Sizes the player to 0.56 of the screen width, close to 16:9; a 1080-pixel-wide screen
        // gives a height of 604 after the cast drops the fraction.
        int mini = getResources().getDisplayMetrics().widthPixels;
        mVideoView.getLayoutParams().height = (int) (mini * 0.56);
    }

    @Override
    protected void init() {
        random = new Random();
        Intent intent = getIntent();
        KEY = intent.getStringExtra("key");
        // page and total arrive as strings, so a missing or non-numeric extra makes parseInt throw
        // here.
        page = Integer.parseInt(intent.getStringExtra("page"));
        total = Integer.parseInt(intent.getStringExtra("total"));
        String objJson = intent.getStringExtra("obj");
        LCObject obj = LCObject.parseLCObject(objJson);
        avObject = obj;
        category = obj.getString("category");
        // parent is kept for getData's query filter; show picks between the WebView path and
        // direct playback of video_url.
        parent = obj.getString("parent");
        show = obj.getString("show");
        if (show.equals("wv")) {
            initWebView();
        } else {
            videoUrl = obj.getString("video_url");
            startPlay();
        }

        fxChildAdapter = new FxChildAdapter(mList, mContext);
        // Each tap pauses the current player and starts a new instance of this screen for the
        // tapped record, passing page and total as strings because init parses them from strings.
        fxChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                    Intent intent = new Intent();
                    intent.setClass(FxVideoAty.this, FxVideoAty.class);
                    intent.putExtra("obj", ((LCObject) mList.get(position)).toJSONString());
                    intent.putExtra("page", String.valueOf(page));
                    intent.putExtra("key", KEY);
                    intent.putExtra("total", String.valueOf(total));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }

            @Override
            public void onItemInnerClick(String code, int position) {

            }
        });
        recyclerView.setAdapter(fxChildAdapter);
        // mADManager is used in getData's onNext, so it has to be set before query results arrive.
        initNativeExpressAD();
        super.init();
    }

    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        mADManager = new NativeExpressAD(this, adSize, CodeIds.FLow_Code_Id, this);
        VideoOption videoOption = AdHelper.getVideoOption();
        // getVideoOption may return null; then the ad manager keeps its default video settings.
        if (videoOption != null) {
            mADManager.setVideoOption(videoOption);
        }
    }

    @Override
    protected void initData() {
        getData();
        super.initData();
    }

    private String parent = "";
    private String show = "";

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings localWebSettings = mWebView.getSettings();
        // JavaScript is on because the page-finished handler reads the parsed page through
        // injected scripts that call java_obj.
        localWebSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        localWebSettings.setSupportZoom(false);
        localWebSettings.setBuiltInZoomControls(false);
        localWebSettings.setDomStorageEnabled(false);
        mWebView.requestFocus();
        localWebSettings.setUseWideViewPort(false);
        localWebSettings.setLoadWithOverviewMode(true);
        // With images blocked, the page still exposes the link and element attributes that the
        // scripts read.
        localWebSettings.setBlockNetworkImage(true);
        localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        progressBar.setVisibility(View.VISIBLE);
        // The record's url field is URL-encoded into the query string of the parse page;
        // URLEncoder.encode without a charset uses the platform default encoding.
        String url = "https://www.flvcd.com/parse.php?format=&kw=" + URLEncoder.encode(avObject.getString("url"));
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Returning true after loading the URL in this same WebView keeps every redirect
            // inside it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                // After each load finishes, the first link whose class is exactly link goes to
                // showSource; a second script sends either a div id or a video src to
                // showDescription, chosen by the record's source field.
                webView.loadUrl("javascript:window.java_obj.showSource(document.querySelector(\'a[class=\"link\"]\').getAttribute('href'));");

                if (avObject.getString("source").equals("西瓜视频")) {
                    webView.loadUrl("javascript:window.java_obj.showDescription(document.querySelector(\'div[class=\"xigua-video radius xgplayer xgplayer-mobile xgplayer-nostart xgplayer-is-enter\"]\').getAttribute('id'));");
                } else {
                    webView.loadUrl("javascript:window.java_obj.showDescription(document.querySelector(\'video[class=\"video\"]\').getAttribute('src'));");
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // A load error only shows a toast; no playback is attempted.
                ToastUtils.show("视频跑掉了！");
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
    }


    private void startPlay() {
        // Playback goes through the cache proxy, so the player reads the proxied address rather
        // than videoUrl itself; the trimmed URL passes through ToolUtil.replace first.
        String proxyUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(ToolUtil.replace(videoUrl.trim()));
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent(avObject.getString("title"), false);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(proxyUrl);
        // The progress bar that initWebView showed is hidden here, just before start.
        progressBar.setVisibility(View.GONE);
        mVideoView.start();
    }

    private void getData() {
        page = getPage();
        // Filters crazy_essay by parent when KEY equals the literal tested below, by category
        // otherwise, newest first, 10 per page; page 3 skips 20 rows and returns rows 21 to 30.
        LCQuery query = new LCQuery("crazy_essay");
        if (KEY.equals("全部")) {
            query.whereEqualTo("parent", parent);
        } else {
            query.whereEqualTo("category", category);
        }
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                mList.addAll(avObjects);
                // Ads are requested only when the page brought more than AD_COUNT records, so
                // mList holds at least three items and index 3 is a valid insert point; in that
                // case the refresh waits for onADLoaded or onNoAD, both of which call
                // notifyDataSetChanged.
                if (avObjects.size() > AD_COUNT) {
                    mADManager.loadAD(AD_COUNT);
                } else {
                    fxChildAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed query leaves mList as it was and only logs and shows a toast.
                Log.e(TAG, "query failed", throwable);
                ToastUtils.show("加载失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
    //ad--------------

    /**
     * 列表中可能包含广点通广告，所以需要一个 HashMap 来保存 AdView 到 position 的映射，用于关闭广告时移除对应条目
     */
    private NativeExpressAD mADManager;
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();

    @Override
    public void onNoAD(AdError error) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
        // With no ad, the records already added by onNext still need a refresh, so the list is
        // notified here.
        fxChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // Ads are placed only when at least two came back. With ten records the first ad lands at
        // index 3, making eleven items; since that is more than seven, the second lands at index
        // 8. Each placed ad's index is recorded for onADClosed.
        if (adList.size() > 1) {
            if (adList.get(0) != null) {
                mAdViewList.add(adList.get(0));
                mList.add(FIRST_AD_POSITION, adList.get(0));
                mAdViewPositionMap.put(adList.get(0), FIRST_AD_POSITION);
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    adList.get(0).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                // 2: 视频广告
                if (adList.get(0).getBoundData().getAdPatternType() == 2) {
                    adList.get(0).setMediaListener(mediaListener);
                }
            }
            if (adList.get(1) != null) {
                // The second ad joins mAdViewList before the size check, so onDestroy destroys it
                // even when it never enters the list.
                mAdViewList.add(adList.get(1));
                if (mList.size() > 7) {
                    mList.add(8, adList.get(1));
                    mAdViewPositionMap.put(adList.get(1), 8);
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        adList.get(1).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                    if (adList.get(1).getBoundData().getAdPatternType() == 2) {
                        adList.get(1).setMediaListener(mediaListener);
                    }
                }
            }
        }
        fxChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail: " + adView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess: " + adView.toString() + ", adInfo: " + AdHelper.getAdInfo(adView));
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure: " + adView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked: " + adView.toString());
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed: " + adView.toString());
        if (fxChildAdapter != null) {
            // 当广告模板中的关闭按钮被点击时，移除广告，并通知 adapter 数据改变
            int removedPosition = mAdViewPositionMap.get(adView);
            fxChildAdapter.removeADView(removedPosition, adView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication: " + adView.toString());
    }

    /**
     * Only ads whose pattern type is 2 get this listener; most callbacks log the ad's video
     * details via AdHelper, and the last three log just the event name.
     */
    NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Set when the first play message is handled, so later messages from either JavaScript
     * callback do not restart playback.
     */
    private boolean started = false;

    /**
     * The handler is created on the main thread along with the activity, so startPlay runs there
     * even though JavaScript bridge calls arrive on a WebView background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && !started) {
                started = true;
                startPlay();
            }
        }
    };

    private int getPage() {
        // A total of 10 or more keeps total / pageSize at least 1 for nextInt; with total 35,
        // nextInt(3) + 1 gives a page from 1 to 3, and below 10 the first page is used.
        if (total >= 10) {
            // 页码从 1 开始
            return random.nextInt(total / pageSize) + 1;
        }
        return 1;
    }

    /**
     * Methods marked JavascriptInterface are reachable from page scripts as window.java_obj; they
     * only store a URL and post message 0, leaving playback to the handler.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
            // Only a value starting with http counts as a playable address; anything else shows a
            // toast.
            if (html.startsWith("http")) {
                videoUrl = html;
                Message message = new Message();
                message.what = 0;  // 0: 开始播放
                handler.sendMessage(message);
                System.out.println("====>ret=" + html);
            } else {
                ToastUtils.show("视频跑掉了！");
            }
        }

        @JavascriptInterface
        public void showDescription(String value) {
            System.out.println("====>html=" + value);
            // The description value is used only for records whose source field equals the literal
            // checked here, and only when it is non-empty.
            if (avObject.getString("source").equals("好看视频")) {
                if (value != null && !value.isEmpty()) {
                    videoUrl = value;
                    Message message = new Message();
                    message.what = 0;  // 0: 开始播放
                    handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The parse page stops and a pending play message is dropped before the player goes.
        if (mWebView != null) {
            mWebView.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mAdViewList != null) {
            // Each ad view kept from onADLoaded is destroyed here, whether or not it was shown.
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    @Override
    protected void onResume() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume follow the activity, so the video stops while the screen is hidden and
        // continues on return.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_fx_video_aty;
    }
}

/*
 * Plays a dialect entry's videos by sending each item's page URL to an external parse page loaded
 * in a WebView, then reading the resolved video address back out of that page. getData queries
 * LeanCloud's StudyVideo class for "link" rows and starts resolving the first one; a grid tap
 * starts resolving another. When the parse page finishes, injected JavaScript passes the href of
 * the first anchor with class "link" to InJavaScriptLocalObj.showSource. showSource stores it in
 * videoUrl and posts a message so that handler runs startPlay on the main thread. startPlay plays
 * the address through the video cache proxy, and the save button stores or deletes a favorites row
 * matched by title.
 */
package com.bellaza.crazydialect.ws.fy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.bean.VideoBean;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.bellaza.crazydialect.utils.cache.ProxyVideoCacheManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class WebPlayAty extends BaseAty {

    private List<VideoBean> mList = new ArrayList<>();
    /**
     * Resolved video address: showSource writes it on the JavaScript bridge thread, and startPlay
     * reads it after the handler hop.
     */
    private String videoUrl = "";
    /**
     * Base address of the parse page; the encoded item URL is appended as the kw value, and
     * isParsePage compares host and scheme against whatever this field currently holds.
     */
    private String tempUrl = "https://www.flvcd.com/parse.php?format=&kw=";
    private int pageSize = 1000;
    private int page = 1;
    private int oldPos = -1;

    private FyChildAdapter fyChildAdapter;
    private VideoView mVideoView;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private ImageView ivCover;
    private TextView tvTitle;
    private ImageButton ibtnSave;
    private RecyclerView recyclerView;
    /**
     * courseTitle keeps the title of the item being resolved, so startPlay can label the
     * controller once the address arrives.
     */
    private String TAG, TITLE, cover, courseTitle;
    private WebView mWebView;

    private boolean isRefresh = true;
    private boolean isSaved = false;

    private FavoritesDao favoritesDao;

    @Override
    protected int setLayout() {
        return R.layout.activity_video_play_aty;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        StatusBarHelper.StatusBarDarkMode(this, 3);
        mVideoView = fvbi(R.id.videoView);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Player height is 0.56 of the screen width, for example 604 pixels on a 1080-pixel-wide
        // screen.
        mVideoView.getLayoutParams().height = (int) (0.56 * screenWidth);
        toolbar = fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = fvbi(R.id.pbLoading);
        ivCover = fvbi(R.id.ivCover);
        tvTitle = fvbi(R.id.tvTitle);
        ibtnSave = fvbi(R.id.ibtnSave);
        ibtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSaved) {
                    // Removes every favorites row with this title in one bulk delete, then
                    // switches the icon back to unsaved.
                    favoritesDao.queryBuilder().where(FavoritesDao.Properties.Title.eq(TITLE)).buildDelete().executeDeleteWithoutDetachingEntities();
                    ibtnSave.setImageResource(R.drawable.save_black_32);
                    isSaved = false;
                    Toast.makeText(WebPlayAty.this, "已移出我的方言", Toast.LENGTH_SHORT).show();
                } else {
                    // Same row shape as on insert elsewhere: title, tag, cover URL, type "video"
                    // and today's date as yyyy-MM-dd, with the rest null or empty.
                    Favorites favorites = new Favorites(null, TITLE, TAG, null, cover, "", "", null, null, "", "video", DateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                    favoritesDao.insert(favorites);
                    ibtnSave.setImageResource(R.drawable.saved);
                    isSaved = true;
                    Toast.makeText(WebPlayAty.this, "已添加到我的方言", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView = fvbi(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        // The WebView is configured here, before init and initData, so it is ready when getData or
        // a tap loads the parse page.
        initWebView();
        super.initView();
    }

    @Override
    protected void init() {
        TAG = getIntent().getStringExtra("tag");
        TITLE = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("image_url");
        tvTitle.setText(TITLE);
        Glide.with(this)
                .load(cover)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.picture)
                .into(ivCover);

        fyChildAdapter = new FyChildAdapter(mList, this);
        fyChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    if (position == oldPos) {
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                            mList.get(position).setSelected(false);
                            fyChildAdapter.notifyItemChanged(position);
                        } else {
                            mVideoView.resume();
                            mList.get(position).setSelected(true);
                            fyChildAdapter.notifyItemChanged(position);
                        }
                    } else {
                        if (mList.get(position) instanceof VideoBean) {
                            mVideoView.release();
                            VideoBean item = mList.get(position);
                            // Items without a page URL cannot be resolved; the player was already
                            // released above, so playback stops, and the selection and oldPos stay
                            // as they were.
                            if (item.getUrl() != null) {
                                mList.get(position).setSelected(true);
                                fyChildAdapter.notifyItemChanged(position);
                                if (oldPos >= 0) {
                                    mList.get(oldPos).setSelected(false);
                                    fyChildAdapter.notifyItemChanged(oldPos);
                                }
                                courseTitle = item.getTitle();
                                // Resets tempUrl to the bare base before appending, so a second
                                // tap does not stack kw values; for example, an item URL "a?b=1"
                                // is appended as "a%3Fb%3D1".
                                tempUrl = "https://www.flvcd.com/parse.php?format=&kw=";
                                tempUrl += URLEncoder.encode(item.getUrl());
                                // The spinner covers the gap until the handler calls startPlay,
                                // which hides it.
                                progressBar.setVisibility(View.VISIBLE);
                                mWebView.loadUrl(tempUrl);
                                // oldPos moves before the address is resolved, so a quick second
                                // tap on the same item goes to the pause/resume branch.
                                oldPos = position;
                            } else {
                                ToastUtils.show("视频飞走了！");
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }

            @Override
            public void onItemInnerClick(String type, int position) {

            }

        });
        recyclerView.setAdapter(fyChildAdapter);
        //查询收藏表，判断是否有这条记录，有则设置按钮为已保存状态
        favoritesDao = BaseApp.dbManager.getDaoSession(this).getFavoritesDao();
        List<Favorites> favs = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Title.eq(TITLE)).build().list();
        if (favs.size() > 0) {
            isSaved = true;
            ibtnSave.setImageResource(R.drawable.saved);
        }
        super.init();
    }

    @Override
    protected void initData() {
        getData();
        super.initData();
    }

    private void getData() {
        int len = mList.size();
        LCQuery<LCObject> query = new LCQuery<>("StudyVideo");
        query.orderByDescending("title");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        // Same selection as the plain player screen: class equal to the entry title, sorted by
        // title descending, first 1000 rows.
        query.whereEqualTo("class", TITLE);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            @SuppressLint("NotifyDataSetChanged")
            public void onNext(List<LCObject> todos) {
                // todos 是 leancloud 查询到的结果

                if (todos.size() > 0) {
                    for (LCObject avObject : todos) {
                        // Only "link" rows are kept; the fourth value, the row's url, is the page
                        // address later sent to the parse page, and play_url is stored alongside
                        // it.
                        if (avObject.getString("media_type") != null && avObject.getString("media_type").equals("link")) {
                            mList.add(new VideoBean(avObject.getObjectId(), avObject.getString("title"), avObject.getString("play_url"), avObject.getString("url"), false));
                        }
                    }
                    if (mList.isEmpty()) {
                        return;
                    }
                    // Appends to tempUrl as it stands; on the first load that is the bare base
                    // from the field initializer.
                    if (mList.get(0).getUrl() != null) {
                        courseTitle = mList.get(0).getTitle();
                        tempUrl += URLEncoder.encode(mList.get(0).getUrl());
                        progressBar.setVisibility(View.VISIBLE);
                        mWebView.loadUrl(tempUrl);
                    } else {
                        ToastUtils.show("视频飞走了！");
                    }
                    // Item 0 is highlighted even when its URL is null, and the whole grid is
                    // redrawn after the bulk append.
                    mList.get(0).setSelected(true);
                    fyChildAdapter.notifyDataSetChanged();
                }
                // With oldPos at 0, a later tap on item 0 toggles playback instead of resolving it
                // again.
                oldPos = 0;

            }

            public void onError(Throwable throwable) {
                // 异常处理
                throwable.printStackTrace();
            }

            public void onComplete() {
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for both the injected extraction script and the java_obj bridge
        // added next.
        settings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        settings.setSupportZoom(false);  // 禁用网页缩放
        settings.setBuiltInZoomControls(false);  // 禁用内置的缩放控件

        settings.setDomStorageEnabled(false);// 禁用本地DOM存储
        mWebView.requestFocus();
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        // Page images are never fetched, because only the anchor's href is needed from the parse
        // page.
        settings.setBlockNetworkImage(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {    //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                // Returning true cancels the WebView's own navigation: links on the parse page's
                // host and scheme are loaded again here, and any other link is dropped.
                if (isParsePage(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 取出解析页中的视频链接，交给 showSource 处理
                if (isParsePage(url)) {
                    // Runs in the page: finds the first anchor whose class attribute is exactly
                    // "link" and passes its href to showSource through the java_obj bridge.
                    view.loadUrl("javascript:window.java_obj.showSource(document.querySelector('a[class=\"link\"]').getAttribute('href'));");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 断网或者网络连接超时
                ToastUtils.show("视频跑掉了！");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    // 判断地址是否与解析页同协议、同主机
    private boolean isParsePage(String url) {
        // Null URLs never match. A target with the parse page's host but a different scheme fails
        // the scheme test, and a different host fails the host test; letter case is ignored in
        // both.
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(tempUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    // 供网页 JavaScript 调用的接口，注入名为 java_obj
    public final class InJavaScriptLocalObj {
        /**
         * Bridge methods run on a WebView background thread, not the UI thread, so this only
         * stores the address and posts message 0 for handler; values not starting with "http"
         * (https included) get a toast instead.
         */
        @JavascriptInterface//一定要加这个
        public void showSource(String html) {
            System.out.println("====>html=" + html);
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

        @JavascriptInterface//一定要加这个
        public void showDescription(String str) {
            System.out.println("====>html=" + str);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument constructor
     * binds it to that looper and startPlay runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    startPlay(); // 开始播放

                    break;
                }
            }
        }
    };

    // 通过缓存代理播放解析出的视频地址
    private void startPlay() {
        // videoUrl is trimmed and passed through ToolUtil.replace, then swapped for the address
        // returned by the cache proxy, which the player loads.
        String realUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(ToolUtil.replace(videoUrl.trim()));
        StandardVideoController controller = new StandardVideoController(this);
        // The controller is labeled with courseTitle, captured when resolution began.
        controller.addDefaultControlComponent(courseTitle, false);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(realUrl);
        // Hides the spinner shown when the parse page was loaded, just before playback starts.
        progressBar.setVisibility(View.GONE);
        mVideoView.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity's visibility: paused here and resumed in onResume.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        // The parse page stops and a pending play message is dropped, so nothing starts the
        // player after it is released here.
        mWebView.destroy();
        handler.removeCallbacksAndMessages(null);
        mVideoView.release();
        super.onDestroy();
    }
}

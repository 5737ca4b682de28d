/*
 * Shows the details of one comic from the intent extras and loads a single native express ad below
 * them. initView finds the views, sizes the header and cover from the screen width, and wires the
 * read button; init fills the texts and loads the cover image twice. initData starts the ad
 * request, and the ad is placed in the container either at once from onADLoaded or, for a video
 * ad, later from the media listener once the video is cached. The loaded ad view is held in a
 * field shared by these callbacks and is destroyed when it is replaced or when the activity is
 * destroyed.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DemoUtil;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ComicDetailAty extends BaseAty implements NativeExpressAD.NativeExpressADListener {

    private ImageView ivCoverBg, ivCover;
    private TextView tvComic, tvAuthor, tvSource, tvIntro;
    private String title, image_url, author, source, intro, tag, read_url, url;
    private SuperTextView stvRead;
    private RelativeLayout rlTop;
    protected Toolbar toolbar;
    protected AppBarLayout appbar;

    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently shown or waiting for its video to cache; a new load destroys the
     * previous one before replacing it.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Set to true in initData and cleared by onADLoaded for non-video ads; while it is true, a
     * video ad enters the container only through onVideoCached.
     */
    private boolean isPreloadVideo;//是否预加载视频
    @Override
    protected void initView() {
        super.initView();
        //设置状态栏黑色字体
        StatusBarHelper.StatusBarDarkMode(this, 3);
        //设置状态栏颜色
        StatusBarHelper.setStatusBarColor(ComicDetailAty.this, Color.BLACK);
        //广告
        container = findViewById(R.id.container);

        //标题
        toolbar = (Toolbar) fvbi(R.id.toolbar);
        appbar = (AppBarLayout) fvbi(R.id.app_bar);
        setSupportActionBar(toolbar);
        // The up arrow this enables is handled in onOptionsItemSelected, which maps it to a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ivCoverBg = (ImageView) fvbi(R.id.ivCoverBg);
        ivCover = (ImageView) fvbi(R.id.ivCover);

        tvComic = (TextView) fvbi(R.id.tvComic);
        tvAuthor = (TextView) fvbi(R.id.tvAuthor);
        tvSource = (TextView) fvbi(R.id.tvSource);
        tvIntro = (TextView) fvbi(R.id.tvIntro);

        rlTop = (RelativeLayout) fvbi(R.id.rlTop);
        stvRead = (SuperTextView) fvbi(R.id.stvRead);
        // read_url and title are fields filled in init, so a tap sends whatever init stored, which
        // may be null if the extras were missing; the "class" extra is always the fixed string
        // "comic".
        stvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ComicDetailAty.this, NovelAty.class);
                intent.putExtra("class", "comic");
                intent.putExtra("url", read_url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels; //屏幕高度（像素）
        int screenWidth = displayMetrics.widthPixels;  //屏幕宽度（像素）
        // The header height is 80% of the screen width, and the cover is 30% of the width with a
        // 1.2 height ratio; for a 1080 px wide screen that gives 864 px for the header and 324 ×
        // 388 px for the cover, since 388.8 is cut to an int.
        ViewGroup.LayoutParams layoutParams = rlTop.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 0.8);
        ViewGroup.LayoutParams Icover = ivCover.getLayoutParams();
        Icover.width = (int) (screenWidth * 0.3);
        Icover.height = (int) (screenWidth * 0.3 * 1.2);

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        image_url = intent.getStringExtra("image_url");
        author = intent.getStringExtra("author");
        source = intent.getStringExtra("source");
        intro = intent.getStringExtra("intro");
        tag = intent.getStringExtra("tag");
        read_url = intent.getStringExtra("read_url");
        url = intent.getStringExtra("url");
        // Uses the action bar that initView installed from the toolbar, so initView must have run
        // first.
        getSupportActionBar().setTitle(title);

        // The same image URL feeds both views: the background with a 4 px corner transform, and
        // the cover with an 8 px one and no fade-in; a failed load shows the fallback picture in
        // either view.
        Glide.with(ComicDetailAty.this)
                .load(image_url)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.picture)
                .transform(new CenterCrop(ComicDetailAty.this), new GlideRoundTransform(this, 4))
                .into(ivCoverBg);
        Glide.with(ComicDetailAty.this)
                .load(image_url)
                .placeholder(R.drawable.img_loading).dontAnimate()
                .error(R.drawable.picture)
                .transform(new CenterCrop(ComicDetailAty.this), new GlideRoundTransform(this, 8))
                .into(ivCover);

        tvComic.setText(title);
        tvAuthor.setText(author);
        tvSource.setText("来源：" + source);
        tvIntro.setText(intro);

        super.init();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_comic_detail_aty;
    }

    @Override
    protected void initData() {
        // Must be set before refreshAd so that the first video ad waits for its cache instead of
        // rendering immediately.
        isPreloadVideo = true;
        refreshAd();
        super.initData();
    }


    /**
     * Builds a full-width, auto-height ad with this activity as its listener, applies AdHelper's
     * video option only when one is returned, and requests one ad. Only NumberFormatException is
     * caught and logged; the result arrives later in onADLoaded or onNoAD.
     */
    private void refreshAd() {
        try {
            hideSoftInput();
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), CodeIds.FLow_Code_Id,
                    this);
            VideoOption videoOption = AdHelper.getVideoOption();//获取当前在 AdHelper 中设置的videoOption属性;
            if (videoOption != null) {//在您需要使用默认videoOption属性的时候,可以不设置videoOption到广告位中
                nativeExpressAD.setVideoOption(videoOption);
            }
            nativeExpressAD.loadAD(1, DemoUtil.getLoadAdParams("native_express"));
            } catch (NumberFormatException e) {
                Log.w(TAG, "ad size invalid.");
        }
    }


    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
    }

    /**
     * Acts only when a view has focus and is attached to a window, because the keyboard is hidden
     * through that view's window token.
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Only logs; the container keeps whatever it showed before.
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        // Releases the previously loaded ad before the field is overwritten, so only one ad view
        // is ever held.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // The container may have been hidden by onADClosed, so it is made visible again and
        // emptied before the new ad is added.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        //取第一条拉取成功的广告
        nativeExpressADView = list.get(0);
        // Bidding results are reported on the chosen ad before any listener is attached or it is
        // rendered.
        reportBiddingResult(nativeExpressADView);

        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            //设置自定义的下载确认监听
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // 2 为视频广告
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            //设置媒体监听
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                //预加载视频素材，缓存完成后在onVideoCached中渲染
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // Non-video ads, and video ads when preloading is off, are added and rendered here; a
        // video ad being preloaded is rendered later in onVideoCached.
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }


    /**
     * Sends a loss or win notice depending on DemoUtil's bidding setting, and may set an ECPM; the
     * amounts and the "WinAdnID" string are fixed literals.
     */
    private void reportBiddingResult(NativeExpressADView adView) {
        //竞价结果上报
        if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_LOSS) {
            adView.sendLossNotification(100, 1, "WinAdnID");
        } else if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_WIN) {
            adView.sendWinNotification(200);
        }

        //设置ecpm
        if (DemoUtil.isNeedSetBidECPM()) {
            adView.setBidECPM(300);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked" + adView.toString());
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // Clears and hides the container, but the ad view stays in the field until the next load
        // or onDestroy destroys it.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    /**
     * Most callbacks only log, with AdHelper describing the video player; onVideoCached is the
     * only one that changes the screen.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // Renders the ad stored in the activity field, not the adView argument, so it always
            // shows the ad that onADLoaded kept last.
            if (nativeExpressADView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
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
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();//菜单ID
        switch (id) {
            // The up arrow becomes a back press, and the item is still passed to the superclass
            // afterwards.
            case android.R.id.home://系统的返回键ID
                this.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the ad view held in the field; a view that was never loaded leaves it null, and
        // the call is skipped.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

}

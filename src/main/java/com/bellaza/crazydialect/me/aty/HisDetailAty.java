/*
 * Shows one web page whose address and heading arrive as the "url" and "title" intent extras,
 * inside a WebView wrapped in a pull-to-refresh layout, with a share button and one native express
 * ad in a container. Refreshing reloads URL, and onPageFinished ends the refresh spinner, so the
 * two listeners work as one loop. The ad is requested once in onCreate through TTAdManagerHolder.
 * On load, bindAdListener attaches render, dislike and download callbacks before render() is
 * called, and a successful render places the ad view into mExpressContainer. onDestroy releases
 * the ad held in mTTAd.
 */
package com.bellaza.crazydialect.me.aty;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HisDetailAty extends AppCompatActivity {

    private static final String TAG = "HisDetailAty";
    private RefreshLayout refreshLayout;
    private WebView webView;
    private Toolbar toolbar;
    private String URL;
    private ImageButton ibtnShare;
    private TextView tvTitle;
    private String TITLE;

    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Time in milliseconds when render() was called, used only to log how long rendering took.
     */
    private long startTime = 0;
    private TTAdDislike mTTAdDislike;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_detail_aty);
        toolbar = findViewById(R.id.toolbar);
        mExpressContainer =findViewById(R.id.express_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Every pull loads the intent's URL again rather than the current page, so after following
        // links a refresh returns to the starting page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                webView.loadUrl(URL);
            }
        });
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();

        setSupportActionBar(toolbar);
        // 让返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        URL = getIntent().getStringExtra("url");
        TITLE = getIntent().getStringExtra("title");
        tvTitle.setText(TITLE);

        // Shares the page address as text, not the page content.
        ibtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.shareText(HisDetailAty.this, URL);
            }
        });

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // DOM storage and JavaScript are enabled so scripted pages can run; network images load
        // and zoom is allowed.
        settings.setDomStorageEnabled(true);

        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            // Loads every followed link in this same WebView and returns true, so navigation stays
            // in the activity and builds the history that onKeyDown steps back through.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ending the refresh here stops the spinner started by autoRefresh or by a pull
                // once the page is done.
                super.onPageFinished(view, url);
                //访问结束更新UI
                refreshLayout.finishRefresh();
            }
        });
        loadAd();
    }
    private void loadAd() {
        // Clears any earlier ad so a new request never stacks a second view in the container.
        mExpressContainer.removeAllViews();
        // One ad is requested for code id CodeIds.FLow_Code_Id, with an express width of 690 and
        // an image size of 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setExpressViewAcceptedSize(690,0)
                .setImageAcceptedSize(640,320)
                .setAdCount(1) //请求广告数量为1到3条
                .build();
        //请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // On a failed request the container is emptied, so nothing stays in it.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is ignored and leaves mTTAd unchanged.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is kept; listeners are bound before render() so they are in
                // place when the render callbacks arrive.
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render(); //调用render开始渲染广告
            }
        });
    }

    /**
     * Attaches the render and click callbacks and the dislike handling, plus a download listener
     * for interaction type 4 only; the render callbacks log the time elapsed since startTime.
     */
    private void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d("SearchAty", "广告被点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.d("SearchAty", "广告被展示");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - startTime));
                Log.d("SearchAty", s+" code:"+i);
            }

            /*
              渲染成功回调
             */
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                Log.d("SearchAty", "渲染成功");
                // The rendered view replaces anything already in the container, keeping at most
                // one ad visible.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        // false selects the default dislike callback path rather than the custom DislikeDialog.
        bindDislike(ad, false);
        //如果是下载类型的广告，可以注册下载监听器
        if (ad.getInteractionType() != 4){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("SearchAty", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The active-download message is logged only on the first progress callback;
                // mHasShowDownloadActive is never reset, so later downloads in the same activity
                // do not log it.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("SearchAty", "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("SearchAty", "下载暂停,点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("SearchAty", "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("SearchAty", "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("SearchAty", "安装完成，点击图片打开");
            }
        });
    }

    /**
     * Read and set by the download listener once the first active-download callback arrives.
     */
    private boolean mHasShowDownloadActive = false;

    // 设置广告的不喜欢,开发者可自定义样式
    //若不想使用此Dialog样式,可以自己自定义弹窗
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return ;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(HisDetailAty.this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback(HisDetailAty.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and only leaves the activity when there
        // is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity at once, without stepping through the web
            // history.
            case android.R.id.home:
                finish();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTTAd is only set after a successful load, so it is null when no ad arrived.
        if(mTTAd != null){
            mTTAd.destroy();
        }
    }
}

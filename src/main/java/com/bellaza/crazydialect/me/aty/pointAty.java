/*
 * Lets the user pick a hometown on a map web page and hands it back to the calling screen. init()
 * starts an automatic refresh, and its listener loads the page into the WebView. Page scripts call
 * getPos and getAddr through the "android" bridge to fill the two fields. The select button and
 * the Back key return both values in a result intent only when neither is still empty; otherwise a
 * toast asks the user to choose. init() uses refreshLayout, so it depends on initView() having run
 * first.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class pointAty extends BaseAty {

    private String home_town = "";
    private String home_town_point = "";
    private WebView webView;

    private RefreshLayout refreshLayout;
    private Toolbar toolbar;

    @Override
    protected void initView() {
        //工具栏
        toolbar = (Toolbar)fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation closes without setting a result, so unlike the select button
                // and the Back key it can leave with no hometown chosen.
                finish();
            }
        });
        //刷新控件
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //是否支持加载更多
        refreshLayout.setEnableLoadMore(false);
        //设置Material风格的Header(Material风格的下拉头）
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        //设置下拉刷新的控件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载网页
                webView.loadUrl("https://www.geo-picker.example/geo.html");
            }
        });

        //webview点击地图选址
        webView=(WebView) fvbi(R.id.webView);
        //启用js
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as window.android; only methods marked
        // @JavascriptInterface, here getPos and getAddr, can be called from the page.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {
            // Loading the URL here and returning true keeps every link the page follows inside
            // this WebView rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for each finished page: it stops the spinner started by autoRefresh, then
                // turns pull-to-refresh off so pulling down cannot reload the page afterwards.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableRefresh(false);
            }
        });

        fvbi(R.id.stvSel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(home_town.equals("") || home_town_point.equals("")){
                    ToastUtils.show("请先选择你的家乡");
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("home_town", home_town);
                    intent.putExtra("home_town_point", home_town_point);
                    // Result code 0 has the same value as Activity.RESULT_CANCELED, so the caller
                    // has to read the extras rather than wait for RESULT_OK.
                    setResult(0,intent);
                    finish();
                }
            }
        });

        super.initView();
    }

    @Override
    protected void init() {
        refreshLayout.autoRefresh();
        super.init();
    }

    @Override
    protected int setLayout() {
        return R.layout.point_aty;
    }

    //@JavascriptInterface仍然必不可少
    @JavascriptInterface
    public void getPos(String poi) {
        // Called from page script on a WebView thread, not the UI thread; stores the picked point
        // exactly as the page sends it.
        home_town_point = poi;
    }

    //@JavascriptInterface仍然必不可少
    @JavascriptInterface
    public void getAddr(String addr) {
        home_town = addr;
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, Back only shows the toast until both values are set.
        if(home_town.equals("") || home_town_point.equals("")){
            ToastUtils.show("请先选择你的家乡");
        }else {
            Intent intent=new Intent();
            intent.putExtra("home_town", home_town);
            intent.putExtra("home_town_point", home_town_point);
            setResult(0,intent);
            finish();
        }
    }
}

/*
 * Opens the web page of one essay. initView sets up the toolbar and the WebView, and init fills in
 * the title and loads the url. init uses the views that initView found, so it must run after it.
 */
package com.bellaza.crazydialect.ws;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import cn.leancloud.LCObject;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;

/**
 * Reads one article: the page at the "url" of the LCObject given as JSON in extra "obj".
 */
public class EssayAty extends BaseAty {

    private Toolbar toolbar;
    private WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_essay_aty;
    }

    @Override
    protected void initView() {
        toolbar = fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = fvbi(R.id.webView);
        // JavaScript is on for the page, and the plain WebViewClient keeps link clicks inside this
        // WebView instead of handing them to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        super.initView();
    }

    @Override
    protected void init() {
        // The extra is the JSON that WsChildFragment puts from toJSONString.
        LCObject avObject = LCObject.parseLCObject(getIntent().getStringExtra("obj"));
        toolbar.setTitle(avObject.getString("title"));
        webView.loadUrl(avObject.getString("url"));
        super.init();
    }
}

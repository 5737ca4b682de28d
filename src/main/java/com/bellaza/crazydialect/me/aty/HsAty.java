/*
 * Shows the web page at the "url" extra under a toolbar titled with the "title" extra, with a back
 * button that closes the activity.
 */
package com.bellaza.crazydialect.me.aty;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Privacy policy or terms of service: the "url" extra in a WebView under the "title" extra.
 */
public class HsAty extends BaseAty {

    @Override
    protected int setLayout() {
        return R.layout.activity_novel_aty;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle(getIntent().getStringExtra("title"));
        ((RefreshLayout) fvbi(R.id.refreshLayout)).setEnableRefresh(false);
        // The reader layout is reused, but pull-to-refresh is turned off on the line above since
        // nothing reloads the page.
        WebView webView = fvbi(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

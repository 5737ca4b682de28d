/*
 * Shows a web page in a WebView with pull-to-refresh. init reads the "url" and "title" extras.
 * initData then loads the url directly or, when none was given, fetches one row from the LeanCloud
 * class named by the "class" extra and loads that row's url and title. Once url is known, a pull
 * reloads the page; while it is still null, a pull repeats the query. The refresh spinner stops
 * when a page finishes loading or the query fails.
 */
package com.bellaza.crazydialect.me.aty;

import android.view.View;
import android.widget.Toast;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * In-app reader: shows the "url" extra under the "title" extra; without a url (小说, 热搜榜) the page is
 * the url of the first row of the LeanCloud class named by the "class" extra.
 */
public class NovelAty extends BaseAty {

    private Toolbar toolbar;
    private RefreshLayout refreshLayout;
    private WebView webView;
    /**
     * Null until a page address is known, either from the extra or from the fetched row. The
     * refresh listener uses this to choose between querying and reloading.
     */
    private String url;

    @Override
    protected int setLayout() {
        return R.layout.activity_novel_aty;
    }

    @Override
    protected void initView() {
        toolbar = fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = fvbi(R.id.webview);
        // JavaScript and DOM storage are enabled so script-driven pages render in the reader.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-to-refresh spinner started by a reload, or by a query that
                // produced a url.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout = fvbi(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (url == null) {
                    initData();
                } else {
                    webView.reload();
                }
            }
        });
    }

    @Override
    protected void init() {
        // initData reads url, so it depends on this having run before it.
        url = getIntent().getStringExtra("url");
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        if (url != null) {
            webView.loadUrl(url);
            return;
        }
        LCQuery<LCObject> query = new LCQuery<>(getIntent().getStringExtra("class"));
        // Only the first row is needed, since its url becomes the page.
        query.limit(1);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                if (avObjects.size() > 0) {
                    // Storing the url makes later pulls reload the page rather than query again.
                    url = avObjects.get(0).getString("url");
                    toolbar.setTitle(avObjects.get(0).getString("title"));
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The spinner is stopped here because no page load will follow to finish it. The
                // toast asks the user to pull down to retry.
                refreshLayout.finishRefresh();
                Toast.makeText(NovelAty.this, "加载失败，请下拉重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

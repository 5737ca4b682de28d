/*
 * Shows rows of the LeanCloud class named by the "class" extra in a 3-column grid, newest
 * createdAt first, 21 at a time. The SmartRefresh layout drives loading: a pull resets page to 1,
 * a load-more increments it, and both call getData. getData's query skips the earlier pages, then
 * replaces mList on page 1 and appends to it otherwise. initData starts the first load through
 * autoRefresh. Tapping a cell copies that row's string fields into an Intent for ComicDetailAty.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.me.adapter.ComicAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画: pages of the LeanCloud class named by the "class" extra in a 3-column grid, newest first;
 * a tap opens ComicDetailAty.
 */
public class ComicAty extends BaseAty {

    private XRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ComicAdapter myadapter;
    private ArrayList<LCObject> mList = new ArrayList<>();
    /**
     * 21 items fill seven full rows of the 3-column grid.
     */
    private int pageSize = 21;
    /**
     * 1-based page number. getData skips pageSize * (page - 1) rows, so page 3 skips 42.
     */
    private int page = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_comic_aty;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = fvbi(R.id.toolbar);
        toolbar.setTitle("漫画");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = fvbi(R.id.recyclerView);
        // The XRecyclerView's own pull-refresh and load-more are turned off, so only the
        // surrounding refresh layout triggers loads.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        refreshLayout = fvbi(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is made; onError steps it back if the page fails
                // to load.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void init() {
        // The adapter shares mList, so getData changes the list in place and then only notifies
        // the adapter.
        myadapter = new ComicAdapter(mList, this);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position 0 is the XRecyclerView's refresh row
                LCObject comic = mList.get(position - 1);
                Intent intent = new Intent(ComicAty.this, ComicDetailAty.class);
                // Each key is copied under the same name, so ComicDetailAty reads the extras by
                // these keys.
                for (String key : new String[]{"title", "image_url", "author", "source", "intro", "tag", "read_url", "url"}) {
                    intent.putExtra(key, comic.getString(key));
                }
                startActivity(intent);
            }

            @Override
            public void onItemInnerClick(String grammar, int position) {
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(myadapter);
    }

    @Override
    protected void initData() {
        // Triggers the onRefresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        LCQuery<LCObject> query = new LCQuery<>(getIntent().getStringExtra("class"));
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // On page 1 the old rows are dropped, so a pull-to-refresh replaces the list
                // rather than duplicating it.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Undoing the increment makes the next load-more ask for the same page again. Page
                // 1 is never decremented below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                myadapter.notifyDataSetChanged();
                // Both indicators are finished because this one callback serves pull-refresh and
                // load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}

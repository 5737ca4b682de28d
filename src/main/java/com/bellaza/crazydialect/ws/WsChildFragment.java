/*
 * Lists Essay objects from the LeanCloud store for one tab in a pull-to-refresh list, ten per
 * page, newest first. A refresh first counts matching videos in getTotal, which then calls getData
 * for page 1; loading more only moves page ahead and calls getData. Both queries run in the
 * background and report to callbacks that end the refresh or load-more state. Tapping a row hands
 * the essay as JSON, with the page, tab title and video count, to the screen for its type.
 */
package com.bellaza.crazydialect.ws;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.ws.adapter.WsChildAdapter;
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
 * The Essay feed of one tab: 推荐 all, 视频 videos, 文章 articles, any other title the essays tagged with it.
 * Pull down reloads page 1, pull up adds the next page; a row opens VideoAty or EssayAty.
 */
public class WsChildFragment extends BaseFrag {

    private String mTitle;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private WsChildAdapter wsChildAdapter;
    private List<Object> mList = new ArrayList<>();
    private int pageSize = 10;
    private int page = 1;
    private int total = 0;

    /**
     * The title is kept in the arguments, so a fragment rebuilt through the empty constructor can
     * read it back in initView.
     */
    public WsChildFragment(String title) {
        mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        setArguments(args);
    }

    public WsChildFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ws_child;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle = getArguments().getString("title");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and shown empty before page 1 is asked for, so a refresh
                // never mixes old and new rows.
                mList.clear();
                wsChildAdapter.notifyDataSetChanged();
                page = 1;
                getTotal();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves ahead before the query, and getData's error path steps it back.
                page++;
                getData();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wsChildAdapter = new WsChildAdapter(mList, getActivity());
        wsChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    LCObject avObject = (LCObject) mList.get(position);
                    // Only type "article" opens EssayAty; every other type, videos included, opens
                    // VideoAty.
                    Intent intent = new Intent(getActivity(), avObject.getString("type").equals("article") ? EssayAty.class : VideoAty.class);
                    intent.putExtra("obj", avObject.toJSONString());
                    // page and total go as strings and hold their values at tap time.
                    intent.putExtra("page", String.valueOf(page));
                    intent.putExtra("mTitle", mTitle);
                    intent.putExtra("total", String.valueOf(total));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }

            @Override
            public void onItemInnerClick(String key, int position) {
            }
        });
        recyclerView.setAdapter(wsChildAdapter);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        super.initData();
    }

    /**
     * Counts the videos VideoAty picks its related page from (all videos, or those tagged with the title).
     */
    private void getTotal() {
        LCQuery<LCObject> query = new LCQuery<>("Essay");
        query.whereEqualTo("type", "video");
        // Only video-type essays are counted. The tabs 推荐, 文章 and 视频 count all of them; other tabs
        // count only those whose tag contains the title.
        if (!mTitle.equals("推荐") && !mTitle.equals("文章") && !mTitle.equals("视频")) {
            query.whereContains("tag", mTitle);
        }
        query.countInBackground().subscribe(new Observer<Integer>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(Integer count) {
                total = count;
                // Page 1 is fetched only after the count arrives, so total is set before this
                // refresh shows any rows.
                getData();
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // A failed count ends the refresh with the list left empty.
                refreshLayout.finishRefresh();
            }

            public void onComplete() {
            }
        });
    }

    private void getData() {
        LCQuery<LCObject> query = new LCQuery<>("Essay");
        if (mTitle.equals("视频")) {
            query.whereEqualTo("type", "video");
        } else if (mTitle.equals("文章")) {
            query.whereEqualTo("type", "article");
        } else if (!mTitle.equals("推荐")) {
            query.whereContains("tag", mTitle);
        }
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        // skip jumps over the earlier pages: page 3 skips 20 and takes essays 21 to 30.
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> essays) {
                mList.addAll(essays);
                wsChildAdapter.notifyDataSetChanged();
                // A short page is the last one.
                boolean last = essays.size() < pageSize;
                // Page 1 came from a refresh and later pages from load more, so the matching state
                // ends. With 25 essays, pages 1 and 2 bring 10 each and page 3 brings 5, which
                // stops load more. With exactly 20, page 3 comes back empty and stops it.
                if (page == 1) {
                    if (last) refreshLayout.finishRefreshWithNoMoreData(); else refreshLayout.finishRefresh();
                } else {
                    if (last) refreshLayout.finishLoadMoreWithNoMoreData(); else refreshLayout.finishLoadMore();
                }
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Stepping page back lets the next pull ask for the same page again. Both states
                // end, since either may be running.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            public void onComplete() {
            }
        });
    }
}

/*
 * Shows a list of records from the LeanCloud class named in the "class" intent extra, loading one
 * random page at a time. initView sets up the refresh layout and the list, init builds the adapter
 * over the shared mList, and initData starts a refresh. The first refresh counts the class's rows
 * into total before it fetches, while later refreshes and every load-more go straight to getData.
 * A refresh clears mList, a load-more appends to it, and each query closes the refresh indicators
 * when it completes or fails.
 */
package com.bellaza.crazydialect.me.aty;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.me.adapter.FuliAdapter;
import com.bellaza.crazydialect.utils.RecycleViewDivider;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FuliAty extends BaseAty{


    /**
     * LeanCloud class name used by both getTotal and getData; it also decides the toolbar title in
     * init.
     */
    private String CLASS = "";
    private List<Object> mList = new ArrayList<>();
    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private FuliAdapter mAdapter;
    private int AD_POSITION = 2;
    /**
     * Row count filled in by getTotal; while it is 0, getData keeps the current page instead of
     * drawing a random one.
     */
    private int total = 0;
    private int pageSize = 10;
    /**
     * Zero-based page index: the query skips pageSize * page rows, so the starting value 1 skips
     * the first 10.
     */
    private int page = 1;
    private Random random;
    private RefreshLayout refreshLayout;
    /**
     * Cleared only after a count succeeds, so after a failed count the next refresh tries getTotal
     * again.
     */
    private boolean isFirstLoad = true;


    @Override
    protected int setLayout() {
        return R.layout.activity_fuli_aty;
    }

    @Override
    protected void init() {
        // init calls equals on this value below, so the caller must supply the "class" extra.
        CLASS = getIntent().getStringExtra("class");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (CLASS.equals("FuliImage")) {
            getSupportActionBar().setTitle("福利");
        }else {
            getSupportActionBar().setTitle("笑逐颜开");
        }

        random = new Random();

        // mRecyclerView is assigned in initView, so init relies on initView having run first.
        mAdapter = new FuliAdapter(mList,this,CLASS);
        mRecyclerView.setAdapter(mAdapter);

        super.init();
    }

    @Override
    protected void initData(){

        // Fires the OnRefreshListener set in initView, which starts the first count-then-fetch.
        refreshLayout.autoRefresh();

        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        toolbar = fvbi(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("笑逐颜开");

        refreshLayout = fvbi(R.id.refreshLayout);
        mRecyclerView = fvbi(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh replaces the whole list, and the adapter is told before the reload so
                // no old rows stay bound.
                mList.clear();
                mAdapter.notifyDataSetChanged();

                if (isFirstLoad) {
                    getTotal();
                } else {
                    getData();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (total > 0) {
                    // getData draws the page again, so only its draw reaches the query.
                    page = random.nextInt(Math.max(1, total / pageSize));
                }
                getData();
            }
        });

        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 1, 20, getResources().getColor(R.color.recycler_bg)));

    }

    private void getData() {
        // 随机选取一页数据
        if (total > 0) {
            // Draws a page in [0, total / pageSize): with total 95 and pageSize 10 that is 0 to 8,
            // skipping 0 to 80 rows. Math.max keeps the bound at 1 when total is under 10, leaving
            // page 0 as the only choice.
            page = random.nextInt(Math.max(1, total / pageSize));
        }
        int firstID = mList.size() - 1;
        LCQuery<LCObject> query = new LCQuery<>(CLASS);
        query.limit(pageSize);
        query.skip(pageSize * page);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {}
            // Rows are appended, so load-more grows the list while a refresh starts from the list
            // cleared in onRefresh.
            public void onNext(List<LCObject> avObjects) {
                for(int i =0;i<avObjects.size();i++){
                    mList.add(avObjects.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
            public void onError(Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                throwable.printStackTrace();
            }
            public void onComplete() {
                // Both indicators are closed because this one query serves both refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getTotal() {
        LCQuery<LCObject> query = new LCQuery<>(CLASS);

        query.countInBackground().subscribe(new Observer<Integer>() {
            public void onSubscribe(Disposable disposable) {}
            public void onNext(Integer count) {
                total = count;

                isFirstLoad = false;
                // The fetch starts only after total is known, so its random page fits the row
                // count.
                getData();
            }
            public void onError(Throwable throwable) {
                // Only the refresh indicator is closed, and no fetch follows a failed count.
                refreshLayout.finishRefresh();
                throwable.printStackTrace();
            }
            public void onComplete() {
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}

/*
 * Pages through rows of a LeanCloud table whose "catalog" equals the passed catalog, oldest
 * createdAt first, thirty rows per query, into a pull-to-refresh list. Pulling down clears the
 * rows, bumps generation and reloads page 0, while scrolling to the end advances page and appends.
 * Each query captures generation and page: results of a query started before the latest refresh
 * are dropped, and a failed load-more gives its page number back. The toolbar title joins the
 * "title" and "catalog" extras.
 */
package com.bellaza.crazydialect.study;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.SentenceListAdapter;
import com.bellaza.crazydialect.utils.RecycleViewDivider;
import com.melnykov.fab.FloatingActionButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SentenceListAty extends AppCompatActivity implements XRecyclerView.LoadingListener {

    /**
     * Rows shown by the adapter; queries append rows here and the adapter is notified afterwards.
     */
    private List<LCObject> mList = new ArrayList<>();
    private XRecyclerView mRecyclerView;
    private SentenceListAdapter mAdapter;

    private int total = 0;
    private int pageSize = 30;
    /**
     * Zero-based page index; initData skips pageSize * page rows.
     */
    private int page = 0;
    /**
     * Incremented on each refresh; a callback whose captured value differs belongs to an older
     * refresh and must not touch mList or page.
     */
    private int generation = 0;

    private String TABLE;
    private String CATALOG;
    private Toolbar toolbar;
    private String PARENT_TITLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_list_aty);
        mRecyclerView = (XRecyclerView) findViewById(R.id.xrecyclerview);
        toolbar = (Toolbar) findViewById(R.id.stoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //得到上个页面传过来的数据
        TABLE = getIntent().getStringExtra("table");
        CATALOG = getIntent().getStringExtra("catalog");
        PARENT_TITLE = getIntent().getStringExtra("title");

        getSupportActionBar().setTitle(PARENT_TITLE + "-" + CATALOG);
        initView();
    }

    private void initView() {
        mAdapter = new SentenceListAdapter(mList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //上拉下拉
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(true);

        //下拉刷新样式
        mRecyclerView.setRefreshProgressStyle(2);
        mRecyclerView.setLoadingMoreProgressStyle(0);

        //分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getBaseContext(), 1, 20,
                getResources().getColor(R.color.recycler_bg)));

        // Goes through the loading listener set above, so the first page is fetched by onRefresh.
        mRecyclerView.refresh();    //首次加载数据

        FloatingActionButton button = (FloatingActionButton) findViewById(R.id.fab);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void initData() {
        LCQuery<LCObject> query = new LCQuery<>(TABLE);
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        // Example: page 2 skips 60 rows and asks for rows 61 to 90.
        query.skip(pageSize * page);
        query.whereEqualTo("catalog", CATALOG);
        // Captured now because generation and page can change before the callbacks run.
        final int requestGen = generation;
        final int requestPage = page;
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Drops rows from a query that a later refresh has superseded; otherwise they
                // would mix into the new list.
                if (requestGen != generation) return;
                mList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Example: if loading page 3 fails, page goes back to 2, so the next load-more
                // requests page 3 again. Page 0 is never decremented, and after a newer refresh
                // page is left to that refresh.
                if (requestGen == generation && requestPage > 0) page--;
                mAdapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onComplete() {
                // The adapter is told about new rows only once the query completes. On error it is
                // notified as well.
                mAdapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * 获取数据总数
     */
    private void initTotal() {
        LCQuery<LCObject> query = new LCQuery<>(TABLE);
        query.countInBackground().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                total = integer;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * toolbar返回点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and shown as gone before the new query starts.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // Invalidates any query still running, so its late rows are ignored.
        generation++;
        page = 0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // page advances before the query runs; onError undoes this if the query fails.
        page++;
        initData();
    }
}

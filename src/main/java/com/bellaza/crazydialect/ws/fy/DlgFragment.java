/*
 * Shows the second-level categories of a dialect group as a two-column grid filled from the
 * LeanCloud table crazy_lx_category2. initData starts an automatic pull-to-refresh, and its
 * listener empties the list, resets the page and calls getData. The query's onNext callback
 * refills the shared mList, and onComplete redraws the adapter and stops the spinner. Tapping a
 * cell opens CrazyDialogAty with that row's category2 and tag.
 */
package com.bellaza.crazydialect.ws.fy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DlgFragment extends BaseFrag {

    private String mTitle;
    private String mParentTitle;
    private RecyclerView recyclerView;
    private CommonAdapter<LCObject> myadapter;
    private List<LCObject> mList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    /**
     * Rows fetched per query; with load-more disabled, only the first page of up to 100 rows is
     * ever requested.
     */
    private int pageSize = 100;
    /**
     * 1-based page number; the refresh listener resets it to 1 before each query.
     */
    private int page = 1;

    /**
     * Copies both titles into the argument Bundle as well as the fields, because initView reads
     * them back from the arguments and not from the fields.
     */
    public DlgFragment(String mTitle, String mParentTitle) {
        this.mTitle = mTitle;
        this.mParentTitle = mParentTitle;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        args.putString("parent_title", mParentTitle);
        setArguments(args);
    }

    /**
     * Used when the framework re-creates the fragment; the titles then come from the saved
     * arguments.
     */
    public DlgFragment() {
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle = getArguments().getString("title");
        mParentTitle = getArguments().getString("parent_title");

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);



        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Only pull-to-refresh is enabled, so page never advances past 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the grid at once so stale categories are not shown while the new query
                // runs.
                mList.clear();
                myadapter.notifyDataSetChanged();

                page = 1;
                getData();
            }
        });
        myadapter = new CommonAdapter<LCObject>(getActivity(), R.layout.item_category2, mList) {
            @Override
            protected void convert(ViewHolder holder, final LCObject avObject, int position) {

                TextView view = holder.getView(R.id.tv);
                ImageView imgBg = holder.getView(R.id.imgBg);

                // Only the category2 text is bound, and the click handler is set again on every
                // bind because cells are recycled.
                view.setText(avObject.getString("category2"));

                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CrazyDialogAty.class);
                        intent.putExtra("category2", avObject.getString("category2"));
                        intent.putExtra("tag", avObject.getString("tag"));
                        startActivity(intent);
                    }
                });

            }
        };

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);
    }

    @Override
    protected void initData() {
        // Triggers the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();
        super.initData();

    }

    /**
     * Fetches up to pageSize rows whose tag equals ToolUtil.getParent(mParentTitle), oldest first;
     * with page 1 the skip is 100 * (1 - 1) = 0.
     */
    private void getData() {


        LCQuery<LCObject> query = new LCQuery<>("crazy_lx_category2");
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.whereEqualTo("tag", ToolUtil.getParent(mParentTitle));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> results) {

                // Replaces the list rather than appending to it, so a result set arriving after a
                // refresh does not duplicate rows.
                mList.clear();
                myadapter.notifyDataSetChanged();

                // An empty result hides the grid instead of showing an empty one.
                if (results.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);

                }

                // The rows are added without a notify; onComplete redraws the adapter once the
                // stream ends.
                mList.addAll(results);

            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // On failure the grid is hidden and the spinner is stopped, so the refresh
                // indicator does not keep running.
                recyclerView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }

            public void onComplete() {
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dlg;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}

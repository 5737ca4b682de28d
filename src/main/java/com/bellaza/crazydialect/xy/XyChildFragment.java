/*
 * Shows one category of crazy_xy phrases, newest update first, ten per page, with pull-to-refresh
 * and load-more. The category title comes from the fragment arguments and filters the query in
 * getData, whose results are appended to mList, the same list XyChildAdapter reads. Tapping a row
 * or its records area opens XyHfAty with the phrase as JSON and remembers the row in currPos for
 * onResume.
 */
package com.bellaza.crazydialect.xy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.Globle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XyChildFragment extends BaseFrag {

    private String TAG = getTag();

    private RecyclerView recyclerView;
    private XyChildAdapter myadapter;
    /**
     * Shared with the adapter by reference; only LCObject rows are added here, though the adapter
     * also accepts ad views.
     */
    private ArrayList<Object> mList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private int total = 0;
    //一个datagv页面完整显示出来所需的item数量
    private int pageSize = 10;
    //全部已加载完的数据页数
    private int page = 1;

    /**
     * Index of the row whose detail screen was opened, or -1 when none.
     */
    private int currPos = -1;

    //每次回写数据的条数
    private int eachDataCount = 0;

    private String mTitle;

    /**
     * The title goes into the arguments so it survives when the system recreates the fragment
     * through the no-argument constructor.
     */
    public XyChildFragment(String mTitle){
        this.mTitle = mTitle;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        setArguments(args);
    }

    /**
     * Used on re-creation; the title then comes only from the arguments.
     */
    public XyChildFragment() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Read from the arguments rather than the field, so restored fragments still get their
        // category.
        mTitle = getArguments().getString("title");
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clear-then-reload reset, and page 1 skips nothing.
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // onError steps page back if this load fails.
                page++;
                getData();
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myadapter = new XyChildAdapter(mList,getActivity());
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against -1 from an unbound holder; currPos is stored so the row can be
                // updated when this fragment resumes.
                if (position>=0){
                    currPos = position;
                    Intent intent = new Intent(getContext(), XyHfAty.class);
                    // The whole object is passed as its JSON string under "obj".
                    intent.putExtra("obj",((LCObject) mList.get(position)).toJSONString());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }

            // Reached from the records area and opens the same screen as a row tap.
            @Override
            public void onItemInnerClick(String code, int position) {
                if (position>=0){
                    currPos = position;
                    Intent intent = new Intent(getContext(), XyHfAty.class);
                    intent.putExtra("obj",((LCObject) mList.get(position)).toJSONString());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(myadapter);
    }

    @Override
    protected void initData() {
        // Cleared before the first load so no stale row index carries into the new list.
        currPos = -1;
        refreshLayout.autoRefresh();
        super.initData();
    }

    private void getData(){
        eachDataCount = 0;
        LCQuery<LCObject> query = new LCQuery<>("crazy_xy");
        // Only rows whose category equals the tab title; page 2 skips 10 and returns rows 11 to
        // 20.
        query.whereEqualTo("category", mTitle);
        query.orderByDescending("updatedAt");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Empty results are appended too, giving a zero-length insert.
                mList.addAll(avObjects);
                eachDataCount = avObjects.size();
                // With 10 old rows, the new ones are notified as inserted from index 10.
                myadapter.notifyItemRangeInserted(mList.size()-eachDataCount,eachDataCount);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                // Only undoes a load-more increment; nothing is shown to the user and the spinners
                // simply stop.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Only the tab whose row opened the phrase has a currPos. The count is added to that
        // cached row's records and the row is redrawn. Both values are then reset, so the count is
        // applied only once.
        if (Globle.recordNum > 0 && currPos >= 0){
            ((LCObject) mList.get(currPos)).increment("records",Globle.recordNum);
            myadapter.notifyItemChanged(currPos);
            Globle.recordNum = 0;
            currPos = -1;
        }
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_xy_child;
    }

}

/*
 * Lists the video courses of a dialect group in a vertical list loaded from the LeanCloud table
 * StudyCouse; each row shows the course name and a cover image. initData starts an automatic
 * refresh whose listener clears the list and calls getData. onNext refills the shared mList, and
 * onComplete redraws it and stops the spinner. Tapping a course picks a player activity from its
 * source_type and passes the course fields as extras.
 */
package com.bellaza.crazydialect.ws.fy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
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

public class KcFragment extends BaseFrag {

    private String mTitle;
    private String mParentTitle;
    private RecyclerView recyclerView;
    private CommonAdapter<LCObject> myadapter;
    private List<LCObject> mList = new ArrayList<>();
    private RefreshLayout refreshLayout;

    /**
     * Up to 20 courses per query; load-more is disabled, so only the first page is fetched.
     */
    private int pageSize = 20;
    private int page = 1;

    /**
     * Stores the titles in the arguments because initView reads them from there, which lets them
     * survive re-creation.
     */
    public KcFragment(String mTitle, String mParentTitle) {
        this.mTitle = mTitle;
        this.mParentTitle = mParentTitle;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        args.putString("parent_title", mParentTitle);
        setArguments(args);
    }

    /**
     * Used when the framework re-creates the fragment; the titles come from the saved arguments.
     */
    public KcFragment() {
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
        refreshLayout.setEnableLoadMore(false);
        // Clears and redraws the list before querying, so stale courses disappear at once.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mList.clear();
                myadapter.notifyDataSetChanged();

                page = 1;
                getData();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);


        myadapter = new CommonAdapter<LCObject>(getActivity(), R.layout.item_kc, mList) {
            @Override
            protected void convert(ViewHolder holder, final LCObject avObject, int position) {

                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView ivCover = holder.getView(R.id.ivCover);

                tvTitle.setText(avObject.getString("couse_name"));

                // Glide loads the cover asynchronously from the row's image_url, on every bind, so
                // a recycled row gets its own course's image.
                Glide.with(getActivity()).load(avObject.getString("image_url")).into(ivCover);

                holder.getView(R.id.cvContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = null;

                        // A video whose source_type is link opens VideoPlayAty and one whose
                        // source_type is web opens WebPlayAty; any other type or source leaves
                        // intent null.
                        if (avObject.getString("type").equals("video")){

                            if (avObject.getString("source_type").equals("link")){

                                 intent = new Intent(getActivity(), VideoPlayAty.class);

                            }else if (avObject.getString("source_type").equals("web")){

                                intent = new Intent(getActivity(), WebPlayAty.class);
                            }
                        }else if (avObject.getString("type").equals("link")){

                        }

                        // No player for this course type
                        if (intent == null) {
                            return;
                        }

                        // Both players receive the same five extras, taken straight from the
                        // course row.
                        intent.putExtra("title", avObject.getString("couse_name"));
                        intent.putExtra("tag", avObject.getString("tag"));
                        intent.putExtra("parent", avObject.getString("parent"));
                        intent.putExtra("image_url", avObject.getString("image_url"));
                        intent.putExtra("url", avObject.getString("url"));

                        startActivity(intent);

                    }
                });
            }
        };
        recyclerView.setAdapter(myadapter);

    }

    @Override
    protected void initData() {
        // Fires the refresh listener, which does the first load.
        refreshLayout.autoRefresh();
        super.initData();

    }

    /**
     * Queries courses whose parent_tag equals ToolUtil.getParent(mParentTitle) and whose type is
     * video, oldest first; with page 1 the skip is 20 * (1 - 1) = 0.
     */
    private void getData() {


        LCQuery<LCObject> query = new LCQuery<>("StudyCouse");
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.whereEqualTo("parent_tag", ToolUtil.getParent(mParentTitle));
        query.whereEqualTo("type","video");
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> results) {

                // Replacing rather than appending keeps a repeated delivery from duplicating rows.
                mList.clear();
                myadapter.notifyDataSetChanged();

                // An empty result hides the list.
                if (results.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);

                }

                // No notify here; onComplete redraws once the query finishes.
                mList.addAll(results);

            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // A failed query hides the list and stops the refresh indicator.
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
        return R.layout.fragment_kc;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}

/*
 * Shows a single-column list of courses from the StudyCouse table whose parent_tag equals the tag
 * given to newInstance and whose type is "video". init builds the row adapter over mList, and
 * initView wires the refresh control and RecyclerView to it. lazyLoad starts a refresh whose
 * listener clears the list and calls getData. The query result replaces mList in onNext, and
 * onComplete then redraws the list and stops the refresh animation; onError shows the empty-state
 * text instead. Tapping a row opens a screen chosen by the row's type and passes the row's fields
 * as intent extras.
 */
package com.bellaza.crazydialect.study.frag;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.history.HisDetailAty;
import com.bellaza.crazydialect.study.ActivityMain;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取StudyCouse表下的视频课程数据
 */
public class KcFragment extends BaseFrag {
    private TextView tvEmpty;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<AVObject> mList = new ArrayList<>();
    private CommonAdapter<AVObject> myadapter;
    /**
     * Each refresh sets page to 1 and load-more is disabled, so only the first pageSize rows are
     * ever requested.
     */
    private int pageSize = 20;// 每页请求数据数量
    private int page = 1;
    private String Title;
    private String parentTag;
    /**
     * Sets the filter tag and title directly on the new instance; parentTag is the value getData
     * matches against parent_tag.
     */
    public static KcFragment newInstance(String parentTag, String title) {
        KcFragment fragment = new KcFragment();
        fragment.parentTag = parentTag;
        fragment.Title = title;
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_kc;
    }

    @Override
    protected void init() {
        // Created here because initView passes myadapter to the RecyclerView, so init has to run
        // before initView.
        myadapter = new CommonAdapter<AVObject>(getActivity(), R.layout.item_kc, mList) {
            @Override
            protected void convert(ViewHolder holder, final AVObject avObject, final int position) {
                TextView tvTitle;
                ImageView ivCover;
                tvTitle = holder.getView(R.id.tvTitle);
                ivCover = holder.getView(R.id.ivCover);

                tvTitle.setText(avObject.getString("couse_name"));
                Glide.with(getActivity()).load(avObject.getString("image_url")).into(ivCover);
                holder.getView(R.id.cvContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // Rows of type "video" open ActivityMain and rows of type "link" open
                        // HisDetailAty. The extras copy the row's name, tags, cover image and url.
                        if (avObject.getString("type").equals("video")) {
                            intent = new Intent(getActivity(), ActivityMain.class);
                        } else if (avObject.getString("type").equals("link")) {
                            intent = new Intent(getActivity(), HisDetailAty.class);
                        }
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
    }

    @Override
    protected void initView() {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // 刷新控件处理
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        //设置 Footer 为 经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Only pull-to-refresh is enabled and no load-more listener is set, so page stays at 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the query empties the list on screen while the new
                // request runs.
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void lazyLoad() {
        // autoRefresh shows the header and fires the refresh listener above, which loads the data.
        // refreshLayout must already be set by initView.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取子节点列表
     */
    private void getData() {
        AVQuery<AVObject> avQuery = new AVQuery<>("StudyCouse");
        avQuery.orderByAscending("createdAt");
        avQuery.limit(pageSize);
        // skip is pageSize × (page - 1). With page 1 and pageSize 20 it is 0, so the query returns
        // the first 20 rows in createdAt order.
        avQuery.skip(pageSize * (page - 1));
        avQuery.whereEqualTo("parent_tag", parentTag);
        avQuery.whereEqualTo("type", "video");
        avQuery.findInBackground().subscribe(new Observer<List<AVObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AVObject> list) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                // An empty result hides the list and shows tvEmpty; any rows show the list again,
                // so a later non-empty refresh undoes an earlier empty one.
                if (list.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                // The adapter is not notified here; onComplete does it once, after the rows are
                // added.
                mList.addAll(list);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }
}

/*
 * Shows a two-column grid of "StudyZj" records from LeanCloud, filtered by a parent tag derived
 * from the parent title. The fragment's first data load calls autoRefresh, which fires the refresh
 * listener; the listener clears the list, resets the page and calls getData. getData queries in
 * the background and swaps the results into the adapter's shared list. Tapping a tile opens a
 * video or web player screen, chosen from the record's type and source_type, and passes its fields
 * as extras.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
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

public class ZjFragment extends BaseFrag {
    private String mTitle, mParentTitle;

    /**
     * Both values go into the arguments bundle as well as the fields, because a fragment the
     * framework recreates through the no-argument constructor gets its arguments back but not its
     * fields.
     */
    public ZjFragment(String title, String parent_title) {
        this.mTitle = title;
        this.mParentTitle = parent_title;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        args.putString("parent_title", mParentTitle);
        setArguments(args);
    }

    /**
     * Used by the framework on recreation; titles then come only from the restored arguments read
     * in initView.
     */
    public ZjFragment() {
    }

    private RecyclerView recyclerView;
    private CommonAdapter<LCObject> myadapter;
    private RefreshLayout refreshLayout;
    private List<LCObject> mList = new ArrayList<>();
    /**
     * pageSize and page together set the query window: skip = pageSize * (page - 1).
     */
    private int pageSize = 20;
    private int page = 1;

    @Override
    protected void initView() {
        // Reads the titles from arguments rather than trusting the fields, which are null after
        // the no-argument constructor.
        mTitle = getArguments().getString("title");
        mParentTitle = getArguments().getString("parent_title");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With load-more off, the only fetch path in this code is refresh, so page never moves
        // past 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the fetch empties the grid at once, and page is
                // reset so the skip goes back to 0.
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);

        myadapter = new CommonAdapter<LCObject>(getActivity(), R.layout.item_class, mList) {
            @Override
            protected void convert(ViewHolder holder, final LCObject zj, int position) {
                TextView tvName = holder.getView(R.id.tv);
                ImageView imgBg = holder.getView(R.id.imgBg);
                tvName.setText(zj.getString("zj_name"));
                Glide.with(getActivity())
                        .load(zj.getString("image_url"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.picture)
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 29))
                        .into(imgBg);
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = null;
                        // "video" with "link" opens VideoPlayAty and "video" with "web" opens
                        // WebPlayAty. "dialog" and any other value leave intent null, so the click
                        // ends at the null check.
                        if (zj.getString("type").equals("video")){
                            if (zj.getString("source_type").equals("link")){
                                intent = new Intent(getActivity(), VideoPlayAty.class);
                            }else if (zj.getString("source_type").equals("web")){
                                intent = new Intent(getActivity(), WebPlayAty.class);
                            }
                        }else if (zj.getString("type").equals("dialog")){

                        }
                        // no target screen for this item type
                        if (intent == null) {
                            return;
                        }
                        // The extras carry the record's fields to the player screen; "aty_type"
                        // repeats the type that chose the screen.
                        intent.putExtra("title", zj.getString("zj_name"));
                        intent.putExtra("parent_tag", zj.getString("parent_tag"));
                        intent.putExtra("tag", zj.getString("tag"));
                        intent.putExtra("image_url", zj.getString("image_url"));
                        intent.putExtra("aty_type", zj.getString("type"));
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(myadapter);
        super.initView();
    }

    @Override
    protected void initData() {
        // Triggers the refresh listener set in initView, which calls getData, so initView must run
        // first.
        refreshLayout.autoRefresh();
        super.initData();
    }

    //查询大课程类
    private void getData() {
        LCQuery<LCObject> query = new LCQuery<LCObject>("StudyZj");        //class名
        query.orderByAscending("createdAt");   //按创建时间升序排序
        query.limit(pageSize);
        // With pageSize 20, page 1 gives skip 0 (records 1-20) and page 2 would give skip 20.
        query.skip(pageSize * (page - 1));
        // Only records whose parent_tag matches the value mapped from mParentTitle are returned.
        query.whereEqualTo("parent_tag", ToolUtil.getParent(mParentTitle));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> avObjects) {
                // Clears again so a result replaces the list rather than being appended to it. The
                // grid is hidden when the result is empty.
                mList.clear();
                myadapter.notifyDataSetChanged();
                if (avObjects.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // The adapter is not notified here; onComplete does that after the add.
                mList.addAll(avObjects);

            }

            public void onError(Throwable throwable) {
                // On failure the grid is hidden and both refresh indicators are stopped, so the
                // spinner does not keep running.
                throwable.printStackTrace();
                recyclerView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            public void onComplete() {
                // Notifies the adapter of the items added in onNext, then ends the refresh
                // animation.
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zj;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}

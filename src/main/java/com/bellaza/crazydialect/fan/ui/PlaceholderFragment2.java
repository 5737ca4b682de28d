/*
 * Shows a three-column grid of records from the LeanCloud class "comic_source" and opens a reader
 * screen when a cell is tapped. initView builds the adapter over the shared mList and wires the
 * grid and the refresh layout. initData then starts an automatic refresh, whose listener empties
 * mList and calls getData. The asynchronous query in getData appends its results, redraws the grid
 * and stops the refresh animation.
 */
package com.bellaza.crazydialect.fan.ui;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.me.aty.NovelAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderFragment2 extends BaseFrag {

    private String mTitle;
    /**
     * Backing list handed to the adapter by reference; rows reach the grid only through changes to
     * this list followed by a notify call.
     */
    private ArrayList<LCObject> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommonAdapter<LCObject> myadapter;
    private RefreshLayout refreshLayout;
    private int pageSize = 20;
    private int page = 1;
    private int total = 0;

    public static PlaceholderFragment2 newInstance(String title) {
        PlaceholderFragment2 fragment = new PlaceholderFragment2();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comic_2;
    }

    protected void init() {
        myadapter = new CommonAdapter<LCObject>(getActivity(), R.layout.item_fan, mList) {
            @Override
            protected void convert(ViewHolder holder, LCObject o, int position) {
                TextView tv = holder.getView(R.id.tv);
                ImageView imageView = holder.getView(R.id.imgBg);

                tv.setText(o.getString("title"));
                // Caches the original downloaded image on disk and shows img_lost while loading or
                // on failure. It center-crops before the rounding transform so the image first
                // fills the cell.
                Glide.with(getActivity())
                        .load(o.getString("image_url"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_lost)
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 29))
                        .into(imageView);
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Rows whose type field is exactly "source" open ComicSourceAty with their
                        // title and url; every other row opens NovelAty with the fixed class value
                        // "cs" and the url.
                        if (o.getString("type").equals("source")) {
                            intent = new Intent(getActivity(), ComicSourceAty.class);
                            intent.putExtra("source", o.getString("title"));
                            intent.putExtra("url", o.getString("url"));
                        } else {
                            intent = new Intent(getActivity(), NovelAty.class);
                            intent.putExtra("class", "cs");
                            intent.putExtra("url", o.getString("url"));
                        }
                        startActivity(intent);
                    }
                });
            }
        };
    }

    @Override
    protected void initView() {
        init();
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true); // 让RecyclerView避免重新计算大小
        recyclerView.setAdapter(myadapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more is off, so the only fetch path is a refresh, and each refresh replaces the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list and notifying first keeps the grid from showing old rows while
                // the query runs; getData then appends onto the empty list.
                mList.clear();
                myadapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on refreshLayout being set in initView; autoRefresh triggers onRefresh, which
        // performs the first load.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        LCQuery<LCObject> query = new LCQuery<>("comic_source");
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        // Example: with pageSize 20 and page 1, skip is 20 * 0 = 0 and limit is 20, so the first
        // 20 records ordered by creation time, oldest first, are requested.
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> mlist) {
                // Results are appended without a notify call; the grid is redrawn once in
                // onComplete.
                mList.addAll(mlist);
            }

            public void onError(Throwable throwable) {
                // On failure the list stays empty as the refresh listener left it and no notify
                // runs, but both indicators are still stopped so the spinner does not keep
                // running.
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            public void onComplete() {
                myadapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

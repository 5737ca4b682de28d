/*
 * Shows a three-column grid of audio categories fetched with CommonRequest.getCategories and lets
 * the user open one. init wires a pull-to-refresh layout and an adapter that both share mList,
 * then calls autoRefresh, which fires the refresh listener for the first load. Each refresh
 * empties mList, redraws, and calls loadCategory, whose callback refills mList and ends the
 * refresh. Tapping a cell starts TagsAty with that category's id and name.
 */
package com.bellaza.crazydialect.discover;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.base.BaseFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * This same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<Category> mList = new ArrayList<>();
    private CommonAdapter<Category> adapter;

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void init() {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        // Categories come back in one call, so only pull-down refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first matters because loadCategory only appends; without it a second
                // refresh would duplicate every category.
                mList.clear();
                adapter.notifyDataSetChanged();
                loadCategory();
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Three cells per row, so 10 categories give four rows with one cell in the last.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new CommonAdapter<Category>(getActivity(), R.layout.item_type, mList) {

            @Override
            protected void convert(ViewHolder holder, Category category, int position) {
                TextView tv = holder.getView(R.id.tv);
                ImageView imgBg = holder.getView(R.id.imgBg);
                tv.setText(category.getCategoryName());
                // The small cover is cropped to the cell by CenterCrop, then passed to
                // GlideRoundTransform with argument 0; img_lost shows while loading and on
                // failure.
                Glide.with(getActivity()).load(category.getCoverUrlSmall()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_lost)
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 0)).into(imgBg);
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), TagsAty.class);
                        // The id goes as a String, so the receiving activity has to read it as a
                        // string extra.
                        intent.putExtra("category_id",String.valueOf(category.getId()));
                        intent.putExtra("category_name",category.getCategoryName());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The only path to loadCategory is the refresh listener, so this call makes the initial
        // fetch happen, after adapter has been assigned.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_type;
    }

    private void loadCategory() {
        // An empty map sends the request with no extra parameters.
        Map<String, String> map = new HashMap<>();

        CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList object) {
                Log.d(getTag(), "=====" + object.getCategories().toString());
                // The new categories are appended to the list the refresh listener already
                // cleared.
                mList.addAll(object.getCategories());
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(int code, String message) {
                Log.d(getTag(), "=====" + message);
                // Ends the refresh as failed, and the grid stays empty because the list was
                // cleared beforehand.
                refreshLayout.finishRefresh(false);
            }
        });
    }
}

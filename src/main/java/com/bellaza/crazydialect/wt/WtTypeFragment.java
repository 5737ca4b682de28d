/*
 * Fetches the category list through CommonRequest and shows it in a three-column grid, where
 * tapping a cell opens TagsAty for that category. initView must run first, because it creates the
 * refresh layout and the adapter that initData and the network callback use. initData then starts
 * a refresh, and the refresh listener clears the shared list and calls loadCategory.
 * loadCategory's callback fills that same list and stops the refresh indicator.
 */
package com.bellaza.crazydialect.wt;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.wt.aty.TagsAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WtTypeFragment extends BaseFrag {
    private String TAG = getTag();
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so the
     * adapter always renders its current contents.
     */
    private List<Category> mList = new ArrayList<>();
    private CommonAdapter<Category> adapter;
    private String mTitle ;

    public WtTypeFragment() {
    }

    public WtTypeFragment(String title) {
        this.mTitle = title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wt_type;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        // Load-more is off, so each pull reloads the whole category list from scratch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request stops the later addAll from duplicating entries, and
                // notifying at once empties the grid while the request is in flight.
                mList.clear();
                adapter.notifyDataSetChanged();
                loadCategory();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three cells per row; for example, 10 categories fill 4 rows, with one cell in the last.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter=new CommonAdapter<Category>(getActivity(), R.layout.item_type,mList){
            @Override
            protected void convert(ViewHolder holder, final Category category, int position) {
                TextView tv = (TextView) holder.getView(R.id.tv);
                ImageView imgBg = (ImageView) holder.getView(R.id.imgBg);
                tv.setText(category.getCategoryName());
                // The small cover loads with a loading placeholder and falls back to a stock
                // picture on error. CenterCrop and GlideRoundTransform are applied in array order.
                Glide.with(getActivity())
                        .load(category.getCoverUrlSmall())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.picture)
                        .transform(new BitmapTransformation[]{new CenterCrop(getActivity()),new GlideRoundTransform(getActivity(), 0)})
                        .into(imgBg);
                // The listener is set again on every bind, and it captures the final category so
                // each cell opens the item it currently shows.
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TagsAty.class);
                        // The numeric id is sent as a string extra, together with the display
                        // name.
                        intent.putExtra("category_id", String.valueOf(category.getId()));
                        intent.putExtra("category_name", category.getCategoryName());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh fires the OnRefreshListener set in initView, so the first load takes the
        // same clear-then-load path as a manual pull.
        refreshLayout.autoRefresh();
    }


    private void loadCategory() {
        // An empty parameter map is sent, so the request carries no filters.
        CommonRequest.getCategories(new HashMap<String, String>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                Log.d(getTag(), "=====" + categoryList.getCategories().toString());
                // Appends to the list the refresh listener just cleared, so after a refresh the
                // grid shows only this response.
                mList.addAll(categoryList.getCategories());
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
            @Override
            public void onError(int i, String s) {
                Log.d(getTag(), "=====" + s );
                // The indicator is stopped on failure as well; the grid stays empty until the next
                // pull.
                refreshLayout.finishRefresh();
            }
        });
    }

}

/*
 * Shows a leaderboard of crazy_user records ordered by points, highest first, twenty per page.
 * Pull-to-refresh clears the list and loads page 1, and load-more advances page and appends the
 * next slice. getData builds a LeanCloud query from page and pageSize, appends the results to
 * mList, which the adapter reads directly, and notifies only the inserted range. Each row shows
 * rank, avatar, name and points, and tapping the user area opens ProfileAty with that user's
 * fields.
 */
package com.bellaza.crazydialect.xy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.me.aty.ProfileAty;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RankAty extends BaseAty {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private CommonAdapter myadapter;

    /**
     * Backing list handed to the adapter in init; rows are appended in place, so every change here
     * must be followed by an adapter notify call.
     */
    private ArrayList<LCObject> mList = new ArrayList<>();

    //一个datagv页面完整显示出来所需的item数量
    private int pageSize = 20;
    //全部已加载完的数据页数
    private int page = 1;
    //每次回写数据的条数
    private int eachDataCountHf = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_rank_aty;
    }

    @Override
    protected void initView() {
        toolbar = fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout = fvbi(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the query stops stale rows from staying visible,
                // and page returns to 1 so the query skips nothing. This uses myadapter, which is
                // created in init, so the adapter must exist before the first refresh runs.
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the query; onError steps it back so a failed load-more retries
                // the same page.
                page++;
                getData();
            }
        });
        recyclerView = fvbi(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        super.initView();
    }

    @Override
    protected void init() {
        // Binds each user row from mList, so it shows whatever getData has appended.
        myadapter = new CommonAdapter<LCObject>(this,R.layout.item_rank,mList) {

            @Override
            protected void convert(ViewHolder holder, final LCObject lcObject, int position) {
                TextView tvNum = holder.getView(R.id.tvNum);
                AppCompatImageView ivIcon = holder.getView(R.id.ivIcon);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPoints = holder.getView(R.id.tvPoints);
                // The listener is rebuilt on every bind so it captures the row's current object;
                // the profile screen gets avatar, unionid, nickname, jxh and home_town (under
                // "jx").
                holder.getView(R.id.rlUser).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RankAty.this, ProfileAty.class);
                        intent.putExtra("avatarUrl",lcObject.getString("iconurl"));
                        intent.putExtra("unionid",lcObject.getString("unionid"));
                        intent.putExtra("nickName",lcObject.getString("name"));
                        intent.putExtra("jxh",lcObject.getString("jxh"));
                        intent.putExtra("jx",lcObject.getString("home_town"));
                        startActivity(intent);
                    }
                });

                // Rank is position+1 because rows arrive sorted by descending points: position 0
                // shows 1, and the first row of page 2 (position 20) shows 21.
                tvNum.setText(String.valueOf(position+1));
                // CenterCrop runs before the rounding transform, so the image is cropped to the
                // view first; img_loading shows while loading and picture on failure.
                Glide.with(RankAty.this).load(lcObject.getString("iconurl"))
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.picture)
                        .transform(new CenterCrop(RankAty.this),new GlideRoundTransform(RankAty.this,29)).into(ivIcon);
                tvName.setText(lcObject.getString("name"));
                tvPoints.setText(String.valueOf(lcObject.getInt("points")));
            }
        };
        recyclerView.setAdapter(myadapter);
        super.init();
    }

    @Override
    protected void initData() {
        // autoRefresh triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
        super.initData();
    }

    private void getData(){
        // Reset so that an empty result leaves no count from the previous load.
        eachDataCountHf = 0;
        // The inserted range starts at the list size before the new rows are appended, e.g. 20
        // with 20 rows and 0 with an empty list.
        LCQuery<LCObject> query = new LCQuery<>("crazy_user");
        query.orderByDescending("points");
        query.limit(pageSize);
        // skip is pageSize*(page-1): page 1 skips 0, and page 3 skips 40 and returns rows 41 to
        // 60.
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                // An empty page inserts nothing, and onComplete still ends the spinners.
                if (lcObjects.size()>0){
                    eachDataCountHf = lcObjects.size();
                    mList.addAll(lcObjects);
                    myadapter.notifyItemRangeInserted(mList.size()-eachDataCountHf,eachDataCountHf);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This only undoes a load-more increment, because on a refresh page is already 1.
                // The message is toasted and both loading states end so the layout is not left
                // spinning.
                if (page > 1) page--;
                ToastUtils.show(e.getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // On success the spinners end here, not in onNext.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}

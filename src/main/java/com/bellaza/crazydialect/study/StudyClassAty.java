/*
 * Shows a two-column grid of StudyClass records whose parent_tag matches the "tag" extra the
 * activity was started with, under a toolbar titled by the "title" extra. A pull-to-refresh, or
 * the refresh started in initData, runs a LeanCloud query in the background. The query's result
 * replaces the contents of mList, which the adapter also displays. Tapping a cell opens a video or
 * dialog screen, chosen by the record's aty_type, and passes the record's fields along as extras.
 */
package com.bellaza.crazydialect.study;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.ws.fy.VideoPlayAty;
import com.bellaza.crazydialect.base.BaseAty;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StudyClassAty extends BaseAty implements XRecyclerView.LoadingListener {

    private Toolbar toolbar;
    private XRecyclerView xRecyclerView;
    private CommonAdapter<LCObject> myadapter;
    private List<LCObject> mList = new ArrayList<>();
    /**
     * Parent tag read from the launching intent and used as the only filter in getData's query.
     */
    private String TAG;
    private String TITLE;

    private int pageSize = 20;//每次请求的数量
    /**
     * Nothing shown here changes page, so getData always skips 20 * 0 = 0 rows and asks for the
     * first 20.
     */
    private int page = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_study_class_aty;
    }

    @Override
    protected void initView() {
        toolbar =  (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);//添加toolbar(Layout里自带Toobar)
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TAG = getIntent().getStringExtra("tag");
        TITLE = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(TITLE);//为toolbar设置标题

        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter keeps a reference to mList, so getData changes what the grid shows by
        // mutating that list and calling notifyDataSetChanged rather than building a new adapter.
        myadapter = new CommonAdapter<LCObject>(this, R.layout.item_class, mList) {
            @Override
            protected void convert(ViewHolder holder, final LCObject object, int position) {
                final TextView textView = holder.getView(R.id.tv);
                ImageView imgBg = holder.getView(R.id.imgBg);
                textView.setText(object.getString("title"));
                // The image is centre-cropped first and then rounded by GlideRoundTransform;
                // img_lost is shown both while loading and when the load fails.
                Glide.with(StudyClassAty.this).load(object.getLCFile("image").getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.img_lost)
                        .error(R.drawable.img_lost)
                        .transform(new CenterCrop(StudyClassAty.this),new GlideRoundTransform(StudyClassAty.this,29))
                        .into(imgBg);

                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // Only "video" and "dialog" map to a screen; any other aty_type leaves
                        // intent null and the tap does nothing.
                        if (object.getString("aty_type").equals("video")) {
                            intent = new Intent(StudyClassAty.this, VideoPlayAty.class);
                        } else if (object.getString("aty_type").equals("dialog")) {
                            intent = new Intent(StudyClassAty.this, SentenceParentAty.class);
                        }
                        // 未知类型,没有可打开的页面
                        if (intent == null) {
                            return;
                        }
                        // The next screen receives this record's title, tags, cover URL and type,
                        // so it can show the item without querying for it again.
                        intent.putExtra("title",object.getString("title"));
                        intent.putExtra("parent_tag",object.getString("parent_tag"));
                        intent.putExtra("tag",object.getString("tag"));
                        intent.putExtra("cover",object.getLCFile("image").getUrl());
                        intent.putExtra("aty_type",object.getString("aty_type"));
                        startActivity(intent);
                    }
                });
            }
        };
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(myadapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        xRecyclerView.setFootViewText("正在加载...", "~更多方言敬请期待~");
    }

    @Override
    protected void initData() {
        // refresh() shows the header spinner and fires onRefresh through the listener registered
        // in initView, so the first load follows the same path as a user's pull.
        xRecyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        // Ends the footer's loading state at once without querying, so the grid only ever holds
        // the rows from the latest refresh.
        xRecyclerView.loadMoreComplete();
    }

    private void getData() {
        LCQuery<LCObject> query = new LCQuery<>("StudyClass");
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        // With pageSize 20 and page 0, skip is 0, so the query returns the 20 oldest matching
        // records by creation time.
        query.skip(pageSize * page);
        query.whereEqualTo("parent_tag", TAG);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Old rows are dropped and the adapter notified before the new rows are added; the
                // grid shows the new rows when onComplete notifies again.
                mList.clear();
                myadapter.notifyDataSetChanged();
                mList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable e) {
                // Ending the refresh here stops the header spinner after a failed query; the
                // previous rows stay on screen.
                xRecyclerView.refreshComplete();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Redraws the grid with the rows added in onNext, then hides the refresh header.
                myadapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this activity; the event is still passed to the
            // superclass afterwards.
            case android.R.id.home:
                StudyClassAty.this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

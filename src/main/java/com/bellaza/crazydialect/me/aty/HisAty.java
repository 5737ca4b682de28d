/*
 * Shows two linked lists: dynasties read from the LeanCloud class history_cd, and the events from
 * history_event for the selected dynasty. initView finds the views and registers the refresh
 * listener, init builds both adapters, and initData starts getCd. When the dynasty query completes
 * it triggers a refresh, and every refresh clears eventList and runs getEvent for the current
 * cd_code. Tapping a dynasty moves the highlight, changes cd_code and refreshes again; tapping an
 * event or one of its child events opens HisDetailAty with that entry's url and title.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.CdBean;
import com.bellaza.crazydialect.bean.ChildEvent;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.RecycleViewDivider;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HisAty extends BaseAty {

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerViewCd;
    private ArrayList<CdBean> cdList;
    private CommonAdapter<CdBean> adapterCd;
    private RecyclerView recyclerViewEvent;
    private CustomAdapter adapterEvent;
    private RefreshLayout refreshLayout;
    private ArrayList<LCObject> eventList;
    private int pageSize = 20;
    private int page = 1;
    /**
     * Dynasty code that getEvent filters on; the starting value is what the first refresh after
     * getCd queries, before any dynasty is tapped.
     */
    private String cd_code = "CN_00_shiqian";

    @Override
    protected int setLayout() {
        return R.layout.activity_his_aty;
    }

    @Override
    protected void init() {


        //朝代相关部分初始化
        cdList = new ArrayList<>();
        // Row adapter for the dynasty list: each bind reads title and begin_time from the wrapped
        // LCObject and colours the row by its selected flag.
        adapterCd = new CommonAdapter<CdBean>(this,R.layout.item_cd,cdList) {

            // Index of the highlighted dynasty; it starts at 0 to match getCd, which marks only
            // the first row selected.
            private int prePosition = 0;

            @Override
            protected void convert(final ViewHolder holder, final CdBean cdBean, final int position) {

                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvTimeLine = holder.getView(R.id.tvTimeLine);
                FrameLayout flContainer = holder.getView(R.id.flContainer);

                tvTitle.setText(cdBean.getAvObject().getString("title"));
                tvTimeLine.setText(cdBean.getAvObject().getString("begin_time"));

                //highlight the selected item.
                if (cdBean.isSelected()) {
                    tvTitle.setTextColor(getResources().getColor(R.color.dot_dark));
                    tvTimeLine.setTextColor(getResources().getColor(R.color.dot_dark));

                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvTimeLine.setTextColor(getResources().getColor(R.color.tran_gray));
                }


                // The handler captures this bind's position and bean, so it acts on the row as it
                // was bound.
                flContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        recyclerViewCd.smoothScrollToPosition(position);

                        setSelectedPosition(position);

                        // Tapping the row that is already selected skips the highlight change in
                        // setSelectedPosition, but it still sets cd_code and reloads the events.
                        cd_code = cdBean.getAvObject().getString("code");

                        // autoRefresh runs the listener from initView, which clears eventList and
                        // calls getEvent with the new cd_code.
                        refreshLayout.autoRefresh();

                    }
                });

            }

            // Moves the single selected flag: clears it on prePosition, sets it on the new index
            // and redraws only those two rows. Going from 0 to 3, for example, notifies rows 0 and
            // 3. Both indices must lie inside cdList.
            public void setSelectedPosition(int selectedPosition) {
                if (prePosition != selectedPosition) {
                    recyclerViewCd.smoothScrollToPosition(selectedPosition);

                    cdList.get(prePosition).setSelected(false);               //取消前一位置选中时状态
                    notifyItemChanged(prePosition);                                                 //刷新前一个位置

                    prePosition = selectedPosition;                                                 //记录新的位置
                    cdList.get(prePosition).setSelected(true);                //选中现在位置点击时状态
                    notifyItemChanged(selectedPosition);                                            //刷新现在位置

                }
            }

        };
        recyclerViewCd.setAdapter(adapterCd);


        //事件相关
        eventList = new ArrayList<>();
        // The adapter shares eventList by reference, so what getEvent adds to that list is what
        // gets displayed.
        adapterEvent = new CustomAdapter(eventList);

        // Set before setAdapter because each view holder copies the listener when
        // onCreateViewHolder creates it; holders made earlier would keep a null listener.
        adapterEvent.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                Intent mIntent = new Intent(HisAty.this,HisDetailAty.class);
                // i is the adapter position, which indexes eventList directly because the adapter
                // wraps that same list.
                mIntent.putExtra("url",eventList.get(i).getString("url"));
                mIntent.putExtra("title",eventList.get(i).getString("title"));
                startActivity(mIntent);

            }

            @Override
            public void onItemInnerClick(View view, int i) {

            }

            @Override
            public void onItemInnerClick(String s, int i) {

            }
        });

        recyclerViewEvent.setAdapter(adapterEvent);



        super.init();
    }

    @Override
    protected void initData() {

        // Events load only after the dynasties, since getCd's completion triggers the first
        // refresh.
        getCd();

        super.initData();
    }

    private void getCd() {
        LCQuery<LCObject> query = new LCQuery<>("history_cd");
        // Only codes containing "CN" are fetched, in ascending code order, capped at 60 rows.
        query.whereContains("code", "CN");
        query.orderByAscending("code");
        query.limit(60);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                for (int i=0;i<avObjects.size();i++){
                    // Only the first row starts selected, matching prePosition 0 in the dynasty
                    // adapter.
                    if (i == 0) {
                        cdList.add(new CdBean(avObjects.get(i),true));
                    }else {
                        cdList.add(new CdBean(avObjects.get(i),false));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure only the stack trace is printed; onComplete does not run, so no event
                // load starts.
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                // The list is redrawn once, after onNext has added every row.
                adapterCd.notifyDataSetChanged();

                refreshLayout.autoRefresh();
            }


        });
    }

    private void getEvent() {
        LCQuery<LCObject> query = new LCQuery<>("history_event");
        // Filters to the current cd_code in ascending sort order, up to 100 rows; no skip is
        // applied, so this single page is the whole list.
        query.whereEqualTo("cd_code", cd_code);
        query.orderByAscending("sort");
        query.limit(100);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Old rows are dropped and the adapter is told before the new ones are added; the
                // new rows are drawn by the notify in onComplete.
                eventList.clear();
                adapterEvent.notifyDataSetChanged();

                eventList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                adapterEvent.notifyDataSetChanged();

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }


        });
    }

    @Override
    protected void initView() {

        toolbar = fvbi(R.id.toolbar);

        appBarLayout = fvbi(R.id.app_bar);

        // setOutlineProvider exists only from API level 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);  //去除边界阴影
        }
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("大历史");

        recyclerViewCd = (RecyclerView) fvbi(R.id.recyclerViewCd);
        recyclerViewEvent = (RecyclerView) fvbi(R.id.recyclerViewEvent);
        refreshLayout = (RefreshLayout) fvbi(R.id.refreshLayoutEvent);


        recyclerViewCd.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCd.setHasFixedSize(true);
        recyclerViewCd.setItemAnimator(new DefaultItemAnimator());


        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewEvent.setHasFixedSize(true);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Every refresh, whether pulled by hand, started after getCd or started by a dynasty tap,
        // empties the event list and reloads it for cd_code.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                eventList.clear();
                adapterEvent.notifyDataSetChanged();
                getEvent();
            }
        });

        // Only refresh is offered, since getEvent returns its single capped page each time.
        refreshLayout.setEnableLoadMore(false);


        super.initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter for the event list: binds title, time_line and image_url from each LCObject and
     * builds a nested child list from its child_event JSON.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        private List<LCObject> mData;
        private OnItemClickListener mClickListener;

        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;

        public CustomAdapter(List mData) {
            this.mData = mData;
        }


        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return mData != null ? mData.size() : 0;
        }


        /**
         * Every position reports TYPE_DATA, so onBindViewHolder always takes its binding branch.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_DATA;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {

            if (TYPE_AD != this.getItemViewType(position)){

                holder.tvTitle.setText(mData.get(position).getString("title"));
                holder.tvTimeLine.setText(mData.get(position).getString("time_line"));
                // Glide shows img_loading while the image loads and picture if it fails,
                // center-crops the image to the view, then rounds the corners with radius 4.
                Glide.with(HisAty.this)
                        .load(mData.get(position).getString("image_url"))
                        .placeholder(R.drawable.img_loading)
                        .dontAnimate()
                        .error(R.drawable.picture)
                        .dontAnimate()
                        .transform(new CenterCrop(HisAty.this), new GlideRoundTransform(HisAty.this, 4))
                        .into(holder.ivImage);

                //存在子事件才显示子recycler
                String childEvent = mData.get(position).getString("child_event");
                // Null and empty strings both hide the nested list.
                if (childEvent != null && !childEvent.equals("")) {
                    holder.recyclerViewChild.setVisibility(View.VISIBLE);

                    final List<ChildEvent> childList = new ArrayList<>();
                    // A new child list and adapter are built on each bind, so a recycled holder
                    // never shows the children of the row it held before.
                    CommonAdapter<ChildEvent> adapter = new CommonAdapter<ChildEvent>(HisAty.this, R.layout.item_event_child, childList) {


                        @Override
                        protected void convert(ViewHolder holder, ChildEvent bean, final int position) {

                            TextView tvTitle = holder.getView(R.id.tvTitle);
                            TextView tvTimeLine = holder.getView(R.id.tvTimeLine);
                            FrameLayout flContainer = holder.getView(R.id.flContainer);

                            tvTitle.setText(bean.getTitle());
                            tvTimeLine.setText(bean.getTime_line());

                            // position here is the child's index in childList and shadows the
                            // outer row position.
                            flContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mIntent = new Intent(HisAty.this,HisDetailAty.class);
                                    mIntent.putExtra("url",childList.get(position).getUrl());
                                    mIntent.putExtra("title",childList.get(position).getTitle());
                                    startActivity(mIntent);
                                }
                            });

                        }
                    };

                    holder.recyclerViewChild.setAdapter(adapter);

                    // child_event is a JSON array of objects. getString throws if title,
                    // time_line, image_url, intro or url is missing, which skips only that
                    // entry; notifyDataSetChanged runs in every case.
                    try {
                        JSONArray jsonArray = new JSONArray(childEvent);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                ChildEvent event = new ChildEvent();
                                event.setTitle(jsonObject.getString("title"));
                                event.setTime_line(jsonObject.getString("time_line"));
                                event.setImage_url(jsonObject.getString("image_url"));
                                event.setIntro(jsonObject.getString("intro"));
                                event.setUrl(jsonObject.getString("url"));

                                childList.add(event);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed array leaves childList empty, so the nested list is shown
                        // with no rows.
                        e.printStackTrace();
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    holder.recyclerViewChild.setVisibility(View.GONE);//不显示
                }

            }
        }


        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trace, parent, false);
            //设置图片高度为屏宽一半的1.2倍
            int sw = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            View imageView = v.findViewById(R.id.ivImage);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // sw / 2 is integer division: a width of 1080 pixels gives 540, times 1.2 is 648; a
            // width of 1081 also gives 648.
            lp.height = (int) ((sw / 2) * 1.2);

            return new CustomViewHolder(v, mClickListener);
        }

        public void setOnItemClickListener(OnItemClickListener l) {
            this.mClickListener = l;
        }

        /**
         * Holds one row's views and sets up its nested child RecyclerView once; a tap on the whole
         * row is forwarded with its adapter position.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private OnItemClickListener mListener;

            public LinearLayout llMain;
            private TextView tvTitle;
            private TextView tvTimeLine;
            private ImageView ivImage;
            private RecyclerView recyclerViewChild;

            public CustomViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);

                mListener = listener;
                itemView.setOnClickListener(this);

                llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvTimeLine = (TextView) itemView.findViewById(R.id.tvTimeLine);
                ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
                recyclerViewChild = (RecyclerView) itemView.findViewById(R.id.recyclerViewChild);

                recyclerViewChild.setLayoutManager(new LinearLayoutManager(HisAty.this));
                recyclerViewChild.setHasFixedSize(true);
                recyclerViewChild.setItemAnimator(new DefaultItemAnimator());
                // Layout, animator and divider are set once per holder and not per bind, so
                // rebinding a recycled row does not stack extra dividers.
                recyclerViewChild.addItemDecoration(new RecycleViewDivider(HisAty.this, 1));

            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while a row is being removed or waiting
                // for layout, and taps in that state are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, position);
                }
            }

        }

    }
}

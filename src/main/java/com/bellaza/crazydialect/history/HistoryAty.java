/*
 * Shows a list of historical eras and, below or beside it, the events of the selected era, both
 * fetched from LeanCloud. initView wires the toolbar, the two RecyclerViews and a pull-to-refresh
 * layout, and initData builds both adapters and then calls getCd. When getCd finishes filling the
 * era list it triggers autoRefresh, whose listener clears the events and calls getEvent with the
 * current cd_code. Tapping an era replaces cd_code and refreshes again. Tapping an event or one of
 * its nested child events opens HisDetailAty with that item's url and title.
 */
package com.bellaza.crazydialect.history;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.adapter.OnItemClickListener;
import com.bellaza.crazydialect.adapter.RecycleViewDivider;
import com.bellaza.crazydialect.base.BaseActivity;
import com.bellaza.crazydialect.bean.CdBean;
import com.bellaza.crazydialect.bean.ChildEvent;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAty extends BaseActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerViewCd, recyclerViewEvent;
    private ArrayList<CdBean> cdList;
    private ArrayList<AVObject> eventList;
    private CommonAdapter<CdBean> adapterCd;
    private CustomAdapter adapterEvent;
    private RefreshLayout refreshLayout;

    private int pageSize = 20;
    private int page = 1;
    /**
     * Era code that getEvent filters on. It starts at a fixed code so the first load has a value
     * before any tap, and is replaced by the "code" field of whichever era is tapped.
     */
    private String cd_code = "CN_00_shiqian";//默认的时代

    @Override
    protected int getContentViewId() {
        return R.layout.activity_history_aty;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("大历史");
        setSupportActionBar(toolbar);
        // The home arrow enabled here is handled in onOptionsItemSelected, which calls
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerViewCd = (RecyclerView) findViewById(R.id.recyclerViewCd);
        recyclerViewEvent = (RecyclerView) findViewById(R.id.recyclerViewEvent);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayoutEvent);

        recyclerViewCd.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCd.setHasFixedSize(true);
        recyclerViewCd.setItemAnimator(new DefaultItemAnimator());
        recyclerViewEvent.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewEvent.setHasFixedSize(true);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down and autoRefresh both land here. The old era's events are cleared and the list
        // redrawn before the fetch, so they vanish at once. getEvent's callbacks end the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                eventList.clear();
                adapterEvent.notifyDataSetChanged();
                getEvent();
            }
        });
        // Load-more is off, so a fetch starts only on refresh. Each fetch returns a single batch
        // of up to 100 events.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        cdList = new ArrayList<>();
        adapterCd = new CommonAdapter<CdBean>(this, R.layout.item_cd, cdList) {
            // Index of the era currently marked selected. It starts at 0 to match getCd, which
            // flags the first result as selected, so the selected flag is kept on the row at
            // prePosition.
            private int prePosition = 0;

            @Override
            protected void convert(ViewHolder holder, final CdBean cdBean, final int position) {

                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvTimeLine = (TextView) holder.getView(R.id.tvTimeLine);
                FrameLayout flContainer = (FrameLayout) holder.getView(R.id.flContainer);

                tvTitle.setText(cdBean.getAvObject().getString("title"));
                tvTimeLine.setText(cdBean.getAvObject().getString("begin_time"));

                // Both branches set colours because rows are recycled. Without the else branch, a
                // reused row would keep the highlight of the era it last showed.
                if (cdBean.isSelected()) {
                    tvTitle.setTextColor(getResources().getColor(R.color.dot_dark));
                    tvTimeLine.setTextColor(getResources().getColor(R.color.dot_dark));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvTimeLine.setTextColor(getResources().getColor(R.color.tran_gray));
                }

                flContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at bind time. After the selection moves,
                        // autoRefresh fires the refresh listener, which reloads events for the new
                        // cd_code. This happens even when the tapped era was already selected.
                        recyclerViewCd.smoothScrollToPosition(position);
                        setSelectedPosition(position);

                        cd_code = cdBean.getAvObject().getString("code");
                        refreshLayout.autoRefresh();
                    }
                });
            }

            // Does nothing when the tapped row is already selected. For example, with prePosition
            // 0 and a tap on row 3, row 0 loses its flag and is redrawn, prePosition becomes 3,
            // and row 3 gains the flag and is redrawn.
            public void setSelectedPosition(int position) {
                if (prePosition != position) {
                    recyclerViewCd.smoothScrollToPosition(position);

                    cdList.get(prePosition).setSelected(false);
                    notifyItemChanged(prePosition);

                    prePosition = position;
                    cdList.get(prePosition).setSelected(true);
                    notifyItemChanged(position);
                }
            }
        };
        recyclerViewCd.setAdapter(adapterCd);


        eventList = new ArrayList<>();
        adapterEvent = new CustomAdapter(eventList);
        // postion is the adapter position from CustomViewHolder.onClick, so it indexes eventList
        // directly.
        adapterEvent.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int postion) {
                Intent intent = new Intent(HistoryAty.this, HisDetailAty.class);
                intent.putExtra("url", eventList.get(postion).getString("url"));
                intent.putExtra("title", eventList.get(postion).getString("title"));
                startActivity(intent);
            }

            @Override
            public void onItemInnerClick(View view, final int postion) {
            }
        });
        recyclerViewEvent.setAdapter(adapterEvent);

        // Event loading is chained after this call. The first event fetch starts only when the era
        // query completes.
        getCd();
    }

    //获取各个朝代
    private void getCd() {
        // Loads eras whose code contains "CN", sorted by code as strings, at most 60 of them.
        AVQuery<AVObject> query = new AVQuery<>("history_cd");
        query.whereContains("code", "CN");
        query.orderByAscending("code");
        query.limit(60);
        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<AVObject> lists) {
                // Only index 0 is created selected, matching the adapter's initial prePosition. An
                // empty result adds nothing and leaves the era list blank.
                for (int i = 0; i < lists.size(); i++) {
                    if (i == 0) {
                        cdList.add(new CdBean(lists.get(i), true));
                    } else {
                        cdList.add(new CdBean(lists.get(i), false));
                    }
                }
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            // Under RxJava's contract this runs only when there was no error. If the era query
            // fails, no event fetch is started.
            public void onComplete() {
                adapterCd.notifyDataSetChanged();
                refreshLayout.autoRefresh();
            }
        });
    }

    //获取各个朝代的历史事件
    private void getEvent() {
        // Events whose cd_code equals the selected era, ordered by their "sort" field and capped
        // at 100 rows.
        AVQuery<AVObject> query = new AVQuery<>("history_event");
        query.whereEqualTo("cd_code", cd_code);
        query.orderByAscending("sort");
        query.limit(100);
        query.findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            // Clearing again makes the list hold exactly this result, even if another fetch filled
            // it after the listener cleared it. The added rows are drawn by the notify in
            // onComplete.
            public void onNext(List<AVObject> lists) {
                eventList.clear();
                adapterEvent.notifyDataSetChanged();
                eventList.addAll(lists);
            }

            // The refresh animation is ended here too, so a failed fetch does not leave the
            // spinner running. The event list stays empty.
            public void onError(Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                throwable.printStackTrace();
            }

            public void onComplete() {
                adapterEvent.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Binds the AVObjects in mData, which is the same list object as eventList. Changes made to
     * eventList show up once the adapter is notified.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;
        private OnItemClickListener mClickListener;
        private List<AVObject> mData;

        public CustomAdapter(List dataList) {
            this.mData = dataList;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            if (mData != null) {
                return mData.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(CustomViewHolder viewHolder, final int position) {
            // getItemViewType returns TYPE_DATA for every position, so each row is bound through
            // the first case.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_DATA:
                    viewHolder.tvTitle.setText(mData.get(position).getString("title"));
                    viewHolder.tvTimeLine.setText(mData.get(position).getString("time_line"));
                    // The image gets a loading placeholder and an error image, is centre-cropped
                    // and then passed through GlideRoundTransform.
                    Glide.with(HistoryAty.this).load(mData.get(position).getString("image_url")).placeholder(R.drawable.img_loading).dontAnimate().error(R.drawable.img_lost).dontAnimate().transform(new CenterCrop(HistoryAty.this), new GlideRoundTransform(HistoryAty.this, 4)).into(viewHolder.ivImage);
                    // child_event holds a JSON array as a string. An empty string hides the nested
                    // list for this row.
                    if (!mData.get(position).getString("child_event").equals("")) {
                        viewHolder.recyclerViewChild.setVisibility(View.VISIBLE);

                        // A fresh list and adapter are built on every bind and replace whatever
                        // adapter the recycled holder carried. This keeps nested rows from showing
                        // another event's children.
                        final List<ChildEvent> childList = new ArrayList<>();
                        final CommonAdapter<ChildEvent> adapterChild = new CommonAdapter<ChildEvent>(HistoryAty.this, R.layout.item_event_child, childList) {

                            @Override
                            protected void convert(ViewHolder holder, final ChildEvent childEvent, final int childPosition) {
                                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                                TextView tvTimeLine = (TextView) holder.getView(R.id.tvTimeLine);
                                FrameLayout flContainer = (FrameLayout) holder.getView(R.id.flContainer);

                                tvTitle.setText(childEvent.getTitle());
                                tvTimeLine.setText(childEvent.getTime_line());

                                // childPosition is the row inside the nested list, so the detail
                                // screen receives that child's url and title.
                                flContainer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(HistoryAty.this, HisDetailAty.class);
                                        intent.putExtra("url", childList.get(childPosition).getUrl());
                                        intent.putExtra("title", childList.get(childPosition).getTitle());
                                        startActivity(intent);
                                    }
                                });
                            }
                        };
                        viewHolder.recyclerViewChild.setAdapter(adapterChild);

                        // The outer catch handles a value that is not a JSON array: no children
                        // are added, but the nested list stays visible and empty. The inner catch
                        // handles a single bad element, so later elements still load.
                        try {
                            JSONArray jsonArray = new JSONArray(mData.get(position).getString("child_event"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ChildEvent childEvent = new ChildEvent();
                                    // JSONObject.getString throws when a key is missing. Every
                                    // child needs title, time_line, image_url, intro and url, or
                                    // that entry is skipped.
                                    childEvent.setTitle(jsonObject.getString("title"));
                                    childEvent.setTime_line(jsonObject.getString("time_line"));
                                    childEvent.setImage_url(jsonObject.getString("image_url"));
                                    childEvent.setIntro(jsonObject.getString("intro"));
                                    childEvent.setUrl(jsonObject.getString("url"));
                                    childList.add(childEvent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter was attached while childList was empty, so it must be told
                        // about the parsed entries.
                        adapterChild.notifyDataSetChanged();
                    } else {
                        viewHolder.recyclerViewChild.setVisibility(View.GONE);
                    }

                    break;
                case TYPE_AD:

                    break;
            }

        }


        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Falls back to item_trace for any view type outside the two cases.
            int resId = R.layout.item_trace;
            switch (viewType) {
                case TYPE_DATA:
                    resId = R.layout.item_trace;
                    break;
                case TYPE_AD:
                    resId = R.layout.item_express_ad;
                    break;
            }

            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
            // The image height is 0.6 of the screen width, with integer division first. For
            // example, 1080 px gives 540 × 1.2 = 648, and 1081 px also gives 648. Every inflated
            // layout must contain ivImage, or this line fails.
            int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams imageParams = itemView.findViewById(R.id.ivImage).getLayoutParams();
            imageParams.height = (int) ((screenWidth / 2) * 1.2);

            // The listener is read when each holder is created. setOnItemClickListener must
            // therefore run before rows are built, which initData does before setAdapter.
            CustomViewHolder vh = new CustomViewHolder(itemView, mClickListener);
            return vh;
        }


        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_DATA;
        }

        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private RecyclerView recyclerViewChild;
            private TextView tvTitle;
            private TextView tvTimeLine;
            private ImageView ivImage;
            public LinearLayout llMain;
            private OnItemClickListener mListener;


            public CustomViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                mListener = listener;
                itemView.setOnClickListener(this);
                llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvTimeLine = (TextView) itemView.findViewById(R.id.tvTimeLine);
                ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
                recyclerViewChild = (RecyclerView) itemView.findViewById(R.id.recyclerViewChild);

                // The nested list's layout manager, animator and divider are set once per holder.
                // Binds only swap the adapter, so dividers do not pile up on reuse.
                recyclerViewChild.setLayoutManager(new LinearLayoutManager(HistoryAty.this));
                recyclerViewChild.setHasFixedSize(true);
                recyclerViewChild.setItemAnimator(new DefaultItemAnimator());
                recyclerViewChild.addItemDecoration(new RecycleViewDivider(HistoryAty.this, LinearLayoutManager.VERTICAL));
            }


            @Override
            public void onClick(View v) {
                // The position can be NO_POSITION when the row was removed or the data changed
                // before the next layout. Skipping it avoids indexing eventList with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, position);
                }
            }
        }
    }

    //标题栏事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home arrow is handled. The call still falls through to super for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}

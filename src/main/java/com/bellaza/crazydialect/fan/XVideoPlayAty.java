/*
 * Plays a vertical feed of short videos, one item per swipe, starting with a video handed in
 * through the intent and following it with rows fetched from the LeanCloud "video" class. onCreate
 * reads the intent extras, wires pull-to-refresh and load-more to getData, and sets up the
 * RecyclerView with a PagerSnapHelper so each swipe lands on a single item. getData filters by the
 * category group chosen by KEY and fetches one page of pageSize rows. It then appends them to list
 * and hands them to the adapter. Playback starts on bind for position 0 and for the snapped item
 * each time scrolling stops; onPause releases all players, and back presses go to the player
 * first.
 */
package com.bellaza.crazydialect.fan;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.BaseRecyclerAdapter;
import com.bellaza.crazydialect.adapter.SmartViewHolder;
import com.bellaza.crazydialect.bean.XspBean;
import com.bellaza.crazydialect.study.MyJzvdStd;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class XVideoPlayAty extends AppCompatActivity {
    private static final String TAG = "XVideoPlayAty";

    private BaseRecyclerAdapter baseRecyclerAdapter;
    private View view;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private CustomAdapter myadapter;
    private SnapHelper snapHelper;
    private XspBean xspBean;
    /**
     * Index 0 always holds the video parsed from the intent, because refresh clears only the rows
     * after it and fetches append at the end. Bindings read titles and URLs from this list by
     * position.
     */
    private List<LCObject> list = new ArrayList<>();
    /**
     * Rows per query; it multiplies page into the skip in getData and divides total to bound the
     * random page.
     */
    private int pageSize = 30;
    /**
     * Zero-based page index used as skip = pageSize * page, and getData never advances it; the
     * default of 1 means the first query skips 30 rows.
     */
    private int page = 1;
    /**
     * Row count passed by the caller; 0 leaves page at its intent value and turns off random
     * paging.
     */
    private int total = 0;
    private Random random = new Random();
    /**
     * Selects the category filter in getData; read from the "key" extra with 1 as the default.
     */
    private int KEY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xvideo_play_aty);
        StatusBarHelper.setWindowStatusBarColor(this,R.color.black);

        Intent intent = getIntent();
        // The "obj" extra is an LCObject in string form; parsing it puts the handed-in video at
        // the head of the feed.
        LCObject object = LCObject.parseLCObject(intent.getStringExtra("obj"));
        list.add(object);
        page = intent.getIntExtra("page",1);
        KEY = intent.getIntExtra("key",1);
        total = intent.getIntExtra("total",0);
        if (total > 0){
            // When a total is passed, the page from the intent is replaced by a random page in the
            // range 0 to total/pageSize minus one, or page 0 when total is below pageSize. For
            // example, total 95 with pageSize 30 gives nextInt(3), so page is 0, 1 or 2.
            page = random.nextInt(Math.max(1, total/pageSize));
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull replaces the rows after the video handed in, which stays first.
                list.subList(1, list.size()).clear();
                baseRecyclerAdapter.refresh(list);
                // flag 0 tells getData to end the refresh indicator; page is not reset here, so a
                // refresh queries the page chosen earlier.
                getData(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Each load-more draws a new random page with the same bound as onCreate, so a
                // page can be fetched again; without a total, page keeps its current value.
                if (total>0) {
                    page = random.nextInt(Math.max(1, total / pageSize));
                }
                getData(1);
            }
        });

        view = findViewById(R.id.recyclerView);

        // Each bind sets the title, source, video URL and thumbnail of the row at position, hides
        // the fullscreen and battery-time views, and makes the back icon close the activity.
        baseRecyclerAdapter = new BaseRecyclerAdapter<LCObject>(list, R.layout.item_example_snaphelper) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LCObject model, int position) {
                TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
                TextView tvSource = holder.itemView.findViewById(R.id.tvSource);
                MyJzvdStd myJzvdStd = holder.itemView.findViewById(R.id.jz_video);
                ImageView ivBack = holder.itemView.findViewById(R.id.ivBack);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                myJzvdStd.fullscreenButton.setVisibility(View.GONE);
                myJzvdStd.batteryTimeLayout.setVisibility(View.GONE);
                tvTitle.setText(list.get(position).getString("title"));
                tvSource.setText(list.get(position).getString("source"));
                myJzvdStd.setUp((String) list.get(position).get("media_url"), "", 2);
                myJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                myJzvdStd.setScreen(0);
                Glide.with(XVideoPlayAty.this).load(list.get(position).getString("image_url"))
                        .into(myJzvdStd.thumbImageView);
                // The first item gets no scroll-stop event when it is shown, so it starts playing
                // here on bind; later items start from the scroll listener.
                if (position == 0) {
                    myJzvdStd.onStateAutoComplete();
                    myJzvdStd.startVideo();
                }
            }
        };
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(baseRecyclerAdapter);
            // PagerSnapHelper settles each fling on a single item; the scroll listener asks it for
            // that item to know which player to start.
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // When scrolling stops, play the video of the snapped item
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(XVideoPlayAty.this.recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View itemView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    MyJzvdStd myJzvdStd = itemView.findViewById(R.id.jz_video);
                    // Same two calls as the position-0 bind, so a snapped item starts the same way
                    // as the first one.
                    myJzvdStd.onStateAutoComplete();
                    myJzvdStd.startVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // autoRefresh fires the refresh listener, which runs the first getData(0); it comes last
        // so the adapter and RecyclerView exist before rows arrive.
        refreshLayout.autoRefresh();
    }

    /**
     * flag 0 means the call came from refresh and 1 from load-more; it only decides which
     * indicator to end.
     */
    private void getData(int flag) {
        LCQuery<LCObject> query = new LCQuery<>("video");
        // KEY 1 excludes two categories, 2 to 13 keep only rows whose category is in the listed
        // group, and any other value adds no category filter, so every video row can match.
        switch (KEY){
            case 1:
                query.whereNotContainedIn("category",Arrays.asList("英语","语文"));
                break;
            case 2:
                query.whereContainedIn("category", Arrays.asList("粤语","广东"));
                break;
            case 3:
                query.whereContainedIn("category",Arrays.asList("搞笑","萌娃","老外","动物"));
                break;
            case 4:
                query.whereContainedIn("category",Arrays.asList("生活","旅行","育儿","母婴","美食","萌娃","玩具","职场","情感","金句"));
                break;
            case 5:
                query.whereContainedIn("category",Arrays.asList("舞蹈","音乐","影视","演员","明星","歌曲"));
                break;
            case 6:
                query.whereContainedIn("category",Arrays.asList("技艺","声音","画画","魔术","文字"));
                break;
            case 7:
                query.whereContainedIn("category",Arrays.asList("教育","体育","校园","程序员","古诗词","语文"));
                break;
            case 8:
                query.whereContainedIn("category",Arrays.asList("时尚","品牌","穿搭","美妆"));
                break;
            case 9:
                query.whereContainedIn("category",Arrays.asList("科技","汽车"));
                break;
            case 10:
                query.whereContainedIn("category",Arrays.asList("动漫","cosplay","二次元"));
                break;
            case 11:
                query.whereContainedIn("category",Arrays.asList("游戏","星座"));
                break;
            case 12:
                query.whereContainedIn("category",Arrays.asList("美女","星座"));
                break;
            case 13:
                query.whereContainedIn("category", Arrays.asList("帅哥","星座"));
                break;
        }
        // Newest rows first, then one page: with pageSize 30 and page 2, skip is 60 and rows 61 to
        // 90 come back.
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize*page);

        // The result arrives as one list in onNext; an empty list adds nothing and still ends the
        // indicator in onComplete.
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {}

            public void onNext(List<LCObject>  avObjects) {
                // New rows go at the end of list and to the adapter's loadMore, so the feed only
                // grows until the next refresh.
                list.addAll(avObjects);
                baseRecyclerAdapter.loadMore(avObjects);
            }
            // Error and completion both end the matching indicator, so the spinner stops whether
            // the query fails or succeeds.
            public void onError(Throwable throwable) {
                if (flag == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                throwable.printStackTrace();
            }
            public void onComplete() {
                if (flag == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, such as leaving
        // fullscreen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the activity leaves the foreground, so playback
        // does not continue behind other screens.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public static final int AD_COUNT = 3;
    private String getPosId(){
        return "YOUR_POS_ID";
    }

    /**
     * RecyclerView adapter with a video row layout and an ad row layout chosen by view type; it
     * keeps mData for the item count, while binding reads rows from the activity's list by
     * position.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        // 广告：TYPE_AD。数据：TYPE_DATA
        final static int TYPE_AD = 1;
        final static int TYPE_DATA = 0;
        private List<Object> mData;

        public CustomAdapter(List mData) {
            this.mData = mData;
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {

            int type = getItemViewType(position);
            if (TYPE_AD == type) {

            } else {
                holder.myJzvdStd.fullscreenButton.setVisibility(View.GONE);
                holder.myJzvdStd.batteryTimeLayout.setVisibility(View.GONE);
                holder.tvTitle.setText(list.get(position).getString("title"));
                holder.tvSource.setText(list.get(position).getString("source"));
                holder.myJzvdStd.setUp((String) list.get(position).get("media_url"), "", 2);
                holder.myJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.myJzvdStd.setScreen(0);
                Glide.with(XVideoPlayAty.this).load(list.get(position).getString("image_url"))
                        .into(holder.myJzvdStd.thumbImageView);
                if (position == 0) {
                    holder.myJzvdStd.onStateAutoComplete();
                    holder.myJzvdStd.startVideo();
                }
            }
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            int layout = TYPE_AD == viewType ? R.layout.item_express_ad : R.layout.item_example_snaphelper;
            final View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            int width = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Height is 1.5 times half the screen width, with integer division first: a 1080-pixel
            // width gives 540 * 1.5 = 810 pixels, and 1081 gives the same.
            layoutParams.height = (int) ((width / 2) * 1.5);
            return new CustomViewHolder(v);
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

            MyJzvdStd myJzvdStd;
            TextView tvTitle, tvSource;
            /**
             * Looked up by express_ad_container; findViewById returns null when the inflated
             * layout lacks that id.
             */
            public ViewGroup container;

            public CustomViewHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.tvTitle);
                tvSource = view.findViewById(R.id.tvSource);
                myJzvdStd = view.findViewById(R.id.jz_video);
                container = (ViewGroup) view.findViewById(R.id.express_ad_container);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports TYPE_DATA, so onCreateViewHolder inflates the video layout
            // and onBindViewHolder takes the video branch.
            return TYPE_DATA;
        }
    }

    public static int FIRST_AD_POSITION = 3;
    public static int ITEMS_PER_AD = 10;
}

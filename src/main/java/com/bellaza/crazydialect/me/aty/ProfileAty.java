/*
 * Shows one user's profile, passed in through Intent extras, and a paged list of that user's
 * top-level voice records, those with parentId "0", from the crazy_xy_records LeanCloud class.
 * Pull-to-refresh resets page to 1 and clears mList, load-more increments page, and both call
 * getData, which appends each fetched page to mList, the very list the adapter reads. After a page
 * completes, syncUser looks up the user's points to show a level. Tapping a record's icon starts
 * its frame animation and plays its recordUrl through one shared MediaPlayer, loaded on a
 * single-thread executor that onDestroy also uses to release the player.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProfileAty extends BaseAty {
    /* 控件 */
    private Toolbar toolbar;
    private RelativeLayout rlEmpty;
    private ImageView ivAvatar;
    /**
     * Holds the animation of the icon tapped last, so the next tap or the end of playback can stop
     * it.
     */
    private AnimationDrawable animationDrawable; //声明AnimationDrawable动画对象
    /**
     * Rows per request; together with page it sets the query's limit and skip.
     */
    private int pageSize = 10;
    /**
     * 1-based page counter; page 1 skips nothing.
     */
    private int page = 1;
    /**
     * Handed to myadapter by reference, so every change here must be followed by a notify call on
     * the adapter.
     */
    private List<LCObject> mList = new ArrayList<>();
    private String avatarUrl = "", nickName = "", unionid = "", jxh = "", jx = "";
    private ProfileRecordAdapter myadapter;
    private MediaPlayer player;
    /**
     * One thread, so each load and the final release run one after another in the order they were
     * submitted.
     */
    private final ExecutorService playExecutor = Executors.newSingleThreadExecutor();
    private TextView tvNickName;
    private TextView tvLevel;
    private TextView tvJxh;
    private RefreshLayout refreshLayout; //下拉刷新
    /**
     * true for pull-to-refresh and false for load-more; decides whether an empty or failed result
     * shows rlEmpty.
     */
    private boolean isRefresh = true;
    private RecyclerView recyclerView;
    /**
     * Size of the last non-empty page, reset to 0 at the start of each getData.
     */
    private int eachDataCount = 0;//记录每次请求的数据的数量。

    @Override
    protected int setLayout() {
        return R.layout.activity_profile_aty;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlEmpty = (RelativeLayout) fvbi(R.id.rlEmpty);
        ivAvatar = (ImageView) fvbi(R.id.ivAvatar);
        tvNickName = (TextView) fvbi(R.id.tvNickName);
        tvLevel = (TextView) fvbi(R.id.tvLevel);
        tvJxh = (TextView) fvbi(R.id.tvJxh);
        refreshLayout = (RefreshLayout) fvbi(R.id.refreshLayout);
        recyclerView = (RecyclerView) fvbi(R.id.recyclerView);

        /**
         * 下拉刷新
         * */
        refreshLayout = (RefreshLayout) fvbi(R.id.refreshLayout);
        // The header shows during pull-to-refresh and the footer during load-more.
        refreshLayout.setRefreshHeader(new MaterialHeader(ProfileAty.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(ProfileAty.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter told before the fetch, so the refreshed page
                // is inserted from position 0.
                isRefresh = true;
                mList.clear();
                myadapter.notifyDataSetChanged();
                // Back to the first page, so the query skips nothing.
                page = 1;
                getData();
            }
        });
        /**
         * 上拉加载更多
         * */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // page advances before the request; onError steps it back, so a failed load-more
                // retries the same page next time.
                page++;
                getData();
            }
        });

        /*
         * recyclerView和它的LayoutManager
         * */
        recyclerView = (RecyclerView) fvbi(R.id.recyclerView);
        // Rows use a vertical linear layout; the adapter is attached later in init.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(ProfileAty.this));
        super.initView();
    }

    @Override
    protected void init() {
        // getStringExtra returns null for an absent extra, and string concatenation then shows the
        // word null in the labels.
        Intent in = getIntent();
        avatarUrl = in.getStringExtra("avatarUrl");
        unionid = in.getStringExtra("unionid");
        nickName = in.getStringExtra("nickName");
        jx = in.getStringExtra("jx");
        jxh = in.getStringExtra("jxh");
        tvNickName.setText("昵称：" + nickName);
        Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.picture)
                .transform(new CenterCrop(ProfileAty.this), new GlideRoundTransform(ProfileAty.this, 46))
                .into(ivAvatar);
        tvJxh.setText("家乡话：" + jxh);
        // Created once and reused for every record; each load resets it before setting a new
        // source.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The adapter gets mList itself rather than a copy, so getData's additions show up once
        // notified.
        myadapter = new ProfileRecordAdapter(mList, getBaseContext());
        recyclerView.setAdapter(myadapter);


        myadapter.setOnItemClickListener(new OnItemClickListener() {
            /*
             * 播放语音
             * */
            @Override
            public void onItemInnerClick(View view, final int position) {
                if (view.getId() == R.id.ivRecord) {
                    // A clip that is playing is reset at once on the main thread and its icon's
                    // animation stopped before the new one begins.
                    if (player.isPlaying()) {
                        player.reset();

                        if (animationDrawable != null) animationDrawable.stop();
                    }
                    // The tapped icon's drawable must be an AnimationDrawable, or this cast
                    // throws.
                    animationDrawable = (AnimationDrawable) ((ImageView) view.findViewById(R.id.ivRecord)).getDrawable();

                    // The listener reads the field when playback ends, so it stops the animation
                    // of whichever icon was tapped last.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.stop();
                        }
                    });
                    animationDrawable.start();

                    // MediaPlayer.prepare() blocks until the source is ready, so loading runs off
                    // the main thread. Every tap's load runs on the same single thread, so two taps
                    // never drive the player at once.
                    playExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Reset returns the player to its idle state, which setDataSource
                            // requires even if an earlier clip is still loaded.
                            player.reset();
                            try {
                                // position is captured at tap time and read later on the executor
                                // thread, after any list change in between.
                                player.setDataSource(mList.get(position).getString("recordUrl"));
                                player.prepare();
                                player.start();
                            } catch (IOException e) {
                                // A failed load resets the player to idle so the next tap can set
                                // a new source.
                                player.reset();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemInnerClick(String code, int position) {

            }
        });
        super.init();
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, which performs the first getData with page 1.
        refreshLayout.autoRefresh();//进入加载中状态
        super.initData();
    }

    /**
     * Fetches page page of this user's records, pageSize rows at a time, and appends them to
     * mList. An empty result shows rlEmpty only on a refresh, so an empty load-more page changes
     * nothing on screen.
     */
    private void getData() {
        eachDataCount = 0;
        LCQuery<LCObject> query = new LCQuery<>("crazy_xy_records");
        query.whereEqualTo("unionid", unionid);
        query.whereEqualTo("parentId", "0");
        query.limit(pageSize);
        // Skip is pageSize times the pages before this one: page 1 skips 0 rows, and page 3 skips
        // 20 and returns rows 21 to 30.
        query.skip(pageSize * (page - 1)); // 跳过多少个对象
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> records) {
                if (records.size() > 0) {
                    mList.addAll(records);
                    eachDataCount = records.size();
                    // Notifies the new rows as inserted after the old ones. 10 old rows plus 10 new
                    // ones gives positions 10 to 19. An empty list starts at 0.
                    myadapter.notifyItemRangeInserted(mList.size() - eachDataCount, eachDataCount);
                } else {
                    if (isRefresh) rlEmpty.setVisibility(View.VISIBLE);
                }
            }

            public void onError(Throwable throwable) {
                // Undoes the increment from onLoadMore; page never drops below 1 here.
                if (page > 1) page--;
                // Both finish calls run, whichever gesture started the load, so neither indicator
                // stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (isRefresh) rlEmpty.setVisibility(View.VISIBLE);
            }

            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The level lookup runs only after a page completes, not after an error.
                syncUser(unionid);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The release is queued behind any pending load, so it runs after that load finishes;
        // shutdown still runs queued tasks but accepts no new ones.
        playExecutor.execute(new Runnable() {
            @Override
            public void run() {
                player.release();
            }
        });
        playExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Looks up crazy_user rows with this unionid and shows the level that ToolUtil derives from
     * the first row's points; when no row matches, tvLevel keeps its old text.
     */
    private void syncUser(String unionid) {
        LCQuery<LCObject> query = new LCQuery<>("crazy_user");
        query.whereEqualTo("unionid", unionid);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                if (avObjects.size() > 0) {
                    tvLevel.setText(ToolUtil.getLevel(avObjects.get(0).getLong("points")));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

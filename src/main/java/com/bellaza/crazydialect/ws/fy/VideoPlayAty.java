/*
 * Plays the study videos for one dialect entry and lets the user add that entry to, or remove it
 * from, the local favorites table. init reads the entry's tag, title and cover URL from the
 * intent, sets up the two-column grid adapter and reads the saved state. initData then queries
 * LeanCloud's StudyVideo class for rows whose class equals the title. Results are appended to
 * mList, which the adapter and the click handler share, and the first video starts on its own.
 * oldPos tracks which grid index is loaded into the single VideoView, and the lifecycle callbacks
 * pause, resume and release that player.
 */
package com.bellaza.crazydialect.ws.fy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.bean.VideoBean;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayAty extends BaseAty {

    /**
     * Backing list shared with FyChildAdapter; the shown code only appends to it, so an index
     * stored in oldPos keeps pointing at the same item.
     */
    private List<VideoBean> mList = new ArrayList<>();
    /**
     * pageSize and page feed skip and limit: with page 1 the query skips 1000 × 0 = 0 rows and
     * returns up to 1000.
     */
    private int pageSize = 1000;
    private int page = 1;
    /**
     * Index of the item whose video is loaded, or -1 before any; the click handler compares a tap
     * against it to choose between toggling pause and switching videos.
     */
    private int oldPos = -1;

    private FyChildAdapter fyChildAdapter;
    private VideoView mVideoView;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private ImageView ivCover;
    private TextView tvTitle;
    private ImageButton ibtnSave;
    private RecyclerView recyclerView;
    private String TAG, TITLE, cover;

    private boolean isRefresh = true;
    /**
     * Mirrors whether a favorites row with this title exists; init sets it from the database and
     * the save button flips it.
     */
    private boolean isSaved = false;

    private FavoritesDao favoritesDao;

    @Override
    protected int setLayout() {
        return R.layout.activity_video_play_aty;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        StatusBarHelper.StatusBarDarkMode(this, 3);
        mVideoView = fvbi(R.id.videoView);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Sets the player height to 0.56 of the screen width, close to 16:9; a 1080-pixel-wide
        // screen gives (int) 604.8 = 604 pixels.
        mVideoView.getLayoutParams().height = (int) (0.56 * screenWidth);
        toolbar = fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = fvbi(R.id.pbLoading);
        progressBar.setVisibility(View.GONE);
        ivCover = fvbi(R.id.ivCover);
        tvTitle = fvbi(R.id.tvTitle);
        ibtnSave = fvbi(R.id.ibtnSave);
        ibtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button relies on favoritesDao, which is only assigned in init, and on
                // TITLE from the intent.
                if (isSaved) {
                    // Deletes every favorites row whose title equals TITLE in one bulk statement,
                    // not only the row this screen inserted; entities already loaded in the
                    // session stay attached.
                    favoritesDao.queryBuilder().where(FavoritesDao.Properties.Title.eq(TITLE)).buildDelete().executeDeleteWithoutDetachingEntities();
                    ibtnSave.setImageResource(R.drawable.save_black_32);
                    isSaved = false;
                    Toast.makeText(VideoPlayAty.this, "已移出我的方言", Toast.LENGTH_SHORT).show();
                } else {
                    // The new row carries the title, tag, cover URL, the literal "video" and
                    // today's date as yyyy-MM-dd; the other fields are null or empty strings.
                    Favorites favorites = new Favorites(null, TITLE, TAG, null, cover, "", "", null, null, "", "video", DateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                    favoritesDao.insert(favorites);
                    ibtnSave.setImageResource(R.drawable.saved);
                    isSaved = true;
                    Toast.makeText(VideoPlayAty.this, "已添加到我的方言", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView = fvbi(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        super.initView();
    }

    @Override
    protected void init() {
        TAG = getIntent().getStringExtra("tag");
        TITLE = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("image_url");
        // tvTitle and ivCover must already be bound, so this relies on initView having run before
        // init.
        tvTitle.setText(TITLE);
        Glide.with(this)
                .load(cover)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.picture)
                .into(ivCover);

        fyChildAdapter = new FyChildAdapter(mList, this);
        fyChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    // A tap on the loaded item only toggles playback and its selected highlight,
                    // and leaves the same URL loaded.
                    if (position == oldPos) {
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                            mList.get(position).setSelected(false);
                            fyChildAdapter.notifyItemChanged(position);
                        } else {
                            mVideoView.resume();
                            mList.get(position).setSelected(true);
                            fyChildAdapter.notifyItemChanged(position);
                        }
                    } else {
                        if (mList.get(position) instanceof VideoBean) {
                            // Releasing first stops the previous stream before a new controller
                            // and URL are set on the same VideoView.
                            mVideoView.release();
                            VideoBean item = mList.get(position);
                            mList.get(position).setSelected(true);
                            fyChildAdapter.notifyItemChanged(position);
                            // Example: with item 2 playing, tapping item 5 highlights 5, clears 2
                            // and sets oldPos to 5; while oldPos is still -1 no item is cleared.
                            if (oldPos >= 0) {
                                mList.get(oldPos).setSelected(false);
                                fyChildAdapter.notifyItemChanged(oldPos);
                            }
                            // Each switch builds a fresh controller so its title bar shows the
                            // tapped item's title.
                            StandardVideoController controller = new StandardVideoController(VideoPlayAty.this);
                            controller.addDefaultControlComponent(item.getTitle(), false);
                            mVideoView.setVideoController(controller);
                            mVideoView.setUrl(item.getMediaUrl().trim());
                            mVideoView.start();
                            oldPos = position;
                        }
                    }
                }
            }

            @Override
            public void onItemInnerClick(View view, int position) {

            }

            @Override
            public void onItemInnerClick(String type, int position) {

            }

        });
        recyclerView.setAdapter(fyChildAdapter);
        //查询收藏表，判断是否有这条记录，有则设置按钮为已保存状态
        favoritesDao = BaseApp.dbManager.getDaoSession(this).getFavoritesDao();
        // Restores the saved icon on entry, matching by title alone.
        List<Favorites> favs = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Title.eq(TITLE)).build().list();
        if (favs.size() > 0) {
            isSaved = true;
            ibtnSave.setImageResource(R.drawable.saved);
        }
        super.init();
    }

    @Override
    protected void initData() {
        getData();
        super.initData();
    }

    private void getData() {
        int len = mList.size();
        // Filters on class equal to the entry title and sorts by title descending, so the video
        // that plays on its own is the one with the greatest title.
        LCQuery<LCObject> query = new LCQuery<>("StudyVideo");
        query.orderByDescending("title");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.whereEqualTo("class", TITLE);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            @SuppressLint("NotifyDataSetChanged")
            public void onNext(List<LCObject> todos) {
                // todos 是 leancloud 查询到的结果

                if (todos.size() > 0) {
                    for (LCObject avObject : todos) {
                        // Rows whose media_type is "link" use their play_url string; other rows
                        // use the URL of their media_url file; rows with neither are skipped.
                        if (avObject.getString("media_type") != null && avObject.getString("media_type").equals("link")) {
                            mList.add(new VideoBean(avObject.getObjectId(), avObject.getString("title"), avObject.getString("play_url"), "", false));
                        } else if (avObject.getLCFile("media_url") != null) {
                            mList.add(new VideoBean(avObject.getObjectId(), avObject.getString("title"), avObject.getLCFile("media_url").getUrl().trim(), "", false));
                        }
                    }
                    // If every row was skipped there is nothing to play, so the method returns
                    // before touching the player.
                    if (mList.isEmpty()) {
                        return;
                    }
                    // Plays item 0 and marks it selected; notifyDataSetChanged redraws the whole
                    // grid because many items were appended at once.
                    StandardVideoController controller = new StandardVideoController(VideoPlayAty.this);
                    controller.addDefaultControlComponent(mList.get(0).getTitle(), false);
                    mVideoView.setVideoController(controller);
                    mVideoView.setUrl(mList.get(0).getMediaUrl());
                    mVideoView.start();
                    mList.get(0).setSelected(true);
                    fyChildAdapter.notifyDataSetChanged();
                }
                // With oldPos at 0, a later tap on the first item toggles pause instead of
                // reloading it.
                oldPos = 0;

            }

            public void onError(Throwable throwable) {
                // 异常处理
                throwable.printStackTrace();
                // A failed query leaves mList unchanged and only shows a network toast.
                Toast.makeText(VideoPlayAty.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            public void onComplete() {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity: paused here, resumed in onResume, and released in
        // onDestroy before the activity goes.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        mVideoView.release();
        super.onDestroy();
    }
}

/*
 * Lists dialect sentences from the LeanCloud class "crazy_dialog" that match the category2 and tag
 * extras of the launching intent, and lets the user expand a row to hear its source audio, record
 * their own voice and play that recording back. Loading runs through the refresh listener: it
 * clears mList, and getData appends the query results and notifies the adapter when the query
 * completes. Every playback shares one MediaPlayer, driven on a single-thread executor so that
 * reset, setDataSource, prepare and start run in order and off the UI thread. ivPlay holds the
 * icon currently showing "playing". Recording is toggled by one flag shared by all rows and is
 * carried out by RecordingService, which is keyed by objectId.
 */
package com.bellaza.crazydialect.ws.fy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.service.RecordingService;
import com.bellaza.crazydialect.utils.DensityUtil;
import com.bellaza.crazydialect.utils.FileUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrazyDialogAty extends BaseAty {
    protected AppBarLayout appbar;
    protected Toolbar toolbar;

    private CustomAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<LCObject> mList = new ArrayList<>();
    private int total = 0;
    private int pageSize = 200;
    /**
     * page is only ever set back to 0, so each load skips nothing and fetches the first pageSize
     * rows.
     */
    private int page = 0;
    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;

    private String CATEGORY2;
    private String TAG;
    private MediaPlayer player;
    /**
     * A single worker thread runs playback tasks one at a time in submission order, so two taps
     * never drive the shared player at once.
     */
    private final ExecutorService playExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by a row tap and cleared by the first bind of the expanded row that starts its audio, so
     * later rebinds of that row do not replay it.
     */
    private boolean mAutoPlay = false;
    /**
     * Remembered so that starting another clip, or the end of playback, can switch this icon back
     * to "play".
     */
    private ImageView ivPlay;
    /**
     * Rows expand only while this is true; a refresh sets it to false so every row collapses.
     */
    private boolean isClicked = false;
    private String basePath;

    @Override
    protected void initView() {
        super.initView();

        // checkSelfPermission and requestPermissions exist only from API 23, and older versions
        // grant RECORD_AUDIO at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }

        toolbar = (Toolbar) fvbi(R.id.toolbar);
        appbar = (AppBarLayout) fvbi(R.id.app_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshLayout = findViewById(R.id.refreshLayout);
        //禁用加载更多，开启下拉刷新(默认
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // The list is cleared and the adapter notified before the query runs, so stale rows vanish
        // at once and getData can simply append the new page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                isClicked = false;
                page = 0;
                getData();
            }
        });

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置特效
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//纵向列表
        // This completes the second step of a jump to a row below the visible range:
        // smoothScrollToPosition only brings it on screen, and the next scroll-state change calls
        // smoothMoveToPosition again to align it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
    }

    /**
     * Set together with mToPosition by the third branch of smoothMoveToPosition, and consumed once
     * by the scroll listener.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    @Override
    protected void init() {
        CATEGORY2 = getIntent().getStringExtra("category2");
        TAG = getIntent().getStringExtra("tag");
        getSupportActionBar().setTitle(CATEGORY2);

        // This resolves to a subdirectory of the app's external files directory, named after the
        // system data directory path. Recordings are read and written under basePath +
        // "/CRecorder/<objectId>.mp3".
        basePath = getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath();

        // One player is created for the whole screen. Its completion listener resets whichever
        // icon ivPlay points to at that moment.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setImageResource(R.drawable.play_64);
            }
        });

        mAdapter = new CustomAdapter(mList);
        // A tap marks the position, arms auto-play and rebinds every row. The previously expanded
        // row then collapses, and the tapped row expands and starts its source audio.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                isClicked = true;
                mAutoPlay = true;
                mAdapter.setThisPosition(postion);
                mAdapter.notifyDataSetChanged();
                if (postion != -1) {
                    smoothMoveToPosition(mRecyclerView, postion);
                } else {
                    smoothMoveToPosition(mRecyclerView, postion + 1);
                }
            }

            @Override
            public void onItemInnerClick(View v, int postion) {
            }

            @Override
            public void onItemInnerClick(String key, int position) {
            }

        });
        mRecyclerView.setAdapter(mAdapter);
        super.init();
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and fires the listener set in initView, so the
        // first load follows the same clear-and-fetch path as a pull-to-refresh.
        refreshLayout.autoRefresh();
        super.initData();
    }

    /**
     * Results are ordered oldest first by createdAt and limited to rows whose category2 and tag
     * equal the intent extras.
     */
    private void getData() {
        // 构建查询
        LCQuery<LCObject> query = new LCQuery<>("crazy_dialog");
        // 先设置条件，再执行方法
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        // skip = pageSize * page. With page 0 that is 0, so rows 1 to 200 come back; page 1 would
        // skip 200.
        query.skip((pageSize * page));
        query.whereEqualTo("category2", CATEGORY2);
        query.whereEqualTo("tag", TAG);

        // findInBackground emits the result list through onNext. The adapter is notified only in
        // onComplete, so the rows appear in one update.
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                mList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        /**
         * getItemViewType returns TYPE_DATA for every position, so every row is inflated from
         * sentence_item.
         */
        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;
        private List<LCObject> mData;
        private OnItemClickListener mClickListener;

        /**
         * Defaults to 0, but has no effect until isClicked is true.
         */
        private int thisPosition;

        public int getthisPosition() {
            return thisPosition;
        }

        public void setThisPosition(int thisPosition) {
            this.thisPosition = thisPosition;
        }

        /**
         * The reference is kept rather than copied, which is why notifyDataSetChanged after mList
         * changes is enough to refresh the rows.
         */
        public CustomAdapter(List data) {
            this.mData = data;
        }

        @Override
        public int getItemCount() {
            if (mData != null) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sentence_item, parent, false);
            CustomViewHolder holder = new CustomViewHolder(view, mClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            final LCObject avObject = mData.get(position);
            // The "[方]" and "[中]" markers are removed from the dialect and Mandarin text before
            // display.
            holder.tvFy.setText(avObject.getString("fy").replace("[方]", ""));
            holder.tvPth.setText(avObject.getString("pth").replace("[中]", ""));

            // A missing or empty mp3 field shows the "no audio" icon, and the source play button
            // then does nothing when tapped.
            if (avObject.getString("mp3") == null || avObject.getString("mp3").equals("")) {
                holder.ivSourcePlayOrStop.setImageResource(R.drawable.play_none_64);
            } else {
                holder.ivSourcePlayOrStop.setImageResource(R.drawable.play_64);
            }

            // A row expands only when isClicked is set and its position matches thisPosition.
            // After a refresh isClicked is false, so the old thisPosition is ignored. Only the
            // rebind that follows a tap starts the expanded row's source audio.
            if (position == getthisPosition() && isClicked) {
                holder.tvFy.setTextColor(getResources().getColor(R.color.black));
                holder.tvFy.setTextSize(22);
                holder.rlMain.setBackgroundColor(getResources().getColor(R.color.white));
                holder.rlCtrl.setVisibility(View.VISIBLE);

                // The "your voice" icon reflects whether this row's recording file exists on disk.
                if (!FileUtils.fileIsExists(basePath + "/CRecorder/" + mData.get(position).getObjectId() + ".mp3")) {
                    holder.ivYourPlayOrStop.setImageResource(R.drawable.play_none_64);

                } else {
                    holder.ivYourPlayOrStop.setImageResource(R.drawable.play_64);
                }


                // Auto-play needs a non-empty mp3 URL and an armed mAutoPlay. The flag is cleared
                // before the task is queued, so a rebind caused by scrolling will not start the
                // clip again.
                if (avObject.get("mp3") == null || avObject.getString("mp3").equals("") || !mAutoPlay) {
                } else {
                    mAutoPlay = false;
                    holder.ivSourcePlayOrStop.setImageResource(R.drawable.playing_64);
                    ivPlay = holder.ivSourcePlayOrStop;
                    // reset returns the player to idle, which setDataSource requires. prepare is
                    // synchronous and may block while the URL loads, which is why it runs on the
                    // executor. On IOException the player is reset to idle again.
                    playExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            player.reset();
                            try {
                                player.setDataSource(avObject.getString("mp3"));
                                player.prepare();
                                player.start();
                            } catch (IOException e) {
                                player.reset();
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } else {
                holder.tvFy.setTextColor(getResources().getColor(R.color.textcolor3));
                holder.tvFy.setTextSize(17);
                holder.rlMain.setBackgroundColor(getResources().getColor(R.color.dialogBg));
                holder.rlCtrl.setVisibility(View.GONE);
            }

            // The row's objectId is stored in the activity field that onRecord passes to
            // RecordingService. When a recording is about to start, any earlier file for this row
            // is deleted first; the shared flag is then flipped.
            holder.ivRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    objectId = avObject.getObjectId();
                    if (mStartRecording) {
                        String recorderPath = basePath + "/CRecorder/" + objectId + ".mp3";
                        if (FileUtils.fileIsExists(recorderPath)) {
                            try {
                                FileUtils.deleteFile(recorderPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    onRecord(mStartRecording, holder.itemView);
                    mStartRecording = !mStartRecording;
                }
            });
            // Before the new clip is queued, the previous "playing" icon is set back to "play" and
            // this row's icon becomes "playing". The actual switch to the new clip happens when
            // the executor runs the task.
            holder.ivSourcePlayOrStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (avObject.get("mp3") == null || avObject.getString("mp3").equals("")) {

                    } else {
                        if (ivPlay != null) {
                            ivPlay.setImageResource(R.drawable.play_64);
                        }
                        holder.ivSourcePlayOrStop.setImageResource(R.drawable.playing_64);
                        ivPlay = holder.ivSourcePlayOrStop;
                        playExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                player.reset();
                                try {
                                    player.setDataSource(avObject.getString("mp3"));
                                    player.prepare();
                                    player.start();
                                } catch (IOException e) {
                                    player.reset();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }
            });

            // Your own recording is played only if the file exists; otherwise the tap has no
            // effect.
            holder.ivYourPlayOrStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String filePath = basePath + "/CRecorder/" + avObject.getObjectId() + ".mp3";
                    if (FileUtils.fileIsExists(filePath)) {
                        if (ivPlay != null) {
                            ivPlay.setImageResource(R.drawable.play_64);
                        }
                        holder.ivYourPlayOrStop.setImageResource(R.drawable.playing_64);
                        ivPlay = holder.ivYourPlayOrStop;
                        playExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                player.reset();
                                try {
                                    player.setDataSource(filePath);
                                    player.prepare();
                                    player.start();
                                } catch (IOException e) {
                                    player.reset();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_DATA;
        }

        /**
         * Holds the row's views for onBindViewHolder. Only itemView gets this holder as click
         * listener, so its taps reach onItemClick with the holder's current position.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tvFy;
            private TextView tvPth;
            private TextView tvTip;
            private RelativeLayout rlMain;
            private RelativeLayout rlCtrl;
            private ImageView ivRecord;
            private TextView tvSourceVoice;
            private ImageView ivSourcePlayOrStop;
            private TextView tvYourVoice;
            private ImageView ivYourPlayOrStop;
            private OnItemClickListener mListener;


            /**
             * The listener comes from the adapter's mClickListener at inflation time, so
             * setOnItemClickListener must be called before the adapter is attached, as init does.
             */
            public CustomViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                mListener = listener;
                itemView.setOnClickListener(this);

                rlMain = itemView.findViewById(R.id.rlMain);
                tvFy = itemView.findViewById(R.id.tvFy);
                tvPth = itemView.findViewById(R.id.tvPth);
                tvTip = itemView.findViewById(R.id.tvTip);
                rlCtrl = itemView.findViewById(R.id.rlCtrl);
                ivRecord = itemView.findViewById(R.id.ivRecord);
                tvSourceVoice = itemView.findViewById(R.id.tvSourceVoice);
                ivSourcePlayOrStop = itemView.findViewById(R.id.ivSourcePlayOrStop);
                tvYourVoice = itemView.findViewById(R.id.tvYourVoice);
                ivYourPlayOrStop = itemView.findViewById(R.id.ivYourPlayOrStop);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ivRecord) {
                    mListener.onItemInnerClick(view.getRootView(), getPosition());
                } else {
                    mListener.onItemClick(view, getPosition());
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mClickListener = listener;
        }
    }

    /**
     * The toolbar's up arrow, enabled in initView, arrives as android.R.id.home and acts like the
     * back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    AnimationDrawable animationDrawable;

    /**
     * Only RECORD_AUDIO is checked. Missing permissions are requested with code 1024, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
        }
        // 权限都已经有了，不需要申请权限
        if (lackedPermission.size() == 0) {
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false as soon as one entry is DENIED. For example, [GRANTED, DENIED] gives false,
     * and an empty array gives true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Anything other than a full grant for request 1024 shows a toast, opens this app's settings
     * page and closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
        } else {
            ToastUtils.show("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    // 上一次滑动到的位置
    private int lastPos = -1;

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // firstItem and lastItem are the adapter positions of the first and last attached
        // children. A target above firstItem or below lastItem is scrolled by the RecyclerView
        // itself.
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Example: with rows 3..9 attached and target 5, movePosition is 2, and the scroll
            // distance is the top of the third child.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();

                // Moving up to a row aligns it with the top edge. Otherwise the offset leaves
                // 100dp above it, so the previous row stays partly visible.
                if (lastPos > position) {//向上滑动
                    mRecyclerView.smoothScrollBy(0, top);
                } else {//向下滑动
                    mRecyclerView.smoothScrollBy(0, top - DensityUtil.dip2px(this, 100));
                }
                lastPos = position;
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // The target is remembered because smoothScrollToPosition only brings it into view.
            // The scroll listener calls this method again to finish the alignment.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * true means the next tap on any row's record button starts a recording; false means the next
     * tap stops it. There is one flag for all rows.
     */
    private boolean mStartRecording = true;

    /**
     * itemView is null when called from onDestroy; the view updates are then skipped and only the
     * service intent is sent.
     */
    private void onRecord(boolean start, View itemView) {
        ImageView ivRecord = null;
        ImageView ivYourPlayOrStop = null;
        TextView tvYourVoice = null;
        ImageView ivSourcePlayOrStop = null;
        TextView tvSourceVoice = null;
        TextView tvTip = null;
        // Each view is looked up from the row that was tapped, so only that row shows the
        // recording animation and hides its play controls.
        if (itemView != null) {
            ivRecord = itemView.findViewById(R.id.ivRecord);
            ivYourPlayOrStop = itemView.findViewById(R.id.ivYourPlayOrStop);
            tvYourVoice = itemView.findViewById(R.id.tvYourVoice);
            ivSourcePlayOrStop = itemView.findViewById(R.id.ivSourcePlayOrStop);
            tvSourceVoice = itemView.findViewById(R.id.tvSourceVoice);
            tvTip = itemView.findViewById(R.id.tvTip);
        }
        Intent intent = new Intent(this, RecordingService.class);
        // RecordingService gets the objectId of the last row whose record button was tapped, which
        // decides the recording's file name.
        intent.putExtra("objectId", objectId);
        if (start) {
            if (ivRecord != null) {
                ivRecord.setImageResource(R.drawable.recording);
                animationDrawable = (AnimationDrawable) ivRecord.getDrawable();
                animationDrawable.start();
                tvSourceVoice.setVisibility(View.INVISIBLE);
                ivSourcePlayOrStop.setVisibility(View.INVISIBLE);
                tvYourVoice.setVisibility(View.INVISIBLE);
                ivYourPlayOrStop.setVisibility(View.INVISIBLE);
            }

            if (tvTip != null) {
                tvTip.setText("点击动画结束录音");
            }

            ToastUtils.show("开始录音...");

            // mkdir creates only the last directory level, so basePath itself must already exist.
            File folder = new File(basePath + "/CRecorder");
            if (!folder.exists()) {
                //folder /CRecorder doesn't exist, create the folder
                folder.mkdir();
            }
            //start RecordingService
            startService(intent);

        } else {
            if (ivRecord != null) {
                animationDrawable.stop();
                ivRecord.setImageResource(R.drawable.record_64);
                tvSourceVoice.setVisibility(View.VISIBLE);
                ivSourcePlayOrStop.setVisibility(View.VISIBLE);
                tvYourVoice.setVisibility(View.VISIBLE);
                ivYourPlayOrStop.setVisibility(View.VISIBLE);
            }

            if (tvTip != null) {
                tvTip.setText("点击话筒开始录音");
            }

            // After a recording stops, its play icon is switched to "play" because the file is
            // expected to exist now.
            if (ivYourPlayOrStop != null) {
                ivYourPlayOrStop.setImageResource(R.drawable.play_64);
            }

            ToastUtils.show("录音结束...");
            //stop RecordingService
            stopService(intent);
            // This clears the keep-screen-on window flag when the recording stops.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen closes is stopped, so the service does not
        // keep recording.
        if (!mStartRecording) {
            onRecord(false, null);
        }
        if (null != player) {
            // Release is queued behind any pending playback task so it never runs while a task is
            // using the player. shutdown still lets queued tasks finish but refuses new ones.
            playExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    player.release();
                }
            });
        }
        playExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_crazy_dialog_aty;
    }

    /**
     * Empty until a record button is tapped. onRecord sends the current value as the "objectId"
     * extra.
     */
    private String objectId = "";
}

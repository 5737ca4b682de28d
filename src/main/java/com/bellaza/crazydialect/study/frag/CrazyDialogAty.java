/*
 * Shows a list of dialogue sentences from the LeanCloud "crazy_dialog" class, filtered by the
 * category2 and tag intent extras. Tapping a row expands it, where the user can hear the source
 * audio, record their own voice through RecordingService and play that recording back.
 * Pull-to-refresh runs initData, which appends query results to mList, the same list object the
 * inner adapter reads. A tap sets isClicked, mAutoPlay and the adapter's thisPosition, then
 * rebinds every row so only that row is expanded and auto-plays, and scrolls it toward the top.
 * All audio goes through one MediaPlayer driven on a single-thread executor, and ivPlay tracks
 * which icon currently shows the playing image.
 */
package com.bellaza.crazydialect.study.frag;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.OnItemClickListener;
import com.bellaza.crazydialect.service.RecordingService;
import com.bellaza.crazydialect.utils.DensityUtil;
import com.bellaza.crazydialect.utils.FileUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrazyDialogAty extends AppCompatActivity {

    /**
     * Both values come from the launching intent in onCreate and are used as equality filters in
     * initData; CATEGORY2 is also the toolbar title.
     */
    private String TAG;
    private String CATEGORY2;
    private Toolbar toolbar;
    /**
     * The adapter holds this same list object, so results appended here and the clear on refresh
     * become visible after a notifyDataSetChanged call.
     */
    private List<AVObject> mList = new ArrayList<>();
    private CustomAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;      //刷新框架
    private int total = 0;
    /**
     * initData uses pageSize as the query limit and pageSize*page as the skip count, so page 0
     * returns rows 0 to 199 and page 1 would skip the first 200.
     */
    private int pageSize = 200;
    private int page = 0;
    /**
     * Together with the adapter's thisPosition this decides the single expanded row; refresh sets
     * it back to false so no row is expanded after a reload.
     */
    private boolean isClicked = false;
    /**
     * The last position aligned by smoothMoveToPosition, compared with the next target to tell an
     * upward move from a downward one; it starts at -1.
     */
    private int lastPos = -1;
    private boolean mShouldScroll;          //用于标记是否需要再次滚动RecyclerView
    private int mToPosition;                //用于记录待滚动的position
    /**
     * Created in onCreate, driven on the playExecutor thread, and released on that thread in
     * onDestroy.
     */
    private MediaPlayer player;
    /**
     * With one worker thread, the reset, setDataSource, prepare and start steps of successive taps
     * run in order and never overlap, and the blocking prepare call stays off the UI thread.
     */
    private final ExecutorService playExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by a row tap and cleared by the first bind of the expanded row that has an mp3, so each
     * tap starts the source audio once even though notifyDataSetChanged rebinds every row.
     */
    private boolean mAutoPlay = false;
    /**
     * The icon currently showing the playing image; each new playback resets it to play_64 before
     * replacing it, and the completion listener resets it when audio ends.
     */
    private ImageView ivPlay;
    /**
     * True when the next microphone tap should start recording; it flips after each onRecord call,
     * and onDestroy reads false as a recording still running.
     */
    private boolean mStartRecording = true;
    /**
     * Object id of the row whose microphone was tapped last; onRecord passes it to
     * RecordingService under the extra "objectId".
     */
    private String objectId = "";

    /**
     * 自定义Adapter
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder>{
        /**
         * onCreateViewHolder would inflate the ad layout for TYPE_AD, but getItemViewType returns
         * TYPE_DATA for every position, so each row uses sentence_item.
         */
        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;

        private List<AVObject> mData;
        private OnItemClickListener mClickListener;
        /**
         * Adapter index of the tapped row; onBindViewHolder treats it as meaningful only while
         * isClicked is true.
         */
        private int thisPosition;

        public int getthisPosition(){
            return thisPosition;
        }

        public void setThisPosition(int pos){
            thisPosition = pos;
        }

        //构造函数
        public CustomAdapter(List lst){
            // The list is stored by reference, not copied.
            mData = lst;
        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            // A null list is treated as an empty list rather than failing.
            if (mData!=null)
                return mData.size();
            return 0;
        }

        //绑定视图
        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
            // Each bind fills the texts and icons from this row's AVObject and attaches fresh
            // click listeners that capture that object, so recycled holders always act on the row
            // they now show.
            final AVObject collection = mData.get(position);

            // The "[方]" and "[中]" markers are removed before display, so a stored "[方]abc" is
            // shown as "abc".
            customViewHolder.tvFy.setText(collection.getString("fy").replace("[方]",""));
            customViewHolder.tvPth.setText(collection.getString("pth").replace("[中]", ""));
            // A null or empty mp3 field gives the play_none icon; the source play handler below
            // repeats the same check, so tapping it then does nothing.
            if ((collection.getString("mp3")==null) || collection.getString("mp3").equals("")){
                customViewHolder.ivSourcePlayOrStop.setImageResource(R.drawable.play_none_64);
            }else{
                customViewHolder.ivSourcePlayOrStop.setImageResource(R.drawable.play_64);
            }


            //依据是否被点击来设置字体、颜色、背景
            if (position==getthisPosition() && isClicked){
                // Only the row whose position equals thisPosition while isClicked is true is
                // expanded; every other row takes the else branch, which also collapses a holder
                // recycled from the expanded row.
                customViewHolder.tvFy.setTextColor(getResources().getColor(R.color.black));
                customViewHolder.tvFy.setTextSize(22);
                customViewHolder.rlMain.setBackgroundColor(getResources().getColor(R.color.white));

                //显示录音/播放
                customViewHolder.rlCtrl.setVisibility(View.VISIBLE);
                //检查是否存在录音文件，以更改播放图标
                String strPlayFile = Environment.getExternalStorageDirectory()+"/CRecorder/"+mData.get(position).getObjectId()+".mp4";
                // The own-voice icon reflects whether "/CRecorder/<objectId>.mp4" exists on
                // external storage, the same path the record handler deletes before recording
                // again.
                if (FileUtils.fileIsExists(strPlayFile)){
                    customViewHolder.ivYourPlayOrStop.setImageResource(R.drawable.play_64);
                }else{
                    customViewHolder.ivYourPlayOrStop.setImageResource(R.drawable.play_none_64);
                }

                //如有音频文件就自己播放
                if (mAutoPlay && collection.get("mp3")!=null && !(collection.getString("mp3").equals(""))) {
                    // Clearing the flag before scheduling playback stops later rebinds of this
                    // row, such as during the follow-up scroll, from restarting the audio.
                    mAutoPlay = false;
                    if (ivPlay!=null){
                        //恢复原图标
                        ivPlay.setImageResource(R.drawable.play_64);
                    }
                    customViewHolder.ivSourcePlayOrStop.setImageResource(R.drawable.playing_64);
                    ivPlay = customViewHolder.ivSourcePlayOrStop;
                    // reset returns the player to the idle state so setDataSource is allowed even
                    // if a previous clip is still playing; on IOException the player is reset
                    // again and left idle.
                    playExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            //播放音频
                            player.reset();
                            try {
                                player.setDataSource(collection.getString("mp3"));
                                player.prepare();
                                player.start();
                            } catch (IOException e) {
                                player.reset();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }else{
                customViewHolder.tvFy.setTextColor(getResources().getColor(R.color.textcolor3));
                customViewHolder.tvFy.setTextSize(17);
                customViewHolder.rlMain.setBackgroundColor(getResources().getColor(R.color.dialogBg));

                //隐藏录音/播放
                customViewHolder.rlCtrl.setVisibility(View.GONE);
            }

            // The microphone works as a toggle: the first tap deletes any earlier recording for
            // this row and starts recording, the next tap stops it. mStartRecording is one
            // activity-wide flag, not per row.
            customViewHolder.ivRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    objectId = collection.getObjectId();

                    // The old file is removed only when starting, so the stop tap never touches
                    // the recording that was just made.
                    if (mStartRecording){
                        final String strOriFile = Environment.getExternalStorageDirectory()+"/CRecorder/"+objectId+".mp4";
                        //如有原文件，先删除原文件，再录音
                        if (FileUtils.fileIsExists(strOriFile)){
                            try {
                                FileUtils.deleteFile(strOriFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The row's itemView is passed so onRecord can find and switch this row's
                    // icons; the flag flips afterwards, so onRecord sees the state from before the
                    // tap.
                    onRecord(mStartRecording,customViewHolder.itemView);
                    mStartRecording = !mStartRecording;
                }
            });

            customViewHolder.ivSourcePlayOrStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //如有音频文件就播放
                    if ((collection.get("mp3")!=null) && !(collection.getString("mp3").equals(""))){
                        // The previous playing icon is reset before ivPlay is overwritten, so at
                        // most one icon in the list shows the playing image.
                        if (ivPlay!=null){
                            //恢复原图标
                            ivPlay.setImageResource(R.drawable.play_64);
                        }

                        //更改本图标
                        customViewHolder.ivSourcePlayOrStop.setImageResource(R.drawable.playing_64);
                        ivPlay = customViewHolder.ivSourcePlayOrStop;

                        playExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //播放音频
                                player.reset();
                                try {
                                    // The mp3 string is handed to MediaPlayer as a path or URL,
                                    // and prepare blocks the executor thread until the source is
                                    // ready.
                                    player.setDataSource(collection.getString("mp3"));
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

            customViewHolder.ivYourPlayOrStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is built at tap time, so a recording finished after this row was
                    // bound is still found.
                    final String strPlayFile = Environment.getExternalStorageDirectory()+"/CRecorder/"+collection.getObjectId()+".mp4";

                    //检查是否存在录音文件，有就播放
                    if (FileUtils.fileIsExists(strPlayFile)){
                        if (ivPlay!=null){
                            //恢复原图标
                            ivPlay.setImageResource(R.drawable.play_64);
                        }

                        //更改本图标
                        customViewHolder.ivYourPlayOrStop.setImageResource(R.drawable.playing_64);
                        ivPlay = customViewHolder.ivYourPlayOrStop;
                        playExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                //播放音频
                                player.reset();
                                try {
                                    player.setDataSource(strPlayFile);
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

        //创建新View,被LayoutManager所调用
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            //绑定自定义的布局文件
            int layout = 0;
            // i is the view type returned by getItemViewType.
            if (i == TYPE_AD){
                layout = R.layout.item_express_ad;
            }else{
                layout = R.layout.sentence_item;
            }
            // The view is inflated with the parent for layout params but not attached, because
            // RecyclerView adds it itself.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(layout, viewGroup, false);
            //创建ViewHolder
            return new CustomViewHolder(view, mClickListener);
        }

        // 增加点击事件
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        //View的复用与缓存机制
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            /**
             * Captured once at construction, so setOnItemClickListener must be called before the
             * first holder is created; initView does this before setAdapter.
             */
            private OnItemClickListener mListener;

            private RelativeLayout rlMain;
            private TextView tvFy;
            private TextView tvPth;          //普通话
            private TextView tvTip;          //源语句提示，点击开始录音
            private RelativeLayout rlCtrl;
            private ImageView ivRecord;      //“话筒”图标，录音按钮
            private TextView tvSourceVoice;
            private ImageView ivSourcePlayOrStop;
            private TextView tvYourVoice;
            private ImageView ivYourPlayOrStop;

            public CustomViewHolder(View itemView, OnItemClickListener listener){
                super(itemView);
                mListener = listener;
                // This listener is registered only on the row root; taps on the microphone reach
                // the listener set in onBindViewHolder instead.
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
            public void onClick(View view){
                if (view.getId()==R.id.ivRecord){
                    mListener.onItemInnerClick(view.getRootView(), this.getPosition());
                }else{
                    // getPosition gives the layout position, which can be -1 when the holder is no
                    // longer laid out; initView's onItemClick then moves to position 0.
                    mListener.onItemClick(view, this.getPosition());
                }
            }
        }

        //重写getItemViewType
        @Override
        public int getItemViewType(int position) {
                return TYPE_DATA;
        }
    }

    /**
     * 第一个item滚到顶部，最后一个item滚到底部
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int n) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are the layout positions of the first and last attached children.
        // Three cases follow: a target above the visible range, inside it, or below it. Example:
        // rows 10 to 18 visible and n = 14 gives index 4, and child 4's top offset is the distance
        // scrolled.
        if (n < firstItem) {
            // 如果跳转位置n在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem){
            // 如果跳转位置在可见范围内
            int index = n - firstItem;
            // The guard keeps getChildAt from returning null when the child count and the layout
            // positions disagree.
            if ( index >= 0 && index < mRecyclerView.getChildCount()) {
                // 获取要置顶的项顶部离RecyclerView顶部的距离
                int top = mRecyclerView.getChildAt(index).getTop();
                // 往回滚
                if (lastPos > n){
                    // Moving back up aligns the row flush with the top; moving down stops 100dp
                    // short, so if 100dp converts to 300px and the row's top is at 800px, the list
                    // scrolls 500px.
                    mRecyclerView.smoothScrollBy(0, top);
                }else{
                    // 往下滚时留出100dp
                    mRecyclerView.smoothScrollBy(0, top - DensityUtil.dip2px(CrazyDialogAty.this,100));
                }

                // lastPos changes only here, when an alignment really happens.
                lastPos = n;
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用smoothMoveToPosition，执行上一个判断中的函数，将跳转的位置置项
            mRecyclerView.smoothScrollToPosition(n);
            // A target below the screen needs two passes: this scroll brings it on screen, and the
            // scroll listener calls back once the state changes so the middle branch does the
            // final alignment.
            mToPosition = n;
            mShouldScroll = true;
        }
    }

    //录音
    private void onRecord(boolean start, View view){
        // view is null when called from onDestroy, in which case every view update is skipped but
        // the service is still stopped.
        ImageView ivRecord = null;
        ImageView ivYourPlayOrStop = null;
        TextView tvYourVoice = null;

        ImageView ivSourcePlayOrStop = null;
        TextView tvSourceVoice = null;
        TextView tvTip = null;

        if (view!=null){
            ivRecord = view.findViewById(R.id.ivRecord);
            ivYourPlayOrStop = view.findViewById(R.id.ivYourPlayOrStop);
            tvYourVoice = view.findViewById(R.id.tvYourVoice);
            ivSourcePlayOrStop = view.findViewById(R.id.ivSourcePlayOrStop);
            tvSourceVoice = view.findViewById(R.id.tvSourceVoice);
            tvTip = view.findViewById(R.id.tvTip);
        }

        // One intent serves both start and stop; stopService matches the service component, so the
        // objectId extra matters only when starting.
        Intent intent = new Intent(CrazyDialogAty.this, RecordingService.class);
        intent.putExtra("objectId",objectId);

        // Starting hides both play buttons so neither clip can be played during a recording, and
        // switches the microphone icon.
        if (start) {
            // start recording
            if (ivRecord!=null){
                //切换为立体“话筒”图标
                ivRecord.setImageResource(R.drawable.recording_64);

                //隐藏原发音图标
                tvSourceVoice.setVisibility(View.INVISIBLE);
                ivSourcePlayOrStop.setVisibility(View.INVISIBLE);

                //隐藏自己的发音图标
                tvYourVoice.setVisibility(View.INVISIBLE);
                ivYourPlayOrStop.setVisibility(View.INVISIBLE);
            }

            if (tvTip!=null){
                tvTip.setText("点击动画结束录音");
            }
            Toast.makeText(this,"开始录音...",Toast.LENGTH_SHORT).show();

            //检查SD卡上是否存在该文件夹，如无则创建
            File file = new File(Environment.getExternalStorageDirectory() + "/CRecorder");
            // The CRecorder folder is created before the service starts, because the recording and
            // the existence checks in the adapter use that folder.
            if (!file.exists()) {
                file.mkdir();
            }

            //开始录音
            startService(intent);

        } else {
            // stop recording
            if (ivRecord!=null){
                //切换为正常“话筒”图标
                ivRecord.setImageResource(R.drawable.record_64);

                //显示原发音图标
                tvSourceVoice.setVisibility(View.VISIBLE);
                ivSourcePlayOrStop.setVisibility(View.VISIBLE);

                //显示自己的发音图标
                tvYourVoice.setVisibility(View.VISIBLE);
                ivYourPlayOrStop.setVisibility(View.VISIBLE);
            }
            if (tvTip!=null){
                tvTip.setText("点击话筒开始录音");
            }

            // After stopping, the own-voice icon is set to the play image so the new recording can
            // be played without a rebind.
            if (ivYourPlayOrStop!=null){
                //设置自己发音的图标为“播放”图标
                ivYourPlayOrStop.setImageResource(R.drawable.play_64);
            }
            // After the toast the service is stopped and the keep-screen-on window flag is
            // cleared.
            Toast.makeText(this,"录音结束...",Toast.LENGTH_SHORT).show();

            //结束录音
            stopService(intent);
            //结束后，恢复屏幕不常亮
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: extras are read and initView creates mAdapter before autoRefresh,
        // because the refresh callback calls mAdapter and initData uses the filters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazy_dialog);

        // Runtime permission requests exist only from API 23; older versions grant permissions at
        // install time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }

        //刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);        //禁用加载更多
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before reloading, so the
                // RecyclerView holds no stale positions; page returns to 0 so the query starts
                // from the first row.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                isClicked = false;

                page = 0;
                initData();
            }
        });

        mRecyclerView = findViewById(R.id.recyclerView);
        toolbar = (Toolbar) findViewById(R.id.stoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回键

        //获取上一页面传递过来的参数：大类、小类
        CATEGORY2=getIntent().getStringExtra("category2");
        // Both extras must be set before initData runs, since they are its only query filters.
        TAG=getIntent().getStringExtra("tag");
        getSupportActionBar().setTitle(CATEGORY2);

        initView();

        //刷新
        refreshLayout.autoRefresh();

        //创建播放器
        player = new MediaPlayer();
        //设置播放的音频类型
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Completion resets whichever icon ivPlay points to at that moment, which is the most
        // recently started clip.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                 //恢复原图标
                 ivPlay.setImageResource(R.drawable.play_64);
            }
        });
    }

    /**
     * 初始视图
     */
    private void initView() {
        // The listener is attached before setAdapter, so every ViewHolder receives it at
        // construction.
        mAdapter = new CustomAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // A tap marks the row expanded and arms autoplay, then notifyDataSetChanged
                // rebinds every row so the previously expanded row collapses and this one plays.
                isClicked = true;
                mAutoPlay = true;

                mAdapter.setThisPosition(pos);
                mAdapter.notifyDataSetChanged();

                //使该项RecyclerView滚到顶部

                if(pos!=-1){
                    smoothMoveToPosition(mRecyclerView, pos);
                }else{
                    smoothMoveToPosition(mRecyclerView, pos+1);
                }
            }

            @Override
            public void onItemInnerClick(View v, int pos) {
            }
        });

        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CrazyDialogAty.this));
        //点击后自动滚到顶部
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the call so the follow-up runs once; a target still
                // off screen sets it again in the last branch.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**初始数据*/
    private void initData() {
        // Ascending createdAt order keeps rows in a stable sequence, so limit and skip page
        // through them consistently.
        AVQuery<AVObject> query = new AVQuery<>("crazy_dialog");
        query.orderByAscending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize*page);
        //添加查询条件
        query.whereEqualTo("category2", CATEGORY2);
        query.whereEqualTo("tag", TAG);

        query.findInBackground()
                .subscribe(new Observer<List<AVObject>>() {
                    public void onSubscribe(Disposable disposable) {}
                    public void onNext(List<AVObject> results) {
                        // Each batch is only appended here; the list is redrawn in onComplete.
                        mList .addAll(results);
                    }
                    // The refresh spinner is stopped on both error and completion; after an error
                    // mList stays empty from the refresh clear.
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    public void onComplete() {
                        mAdapter.notifyDataSetChanged();

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //menu单击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity; other items fall through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    private void checkAndRequestPermission() {
        // Only RECORD_AUDIO is checked here; an empty list means everything is already granted and
        // nothing is requested.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
        }

        // 如果需要的权限都已经有了，直接返回
        if (lackedPermission.size() == 0) {
            return;
        }

        // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        // 1024 is the request code that onRequestPermissionsResult compares against.
        requestPermissions(requestPermissions, 1024);
    }

    /**
     * Any single denial returns false; an empty results array returns true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any outcome other than request 1024 with every permission granted shows a toast, opens
        // this app's details page in system settings and closes the activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 拒绝时, 提示并跳转到应用详情
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)){
        } else {
            Toast.makeText(CrazyDialogAty.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);

            //退出
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        //正在录音时先结束录音
        if (!mStartRecording){
            // A running recording is stopped with a null view, because no row needs updating while
            // the activity is going away.
            onRecord(false,null);
        }

        // release is queued behind any pending playback task on the same thread, and shutdown
        // still runs queued tasks but accepts no new ones.
        playExecutor.execute(new Runnable() {
            @Override
            public void run() {
                player.release();
            }
        });
        playExecutor.shutdown();

        super.onDestroy();
    }
}

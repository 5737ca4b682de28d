/*
 * Shows and plays one live radio station passed in the launching intent, with its cover art, name,
 * current programme, play count, a schedule list and a rotating native ad. onCreate binds views
 * and fills them from the radio in init. It then sets up the player manager with a notification
 * and starts the station once the player service is connected. Player status callbacks keep the
 * play button's icon, enabled state and buffering spinner in step with playback, and each pause
 * also requests a fresh ad. The ad flow runs refreshAd, then bindAdListener and bindDislike; a
 * rendered ad is shown and removed five seconds later through a main-thread handler.
 */
package com.bellaza.crazydialect.wt.aty;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.NestedListView;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.melnykov.fab.FloatingActionButton;
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.NotificationColorUtils;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RadioPlayAty extends AppCompatActivity {

    private static final String TAG = "RadioPlayAty";

    private Radio radio;

    private XmPlayerManager mPlayerServiceManager;
    /**
     * Mirrors player events on the button: the pause icon appears only on start, and the play icon
     * on pause, stop, completion, preparation and error. Buffering disables the button and shows
     * the spinner until buffering stops. An error leaves the button disabled until a later prepare
     * or buffering stop enables it again.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            fab.setImageResource(R.drawable.player_toolbar_pause_normal);
        }

        @Override
        public void onPlayPause() {
            fab.setImageResource(R.drawable.player_toolbar_play_normal);
            // Every pause asks for a new ad, so the ad container is cleared and refilled while the
            // user is paused.
            refreshAd();
        }

        @Override
        public void onPlayStop() {
            fab.setImageResource(R.drawable.player_toolbar_play_normal);
        }

        @Override
        public void onSoundPlayComplete() {
            fab.setImageResource(R.drawable.player_toolbar_play_normal);
        }

        @Override
        public void onSoundPrepared() {
            fab.setImageResource(R.drawable.player_toolbar_play_normal);
            fab.setEnabled(true);
        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

        }

        @Override
        public void onBufferingStart() {
            mProgress.setVisibility(View.VISIBLE);
            fab.setEnabled(false);
        }

        @Override
        public void onBufferingStop() {
            mProgress.setVisibility(View.GONE);
            fab.setEnabled(true);
        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public void onPlayProgress(int i, int i1) {

        }

        @Override
        public boolean onError(XmPlayerException e) {
            fab.setImageResource(R.drawable.player_toolbar_play_normal);
            fab.setEnabled(false);
            return false;
        }
    };
    ImageView imgCover;
    ImageView imgSmallCover;
    TextView tvRadioName;
    TextView tvNowProgramme;
    TextView tvPlayCount;
    FloatingActionButton fab;
    ProgressBar mProgress;
    ImageView ivBack;
    ImageButton ibtnShare;
    private ScheduleAdapter mScheduleAdapter;
    NestedListView mListView;
    FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;
    /**
     * Time the current ad's render started, used only to log the render duration in milliseconds.
     */
    private long startTime = 0;
    /**
     * Set on the first download-progress callback of a download-type ad and never reset here.
     */
    private boolean mHasShowDownloadActive = false;
    AppBarLayout app_bar;
    private CollapsingToolbarLayoutState state;//伸缩状态
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间状态
    }

    /**
     * Bound to the play button. Toggles playback by the manager's current state and sets the icon
     * at once; the status listener sets it again when the player reports the change.
     */
    void OnClick() {
        if (mPlayerServiceManager.isPlaying()) {
            mPlayerServiceManager.pause();
            fab.setImageResource(R.drawable.player_toolbar_play_normal);
        } else {
            mPlayerServiceManager.play();
            fab.setImageResource(R.drawable.player_toolbar_pause_normal);
        }
    }

    void OnBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_play_aty);
        // Binding must come before init, which uses ibtnShare, mListView and mExpressContainer,
        // fields that only the binding assigns.
        ButterKnife.bind(this);
        // The intent must carry a Parcelable under "radio"; init reads its fields directly, so the
        // extra is required.
        radio = getIntent().getParcelableExtra("radio");
        // Stored in the shared GlobalVar field as well, alongside the whatPlay marker set in init.
        GlobalVar.radio = radio;
        init();
        NotificationColorUtils.isTargerSDKVersion24More=true;
        Notification notification = XmNotificationCreater.getInstanse(RadioPlayAty.this).initNotification(getApplicationContext(), RadioPlayAty.class);
        // On Android O and later, the notification handed to the player is replaced by one that
        // carries the channel "crazy", registered here, and the app's icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "疯狂方言";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("crazy", name, importance);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
            notification = new Notification.Builder(RadioPlayAty.this)
                    .setChannelId("crazy")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        }
        ConstantsOpenSdk.isDebug = false;
        if (mPlayerServiceManager == null) {
            mPlayerServiceManager = XmPlayerManager.getInstance(this);
        }
        // The first argument is the current time in milliseconds cast to int, which keeps only its
        // low 32 bits.
        mPlayerServiceManager.init((int) System.currentTimeMillis(), notification);
        mPlayerServiceManager.addPlayerStatusListener(mPlayerStatusListener);
        //监听播放服务的连接
        mPlayerServiceManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                //移除连接监听器
                mPlayerServiceManager.removeOnConnectedListerner(this);
                //设置播放模式
                mPlayerServiceManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
                //开始播放电台
                mPlayerServiceManager.playRadio(radio);
                Toast.makeText(RadioPlayAty.this,"播放器初始化成功",Toast.LENGTH_SHORT).show();
            }
        });
        // If the service is already connected, the station starts here at once instead of waiting
        // for the connect callback.
        if (mPlayerServiceManager.isConnected()) {
            mPlayerServiceManager.playRadio(radio);
        }

    }


    /**
     * Fills the header from the radio, wires sharing and starts both image loads. It attaches the
     * schedule adapter before the fetch so the result has a list to land in. It then creates the
     * ad loader and requests the first ad; mTTAdNative must be set before refreshAd, which uses
     * it.
     */
    private void init() {
        GlobalVar.whatPlay = "radio";
        // These lookups reassign views that the binding already set, using the same ids.
        imgCover = (ImageView) findViewById(R.id.sound_cover);
        imgSmallCover = (ImageView) findViewById(R.id.imgSmallCover);
        tvRadioName = (TextView) findViewById(R.id.tvRadioName);
        tvNowProgramme = (TextView) findViewById(R.id.tvNowProgramme);
        tvPlayCount = (TextView) findViewById(R.id.tvPlayCount);
        ibtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared link carries the radio's data id as a query parameter.
                ToolUtil.shareText(RadioPlayAty.this,"https://m.ximalaya.com/share/broadcast?radioId="+radio.getDataId()+"&theme=0&banner=true&uid=100000000");
            }
        });
        Glide.with(this).load(radio.getCoverUrlLarge())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.img_loading) // 图片加载出来前，显示的图片
                .error(R.drawable.img_lost) // 图片加载失败后，显示的图片
                .into(imgCover);
        Glide.with(this).load(radio.getCoverUrlSmall())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.img_loading) // 图片加载出来前，显示的图片
                .error(R.mipmap.ic_launcher) // 图片加载失败后，显示的图片
                .into(imgSmallCover);
        tvRadioName.setText(radio.getRadioName());
        tvNowProgramme.setText(radio.getProgramName());
        // Counts of ten thousand or more are abbreviated; see getPlayCount.
        tvPlayCount.setText(getPlayCount(radio.getRadioPlayCount()));
        mScheduleAdapter = new ScheduleAdapter();
        mListView.setAdapter(mScheduleAdapter);
        loadSchedule();
        //step4:创建ad native
        mTTAdNative = TTAdManagerHolder.get().createAdNative(RadioPlayAty.this);
        refreshAd();
    }

    /**
     * 刷新广告
     */
    private void refreshAd() {
        //把当前的广告布局给清空了
        mExpressContainer.removeAllViews();
        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(320, 0)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        //step6:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed request the container stays empty, while the previous ad object in
                // mTTAd is kept.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first ad is used, matching the single ad requested. mTTAd always holds
                // the latest one; the one before is destroyed.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Render timing starts here; the result arrives in onRenderSuccess or
                // onRenderFail, bound just above.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Attaches render and dislike callbacks to an ad before it is rendered, and download callbacks
     * only for download-type ads.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }
            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On failure nothing is shown, since refreshAd already cleared the container.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Example: a render started at t=1000 that succeeds at t=1350 logs render suc:350.
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.setVisibility(View.VISIBLE);
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                //5秒后移除广告
                final Timer timer = new Timer();
                TimerTask task =new TimerTask() {
                    @Override
                    public void run() {
                        cwjHandler.post(mUpdateResults);
                        cancel();
                    }
                };
                // The ad is removed 5000 ms after it renders, even if playback continues.
                timer.schedule(task,5000);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Non-download ads need no download listener, so the method returns here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // This class only passes false, so the default template path is the one taken. The custom
        // path builds a dialog from the ad's filter words and returns early if there are none.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }

        });

    }
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    final Handler cwjHandler = new Handler();

    /**
     * Removes and hides the ad only if one is still shown. If a dislike has already emptied the
     * container, its visibility stays as it is.
     */
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            //更新界面
            if (mExpressContainer != null && mExpressContainer.getChildCount() > 0) {
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Counts below 10000 are shown as they are. Larger ones are divided by 10000, formatted with
     * one decimal and given a w suffix. Example: 123456 gives 12.3456, shown as 12.3w; 10000 gives
     * 1.0w; 9999 gives 9999.
     */
    private String getPlayCount(long count) {
        DecimalFormat df = new DecimalFormat("0.0");
        String result;
        if (count < 10000) {
            result = String.valueOf(count);
        } else {
            result = df.format(count / 10_000f) + "w";
        }
        return result;
    }

    /**
     * Null until the first non-empty schedule arrives; ScheduleAdapter treats null as an empty
     * list.
     */
    private ScheduleList mScheduleList = null;
    private void loadSchedule() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("radio_id", String.valueOf(radio.getDataId()));
        CommonRequest.getSchedules(params, new IDataCallBack<ScheduleList>() {
            @Override
            public void onSuccess(ScheduleList scheduleList) {
                // Empty or missing results are ignored, leaving the list as it was.
                if (scheduleList == null || scheduleList.getmScheduleList() == null || scheduleList.getmScheduleList().size() == 0) {
                    return;
                }
                Log.d("sdf",scheduleList.getmScheduleList().toString());
                // The first result is kept as it is, and any later one is appended to its list, so
                // repeated loads accumulate.
                if (mScheduleList == null) {
                    mScheduleList = scheduleList;
                } else {
                    mScheduleList.getmScheduleList().addAll(scheduleList.getmScheduleList());
                }
                // Makes the list view re-read getCount and rebuild its rows.
                mScheduleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }

    /**
     * Serves rows from mScheduleList and reads it on every call, so changes must be announced with
     * notifyDataSetChanged.
     */
    public class ScheduleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mScheduleList == null || mScheduleList.getmScheduleList() == null) {
                return 0;
            }
            return mScheduleList.getmScheduleList().size();
        }

        @Override
        public Object getItem(int i) {
            // Expects a valid index, which the list view only asks for when getCount is positive.
            return mScheduleList.getmScheduleList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycles row views: a new row is inflated with a ViewHolder in its tag, and a reused
            // row gets its holder back from the tag.
            if (view == null) {
                view = LayoutInflater.from(RadioPlayAty.this).inflate(R.layout.schedule_item, viewGroup, false);
                holder = new ViewHolder();
                holder.content = (ViewGroup) view;
                holder.tvNowProgramme = (TextView) view.findViewById(R.id.tvNowProgramme);
                holder.tvZhuChiren = (TextView) view.findViewById(R.id.tvZhuchiren);
                holder.tvTimeSpan = (TextView) view.findViewById(R.id.tvTimeSpan);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Schedule schedule = mScheduleList.getmScheduleList().get(i);
            holder.tvNowProgramme.setText(schedule.getRelatedProgram().getProgramName());
            // Announcer nicknames are joined with a space after each one; for example, two hosts A
            // and B give "A B ".
            String zhuchiren = "";
            for (int index = 0; index < schedule.getRelatedProgram().getAnnouncerList().size(); index++) {//获取主持人的名字
                zhuchiren += schedule.getRelatedProgram().getAnnouncerList().get(index).getNickName() + " ";
            }
            holder.tvZhuChiren.setText(zhuchiren);
            // Shows the start and end times as reported, joined by a hyphen.
            holder.tvTimeSpan.setText(schedule.getStartTime() + "-" + schedule.getEndTime());
            return view;
        }

    }

    /**
     * Caches a row's views so getView skips findViewById when a row is reused.
     */
    public class ViewHolder {
        public ViewGroup content;
        public TextView tvNowProgramme;
        public TextView tvZhuChiren;
        public TextView tvTimeSpan;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the call still goes on to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases request resources, detaches the status listener so callbacks stop reaching this
     * activity's views, and destroys the latest ad. Playback itself is not stopped here.
     */
    @Override
    public void onDestroy() {
        CommonRequest.release();
        if (mPlayerServiceManager != null) {
            mPlayerServiceManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        super.onDestroy();
    }

}

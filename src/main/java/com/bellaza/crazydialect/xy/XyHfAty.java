/*
 * Shows one "crazy_xy" item, passed in as a serialized LCObject, together with the voice
 * recordings users uploaded for it. A signed-in user can record and upload a new take, toggle an
 * ivDz mark on a recording, and post text children under a recording from a bottom sheet.
 * Recording goes through the iFlytek SpeechRecognizer, which saves audio to mFilePath while a
 * Timer and the main-thread handler count the shared field time up to 60 seconds. The final
 * recognizer result opens a confirm dialog whose upload runs uploadRecord, uploadInfo, uploadCount
 * and updateUserRecords, each starting only after the previous step succeeds. The main list pages
 * top-level rows in getData, then getHfData fetches their children and wraps each row in a Record.
 * Login state is Globle.USER; when it is null, showPlatformDlg offers QQ or WeChat authorization
 * through UMShareAPI, and isUserExit matches the result against crazy_user.
 */
package com.bellaza.crazydialect.xy;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.types.LCNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.api.GetRequest_Interface;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.Record;
import com.bellaza.crazydialect.bean.User;
import com.bellaza.crazydialect.dao.UserDao;
import com.bellaza.crazydialect.dialog.ShowConfirmUploadDialog;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.me.aty.AvatarAty;
import com.bellaza.crazydialect.me.aty.HsAty;
import com.bellaza.crazydialect.me.aty.JxjxhAty;
import com.bellaza.crazydialect.me.aty.ProfileAty;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.FileUtils;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.utils.StatusBarHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnOffsetChangedListener; onOffsetChanged derives the status bar colour from how far
 * the app bar has scrolled.
 */
public class XyHfAty extends BaseAty implements AppBarLayout.OnOffsetChangedListener {

    private CollapsingToolbarLayout toolbarLayout;
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * refreshLayout drives the main list of recordings. refreshLayoutHf lives inside the bottom
     * sheet and drives the child list of the record whose id is in parentId.
     */
    private RefreshLayout refreshLayout, refreshLayoutHf;
    private ShowConfirmUploadDialog showConfirmUploadDialog;
    private RelativeLayout rlEmpty, rlRecorderAnim;
    private TextView tvTimeCount, tvContent;
    // 识别对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * ivCheck is first bound to the activity layout, but showPlatformDlg rebinds it to the
     * checkbox of each newly inflated login view.
     */
    private ImageView ivMsc, ivVoice, ivAvatar, ivCheck, ivHf;
    private ProgressBar pbLoading, pbLoadingHf;
    /**
     * mList holds Record objects only, since every read casts to Record, and it is the list the
     * main adapter displays, so each change must be followed by a notify call. mListHf holds the
     * raw LCObjects shown in the bottom sheet.
     */
    private ArrayList<Object> mList = new ArrayList<>();
    private ArrayList<Object> mListHf = new ArrayList<>();
    /**
     * Page size shared by both lists. Queries skip pageSize * (page - 1) rows, so page 3 skips 20
     * rows and fetches the next 10.
     */
    private int pageSize = 10;
    /**
     * Page counters start at 1 and are reset to 1 by each pull-to-refresh.
     */
    private int page = 1;
    private int pageHf = 1;
    private XyRecordAdapter myadapter, myadapterHf;
    /**
     * The item this screen belongs to. Its objectId keys both list queries, the saved wav file
     * name and every row this screen creates.
     */
    private LCObject lcObjectXy;
    private boolean isTalking = false;
    private String mFilePath = "";
    private MediaPlayer player;
    private AnimationDrawable animationDrawable;
    /**
     * Elapsed recording time in seconds, advanced by 0.1 per timer tick. It is read by the
     * countdown text, the confirm dialog and the "time" field saved with an upload.
     */
    private float time = 0;
    /**
     * Consent state of the terms checkbox in the login dialog; showPlatformDlg resets it to false
     * each time it opens.
     */
    private boolean isChecked = false;
    private Dialog bottomDialog;
    private static final String TAG = "XyHfAty";
    private UserDao userDao;
    private BottomSheetDialog bottomSheetDialog;
    private TextView tvEmpty, tvLoading;
    private EditText etHf;
    /**
     * objectId of the record whose children are shown in the bottom sheet, which is also the
     * parent that sendHf posts under. It must be set before refreshLayoutHf.autoRefresh(), because
     * the refresh listener reads this field.
     */
    private String parentId = "";
    /**
     * Index in mList of the record opened in the bottom sheet, or -1 until a row has been chosen.
     */
    private int selPos = -1;
    private RecyclerView recyclerViewHf;

    /**
     * Created on the main thread when the activity is constructed, so messages posted from the
     * Timer thread are handled here and may touch views. Each message adds 0.1 s and shows the
     * time left out of 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time += 0.1f;
            // Cuts the remaining time to one decimal. For example, 57.5 left gives "57.5" (four
            // characters), and 5.5 left gives "5.5" (three characters).
            String s = (60 - time) >= 10 ? String.valueOf(60 - time).substring(0, 4) : String.valueOf(60 - time).substring(0, 3);
            tvTimeCount.setText(s + "\"");
            // Hard 60-second limit. The check repeats on every later tick, but stopListening and
            // the UI reset run only while the recognizer is still listening.
            if (time > 60) {
                if (mIat.isListening()) {
                    mIat.stopListening();
                    ivMsc.setImageResource(R.drawable.msc_normal);
                    rlRecorderAnim.setVisibility(View.GONE);
                    ivVoice.setImageResource(R.drawable.speak_voice_1);
                }
            }
        }
    };
    // 用来循环的标识
    private Timer timer;
    /**
     * timer and timerTask post one handler message every 100 ms while a recording is being
     * counted. Both are null when no count is running.
     */
    private TimerTask timerTask;
    /**
     * Size of the last batch appended to mList and mListHf. The insert notification starts at list
     * size minus this count.
     */
    private int eachDataCount = 0;
    private int eachDataCountHf = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_xyhf_aty;
    }

    @Override
    protected void initView() {
        // Status bar starts in the background colour. The collapsing title is transparent while
        // expanded, so only tvContent shows the text, and turns white once collapsed.
        StatusBarHelper.setStatusBarColor(XyHfAty.this, this.getResources().getColor(R.color.backColor));
        toolbarLayout = fvbi(R.id.toolbarLayout);
        toolbarLayout.setExpandedTitleColor(this.getResources().getColor(R.color.transparent));
        toolbarLayout.setCollapsedTitleTextColor(this.getResources().getColor(R.color.white));
        tvContent = fvbi(R.id.tvContent);
        tvTimeCount = fvbi(R.id.tvTimeCount);
        toolbar = fvbi(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 点击返回图标关闭页面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAvatar = findViewById(R.id.ivAvatar);
        pbLoading = findViewById(R.id.pbLoading);
        ivCheck = findViewById(R.id.ivCheck);
        bottomDialog = new Dialog(XyHfAty.this, R.style.BottomDialog);
        appBar = fvbi(R.id.appbar);
        ivMsc = fvbi(R.id.ivMsc);
        rlRecorderAnim = fvbi(R.id.rlRecorderAnim);
        rlEmpty = fvbi(R.id.rlEmpty);
        ivVoice = fvbi(R.id.ivVoice);
        // Mic card. A signed-in user on Android M or later must grant RECORD_AUDIO at runtime
        // through XXPermissions before startRecord runs; on older versions the permission comes
        // with the install. Without a user, a toast and the login dialog appear instead.
        fvbi(R.id.cvMsc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Globle.USER != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        XXPermissions.with(XyHfAty.this)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        XyHfAty.this.startRecord();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtils.show("录音缺少必要权限！");
                                    }
                                });
                    } else {
                        XyHfAty.this.startRecord();
                    }
                } else {
                    ToastUtils.show("请先登录！");
                    showPlatformDlg();
                }
            }
        });
        // rlRight opens AvatarAty for a signed-in user and the login dialog otherwise.
        fvbi(R.id.rlRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Globle.USER != null) {
                    Intent intent = new Intent(XyHfAty.this, AvatarAty.class);
                    XyHfAty.this.startActivity(intent);
                } else {
                    showPlatformDlg();
                }
            }
        });
        fvbi(R.id.rlRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XyHfAty.this, RankAty.class);
                XyHfAty.this.startActivity(intent);
            }
        });
        refreshLayout = (RefreshLayout) fvbi(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Clears the list and notifies the adapter before resetting page to 1, so no stale rows
        // remain while getData reloads the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        // Advances page before fetching. getData's onError steps it back if the request fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        recyclerView = (RecyclerView) fvbi(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The bottom sheet is built once here and reused. Its views are looked up once, and each
        // row click only resets their visibility and shows the sheet.
        View view = View.inflate(this, R.layout.dialog_content_bottom, null);
        // The sheet's rlBottom gets half the screen height, for example 960 px on a 1920 px
        // screen.
        int height = getResources().getDisplayMetrics().heightPixels;//得到屏幕的高度
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        (bottomSheetDialog.findViewById(R.id.rlBottom))
                .getLayoutParams().height = height / 2;
        tvLoading = bottomSheetDialog.findViewById(R.id.tvLoading);
        tvEmpty = bottomSheetDialog.findViewById(R.id.tvEmpty);
        etHf = bottomSheetDialog.findViewById(R.id.etHf);
        ivHf = bottomSheetDialog.findViewById(R.id.ivHf);
        pbLoadingHf = bottomSheetDialog.findViewById(R.id.pbLoadingHf);
        bottomSheetDialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // Send button. Empty input is rejected with a toast. Otherwise the button is swapped for a
        // spinner until sendHf's onComplete or onError restores it.
        ivHf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Globle.USER != null) {
                    if(etHf.length()==0){
                        ToastUtils.show("请填写回复内容");
                    }else{
                        ivHf.setVisibility(View.GONE);
                        pbLoadingHf.setVisibility(View.VISIBLE);
                        sendHf(parentId,etHf.getText().toString(),selPos);
                    }
                } else {
                    ToastUtils.show("请先登录！");
                    showPlatformDlg();
                }
            }
        });
        refreshLayoutHf = bottomSheetDialog.findViewById(R.id.refreshLayoutHf);
        refreshLayoutHf.setRefreshHeader(new MaterialHeader(this));
        refreshLayoutHf.setRefreshFooter(new ClassicsFooter(this));
        // Reloads page 1 of children for the current parentId. This is also what autoRefresh
        // triggers when a row is opened, so every opening starts from an empty sheet list.
        refreshLayoutHf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mListHf.clear();
                myadapterHf.notifyDataSetChanged();
                pageHf = 1;
                getDataHf(parentId);
            }
        });
        // Next page of children for the same parentId. getDataHf rolls pageHf back on failure.
        refreshLayoutHf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageHf++;
                getDataHf(parentId);
            }
        });
        recyclerViewHf = bottomSheetDialog.findViewById(R.id.recyclerViewHf);
        recyclerViewHf.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHf.setLayoutManager(new LinearLayoutManager(this));
        super.initView();
    }

    @Override
    protected void init() {
        // The upload counter is reset on each opening of the screen, and updateUserRecords
        // increments it once per successful upload.
        Globle.recordNum = 0;
        selPos = -1;
        // mInitListener reports recognizer initialization failures by toast.
        mIat = SpeechRecognizer.createRecognizer(XyHfAty.this, mInitListener);
        // The "obj" extra carries the item as a string, which parseLCObject turns back into an
        // LCObject.
        lcObjectXy = LCObject.parseLCObject(getIntent().getStringExtra("obj"));
        if (lcObjectXy != null) {
            getSupportActionBar().setTitle(lcObjectXy.getString("content"));
            tvContent.setText(lcObjectXy.getString("content"));
        }
        toolbar.setTitle(lcObjectXy.getString("content"));
        // Each adapter is built on its list instance, so later additions to mList or mListHf need
        // an explicit notify call to appear.
        myadapter = new XyRecordAdapter(mList, getBaseContext());
        myadapterHf = new XyRecordAdapter(mListHf, getBaseContext());
        recyclerViewHf.setAdapter(myadapterHf);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Remembers which record was opened and puts the sheet into its loading state
                // before showing it. autoRefresh then runs refreshLayoutHf's refresh listener,
                // which calls getDataHf with the parentId just stored.
                selPos = position;
                parentId = ((Record) mList.get(position)).getLcObject().getObjectId();
                recyclerViewHf.setVisibility(View.GONE);
                tvLoading.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                bottomSheetDialog.show();
                refreshLayoutHf.autoRefresh();
            }

            @Override
            public void onItemInnerClick(String responseString, int position) {
                // The "hfs" inner click opens the same bottom sheet as a whole-row click.
                if (responseString.equals("hfs")) {
                    selPos = position;
                    parentId = ((Record) mList.get(position)).getLcObject().getObjectId();
                    recyclerViewHf.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    bottomSheetDialog.show();
                    refreshLayoutHf.autoRefresh();
                }
            }

            @Override
            public void onItemInnerClick(View v, int position) {
                // A null tag on ivDz means no mark exists yet, so sendDz creates one. Otherwise
                // the tag holds the existing mark LCObject, which deleteDz removes. Both paths
                // pass the record owner's user_objectId, whose counters updateUserHzs adjusts.
                if (v.getId() == R.id.ivDz) {
                    if (Globle.USER != null) {
                        AppCompatImageView ivDz = (AppCompatImageView) v;
                        if (ivDz.getTag() == null) {
                            sendDz(((Record) mList.get(position)).getLcObject().getObjectId(), ((Record) mList.get(position)).getLcObject().getString("user_objectId"), position);
                        } else {
                            LCObject oid = (LCObject) ivDz.getTag();
                            deleteDz(oid, ((Record) mList.get(position)).getLcObject().getString("user_objectId"), position);
                        }
                    } else {
                        ToastUtils.show("请先登录！");
                        showPlatformDlg();
                    }
                } else if (v.getId() == R.id.cv) {
                    Intent intent = new Intent(XyHfAty.this, ProfileAty.class);
                    intent.putExtra("avatarUrl", ((Record) mList.get(position)).getLcObject().getString("iconUrl"));
                    intent.putExtra("unionid", ((Record) mList.get(position)).getLcObject().getString("unionid"));
                    intent.putExtra("nickName", ((Record) mList.get(position)).getLcObject().getString("name"));
                    intent.putExtra("jxh", ((Record) mList.get(position)).getLcObject().getString("jxh"));
                    intent.putExtra("jx", ((Record) mList.get(position)).getLcObject().getString("home_town"));
                    XyHfAty.this.startActivity(intent);
                } else {
                    // Any other inner view plays that row's recording. Playback already running is
                    // reset, and its animation stopped, first, so only one row animates at a time.
                    if (player.isPlaying()) {
                        player.reset();
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                    }
                    ImageView ivRecord = v.findViewById(R.id.ivRecord);
                    // The row's ivRecord drawable must be an AnimationDrawable. The completion
                    // listener is replaced on every tap, so it stops this row's animation.
                    animationDrawable = (AnimationDrawable) ivRecord.getDrawable();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.stop();
                        }
                    });
                    animationDrawable.start();
                    // prepare() blocks while it loads recordUrl, so it runs on a new thread.
                    // Locking on player keeps two quick taps from interleaving reset,
                    // setDataSource and prepare. On IOException the player is reset so the next
                    // tap starts from the idle state.
                    Runnable playRecord = new Runnable() {
                        @Override
                        public void run() {
                            synchronized (player) {
                                player.reset();
                                try {
                                    player.setDataSource(((Record) mList.get(position)).getLcObject().getString("recordUrl"));
                                    player.prepare();
                                    player.start();
                                } catch (IOException e) {
                                    player.reset();
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    new Thread(playRecord).start();
                }
            }
        });
        // Clicks in the child list are ignored.
        myadapterHf.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemInnerClick(String responseString, int position) {

            }

            @Override
            public void onItemInnerClick(View v, int position) {

            }
        });
        recyclerView.setAdapter(myadapter);
        // One MediaPlayer is shared by row playback and the confirm dialog's preview; onDestroy
        // releases it.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // userDao is the local table for the signed-in user, which isUserExit rewrites on login.
        userDao = BaseApp.dbManager.getDaoSession(this).getUserDao();
        // Avatar is center-cropped and then rounded with radius 32.
        if (Globle.USER != null) {
            Glide.with(this).load(Globle.USER.getIconurl()).placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(XyHfAty.this),
                            new GlideRoundTransform(XyHfAty.this, 32)).into(ivAvatar);
        }
        super.init();
    }

    @Override
    protected void initData() {
        // Triggers the main refresh listener, which loads page 1 through getData.
        refreshLayout.autoRefresh();
        super.initData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is negative while collapsing, so only its size is used.
        verticalOffset = Math.abs(verticalOffset);
        // Alpha grows linearly over the first half of the scroll range. For a range of 400, half
        // is 200, and an offset of 100 gives alpha 127; from 200 on the colour is fully opaque.
        // With a range of 0, the float division gives NaN, which casts to alpha 0.
        int half = appBarLayout.getTotalScrollRange() / 2;
        if (verticalOffset <= half) {
            int alpha = (int) (((float) verticalOffset / (float) half) * 255f);
            StatusBarHelper.setStatusBarColor(XyHfAty.this, Color.argb(alpha, 66, 184, 85));
        } else {
            StatusBarHelper.setStatusBarColor(XyHfAty.this, Color.argb(255, 66, 184, 85));
        }
    }

    /**
     * Acts as a toggle. A tap while listening stops the recognizer and restores the idle mic UI; a
     * tap while idle starts a new recognition.
     */
    private void startRecord() {
        isTalking = true;
        if (mIat.isListening()) {
            mIat.stopListening();
            ivMsc.setImageResource(R.drawable.msc_normal);
            rlRecorderAnim.setVisibility(View.GONE);
            ivVoice.setImageResource(R.drawable.speak_voice_1);
        } else {
            ivMsc.setImageResource(R.drawable.msc_pressed);
            rlRecorderAnim.setVisibility(View.VISIBLE);
            // 设置参数
            isTalking = true;
            FlowerCollector.onEvent(XyHfAty.this, "iat_recognize");
            // setParam must run before startListening, because it sets mFilePath and the audio
            // save path that uploadRecord later reads.
            setParam();
            int ret = mIat.startListening(mRecognizerListener);
            // A non-SUCCESS return code means listening never began, so the code is shown and the
            // idle UI restored.
            if (ret != ErrorCode.SUCCESS) {
                ToastUtils.show("录音失败,错误码：" + ret);
                ivMsc.setImageResource(R.drawable.msc_normal);
                rlRecorderAnim.setVisibility(View.GONE);
                ivVoice.setImageResource(R.drawable.speak_voice_1);
                isTalking = false;
            }
        }
    }

    /**
     * Logs the init code and shows it by toast when it is not SUCCESS.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.show("初始化失败，错误码：" + code);
            }
        }
    };
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // Maps volume to seven images in steps of four: 0–3 gives image 1, 4–7 image 2, and so on
        // up to 20–23 for image 6, with anything above 23 giving image 7. For example, volume 10
        // shows speak_voice_3.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (volume <= 3) {
                ivVoice.setImageResource(R.drawable.speak_voice_1);
            } else if (volume <= 7) {
                ivVoice.setImageResource(R.drawable.speak_voice_2);
            } else if (volume <= 11) {
                ivVoice.setImageResource(R.drawable.speak_voice_3);
            } else if (volume <= 15) {
                ivVoice.setImageResource(R.drawable.speak_voice_4);
            } else if (volume <= 19) {
                ivVoice.setImageResource(R.drawable.speak_voice_5);
            } else if (volume <= 23) {
                ivVoice.setImageResource(R.drawable.speak_voice_6);
            } else {
                ivVoice.setImageResource(R.drawable.speak_voice_7);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            ToastUtils.show(XyHfAty.this.getString(R.string.text_begin1));
            // Counting starts when speech begins, not when the mic is tapped, and time restarts
            // from 0 for each take.
            time = 0;
            startTimeCount();
        }

        @Override
        public void onEndOfSpeech() {
            // Hides the recording UI but leaves the count running. The timer stops only in
            // onResult with isLast or in onError.
            rlRecorderAnim.setVisibility(View.GONE);
            ivMsc.setImageResource(R.drawable.msc_normal);
            isTalking = false;
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            // Only the final result opens the confirm dialog; result text is just logged. The
            // duration label uses the same one-decimal cut, for example 12.3 gives "12.3" and 7.5
            // gives "7.5".
            if (isLast) {
                stopTimeCount();
                String s = time >= 10 ? String.valueOf(time).substring(0, 4) : String.valueOf(time).substring(0, 3);
                showConfirmUploadDialog = new ShowConfirmUploadDialog();
                showConfirmUploadDialog.show(XyHfAty.this, "我的录音", s + "\"", new ShowConfirmUploadDialog.OnBottomClickListener() {
                    @Override
                    public void positive(String name, LinearLayout llCtrl, RelativeLayout rlProgress) {
                        // Swaps the dialog buttons for a progress view during the upload chain.
                        // Failures and the final step restore them.
                        llCtrl.setVisibility(View.GONE);
                        rlProgress.setVisibility(View.VISIBLE);
                        uploadRecord(llCtrl, rlProgress);
                    }

                    @Override
                    public void negative() {
                    }

                    @Override
                    public void play(View v) {
                        final ImageView ivPlayRecord = (ImageView) v;
                        // The preview starts only when the shared player is idle; a tap during
                        // playback does nothing. The icon shows pause until completion, and the
                        // local wav at mFilePath is prepared off the main thread like row
                        // playback.
                        if (!player.isPlaying()) {
                            ivPlayRecord.setImageResource(R.drawable.pause);
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    ivPlayRecord.setImageResource(R.drawable.play);
                                }
                            });
                            Runnable playRecord = new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (player) {
                                        player.reset();
                                        try {
                                            player.setDataSource(mFilePath);
                                            player.prepare();
                                            player.start();
                                        } catch (IOException e) {
                                            player.reset();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                            new Thread(playRecord).start();
                        }
                    }
                });
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Shows the raw error code, stops the count and restores the idle mic UI.
            ToastUtils.show("错误码：" + String.valueOf(error.getErrorCode()));
            stopTimeCount();
            ivMsc.setImageResource(R.drawable.msc_normal);
            rlRecorderAnim.setVisibility(View.GONE);
            isTalking = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Can be called when no count is running. It cancels a live timer and always clears both
     * fields.
     */
    private void stopTimeCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask = null;
    }

    private void startTimeCount() {
        // Stops any earlier timer first, so two timers never add 0.1 each per tick. Delay 0 and
        // period 100 ms give about ten ticks per second, so time tracks seconds.
        stopTimeCount();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * 参数设置
     *
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "zh_cn");
        // 设置源语言和目标语言
        mIat.setParameter("orilang", "cn");
        mIat.setParameter("translang", "en");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "8000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "8000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        // Audio is saved under the app's external files directory, in a subdirectory named after
        // the data directory path, plus "/msc/" and the item's objectId with ".wav". Every take
        // for the same item writes the same file, so the preview and the upload use the latest
        // take.
        mFilePath = this.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath() + "/msc/" + lcObjectXy.getObjectId() + ".wav";
        mIat.setParameter("asr_audio_path", mFilePath);
    }

    /**
     * Loads one page of top-level rows for this item, those with parentId "0". A non-empty page
     * goes to getHfData, which appends Records and finishes the refresh. finalOldPos clamps an
     * empty list's -1 to 0.
     */
    private void getData() {
        eachDataCount = 0;
        int oldPos = mList.size() - 1;
        final int finalOldPos = oldPos < 0 ? 0 : oldPos;
        LCQuery query = new LCQuery<>("crazy_xy_records");
        query.whereEqualTo("xy_objectId", lcObjectXy.getObjectId());
        query.whereEqualTo("parentId", "0");
        query.limit(pageSize);
        query.skip(pageSize * (page - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                if (lcObjects.size() > 0) {
                    eachDataCount = lcObjects.size();
                    getHfData(lcObjects, finalOldPos);
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (mList.size() == 0) {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, a failed page 3 leaves page at 2.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                rlEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one page of children of parentId, type "0" only, paged by pageHf. An empty page on an
     * already filled list leaves the views unchanged, and the refresh is finished in onComplete or
     * onError.
     */
    private void getDataHf(String parentId) {
        eachDataCountHf = 0;
        LCQuery query = new LCQuery<>("crazy_xy_records");
        query.whereEqualTo("parentId", parentId);
        query.whereEqualTo("type", "0");
        query.limit(pageSize);
        query.skip(pageSize * (pageHf - 1));
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                if (lcObjects.size() > 0) {
                    eachDataCountHf = lcObjects.size();
                    mListHf.addAll(lcObjects);
                    // Notifies only the new tail. If the list had 10 items and 4 arrive, the size
                    // is 14 and the range starts at 14 - 4 = 10 with count 4.
                    myadapterHf.notifyItemRangeInserted(mListHf.size() - eachDataCountHf, eachDataCountHf);
                    recyclerViewHf.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                } else if (mListHf.size() <= 0) {
                    recyclerViewHf.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (pageHf > 1) pageHf--;
                refreshLayoutHf.finishRefresh();
                refreshLayoutHf.finishLoadMore();
                recyclerViewHf.setVisibility(View.GONE);
                tvLoading.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                refreshLayoutHf.finishRefresh();
                refreshLayoutHf.finishLoadMore();
            }
        });
    }

    /**
     * Fetches children for a whole batch in one query, using whereContainedIn on the batch's
     * objectIds, with no limit set. Each parent then becomes a Record, in lcRecords order,
     * appended to mList. The list grows by eachDataCount whether children arrive, none arrive or
     * the query fails.
     */
    private void getHfData(List<LCObject> lcRecords, int oldPos) {
        LCQuery query = new LCQuery<>("crazy_xy_records");
        List<String> objIds = new ArrayList<>();
        for (LCObject lcRecord : lcRecords) {
            objIds.add(lcRecord.getObjectId());
        }
        query.whereContainedIn("parentId", objIds);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                if (lcObjects.size() > 0) {
                    for (LCObject lcRecord : lcRecords) {
                        ArrayList<LCObject> lcObjectsHf = new ArrayList<>();
                        ArrayList<LCObject> lcObjectsDz = new ArrayList<>();
                        for (LCObject lcChild : lcObjects) {
                            // Nested scan pairs each child with its parent by parentId. The type
                            // is trimmed before comparison, so " 1" counts as "1", and children of
                            // any other type are dropped.
                            if (lcRecord.getObjectId().equals(lcChild.getString("parentId"))) {
                                if (lcChild.getString("type").trim().equals("0")) {
                                    lcObjectsHf.add(lcChild);
                                } else if (lcChild.getString("type").trim().equals("1")) {
                                    lcObjectsDz.add(lcChild);
                                }
                            }
                        }
                        Record record = new Record(lcRecord, lcObjectsHf, lcObjectsDz);
                        mList.add(record);
                    }
                } else {
                    // With no children at all, each parent gets two empty lists.
                    for (LCObject lcRecord : lcRecords) {
                        ArrayList<LCObject> lcObjectsHf = new ArrayList<>();
                        ArrayList<LCObject> lcObjectsDz = new ArrayList<>();
                        Record record = new Record(lcRecord, lcObjectsHf, lcObjectsDz);
                        mList.add(record);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                for (LCObject lcRecord : lcRecords) {
                    mList.add(new Record(lcRecord, new ArrayList<LCObject>(), new ArrayList<LCObject>()));
                }
                myadapter.notifyItemRangeInserted(mList.size() - eachDataCount, eachDataCount);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                rlEmpty.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Notifies the appended range. For example, 10 existing rows plus a batch of 4
                // notify from 10 with count 4.
                myadapter.notifyItemRangeInserted(mList.size() - eachDataCount, eachDataCount);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                rlEmpty.setVisibility(View.GONE);
            }
        });
    }

    private void uploadRecord(final LinearLayout llCtrl, final RelativeLayout rlProgress) {
        // The recognizer's wav must exist at mFilePath before anything is sent.
        if (FileUtils.fileIsExists(mFilePath)) {
            //创建文件
            File file = new File(mFilePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent as multipart field "file" under the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            //获取RetrofitService对象
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApp.SERVER + "/common/")//设置网络请求的Url地址
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .build();
            // Posts to BaseApp.SERVER + "/common/" through uploadMp4. Retrofit on Android delivers
            // callbacks on the main thread, so the handlers can touch views.
            GetRequest_Interface request_interface = retrofit.create(GetRequest_Interface.class);
            Call<ResponseBody> call = request_interface.uploadMp4(body);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A non-2xx reply or an empty body is turned into an IOException so it
                        // shares the failure path below. The JSON "url" field is passed on to
                        // uploadInfo.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        String json = response.body().string();
                        JSONObject jsonObj = new JSONObject(json);
                        uploadInfo(jsonObj.getString("url"), llCtrl, rlProgress);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showUploadFailed("上传录音失败：" + e.getMessage(), llCtrl, rlProgress);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showUploadFailed("上传录音失败：" + e.getMessage(), llCtrl, rlProgress);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showUploadFailed("上传录音失败：" + t.getMessage(), llCtrl, rlProgress);
                }
            });
        } else {
            showUploadFailed("上传录音失败：录音文件不存在", llCtrl, rlProgress);
        }
    }

    /**
     * Restores the dialog buttons but keeps the dialog open, so the user can try again.
     */
    private void showUploadFailed(String msg, LinearLayout llCtrl, RelativeLayout rlProgress) {
        ToastUtils.show(msg);
        llCtrl.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
    }

    /**
     * Saves a new top-level row (parentId "0", empty content), copying the poster's profile fields
     * from Globle.USER. Globle.USER must be non-null here. Success continues to uploadCount; an
     * error restores the controls and closes the dialog.
     */
    private void uploadInfo(String recordUrl, LinearLayout llCtrl, RelativeLayout rlProgress) {
        LCObject lcObject = new LCObject("crazy_xy_records");
        lcObject.put("home_town", Globle.USER.getHome_town());
        lcObject.put("iconUrl", Globle.USER.getIconurl());
        lcObject.put("name", Globle.USER.getName());
        lcObject.put("jxh", Globle.USER.getJxh());
        lcObject.put("recordUrl", recordUrl);
        lcObject.put("parentId", "0");
        lcObject.put("content", "");
        lcObject.put("user_objectId", Globle.USER.getObject_id());
        lcObject.put("unionid", Globle.USER.getUnoinid());
        lcObject.put("xy_objectId", lcObjectXy.getObjectId());
        if (lcObjectXy != null) {
            lcObject.put("xy", lcObjectXy.getString("content"));
        } else {
            lcObject.put("xy", lcObjectXy.getString("--"));
        }
        // Stores the same one-decimal duration string the confirm dialog showed, for example
        // "12.3".
        lcObject.put("time", time >= 10 ? String.valueOf(time).substring(0, 4) : String.valueOf(time).substring(0, 3));
        lcObject.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject LCObject) {
                if (LCObject != null) {
                    uploadCount(llCtrl, rlProgress);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
                llCtrl.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                showConfirmUploadDialog.customDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves a type "0" child under parentId with the typed text and the current user's ids. On
     * success, the new object is appended to that Record's type "0" list and only its row is
     * redrawn. onComplete clears the input and closes the sheet, while onError keeps the text.
     */
    private void sendHf(String parentId,String content,final int position) {
        LCObject lcObject = new LCObject("crazy_xy_records");
        lcObject.put("home_town", Globle.USER.getHome_town());
        lcObject.put("iconUrl", Globle.USER.getIconurl());
        lcObject.put("name", Globle.USER.getName());
        lcObject.put("jxh", Globle.USER.getJxh());
        lcObject.put("parentId", parentId);
        lcObject.put("content", content);
        lcObject.put("type", "0");
        lcObject.put("user_objectId", Globle.USER.getObject_id());
        lcObject.put("unionid", Globle.USER.getUnoinid());
        lcObject.put("xy_objectId", lcObjectXy.getObjectId());
        lcObject.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject LCObject) {
                if (LCObject != null) {
                    ((Record) mList.get(position)).getLcObjectsHf().add(LCObject);
                    myadapter.notifyItemChanged(position);
                    ToastUtils.show("回复成功！");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
                ivHf.setVisibility(View.VISIBLE);
                pbLoadingHf.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                etHf.setText("");
                ivHf.setVisibility(View.VISIBLE);
                pbLoadingHf.setVisibility(View.GONE);
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Saves a type "1" child under the record. user_objectId holds the record owner's id passed
     * in, while unionid is the current user's. After the save, updateUserHzs adjusts the owner's
     * counters and adds the locally built lcObject to the row.
     */
    private void sendDz(final String parentId, final String userObjectId, final int position) {
        LCObject lcObject = new LCObject("crazy_xy_records");
        lcObject.put("home_town", Globle.USER.getHome_town());
        lcObject.put("iconUrl", Globle.USER.getIconurl());
        lcObject.put("name", Globle.USER.getName());
        lcObject.put("jxh", Globle.USER.getJxh());
        lcObject.put("parentId", parentId);
        lcObject.put("type", "1");
        lcObject.put("user_objectId", userObjectId);
        lcObject.put("unionid", Globle.USER.getUnoinid());
        lcObject.put("xy_objectId", lcObjectXy.getObjectId());
        lcObject.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject lcObjectNew) {
                if (lcObjectNew != null) {
                    updateUserHzs(null, lcObject, userObjectId, position);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void deleteDz(final LCObject oid, final String userObjectId, final int position) {
        // Deletes through a reference that carries only the objectId, so the mark need not be
        // fetched first.
        LCObject obj = LCObject.createWithoutData("crazy_xy_records", oid.getObjectId());
        obj.deleteInBackground().subscribe(new Observer<LCNull>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCNull LCObject) {
                // oid is non-null here, so updateUserHzs takes its removal branch.
                updateUserHzs(oid, null, userObjectId, position);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void uploadCount(final LinearLayout llCtrl, final RelativeLayout rlProgress) {
        // Raises the item's records counter by 1 through an increment on a data-less reference,
        // without reading the item first.
        LCObject todo = LCObject.createWithoutData("crazy_xy", lcObjectXy.getObjectId());
        todo.increment("records", 1);
        todo.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject LCObject) {
                if (LCObject != null) {
                    updateUserRecords(llCtrl, rlProgress);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
                llCtrl.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                showConfirmUploadDialog.customDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Final step of an upload. It adds 1 to the user's records and 50 to points, bumps
     * Globle.recordNum on success, and in onComplete restores the dialog, closes it and reloads
     * the list so the new recording appears.
     */
    private void updateUserRecords(final LinearLayout llCtrl, final RelativeLayout rlProgress) {
        LCObject todo1 = LCObject.createWithoutData("crazy_user", Globle.USER.getObject_id());
        todo1.increment("records", 1);
        todo1.increment("points", 50);
        todo1.saveInBackground().subscribe(new Observer<LCObject>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject LCObject) {
                if (LCObject != null) {
                    Globle.recordNum++;
                    ToastUtils.show("录音上传成功！");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
                llCtrl.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                showConfirmUploadDialog.customDialog.dismiss();
            }

            @Override
            public void onComplete() {
                llCtrl.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                showConfirmUploadDialog.customDialog.dismiss();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * A null oid means a mark was added, giving hzs +1 and points +10; otherwise both are
     * reversed, giving -1 and -10. position is the index captured at click time, so it assumes
     * mList has not been reloaded in between.
     */
    private void updateUserHzs(final LCObject oid, final LCObject lcnew, final String userObjectId, final int position) {
        LCObject todo = LCObject.createWithoutData("crazy_user", userObjectId);
        if (oid == null) {
            todo.increment("hzs", 1);
            todo.increment("points", 10);
        } else {
            todo.increment("hzs", -1);
            todo.increment("points", -10);
        }
        todo.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCObject LCObject) {
                if (LCObject != null) {
                    // Mirrors the server change in the row's type "1" list and redraws only that
                    // row.
                    if (oid == null) {
                        ((Record) mList.get(position)).getLcObjectsDz().add(lcnew);
                        myadapter.notifyItemChanged(position);
                        ToastUtils.show("谢谢！");
                    } else {
                        ((Record) mList.get(position)).getLcObjectsDz().remove(oid);
                        myadapter.notifyItemChanged(position);
                        ToastUtils.show("真遗憾！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showPlatformDlg() {
        // Each call inflates a fresh view and resets consent, so the checkbox always opens
        // unchecked.
        isChecked = false;
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_content_platform, null);
        bottomDialog.setContentView(view);
        ivCheck = view.findViewById(R.id.ivCheck);
        view.findViewById(R.id.ivQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ and WeChat sign-in go ahead only after the terms box is checked; otherwise a
                // toast asks for consent.
                if (isChecked) {
                    authorization(SHARE_MEDIA.QQ);
                    bottomDialog.dismiss();
                } else {
                    ToastUtils.show("请先同意《服务条款及隐私政策》");
                }
            }
        });
        view.findViewById(R.id.ivWEIXIN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked) {
                    authorization(SHARE_MEDIA.WEIXIN);
                    bottomDialog.dismiss();
                } else {
                    ToastUtils.show("请先同意《服务条款及隐私政策》");
                }
            }
        });
        view.findViewById(R.id.ivCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox and the tvAgree text both flip the same consent state and icon.
                if (isChecked) {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));
                    isChecked = false;
                } else {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.checked));
                    isChecked = true;
                }
            }
        });
        view.findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked) {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));
                    isChecked = false;
                } else {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.checked));
                    isChecked = true;
                }
            }
        });
        view.findViewById(R.id.tvService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvService and tvHide open HsAty with a title and the page address to display.
                Intent intent = new Intent(XyHfAty.this, HsAty.class);
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", "https://www.app-terms.example/service.htm");
                XyHfAty.this.startActivity(intent);
            }
        });
        view.findViewById(R.id.tvHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XyHfAty.this, HsAty.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.app-terms.example/hide.htm");
                XyHfAty.this.startActivity(intent);
            }
        });

        // Widens the content to the screen width and pins the window to the top with the dialog
        // animation.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    // 第三方登录回调
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // Uses the platform uid as the unionid key, plus name, avatar, gender and the
            // SHARE_MEDIA enum name, to find or create the user.
            if (map != null) {
                ToastUtils.show("第三方登录成功！开始进入平台...");
                isUserExit(map.get("uid"), map.get("name"), map.get("iconurl"), platform.name(), map.get("gender"));
            }
            Log.i("onComplete", map.get("uid") + "\t" + map.get("name") + "\t" + map.get("gender") + "\t" + map.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Login failed or was cancelled, so the spinner is swapped back for the avatar.
            Log.i("onError", platform.getName() + ", " + String.valueOf(action));
            ToastUtils.show(t.getMessage());
            ivAvatar.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("onCancel", "取消登录授权");
            ivAvatar.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    private void authorization(SHARE_MEDIA platform) {
        // The avatar is hidden behind a spinner until authListener or isUserExit restores it. The
        // authorization result reaches authListener only because onActivityResult forwards it.
        ivAvatar.setVisibility(View.INVISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        UMShareAPI.get(getApplicationContext()).getPlatformInfo(XyHfAty.this, platform, authListener);
    }

    /**
     * Looks up crazy_user by unionid. The local user table is emptied first, so it holds at most
     * one user.
     */
    private void isUserExit(final String unionid, final String name, final String iconurl, final String platform, final String gender) {
        LCQuery query = new LCQuery<>("crazy_user");
        query.whereEqualTo("unionid", unionid);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                userDao.deleteAll();
                if (avObjects.size() > 0) {
                    // Known user. Builds Globle.USER from the platform data plus the first match's
                    // stored fields and a login timestamp, shows the avatar and persists the user
                    // locally.
                    Globle.USER = new User(unionid,
                            name,
                            iconurl,
                            gender,
                            platform,
                            avObjects.get(0).getString("jxh"),
                            avObjects.get(0).getString("home_town"),
                            avObjects.get(0).getString("home_town_point"),
                            DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss"),
                            avObjects.get(0).getLong("level"),
                            avObjects.get(0).getLong("records"),
                            avObjects.get(0).getLong("hzs"),
                            avObjects.get(0).getLong("points"),
                            avObjects.get(0).getObjectId());
                    Glide.with(XyHfAty.this).load(Globle.USER.getIconurl()).placeholder(R.drawable.img_loading)
                            .error(R.drawable.picture)
                            .transform(new CenterCrop(XyHfAty.this),
                                    new GlideRoundTransform(XyHfAty.this, 32)).into(ivAvatar);
                    userDao.insert(Globle.USER);
                    ToastUtils.show("成功登录平台！");
                } else {
                    // New user. Builds an in-memory user with blank fields, zero counters and an
                    // empty object id, which is not stored locally, then opens JxjxhAty.
                    Globle.USER = new User(unionid,
                            name,
                            iconurl,
                            gender,
                            platform,
                            "",
                            "",
                            "",
                            DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss"),
                            0L, 0L, 0L, 0L, "");
                    Intent intent = new Intent(XyHfAty.this, JxjxhAty.class);
                    XyHfAty.this.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("同步数据错误，请稍后重试！");
                ivAvatar.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {
                // Restores the avatar and reloads the list for the logged-in state.
                ivAvatar.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no more ticks reach the handler, then cancels and destroys the
        // recognizer and releases the player.
        stopTimeCount();
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refreshes the avatar each time the screen returns, so a login finished on another screen
        // shows up here.
        if (Globle.USER == null) {
            ivAvatar.setImageDrawable(XyHfAty.this.getResources().getDrawable(R.drawable.avatar));
        } else {
            Glide.with(this).load(Globle.USER.getIconurl()).placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(XyHfAty.this),
                            new GlideRoundTransform(XyHfAty.this, 32)).into(ivAvatar);
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so authorizations started in authorization can complete
        // and reach authListener.
        UMShareAPI.get(XyHfAty.this).onActivityResult(requestCode, resultCode, data);
    }
}

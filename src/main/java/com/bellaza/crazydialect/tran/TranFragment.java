/*
 * Runs a two-tab dialect screen: the first tab turns typed or dictated text into speech in a
 * chosen dialect voice, and the second fetches a pronunciation-dictionary page for short input and
 * shows per-character readings with playable audio. Both tabs share one Tran table: rows whose
 * speaker is "VoiceDic" hold a JSON-serialised JuZi and belong to the second tab, and all others
 * belong to the first. Input flows from onClick or the recognizer's callbacks into printResult or
 * VoicedisGet, which insert a row and call initData to rebuild the visible list. TAB_TYPE, the
 * dialect labels and the voicer field are shared state read by almost every handler. The lone
 * MediaPlayer and gifImageView track which item's sound icon is currently animating.
 */
package com.bellaza.crazydialect.tran;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.MainActivity;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.api.GetRequest_Interface;
import com.bellaza.crazydialect.api.StringConverterFactory;
import com.bellaza.crazydialect.base.BaseApp;
import androidx.fragment.app.Fragment;
import com.bellaza.crazydialect.bean.AppStatus;
import com.bellaza.crazydialect.bean.JuZi;
import com.bellaza.crazydialect.bean.Tran;
import com.bellaza.crazydialect.bean.Zi;
import com.bellaza.crazydialect.bean.Zis;
import com.bellaza.crazydialect.dao.AppStatusDao;
import com.bellaza.crazydialect.dao.TranDao;
import com.bellaza.crazydialect.utils.JsonUtils;
import com.bellaza.crazydialect.utils.RecycleViewDivider;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 翻译页
 */
public class TranFragment extends Fragment implements XRecyclerView.LoadingListener, View.OnClickListener {
    private static String TAG = "TranFragment";

    /**
     * Single DAO for both tabs; initData separates the rows by whether the speaker equals
     * "VoiceDic".
     */
    private TranDao tranDao;
    /**
     * Either "tran" or "fayin", set by the tab listener; initData, showSpeaker, onButtonClick and
     * printResult branch on it.
     */
    private String TAB_TYPE = "tran";
    private RelativeLayout rlTran, rlFayin;

    private Dialog bottomDialog;
    private ImageView ibtnFayin;
    private ImageView ibtnFayinFayin;
    private TextView tvTagFy;
    private TextView tvTagFyFayin;
    private LinearLayout llTagFy;
    private LinearLayout llTagFyFayin;
    /**
     * Voice name passed to the synthesizer by setParamTts; it is overwritten by getSpeaker on each
     * action and by a tapped item's stored speaker before replay.
     */
    private String voicer = "xiaomei";
    /**
     * Speaker value stored on pronunciation-dictionary rows; initData uses this exact string to
     * tell them apart from spoken-translation rows.
     */
    private String voicerFayin = "VoiceDic";
    /**
     * Dialect label for the first tab, copied from tvTagFy when speaking or recording starts, and
     * saved with each new Tran row.
     */
    private String TagFy = "粤语";
    /**
     * Dialect label for the second tab, sent to the server (after 潮汕话 is replaced by 潮州话) and
     * stored on the resulting row.
     */
    private String TagFyFayin = "上海话";
    private EditText mResultText;
    private EditText mResultTextFayin;
    private XRecyclerView xRecyclerView;
    private XRecyclerView xRecyclerViewFayin;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * One shared player for all dictionary audio; play locks on it, and onDestroy releases it.
     */
    private MediaPlayer player;
    /**
     * The sound icon of the item now playing, shared by both lists; each tap resets the previous
     * icon before taking the new one, and the two completion callbacks reset it.
     */
    private ImageView gifImageView;

    // 语音听写对象
    private SpeechRecognizer mIat;

    // 语音合成对象
    private SpeechSynthesizer mTts;
    private FloatingActionButton fab;
    private RelativeLayout rlRecorderAnim;
    private ImageView ivMic;
    private ImageView ivVoice;
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;

    // 引擎类型
    private String mEngineType = "cloud";
    // 语音听写UI
    private RecognizerDialog mIatDialog;

    // 是否开启翻译
    private boolean mTranslateEnable = false;
    // Toast
    private Toast mToast;

    /**
     * Backing list of the first tab's adapter; initData refills it newest first, so list indexes
     * do not match database order.
     */
    private ArrayList<Tran> datas = new ArrayList<>();
    /**
     * Backing list of the second tab, rebuilt by deserialising each "VoiceDic" row's text.
     */
    private ArrayList<JuZi> datasFayin = new ArrayList<>();
    private AppStatusDao appStatusDao;
    private CommonAdapter<Tran> adapter;
    private CommonAdapter<JuZi> adapterFayin;
    /**
     * Only cleared by onRefresh; nothing else in this class reads it.
     */
    private boolean isFirstLoad = true;// 是否首次加载

    // Tabs
    private String[] mTitles = {"翻译", "发音"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_unselect, R.mipmap.tab_speech_unselect,
            R.mipmap.tab_contact_unselect, R.mipmap.tab_more_unselect};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select, R.mipmap.tab_speech_select,
            R.mipmap.tab_contact_select, R.mipmap.tab_more_select};

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs before the view is returned, so every field bound from rootView is ready
        // before any callback can fire.
        rootView = inflater.inflate(setContentView(), container, false);
        init();
        return rootView;
    }

    protected int setContentView() {
        return R.layout.fragment_tran;
    }

    protected void lazyLoad() {

    }

    /**
     * Binds views, opens the DAOs, creates the speech objects, restores the saved dialect and
     * voice, and wires both adapters and the tab listener. The DAO lookups must come before the
     * AppStatus queries, and the adapters must exist before onResume calls initData.
     */
    protected void init() {
        player = new MediaPlayer();
        player.setOnCompletionListener(new InnerOnCompletionListener());
        SegmentTabLayout tabLayout_1 = (SegmentTabLayout) rootView.findViewById(R.id.tl_1);
        tabLayout_1.setTabData(mTitles);
        rlTran = (RelativeLayout) rootView.findViewById(R.id.rlTran);
        rlFayin = (RelativeLayout) rootView.findViewById(R.id.rlFayin);
        tabLayout_1.setTabData(mTitles);
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        // Both DAOs come from the same session supplied by BaseApp.dbManager.
        tranDao = BaseApp.dbManager.getDaoSession(getContext()).getTranDao();
        appStatusDao = BaseApp.dbManager.getDaoSession(getContext()).getAppStatusDao();
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        // Creation results arrive through the init listeners, which only show a tip on a
        // non-success code; onClick separately checks mIat for null.
        mTts = SpeechSynthesizer.createSynthesizer(getActivity(), mTtsInitListener);
        // ShowChoise indexes these two arrays with the same index, so they must stay aligned and
        // of equal length.
        mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
        mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
        // Dictation in this class goes through mIat and mRecognizerListener; this dialog and its
        // listener are created but no shown call opens the dialog.
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        rlRecorderAnim = (RelativeLayout) rootView.findViewById(R.id.rlRecorderAnim);
        ivMic = (ImageView) rootView.findViewById(R.id.ivMic);
        ivVoice = (ImageView) rootView.findViewById(R.id.ivVoice);
        mResultText = (EditText) rootView.findViewById(R.id.etSource);
        mResultTextFayin = (EditText) rootView.findViewById(R.id.etSourceFayin);
        llTagFy = (LinearLayout) rootView.findViewById(R.id.llTagFy);
        llTagFyFayin = (LinearLayout) rootView.findViewById(R.id.llTagFyFayin);
        llTagFy.setOnClickListener(this);
        llTagFyFayin.setOnClickListener(this);
        tvTagFy = (TextView) rootView.findViewById(R.id.tvTagFy);
        tvTagFyFayin = (TextView) rootView.findViewById(R.id.tvTagFyFayin);
        // Restores the first tab's last chosen dialect, which onButtonClick stores under the key
        // "TagFy"; if no row exists, the default label 粤语 stays.
        AppStatus appStatus = appStatusDao.queryBuilder().where(AppStatusDao.Properties.TypeStatus.eq("TagFy")).build().unique();
        if (appStatus != null) {
            TagFy = appStatus.getStatus();
            tvTagFy.setText(appStatus.getStatus());
        }
        // Restores the value onButtonClick saves under the key "voicer"; most actions recompute
        // voicer from the label anyway through getSpeaker.
        AppStatus appStatus2 = appStatusDao.queryBuilder().where(AppStatusDao.Properties.TypeStatus.eq("voicer")).build().unique();
        if (appStatus2 != null) {
            voicer = appStatus2.getStatus();
        }
        ibtnFayin = (ImageView) rootView.findViewById(R.id.ibtnFayin);
        ibtnFayinFayin = (ImageView) rootView.findViewById(R.id.ibtnFayinFayin);
        ibtnFayin.setOnClickListener(this);
        ibtnFayinFayin.setOnClickListener(this);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        xRecyclerViewFayin = (XRecyclerView) rootView.findViewById(R.id.recyclerviewFayin);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerViewFayin.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the saved text and its dialect label; the row's click listeners capture
        // the holder, item and position bound at this call.
        adapter = new CommonAdapter<Tran>(getActivity(), R.layout.tran_item, datas) {
            @Override
            protected void convert(final ViewHolder holder, final Tran tran, final int position) {
                TextView iat = holder.getView(R.id.iatText);
                TextView tv = holder.getView(R.id.tagFy);
                iat.setText(tran.getTxt());
                tv.setText(tran.getTag());
                // Replays the saved text with the voice stored on that record, so an old entry is
                // heard in its own dialect even if the current label differs.
                holder.getView(R.id.rlMain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gifImageView != null) {
                            gifImageView.setImageResource(R.drawable.sound_normal);
                        }
                        gifImageView = holder.getView(R.id.givSound);
                        gifImageView.setImageResource(R.drawable.sound_anim);
                        voicer = tran.getSpeaker();
                        SoundTts(tran.getTxt());
                    }
                });
                // The list index used is the bound position minus one, and the database row is
                // removed by its id; the adapter is then refreshed from datas.
                holder.getView(R.id.ibtnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datas.remove(position - 1);
                        tranDao.deleteByKey(tran.getId());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // Each sentence row holds its own nested grid of characters built from the JuZi's rows.
        adapterFayin = new CommonAdapter<JuZi>(getActivity(), R.layout.dic_item, datasFayin) {
            @Override
            protected void convert(final ViewHolder holder, final JuZi juZi, final int position) {
                XRecyclerView recyclerView = holder.getView(R.id.recyclerviewZi);
                List<Zi> words = new ArrayList<>();
                // Flattens every row's words into one list, so the grid shows characters in row
                // order without row breaks.
                for (int i = 0; i < juZi.getRows().size(); i++) {
                    words.addAll(juZi.getRows().get(i).getWords());
                }
                // Five characters per grid line, for example 7 words fill one full line and 2
                // cells of the next.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                final CommonAdapter ziAdapter = new CommonAdapter<Zi>(getActivity(), R.layout.zi_item, words) {
                    @Override
                    protected void convert(ViewHolder ziHolder, final Zi zi, final int position) {
                        TextView tvZi = ziHolder.getView(R.id.tvZi);
                        TextView tvFy = ziHolder.getView(R.id.tvFy);
                        tvZi.setText(zi.getZi());
                        tvFy.setText(zi.getFy());
                        ziHolder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The server path may be relative ("../"), so it is rewritten
                                // against BaseApp.SERVER here; that also covers the first entry of
                                // each group, which VoicedisGet stores without rewriting.
                                play(zi.getAudio().replace("../", BaseApp.SERVER + "/"));
                                if (gifImageView != null) {
                                    gifImageView.setImageResource(R.drawable.sound_normal);
                                }
                                // 动画图标取自句子条目
                                gifImageView = holder.getView(R.id.givSound);
                                gifImageView.setImageResource(R.drawable.sound_anim);
                                // The icon is shown explicitly because InnerOnCompletionListener
                                // hides it after each playback.
                                gifImageView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                };
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(ziAdapter);
                // Nested grids are static, so refresh and load-more are turned off for them.
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(false);
                // 设置下拉刷新样式
                recyclerView.setRefreshProgressStyle(2);
                // 设置上拉加载更多样式
                recyclerView.setLoadingMoreProgressStyle(0);
                TextView tv = holder.getView(R.id.tagFy);
                String s = "";
                for (int i = 0; i < juZi.getRows().size(); i++) {
                    for (int j = 0; j < juZi.getRows().get(i).getWords().size(); j++) {
                        s += juZi.getRows().get(i).getWords().get(j).getZi();
                        s += juZi.getRows().get(i).getWords().get(j).getFy();
                    }
                }
                tv.setText(juZi.getTag());
                // The JuZi id was copied from its Tran row in initData, so deleting by it removes
                // the backing Tran record.
                holder.getView(R.id.ibtnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datasFayin.remove(position - 1);
                        tranDao.deleteByKey(juZi.getId());
                        adapterFayin.notifyDataSetChanged();
                    }
                });
            }
        };
        xRecyclerView.setHasFixedSize(true);
        xRecyclerViewFayin.setHasFixedSize(true);
        // Pull-to-refresh and load-more are disabled next, so these lists are only refreshed
        // through initData.
        xRecyclerView.setAdapter(adapter);
        xRecyclerViewFayin.setAdapter(adapterFayin);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerViewFayin.setPullRefreshEnabled(false);
        xRecyclerViewFayin.setLoadingMoreEnabled(false);
        // Dividers take their context from MainActivity.instances rather than from this fragment.
        xRecyclerView.addItemDecoration(new RecycleViewDivider(MainActivity.instances, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.recycler_bg)));
        xRecyclerViewFayin.addItemDecoration(new RecycleViewDivider(MainActivity.instances, LinearLayoutManager.VERTICAL, 0, getResources().getColor(R.color.recycler_bg)));
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        // Switching tabs only swaps visibility and TAB_TYPE; only the second tab reloads here,
        // while the first relies on the load done in onResume and after each insert.
        tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    rlTran.setVisibility(View.VISIBLE);
                    rlFayin.setVisibility(View.GONE);
                    TAB_TYPE = "tran";
                } else {
                    rlTran.setVisibility(View.GONE);
                    rlFayin.setVisibility(View.VISIBLE);
                    TAB_TYPE = "fayin";
                    // Runs after TAB_TYPE is set to "fayin", so initData fills datasFayin.
                    initData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 播放音频
     *
     * @param audio
     */
    private void play(final String audio) {
        // reset returns the player to the idle state, which setDataSource requires once the player
        // has been used before.
        // prepare blocks until the network source is ready, so the whole sequence runs off the
        // main thread. An empty path skips playback. An IOException is only printed, and the
        // animation icon stays as the caller set it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock serialises overlapping taps, so one thread's reset, setDataSource and
                // prepare cannot interleave with another's on the shared player.
                synchronized (player) {
                try {
                    player.reset();
                    if (!"".equals(audio)) {
                        player.setDataSource(audio);
                        player.prepare();//准备播放
                        // Right after prepare the player is not playing, so the else branch is the
                        // one normally taken: it sets double speed, pauses, and then start
                        // follows. Below API 23 playback runs at normal speed.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            if (player.isPlaying()) {
                                player.setPlaybackParams(player.getPlaybackParams().setSpeed(2f));
                            } else {
                                player.setPlaybackParams(player.getPlaybackParams().setSpeed(2f));
                                player.pause();
                            }
                        }
                        // Runs after a successful prepare; an exception on any earlier step skips
                        // it.
                        player.start();//开始播放
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                }
            }
        }).start();
    }

    // 播放完成后复位并隐藏动画图标
    private final class InnerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Hides the icon as well as resetting it; the dictionary click handler makes it
            // visible again on the next tap.
            if (gifImageView != null) {
                gifImageView.setImageResource(R.drawable.sound_normal);
                gifImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads whichever tab is active and then ends both lists' refresh spinners, even the one
        // not shown.
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        initData();
        xRecyclerView.refreshComplete();
        xRecyclerViewFayin.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // No paging exists, so this only stops the load-more spinner on both lists.
        xRecyclerView.loadMoreComplete();
        xRecyclerViewFayin.loadMoreComplete();
    }

    /**
     * Rebuilds the active tab's list from the database. The split is by speaker: rows not equal to
     * "VoiceDic" go to the first tab, and rows equal to it go to the second. The adapter is
     * notified after each rebuild.
     */
    private void initData() {
        if (TAB_TYPE.equals("tran")) {
            datas.clear();
            // Every spoken-translation row is loaded on each call; with no paging, cost grows with
            // the table size.
            List<Tran> trans = tranDao.queryBuilder().where(TranDao.Properties.Speaker.notEq("VoiceDic")).build().list();
            for (int i = 0; i < trans.size(); i++) {
                // Inserting at index 0 reverses the query order, so the last row returned appears
                // first; callers scroll to position 0 to show it.
                datas.add(0, trans.get(i));
            }
            adapter.notifyDataSetChanged();
        } else {
            datasFayin.clear();
            List<Tran> trans2 = tranDao.queryBuilder().where(TranDao.Properties.Speaker.eq("VoiceDic")).build().list();
            for (int i = 0; i < trans2.size(); i++) {
                // The row's text holds the JSON written in VoicedisGet's onResponse; the row id is
                // copied in because delete uses it.
                JuZi juZi = new Gson().fromJson(trans2.get(i).getTxt(), JuZi.class);
                juZi.setId(trans2.get(i).getId());
                datasFayin.add(0, juZi);
            }
            adapterFayin.notifyDataSetChanged();
        }
    }

    /**
     * Holds the last startListening result so the caller can compare it with ErrorCode.SUCCESS.
     */
    int ret = 0;// 函数调用返回值

    @Override
    public void onClick(View view) {
        // Every button depends on a recognizer created in init, so a null recognizer stops all
        // handling, including the dialect pickers.
        if (null == mIat) {
            // 创建单例失败，与 21001 错误为同样原因
            this.showTip("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        switch (view.getId()) {
            case R.id.fab:
                // On API 23 and up the toggle runs only after checkAndRequestPermission confirms
                // RECORD_AUDIO; that method repeats this same start/stop logic.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkAndRequestPermission();
                } else {
                    // The fab acts as a toggle: a second tap while listening stops recording and
                    // restores the idle icon, animation and volume image.
                    if (mIat.isListening()) {
                        mIat.stopListening();
                        fab.setImageResource(R.drawable.msc_normal);
                        rlRecorderAnim.setVisibility(View.GONE);
                        ivVoice.setImageResource(R.drawable.speak_voice_1);
                    } else {
                        fab.setImageResource(R.drawable.msc_pressed);
                        rlRecorderAnim.setVisibility(View.VISIBLE);
                        // Labels and voice are captured at start, so the result is saved and
                        // spoken with the dialect chosen when recording began, for example 四川话
                        // gives "xiaorong".
                        voicer = getSpeaker(tvTagFy.getText().toString());
                        TagFy = tvTagFy.getText().toString();
                        TagFyFayin = tvTagFyFayin.getText().toString();
                        FlowerCollector.onEvent(MainActivity.instances, "iat_recognize");
                        mResultText.setText(null);// 清空显示内容
                        mResultTextFayin.setText(null);// 清空显示内容
                        // Clearing the partial results keeps text from a previous session out of
                        // the next concatenation in printResult.
                        mIatResults.clear();
                        // 设置参数
                        setParam();
                        // 不显示听写对话框
                        ret = mIat.startListening(mRecognizerListener);
                        // If the recognizer refuses to start, the UI is put back to idle at once,
                        // because no listener callback will arrive to do it.
                        if (ret != ErrorCode.SUCCESS) {
                            showTip("听写失败,错误码：" + ret);
                            fab.setImageResource(R.drawable.msc_normal);
                            rlRecorderAnim.setVisibility(View.GONE);
                            ivVoice.setImageResource(R.drawable.speak_voice_1);
                        } else {
                            showTip(getString(R.string.text_begin));
                        }
                    }
                }
                break;
            case R.id.ibtnFayin:
                // The label is read again here, so a dialect picked since the last action takes
                // effect; an unmapped label falls through to "VoiceDic".
                voicer = getSpeaker(tvTagFy.getText().toString());
                TagFy = tvTagFy.getText().toString();
                String text = mResultText.getText().toString();
                if (text.equals("")) {
                    showTip("请在上面输入需要发音的句子！");
                    return;
                }
                // The row is inserted before initData so the new entry is already at the top when
                // the list is rebuilt.
                tranDao.insert(new Tran(null, text, TagFy, voicer, new Date()));
                initData();
                // Speaks with the voice set above; the list icon is not animated on this path.
                SoundTts(text);
                mResultText.setText(null);// 清空显示内容
                mIatResults.clear();
                xRecyclerView.smoothScrollToPosition(0);
                break;

            case R.id.ibtnFayinFayin:
                TagFyFayin = tvTagFyFayin.getText().toString();
                String textt = mResultTextFayin.getText().toString();
                if (textt.equals("")) {
                    showTip("请在上面输入10字以内的词或句子！");
                    return;
                } else if (textt.length() > 10) {
                    Toast.makeText(getActivity(), "请输入10字以内的词或句子！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request is asynchronous; the new row appears only when onResponse inserts it
                // and calls initData.
                VoicedisGet(ToolUtil.clearMarker(textt), TagFyFayin.replace("潮汕话", "潮州话"));
                mResultTextFayin.setText(null);// 清空显示内容
                mIatResults.clear();
                xRecyclerViewFayin.smoothScrollToPosition(0);
                break;
            case R.id.llTagFy:
                showSpeaker();
                break;
            // Both label areas open the same picker, whose content depends on TAB_TYPE.
            case R.id.llTagFyFayin:
                showSpeaker();
                break;
            default:
                break;
        }
    }

    /**
     * 发音词典
     */
    private void VoicedisGet(final String text, final String tag) {
        // A new Retrofit instance is built on every call, using BaseApp.SERVER plus "/m/" as its
        // base and a converter from StringConverterFactory. The body is taken raw as ResponseBody
        // and parsed as HTML below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApp.SERVER + "/m/")
                .addConverterFactory(StringConverterFactory.create())
                .build();
        // 创建 网络请求接口 的实例
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        //对 发送请求 进行封装
        Call<ResponseBody> call = request.voicedicGo(text, tag, "ajax");
        //发送网络请求(异步)
        call.enqueue(new Callback<ResponseBody>() {
            //请求成功时回调
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //处理结果
                if (response.body() == null) {
                    // The error body is closed before returning so the connection is not left
                    // open.
                    if (response.errorBody() != null) {
                        response.errorBody().close();
                    }
                    Toast.makeText(getActivity(), "请求" + TagFyFayin + "发音词典失败！", 0).show();
                    return;
                }
                BufferedSource source = response.body().source();
                // Retrofit on Android delivers this callback on the main thread, so the lists and
                // adapters can be touched here. Long.MAX_VALUE asks okio to buffer the whole body.
                // If reading fails part way, the exception is printed and nothing is parsed or saved.
                try {
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                } catch (IOException e) {
                    e.printStackTrace();
                    response.body().close();
                    Toast.makeText(getActivity(), "请求" + TagFyFayin + "发音词典失败！", 0).show();
                    return;
                }
                Buffer buffer = source.buffer();
                //解析html代码
                Document doc = Jsoup.parse(buffer.clone().readString(Charset.forName("UTF-8")).replace("<li><span style=\"color:red;\">提示：点击注音可查看同音字。</span></li>", ""));
                response.body().close();
                // Every list item is a candidate entry; only items whose text contains 【 are used,
                // split into a character part before 【 and a reading part after it.
                Elements lies = doc.select("ul>li");
                List<Zis> julist = new ArrayList<>();
                List<Zi> wordList = null;
                // The wordList holds the current group, the consecutive items that share the same
                // character part; a is that part, j is the first value passed to Zis, and p counts
                // items to detect the last one.
                int j = 1;
                String a = "";
                int p = 0;
                //读取li标签里面的节点
                for (Element li : lies) {
                    // Used with lies.size() to close the final group when the last item itself is
                    // an entry.
                    p += 1;
                    if (li.text().contains("【")) {
                        String[] siSplit = li.text().split("【");
                        // A new character part ends the previous group. Example with three items
                        // 我【a】, 我【b】, 你【c】: item 1 opens [我a] with j=2; item 2 joins it; item 3
                        // adds Zis(2,[我a,我b]), then opens [你c] with j=2, and being last adds
                        // Zis(2,[你c]).
                        if (!a.equals(siSplit[0])) {
                            if (wordList != null && wordList.size() > 0) {
                                julist.add(new Zis(j, wordList));
                                j = 1;
                            }
                            wordList = new ArrayList<>();
                            wordList.add(new Zi(siSplit[0], siSplit[1].replace("】", ""),
                                    li.select("audio").attr("src")));
                            a = siSplit[0];
                            j = j + 1;
                            // Covers a single-entry group that is the last item, which no later
                            // item would close.
                            if (p == lies.size()) {
                                julist.add(new Zis(j, wordList));
                                j = 1;
                            }
                        } else {
                            // Continues the current group; if this is the last item, j is raised
                            // by one before the group is added.
                            if (wordList != null) {
                                wordList.add(new Zi(siSplit[0], siSplit[1].replace("】", ""),
                                        li.select("audio").attr("src").replace("../", BaseApp.SERVER + "/")));
                                if (p == lies.size()) {
                                    j = j + 1;
                                    julist.add(new Zis(j, wordList));
                                }
                            }
                        }
                    }
                    // Logs every item, entries or not, with its audio path rewritten.
                    System.out.println(li.text() + li.select("audio")
                            .attr("src").replace("../", BaseApp.SERVER + "/"));
                }
                // If the last item was not an entry, no step in the loop closed the open group, so
                // it is added here.
                if (wordList != null && wordList.size() > 0 && !lies.get(lies.size() - 1).text().contains("【")) {
                    julist.add(new Zis(j, wordList));
                }
                // The original query text, not the parsed characters, becomes the sentence; julist
                // carries the parsed groups.
                JuZi juZi = new JuZi(null, text, TagFyFayin, voicerFayin, new Date(), julist);
                // The whole JuZi is stored as JSON text under the "VoiceDic" speaker, which is
                // what routes it to the second tab in initData.
                tranDao.insert(new Tran(null, new Gson().toJson(juZi), TagFyFayin, voicerFayin, new Date()));
                initData();
            }

            //请求失败时回调
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Network failures only show a toast; nothing is saved.
                Toast.makeText(getActivity(), "请求" + TagFyFayin + "发音词典失败！", 0).show();
            }
        });
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Reset on each start, so the error handlers add the translation hint only if the flag is
        // set true elsewhere.
        mTranslateEnable = false;
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "zh_cn");
        mIat.setParameter("orilang", "cn");
        mIat.setParameter("translang", "en");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号，设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording is written to a fixed file under external storage, so each session
        // replaces the last.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Shared by mIat and mIatDialog; a failed init only shows a tip, and the object may still be
     * non-null.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Reads the "dst" and "src" fields from the result JSON; if either is empty, a tip is shown
     * instead of text.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonUtils.parseTransResult(results.getResultString(), "dst");
        String oris = JsonUtils.parseTransResult(results.getResultString(), "src");
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            showTip("解析结果失败，请确认是否已开通翻译功能。");
        } else {
            mResultText.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Partial results are keyed by their "sn" field and joined in insertion order on every call,
     * but text is only shown and acted on when isLast is true.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonUtils.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Putting an existing sn again replaces its text but keeps its place in the LinkedHashMap.
        // If the JSON fails to parse, sn stays null and the text is stored under a null key.
        // Example: sn 1 "你好" then sn 2 "世界" joins to "你好世界".
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // On the first tab, the final text is saved, the list reloads, and it is read aloud. On
        // the second tab it is sent to the dictionary instead.
        if (isLast) {
            String alltext = resultBuffer.toString();
            if (TAB_TYPE.equals("tran")) {
                mResultText.setText(alltext);
                mResultText.setSelection(mResultText.length());
                tranDao.insert(new Tran(null, alltext, TagFy, voicer, new Date()));
                initData();
                xRecyclerView.smoothScrollToPosition(0);
                SoundTts(alltext);//朗读整段话
            } else {
                // Same 10-character limit as the typed path; an over-long result is dropped with a
                // toast and nothing is requested.
                if (alltext.length() > 10) {
                    Toast.makeText(getActivity(), "请输入10字以内的语句！", Toast.LENGTH_SHORT).show();
                } else {
                    mResultTextFayin.setText(alltext);
                    mResultTextFayin.setSelection(mResultTextFayin.length());
                    VoicedisGet(ToolUtil.clearMarker(alltext), TagFyFayin.replace("潮汕话", "潮州话"));
                    mResultTextFayin.setText(null);// 清空显示内容
                    mIatResults.clear();
                    xRecyclerViewFayin.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * Reuses the single Toast made in init, so a new tip replaces the text of one still on screen.
     */
    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }

    /**
     * Parameters are set again before every call because voicer may have changed since the last
     * one.
     */
    private void SoundTts(String text) {
        FlowerCollector.onEvent(getActivity(), "tts_play");
        // 设置参数
        setParamTts();
        int code = mTts.startSpeaking(text, mTtsListener);//朗读关键字
        if (code != ErrorCode.SUCCESS) {
            showTip("语音合成失败,错误码: " + code);
        }
    }

    /**
     * mEngineType is only ever "cloud" in this class, so the cloud branch with voicer, speed 50,
     * pitch 50 and volume 50 is the one taken.
     */
    private void setParamTts() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            mTts.setParameter(SpeechConstant.SPEED, "50");
            mTts.setParameter(SpeechConstant.PITCH, "50");
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }

        // 设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 设置合成音频保存格式和路径
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Synthesized audio is also written to a fixed file, replaced by each utterance.
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * 合成初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * Only completion is handled; the other callbacks are left empty.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // On success the icon image is reset but left visible; on error only a tip is shown
            // and the icon keeps its animation.
            if (error == null) {
                if (gifImageView != null) {
                    gifImageView.setImageResource(R.drawable.sound_normal);
                }
            } else if (error != null) {
                showTip(error.getPlainDescription(false));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 退出时释放连接
        if (null != mIat) {
            // Cancel and stop come before destroy so no callbacks reach this fragment after its
            // views are gone.
            mIat.cancel();
            mIat.destroy();
        }
        if (null != mTts) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (null != player) {
            player.release();
        }
    }

    @Override
    public void onResume() {
        // Page tracking starts before super.onResume and ends in onPause in the reverse order.
        FlowerCollector.onResume(getActivity());
        FlowerCollector.onPageStart(TAG);
        super.onResume();
        // Reloads the active tab on each resume, picking up rows changed while the fragment was
        // away.
        initData();
    }

    @Override
    public void onPause() {
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(getActivity());
        super.onPause();
    }

    private void ShowChoise() {
        // Picks from the cloud voice arrays: the tapped index selects both the label and its voice
        // value, so both arrays must be parallel.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        builder.setTitle("选择目标方言");
        builder.setItems(mCloudVoicersEntries, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TagFy = mCloudVoicersEntries[which];
                voicer = mCloudVoicersValue[which];
                tvTagFy.setText(mCloudVoicersEntries[which]);
            }
        });
        builder.show();
    }

    //显示对话框
    private void showSpeaker() {
        // Reuses the single bottomDialog and replaces its content on each call, so only one picker
        // exists at a time. Every option funnels into onButtonClick, which reads the label from
        // the tapped view's text.
        final View view;
        if (TAB_TYPE.equals("tran")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normal, null);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_fayin, null);
        }
        // 设置内容
        bottomDialog.setContentView(view);
        // The first tab offers dialects with synthesis voices; the second offers the dictionary
        // dialects, whose labels map to "VoiceDic" in getSpeaker.
        if (TAB_TYPE.equals("tran")) {
            view.findViewById(R.id.tvYueyu).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvDongbei).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvHunan).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvSichuan).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvHenan).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvShanxi).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvPutong).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
        } else {
            view.findViewById(R.id.tvMinnan).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });

            view.findViewById(R.id.tvChaozhou).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvKejia).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvShanghai).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvSuzhou).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvWuxi).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
            view.findViewById(R.id.tvNanjing).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
        }
        // The inflated view's layout params are stretched to the full screen width before the
        // dialog is shown.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // The dialog is anchored to the top of the window with the BottomDialog animation, and
        // tapping outside closes it.
        bottomDialog.getWindow().setGravity(Gravity.TOP);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    /**
     * The tapped option's text is the label itself, so option text must match the cases in
     * getSpeaker and the dictionary server.
     */
    public void onButtonClick(View view) {
        String msg = ((TextView) view).getText().toString();
        Toast.makeText(this.getActivity(), msg, Toast.LENGTH_LONG).show();
        if (TAB_TYPE.equals("tran")) {
            tvTagFy.setText(msg);
            TagFy = msg;
            // Insert-or-update keeps at most the one "TagFy" row that init reads back with
            // unique().
            AppStatus appStatus = appStatusDao.queryBuilder().where(AppStatusDao.Properties.TypeStatus.eq("TagFy")).build().unique();
            if (appStatus == null) {
                appStatus = new AppStatus(null, "TagFy", msg);
                appStatusDao.insert(appStatus);
            } else {
                appStatus.setStatus(msg);//修改
                appStatusDao.update(appStatus);
            }
            voicer = getSpeaker(msg);
            // Same insert-or-update for the "voicer" row, but it stores the label msg rather than
            // the computed voice name.
            AppStatus appStatus2 = appStatusDao.queryBuilder().where(AppStatusDao.Properties.TypeStatus.eq("voicer")).build().unique();
            if (appStatus2 == null) {
                appStatus2 = new AppStatus(null, "voicer", msg);
                appStatusDao.insert(appStatus2);
            } else {
                appStatus2.setStatus(msg);//修改
                appStatusDao.update(appStatus2);
            }
        } else {
            // The second tab's label is only shown, not saved; it is copied into TagFyFayin the
            // next time a request starts.
            tvTagFyFayin.setText(msg);
        }
        bottomDialog.dismiss();
    }

    /**
     * Maps a dialect label to a synthesis voice name, for example 粤语 to "xiaomei". Any label not
     * listed, including every dictionary dialect, gets "VoiceDic".
     */
    public static String getSpeaker(String Tag) {
        String speaker;
        switch (Tag) {
            case "粤语":
                speaker = "xiaomei";
                break;
            case "陕西话":
                speaker = "vixying";
                break;
            case "东北话":
                speaker = "xiaoqian";
                break;
            case "河南话":
                speaker = "xiaokun";
                break;
            case "湖南话":
                speaker = "xiaoqiang";
                break;
            case "四川话":
                speaker = "xiaorong";
                break;
            case "普通话":
                speaker = "xiaoyan";
                break;
            // "VoiceDic" is also the marker initData uses, so a first-tab row saved with an
            // unlisted label would show on the second tab.
            default:
                speaker = "VoiceDic";
                break;
        }
        return speaker;
    }


    /**
     * android 6.0 以上需要动态申请权限
     */
    private void checkAndRequestPermission() {
        // Only RECORD_AUDIO is checked, so the list holds zero or one entry.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
        }
        // With permission already granted, this performs the same start/stop toggle as the
        // pre-API-23 branch of onClick.
        if (lackedPermission.size() == 0) {
            if (mIat.isListening()) {
                mIat.stopListening();
                fab.setImageResource(R.drawable.msc_normal);
                rlRecorderAnim.setVisibility(View.GONE);
                ivVoice.setImageResource(R.drawable.speak_voice_1);
            } else {
                fab.setImageResource(R.drawable.msc_pressed);
                rlRecorderAnim.setVisibility(View.VISIBLE);
                voicer = getSpeaker(tvTagFy.getText().toString());
                TagFy = tvTagFy.getText().toString();
                TagFyFayin = tvTagFyFayin.getText().toString();
                FlowerCollector.onEvent(MainActivity.instances, "iat_recognize");
                mResultText.setText(null);// 清空显示内容
                mResultTextFayin.setText(null);// 清空显示内容
                mIatResults.clear();
                // 设置参数
                setParam();
                // 不显示听写对话框
                ret = mIat.startListening(mRecognizerListener);
                if (ret != ErrorCode.SUCCESS) {
                    showTip("听写失败,错误码：" + ret);
                    fab.setImageResource(R.drawable.msc_normal);
                    rlRecorderAnim.setVisibility(View.GONE);
                    ivVoice.setImageResource(R.drawable.speak_voice_1);
                } else {
                    showTip(getString(R.string.text_begin));
                }
            }
        } else {
            // 快速创建一个数组，参与存储字符串
            String[] requestArr = new String[lackedPermission.size()];
            // Request code 1024 is what onRequestPermissionsResult checks to resume the toggle.
            lackedPermission.toArray(requestArr);
            // 真实申请权限方法
            requestPermissions(requestArr,
                    1024);
        }
    }

    /**
     * Any single denial returns false; an empty array returns true.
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for code 1024 starts or stops dictation exactly as the fab would. Any other
        // outcome, including a different request code, goes to the settings branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (mIat.isListening()) {
                mIat.stopListening();
                fab.setImageResource(R.drawable.msc_normal);
                rlRecorderAnim.setVisibility(View.GONE);
                ivVoice.setImageResource(R.drawable.speak_voice_1);
            } else {
                fab.setImageResource(R.drawable.msc_pressed);
                rlRecorderAnim.setVisibility(View.VISIBLE);
                voicer = getSpeaker(tvTagFy.getText().toString());
                TagFy = tvTagFy.getText().toString();
                TagFyFayin = tvTagFyFayin.getText().toString();
                FlowerCollector.onEvent(MainActivity.instances, "iat_recognize");
                mResultText.setText(null);// 清空显示内容
                mResultTextFayin.setText(null);// 清空显示内容
                mIatResults.clear();
                // 设置参数
                setParam();
                // 不显示听写对话框
                ret = mIat.startListening(mRecognizerListener);
                if (ret != ErrorCode.SUCCESS) {
                    showTip("听写失败,错误码：" + ret);
                    fab.setImageResource(R.drawable.msc_normal);
                    rlRecorderAnim.setVisibility(View.GONE);
                    ivVoice.setImageResource(R.drawable.speak_voice_1);
                } else {
                    showTip(getString(R.string.text_begin));
                }
            }
        } else {
            // A denial opens this app's system settings page and finishes the host activity, so
            // the screen is left rather than retried.
            Toast.makeText(getActivity(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * 听写监听器。
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Forwards to the same printResult used by mRecognizerListener, so dialog and plain
        // dictation finish the same way.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Error 14002 gets the translation hint only while mTranslateEnable is true.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                showTip(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showTip(error.getPlainDescription(true));
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        // Nothing is updated at speech start; the UI was already switched when listening began.
        @Override
        public void onBeginOfSpeech() {
        }

        /**
         * 听写出错回调接口
         */
        @Override
        public void onError(SpeechError error) {
            // Same 14002 handling as the dialog listener, then the fab and animation go back to
            // idle, because no result will follow.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                showTip(error.getPlainDescription(false) + "\n请确认是否已开通翻译功能");
            } else {
                showTip(error.getPlainDescription(false));
            }
            fab.setImageResource(R.drawable.msc_normal);
            rlRecorderAnim.setVisibility(View.GONE);
        }

        @Override
        public void onEndOfSpeech() {
            // Recording UI is hidden at end of speech, before the final result arrives in
            // onResult.
            rlRecorderAnim.setVisibility(View.GONE);
            fab.setImageResource(R.drawable.msc_normal);
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            // Each partial or final result goes to printResult, which acts only when isLast is
            // true.
            printResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // 按音量大小切换图标
            if (volume <= 3) {
                // Volume is bucketed in steps of four into seven images: 0 to 3 gives image 1, 5
                // gives image 2, and 24 or more gives image 7.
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
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };
}

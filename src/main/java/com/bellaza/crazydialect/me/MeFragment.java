/*
 * Builds the profile page: it shows the logged-in user's name, avatar and counters from the shared
 * Globle.USER, opens related screens from fixed rows, and shows a grid of feature tiles read from
 * the crazy_fan2 class. Login starts from the avatar or the status text and runs through a bottom
 * dialog that requires a consent tick, then UMShareAPI.getPlatformInfo, then isUserExit.
 * isUserExit looks up the crazy_user row by unionid and either fills Globle.USER and the local
 * UserDao table, or builds a blank user and opens JxjxhAty. Whenever the page comes back into view
 * (onResume, onHiddenChanged), the header is repainted from Globle.USER and syncUser re-reads the
 * server row. A single native express ad is requested in initData and placed into the container
 * view, either at once or after its video is preloaded.
 */
package com.bellaza.crazydialect.me;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.bean.User;
import com.bellaza.crazydialect.dao.UserDao;
import com.bellaza.crazydialect.me.aty.AboutAty;
import com.bellaza.crazydialect.me.aty.AvatarAty;
import com.bellaza.crazydialect.me.aty.CmyAty;
import com.bellaza.crazydialect.me.aty.ComicAty;
import com.bellaza.crazydialect.me.aty.FavoritAty;
import com.bellaza.crazydialect.me.aty.FuliAty;
import com.bellaza.crazydialect.me.aty.HisAty;
import com.bellaza.crazydialect.me.aty.HsAty;
import com.bellaza.crazydialect.me.aty.JxjxhAty;
import com.bellaza.crazydialect.me.aty.NovelAty;
import com.bellaza.crazydialect.me.aty.ProfileAty;
import com.bellaza.crazydialect.utils.AdHelper;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.DemoUtil;
import com.bellaza.crazydialect.utils.DownloadConfirmHelper;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own NativeExpressAD listener, so the load, render and close callbacks
 * further down arrive on this instance and share the container and nativeExpressADView fields.
 */
public class MeFragment extends BaseFrag implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "MeFragment";
    /**
     * Holds the ad view. It is emptied before each ad is added, so after an add it carries one
     * child, and it is set to GONE when the ad's close button is used.
     */
    private ViewGroup container;
    /**
     * ivCheck is first bound from the page layout in initView, then rebound in showPlatformDlg to
     * the checkbox inside the dialog's freshly inflated view.
     */
    private ImageView ivAvatar, ivCheck;
    private TextView tvAuthorStatus, tvLevel, tvRecords, tvHzs, tvPoints;
    private ProgressDialog dialog;
    /**
     * Shown in place of ivAvatar while a login is in progress; the auth error and cancel callbacks
     * and the end of isUserExit's query swap the two back.
     */
    private ProgressBar pbLoading;
    private RecyclerView recyclerView;
    /**
     * Grid adapter over mList; it is built once in initView and only notified after loadData fills
     * the list.
     */
    private CommonAdapter<LCObject> myadapter;
    /**
     * Passed to the adapter by reference, so loadData can append rows here and then just notify
     * the adapter instead of setting a new list.
     */
    private List<LCObject> mList = new ArrayList<>();
    /**
     * Consent flag for the login dialog. It is reset to false each time the dialog is built,
     * flipped by the checkbox and its label, and the QQ and WeChat buttons refuse to start
     * authorization until it is true.
     */
    private boolean isChecked = false;
    private Dialog bottomDialog;
    /**
     * Local store of the logged-in user, fetched in initData. isUserExit clears it and inserts the
     * found user, and syncUser updates the stored row in place.
     */
    private UserDao userDao;

    /**
     * Ad loader created by refreshAd; the loaded view itself is kept in nativeExpressADView so the
     * next load or onDestroy can destroy it.
     */
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Set to true in initData before the ad request; onADLoaded sets it to false for non-video
     * ads, and while it is false the ad is rendered at once instead of waiting for onVideoCached.
     */
    private boolean isPreloadVideo; // 是否用SDK自带的预缓存策略

    /**
     * Receives the outcome of getPlatformInfo started in authorization. On success it hands the
     * platform's uid, name, icon url, gender and platform name to isUserExit; on error or cancel
     * it restores the avatar and hides the spinner so the user can try again.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                ToastUtils.show("第三方登录成功！开始进入平台...");
                // platform.name() is the enum constant name, for example QQ or WEIXIN, and it is
                // stored as the user's tag.
                isUserExit(data.get("uid"), data.get("name"), data.get("iconurl"), platform.name(), data.get("gender"));
            }
            Log.i("onComplete", data.get("uid") + "\t" + data.get("name") + "\t" + data.get("gender") + "\t" + data.get("iconurl"));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("onError", platform.getName() + ", " + String.valueOf(action));
            // The error message from the platform is shown as a toast; the avatar then reappears
            // in place of the spinner.
            ToastUtils.show(t.getMessage());
            ivAvatar.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("onCancel", "取消登录授权");
            ivAvatar.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
        }

    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Binds header views, creates one reusable bottom dialog, wires each fixed row to its screen
     * and sets up the tile grid; super.initView runs after all of this.
     */
    @Override
    protected void initView() {
        container = findViewById(R.id.container);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvAuthorStatus = findViewById(R.id.tvAuthorStatus);
        tvLevel = findViewById(R.id.tvLevel);
        tvRecords = findViewById(R.id.tvRecordCount);
        tvHzs = findViewById(R.id.tvHzCount);
        tvPoints = findViewById(R.id.tvPointCount);
        pbLoading = findViewById(R.id.pbLoading);
        ivCheck = findViewById(R.id.ivCheck);
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog = new ProgressDialog(getActivity());

        // The record-count row opens ProfileAty with the user's avatar url, unionid, name, jxh and
        // home town as extras; with nobody logged in a tap does nothing.
        findViewById(R.id.rlRecordCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Globle.USER != null) {
                    Intent intent = new Intent(getActivity(), ProfileAty.class);
                    intent.putExtra("avatarUrl", Globle.USER.getIconurl());
                    intent.putExtra("unionid", Globle.USER.getUnoinid());
                    intent.putExtra("nickName", Globle.USER.getName());
                    intent.putExtra("jxh", Globle.USER.getJxh());
                    intent.putExtra("jx", Globle.USER.getHome_town());
                    startActivity(intent);
                }

            }
        });

        // FavoritAty serves both favourite rows; the "type" extra, class here and album below,
        // selects what it lists.
        findViewById(R.id.stvMyfy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FavoritAty.class);
                intent.putExtra("type", "class");
                startActivity(intent);
            }
        });
        findViewById(R.id.stvMytd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FavoritAty.class);
                intent.putExtra("type", "album");
                startActivity(intent);
            }
        });
        // Opens the app's own store page by passing this package name to ToolUtil.toMarket.
        findViewById(R.id.stvPjtc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.toMarket(getActivity(), getActivity().getPackageName(), null);
            }
        });
        findViewById(R.id.stvAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutAty.class);
                startActivity(intent);
            }
        });
        // HsAty displays a web page from the title and url extras; the same two title and url
        // pairs are reused by the links inside the login dialog.
        findViewById(R.id.stvHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HsAty.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.policy-site.example/hide.htm");
                startActivity(intent);
            }
        });
        findViewById(R.id.stvService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HsAty.class);
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", "https://www.policy-site.example/service.htm");
                startActivity(intent);
            }
        });
        // A tap on the avatar opens AvatarAty when a user is cached in Globle.USER, otherwise it
        // opens the login dialog.
        findViewById(R.id.ivAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Globle.USER != null) {
                    Intent intent = new Intent(getActivity(), AvatarAty.class);
                    startActivity(intent);
                } else {
                    showPlatformDlg();
                }
            }
        });
        // The name or status text behaves exactly like the avatar, so a logged-out user can tap
        // either one to log in.
        findViewById(R.id.tvAuthorStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Globle.USER != null) {
                    Intent intent = new Intent(getActivity(), AvatarAty.class);
                    startActivity(intent);
                } else {
                    showPlatformDlg();
                }
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Tiles are laid out three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each tile shows the row's "title" and loads its "image_url" center-cropped with rounded
        // corners (29 passed to GlideRoundTransform), falling back to a placeholder while loading
        // and another image on error.
        myadapter = new CommonAdapter<LCObject>(getActivity(), R.layout.item_fan, mList) {
            @Override
            protected void convert(ViewHolder holder, final LCObject avObject, int position) {
                TextView tv = holder.getView(R.id.tv);
                ImageView imgBg = holder.getView(R.id.imgBg);
                tv.setText(avObject.getString("title"));
                Glide.with(getActivity()).load(avObject.getString("image_url"))
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.picture)
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 29))
                        .into(imgBg);
                holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // Routing goes purely by the title text. The quiz titles all open CmyAty
                        // with the title repeated as the category extra, NovelAty serves two
                        // titles told apart by class Novel or Sm, and a title not listed leaves
                        // intent null.
                        switch (avObject.getString("title")) {
                            case "小说": {
                                intent = new Intent(getActivity(), NovelAty.class);
                                intent.putExtra("class", "Novel");
                                break;
                            }
                            case "猜成语": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "猜成语");
                                break;
                            }
                            case "漫画": {
                                intent = new Intent(getActivity(), ComicAty.class);
                                intent.putExtra("class", "Discovery");
                                break;
                            }
                            case "猜字谜": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "猜字谜");
                                break;
                            }
                            case "猜诗词": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "猜诗词");
                                break;
                            }
                            case "猜灯谜": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "猜灯谜");
                                break;
                            }
                            case "智力问答": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "智力问答");
                                break;
                            }
                            case "脑筋急转弯": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "脑筋急转弯");
                                break;
                            }
                            case "猜谜语": {
                                intent = new Intent(getActivity(), CmyAty.class);
                                intent.putExtra("category", "猜谜语");
                                break;
                            }
                            case "大历史": {
                                intent = new Intent(getActivity(), HisAty.class);
                                break;
                            }
                            case "热搜榜": {
                                intent = new Intent(getActivity(), NovelAty.class);
                                intent.putExtra("class", "Sm");
                                break;
                            }

                            case "笑逐颜开": {
                                intent = new Intent(getActivity(), FuliAty.class);
                                intent.putExtra("class", "FunnyPicture");
                                break;
                            }
                        }
                        // A tile whose title has no case starts nothing.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // The grid's own size does not depend on the adapter's contents, so setHasFixedSize lets
        // RecyclerView skip re-measuring when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        super.initView();
    }

    /**
     * Paints the header from the cached user and starts syncUser, then fetches the dao, loads the
     * tiles and requests the ad; super.initData runs last.
     */
    @Override
    protected void initData() {
        if (Globle.USER != null) { //已经登录，自动同步用户基础信息
            syncUser(Globle.USER.getUnoinid());//user数据
            tvAuthorStatus.setText(Globle.USER.getName());
            Glide.with(getActivity()).load(Globle.USER.getIconurl())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                    .into(ivAvatar);
            tvLevel.setVisibility(View.VISIBLE);
            // Here the level text is computed from points through ToolUtil.getLevel, whereas
            // isUserExit shows the server's level field followed by the level suffix.
            tvLevel.setText(ToolUtil.getLevel(Globle.USER.getPoints()));
            tvRecords.setText(String.valueOf(Globle.USER.getRecords()));
            tvPoints.setText(String.valueOf(Globle.USER.getPoints()));
            tvHzs.setText(String.valueOf(Globle.USER.getHzs()));
        }

        // The dao comes from the app-wide database manager on BaseApp.
        userDao = BaseApp.dbManager.getDaoSession(getActivity()).getUserDao();
        loadData();

        // 本页的gdt模块
        isPreloadVideo = true;
        // Requests one ad now; with isPreloadVideo true, a video ad is shown only after its video
        // is cached.
        refreshAd();

        super.initData();
    }

    /**
     * 登录dialog
     */
    private void showPlatformDlg() {
        //初始化为未选中
        isChecked = false;
        // A new layout is inflated on every call, so the handlers and checkbox below belong to
        // this opening only, and consent must be given again each time the dialog appears.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_platform, null);
        bottomDialog.setContentView(view);

        // Rebinds ivCheck to the dialog's checkbox so the toggle handlers change the image the
        // user actually sees.
        ivCheck = view.findViewById(R.id.ivCheck);
        // With consent, QQ authorization starts first and the dialog is dismissed after; without
        // it only a toast asks the user to accept the terms.
        view.findViewById(R.id.ivQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked) {
                    authorization(SHARE_MEDIA.QQ);
                    bottomDialog.dismiss();
                } else {
                    ToastUtils.show("请先同意《服务条款及隐私政策》");
                }
            }
        });
        // Same consent check as the QQ button, but for WeChat.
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
        // Tapping the checkbox flips isChecked and swaps the checked and unchecked images so the
        // two stay in step.
        view.findViewById(R.id.ivCheck).setOnClickListener(new View.OnClickListener() {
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
        // The agreement label runs the same toggle as the checkbox, so tapping either one flips
        // consent.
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
        // Opens the terms page without closing the dialog, so the user can come back and tick the
        // box.
        view.findViewById(R.id.tvService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HsAty.class);
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", "https://www.policy-site.example/service.htm");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tvHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HsAty.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.policy-site.example/hide.htm");
                startActivity(intent);
            }
        });
        // Widens the dialog content to the display's full width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        view.setLayoutParams(layoutParams);
        // The window is anchored to the top of the screen and slides with the BottomDialog
        // animation style; a touch outside cancels it.
        bottomDialog.getWindow().setGravity(Gravity.TOP);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    /**
     * Swaps the avatar for the spinner, then asks UMShareAPI for the user's profile on the chosen
     * platform; the answer arrives on authListener.
     */
    private void authorization(SHARE_MEDIA share_media) {
        ivAvatar.setVisibility(View.INVISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), share_media, authListener);
    }

    /**
     * Looks up the crazy_user row whose unionid matches the platform uid. Name, icon, gender and
     * tag always come from the platform, while jxh, home town, home_town_point, level, records,
     * hzs, points and objectId come from the server row; the login time is stamped in yyyy-MM-dd
     * HH:mm:ss format.
     */
    private void isUserExit(final String unionid, final String name, final String iconurl, final String tag, String gender) {
        LCQuery<LCObject> query = new LCQuery<>("crazy_user");
        query.whereEqualTo("unionid", unionid);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Clearing the table first means the local store never holds more than the user
                // being logged in now.
                userDao.deleteAll();
                // Only the first matching row is read if several share the unionid. For example, a
                // row with records 5, hzs 2 and points 40 shows 5, 2 and 40 in the header.
                if (avObjects.size() > 0) {
                    Globle.USER = new User(unionid, name, iconurl, gender, tag,
                            avObjects.get(0).getString("jxh"), avObjects.get(0).getString("home_town"), avObjects.get(0).getString("home_town_point"), DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss"),
                            avObjects.get(0).getLong("level"), avObjects.get(0).getLong("records"), avObjects.get(0).getLong("hzs"), avObjects.get(0).getLong("points"), avObjects.get(0).getObjectId());
                    tvAuthorStatus.setText(Globle.USER.getName());
                    Glide.with(getActivity()).load(Globle.USER.getIconurl())
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.picture)
                            .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                            .into(ivAvatar);
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(Globle.USER.getLevel() + "级");
                    tvRecords.setText(String.valueOf(Globle.USER.getRecords()));
                    tvPoints.setText(String.valueOf(Globle.USER.getPoints()));
                    tvHzs.setText(String.valueOf(Globle.USER.getHzs()));

                    // Inserted after deleteAll, so the table ends up with exactly this one user.
                    userDao.insert(Globle.USER);

                    ToastUtils.show("成功登录平台！");
                } else {
                    // No server row means a first login: the user gets empty strings and zero
                    // counters, nothing is written to the local table here, and JxjxhAty is opened
                    // next.
                    Globle.USER = new User(unionid, name, iconurl, gender, tag, "", "", "",
                            DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss"), 0L, 0L, 0L, 0L, "");
                    Intent intent = new Intent(getActivity(), JxjxhAty.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed query shows a toast and brings the avatar back; Globle.USER is left as
                // it was.
                ToastUtils.show("同步数据错误，请稍后重试！");
                ivAvatar.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {
                // The spinner is hidden only when the query stream ends, after onNext has run.
                ivAvatar.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Refreshes the server-side fields of the cached user in place and saves them through userDao;
     * name, icon, gender and tag are kept. With no matching row, or on error, nothing changes. The
     * header is not repainted here, so fresh values show at the next onResume or onHiddenChanged.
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
                    Globle.USER.setJxh(avObjects.get(0).getString("jxh"));
                    Globle.USER.setHome_town(avObjects.get(0).getString("home_town"));
                    Globle.USER.setHome_town_point(avObjects.get(0).getString("home_town_point"));
                    Globle.USER.setRecords(avObjects.get(0).getLong("records"));
                    Globle.USER.setPoints(avObjects.get(0).getLong("points"));
                    Globle.USER.setHzs(avObjects.get(0).getLong("hzs"));
                    Globle.USER.setLevel(avObjects.get(0).getLong("level"));
                    // The objectId is copied as well, so later writes can address the server row
                    // directly.
                    Globle.USER.setObject_id(avObjects.get(0).getObjectId());

                    userDao.update(Globle.USER);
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

    /**
     * Fetches at most 20 crazy_fan2 rows with tag "crazy" and status "0", oldest first. Rows are
     * appended in onNext and the adapter is notified once in onComplete; after an error the stack
     * trace is printed and the grid keeps whatever it had.
     */
    private void loadData() {
        LCQuery<LCObject> query = new LCQuery<>("crazy_fan2");
        query.whereEqualTo("tag", "crazy");
        query.orderByAscending("createdAt");
        query.limit(20);
        // skip(0) starts at the first matching row, so this always reads the first page.
        query.skip(0);
        query.whereEqualTo("status", "0");
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                mList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                myadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the keyboard, builds a NativeExpressAD sized full width with automatic height for the
     * FLow_Code_Id placement with this fragment as listener, applies the video options when
     * AdHelper provides them, and asks for one ad.
     */
    private void refreshAd() {
        try {
            hideSoftInput();

            // 1.初始化广告对象，准备容器，调用广告展示api
            ADSize adSize = getMyADSize();
            nativeExpressAD = new NativeExpressAD(getActivity(), adSize, CodeIds.FLow_Code_Id, this);

            // 设置视频相关的参数
            VideoOption videoOption = AdHelper.getVideoOption();
            if (videoOption != null) {
                nativeExpressAD.setVideoOption(videoOption);
            }
            // Only one ad is requested, and onADLoaded uses just list.get(0).
            nativeExpressAD.loadAD(1, DemoUtil.getLoadAdParams("native_express"));
        } catch (NumberFormatException e) {
            // A NumberFormatException raised while building the ad is only logged, and no ad is
            // requested.
            Log.w(TAG, "ad size invalid.");
        }
    }

    private ADSize getMyADSize() {
        // FULL_WIDTH and AUTO_HEIGHT are SDK constants: the ad fills the container's width and its
        // height follows the ad content.
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Acts only when a view holds focus and is attached to a window; HIDE_NOT_ALWAYS asks the
     * input method to close unless it was opened explicitly.
     */
    private void hideSoftInput() {
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Attached only to video ads in onADLoaded. Apart from onVideoCached, every callback just
     * logs, some with the video player details from AdHelper.getVideoInfo.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData
                    .VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // 1.当广告视频缓存到本地后，再调用广告的render方法进行渲染.
            if (nativeExpressADView != null) {
                // The container is emptied first so the preloaded ad is its only child before
                // render is called.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                // 把渲染好的视图添加到容器里 2.启动广告的render方法展示广告.
                container.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty
                    (AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty
                    (AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + AdHelper.getVideoInfo(nativeExpressADView.getBoundData().getProperty
                    (AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * No ad means the container is left as it is; only the SDK error code and message are logged.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Destroys any earlier ad, makes the container visible and empties it, keeps the first ad,
     * reports bidding and optionally installs the custom download-confirm listener. For a video ad
     * (pattern type 2) with preloading on, render waits for onVideoCached; any other ad turns
     * isPreloadVideo off and is added and rendered right away.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());

        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();// 先销毁之前的广告
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        nativeExpressADView = list.get(0);
        reportBiddingResult(nativeExpressADView);
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // Only video ads get mediaListener, so onVideoCached can fire only for them.
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) { // 视频广告
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                // 使用SDK自带策略：预加载视频，缓存成功后再展示广告
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // 不预加载视频时直接渲染展示
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    /**
     * DemoUtil.isReportBiddingLoss selects a loss notice (price 100, reason 1, winner id
     * "WinAdnID"), a win notice at 200, or neither. Independently, setBidECPM(300) is sent when
     * DemoUtil.isNeedSetBidECPM is true.
     */
    private void reportBiddingResult(NativeExpressADView adData) {
        if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_LOSS) {
            adData.sendLossNotification(100, 1, "WinAdnID");
        } else if (DemoUtil.isReportBiddingLoss() == DemoUtil.REPORT_BIDDING_WIN) {
            adData.sendWinNotification(200); // 价格为200分
        }

        if (DemoUtil.isNeedSetBidECPM()) {
            adData.setBidECPM(300);  // 价格为300分
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked" + nativeExpressADView.toString());
    }

    /**
     * The close button in the ad template removes the ad and hides the container; the null check
     * keeps the callback harmless before views exist.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
// 当广告模板中的关闭按钮被点击时，视为广告不再展示
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }


    /**
     * Releases the current ad view when the fragment is destroyed; it is only non-null after
     * onADLoaded has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }


    /**
     * Repaints the header each time the page resumes. Logged out, it shows the default avatar, a
     * hidden level, "0级" and "-" for every counter. Logged in, it paints from the cached user and
     * starts syncUser, whose results appear at the next repaint.
     */
    @Override
    public void onResume() {
        if (Globle.USER != null) { //已经登录，自动同步用户基础信息
            syncUser(Globle.USER.getUnoinid());//user数据
            tvAuthorStatus.setText(Globle.USER.getName());
            Glide.with(getActivity()).load(Globle.USER.getIconurl())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                    .into(ivAvatar);
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(ToolUtil.getLevel(Globle.USER.getPoints()));
            tvRecords.setText(String.valueOf(Globle.USER.getRecords()));
            tvPoints.setText(String.valueOf(Globle.USER.getPoints()));
            tvHzs.setText(String.valueOf(Globle.USER.getHzs()));
        } else {
            tvAuthorStatus.setText("未登录");
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
            tvLevel.setVisibility(View.GONE);
            tvLevel.setText("0级");
            tvRecords.setText("-");
            tvPoints.setText("-");
            tvHzs.setText("-");
        }
        super.onResume();
    }

    /**
     * Repeats the onResume repaint when the fragment is shown again after being hidden, which
     * onResume does not cover for a fragment switched by hide and show; hiding changes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Globle.USER != null) {
                syncUser(Globle.USER.getUnoinid());//user数据
                tvAuthorStatus.setText(Globle.USER.getName());
                Glide.with(getActivity()).load(Globle.USER.getIconurl())
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.picture)
                        .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                        .into(ivAvatar);
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(ToolUtil.getLevel(Globle.USER.getPoints()));
                tvRecords.setText(String.valueOf(Globle.USER.getRecords()));
                tvPoints.setText(String.valueOf(Globle.USER.getPoints()));
                tvHzs.setText(String.valueOf(Globle.USER.getHzs()));
            } else {
                tvAuthorStatus.setText("未登录");
                ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
                tvLevel.setVisibility(View.GONE);
                tvLevel.setText("0级");
                tvRecords.setText("-");
                tvPoints.setText("-");
                tvHzs.setText("-");
            }
        }

    }
}

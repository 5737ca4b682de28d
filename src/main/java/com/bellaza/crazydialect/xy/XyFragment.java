/*
 * A tab screen that shows six category pages, a rank entry and the current user's avatar, and
 * handles third-party login when no user is signed in. Tapping the avatar area with no user in
 * Globle.USER opens a consent-gated bottom sheet, and picking QQ or WEIXIN swaps the avatar for a
 * spinner and asks UMShareAPI for platform info. authListener passes the returned uid to
 * isUserExit, which looks up the crazy_user table on the server. A match rebuilds Globle.USER from
 * the server record and stores it in the local DAO; no match builds a blank user and opens
 * JxjxhAty. onResume redraws the avatar from Globle.USER, so changes made elsewhere show up on
 * return.
 */
package com.bellaza.crazydialect.xy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.bean.User;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.dao.UserDao;
import com.bellaza.crazydialect.me.aty.AvatarAty;
import com.bellaza.crazydialect.me.aty.HsAty;
import com.bellaza.crazydialect.me.aty.JxjxhAty;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.Globle;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XyFragment extends BaseFrag {

    protected Toolbar toolbar;
    protected AppBarLayout appbar;

    /**
     * Assigned in initData and used only in isUserExit, so initData must have run before any login
     * result arrives.
     */
    private UserDao userDao;

    private ImageView ivAvatar;

    /**
     * Shown in place of ivAvatar while a login is in progress; every path that ends a login hides
     * it again and shows the avatar.
     */
    private ProgressBar pbLoading;

    /**
     * First bound from the fragment layout, then rebound by showPlatformDlg to the checkbox inside
     * each newly inflated sheet, so the toggle handlers update the sheet on screen.
     */
    private ImageView ivCheck;
    /**
     * Created once here and reused, while showPlatformDlg replaces its content on every open.
     */
    private Dialog bottomDialog;
    /**
     * Consent flag for the login sheet; showPlatformDlg resets it to false on each open, and only
     * the QQ and WEIXIN buttons read it.
     */
    private boolean isChecked = false;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        appbar = findViewById(R.id.app_bar);
        ivAvatar = findViewById(R.id.ivAvatar);
        pbLoading = findViewById(R.id.pbLoading);
        ivCheck = findViewById(R.id.ivCheck);
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        findViewById(R.id.rlRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-in user goes to the avatar screen; otherwise the tap starts the login
                // flow.
                if (Globle.USER != null){
                    Intent intent = new Intent(getActivity(), AvatarAty.class);
                    startActivity(intent);
                }else{
                    showPlatformDlg();
                }
            }
        });

        findViewById(R.id.rlRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RankAty.class);
                startActivity(intent);
            }
        });

        // setOutlineProvider exists only from API 21, and clearing it removes the outline-based
        // shadow under the app bar.
        if (Build.VERSION.SDK_INT >= 21) {
            appbar.setOutlineProvider(null);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        // List order is tab order: setupWithViewPager builds one tab per adapter page, taking
        // titles from the adapter.
        List<String> list = new ArrayList<String>();
        list.add("常用语");
        list.add("事物");
        list.add("常识");
        list.add("诗词");
        list.add("名言");
        list.add("对白");
        XyTabAdapter tabAdapter = new XyTabAdapter(getChildFragmentManager(), list);
        pager.setAdapter(tabAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        super.initView();
    }

    @Override
    protected void initData() {
        // Obtained before the avatar load so the DAO is ready for isUserExit.
        userDao = DbManager.getDaoSession(getActivity()).getUserDao();
        if (Globle.USER != null){
            // Placeholder while loading, fallback image on failure, then center-crop followed by
            // GlideRoundTransform with 32.
            Glide.with(getActivity())
                    .load(Globle.USER.getIconurl())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                    .into(ivAvatar);
        }
        super.initData();
    }

    /**
     * Receives the result of getPlatformInfo started in authorization.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map != null) {
                ToastUtils.show("第三方登录成功！开始进入平台...");
                // The platform uid is used as the server-side unionid key, and the enum name, such
                // as "QQ" for SHARE_MEDIA.QQ, is stored as the platform.
                isUserExit(map.get("uid"), map.get("name"), map.get("iconurl"), share_media.name(), map.get("gender"));
                Log.i("onComplete",map.get("uid") + "\t" + map.get("name") + "\t" + map.get("gender") + "\t" + map.get("iconurl"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError",share_media.getName() + ", " + String.valueOf(i));
            ToastUtils.show(throwable.getMessage());
            // Error and cancel both undo the spinner swap made in authorization.
            ivAvatar.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel","取消登录授权");
            ivAvatar.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    private void showPlatformDlg(){
        // Resetting here means consent is asked again every time the sheet opens, even after an
        // earlier agreement.
        isChecked = false;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_platform,null);
        bottomDialog.setContentView(view);
        ivCheck = view.findViewById(R.id.ivCheck);
        view.findViewById(R.id.ivQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent the sheet stays open and a toast asks the user to agree to the
                // terms of service and privacy policy first.
                if (isChecked) {
                    authorization(SHARE_MEDIA.QQ);
                    bottomDialog.dismiss();
                }else{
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
                }else{
                    ToastUtils.show("请先同意《服务条款及隐私政策》");
                }
            }
        });

        view.findViewById(R.id.ivCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox and the tvAgree text run the same toggle, so tapping either one
                // flips isChecked and its checked or unchecked image together.
                if (isChecked) {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.unchecked));
                    isChecked = false;
                }else{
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
                }else{
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.checked));
                    isChecked = true;
                }
            }
        });

        view.findViewById(R.id.tvService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HsAty receives the page title and address as the "title" and "url" extras.
                Intent intent = new Intent(getActivity(), HsAty.class);
                intent.putExtra("title", "服务条款");
                intent.putExtra("url", "https://www.dialect-app.example/service.htm");
                startActivity(intent);
            }
        });

        view.findViewById(R.id.tvHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HsAty.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.dialect-app.example/hide.htm");
                startActivity(intent);
            }
        });

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Forces the sheet content to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // The sheet is anchored to the top of the window and uses the style's animation, and a tap
        // outside dismisses it.
        bottomDialog.getWindow().setGravity(Gravity.TOP);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    private void authorization(SHARE_MEDIA share_media) {
        // The spinner stays up until authListener or isUserExit restores the avatar.
        ivAvatar.setVisibility(View.INVISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(),share_media,authListener);
    }

    // Known users are restored from the server record; new users go on to fill in their profile.
    private void isUserExit(String unionid, String name, String iconurl, String platform, String gender){
        // Finds server user records whose unionid equals the platform uid; the search runs in the
        // background and its result arrives through the observer below.
        LCQuery<LCObject> query = new LCQuery<>("crazy_user");
        query.whereEqualTo("unionid",unionid);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Clearing the table before branching leaves at most the one user inserted below;
                // for a new user the local table ends up empty.
                userDao.deleteAll();
                if (avObjects.size() > 0){
                    // Only the first match is used. Profile strings and the level, records, hzs
                    // and points counters come from the server record, the login time is set to
                    // now, and the objectId is kept for later updates.
                    Globle.USER = new User(unionid, name, iconurl, gender, platform,
                            avObjects.get(0).getString("jxh"), avObjects.get(0).getString("home_town"),
                            avObjects.get(0).getString("home_town_point"),
                            DateUtils.getDate(new Date(),"yyyy-MM-dd HH:mm:ss"),
                            avObjects.get(0).getLong("level"),avObjects.get(0).getLong("records"),
                            avObjects.get(0).getLong("hzs"), avObjects.get(0).getLong("points"),
                            avObjects.get(0).getObjectId());
                    Glide.with(getActivity())
                            .load(Globle.USER.getIconurl())
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.picture)
                            .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                            .into(ivAvatar);
                    userDao.insert(Globle.USER);
                    ToastUtils.show("成功登录平台！");
                }else{
                    // A new user gets empty strings, zero counters and an empty objectId, is held
                    // only in Globle.USER and not in the DAO, and is sent to JxjxhAty to continue.
                    Globle.USER = new User(unionid, name, iconurl, gender, platform,
                            "", "", "",
                            DateUtils.getDate(new Date(),"yyyy-MM-dd HH:mm:ss"),
                            0L,0L,
                            0L, 0L,
                            "");
                    Intent intent = new Intent(getActivity(), JxjxhAty.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed query keeps any local rows, because deleteAll runs only in onNext.
                ToastUtils.show("同步数据错误，请稍后重试！");
                ivAvatar.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {
                // Runs after onNext on success, so the avatar reappears in both the found and the
                // new-user branches.
                ivAvatar.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        // No user shows the default avatar, which also resets the image after a sign-out made
        // elsewhere.
        if (Globle.USER == null){
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
        }else{
            Glide.with(getActivity())
                    .load(Globle.USER.getIconurl())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 32))
                    .into(ivAvatar);
        }
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_xy;
    }
}

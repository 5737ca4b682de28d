/*
 * Shows the logged-in user's profile held in Globle.USER. It lets the user log out, deactivate the
 * account, edit jxh through a dialog, or open pointEditAty. Logout and deactivation first revoke
 * an active QQ or WEIXIN authorization through UMShareAPI and let the matching UMAuthListener
 * finish the job; without an active authorization they run directly. Every path that ends the
 * session clears the local user table through userDao, sets Globle.USER to null and closes the
 * screen. Edits are saved to the crazy_user record in LeanCloud, then mirrored into Globle.USER
 * and the local table.
 */
package com.bellaza.crazydialect.me.aty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.dao.UserDao;
import com.bellaza.crazydialect.dialog.ShowConfirmDialog2;
import com.bellaza.crazydialect.dialog.ShowConfirmDialog3;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.Globle;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 编辑页面
 */
public class AvatarAty extends BaseAty {
    private Toolbar toolbar;
    private ImageView ivAvatar;
    private TextView tvAuthorStatus;
    private TextView tvJxh;
    private TextView tvJx;
    /**
     * Assigned in init. The click handlers and auth callbacks all read it, so they depend on init
     * having run.
     */
    private UserDao userDao;
    /**
     * Shared busy indicator. It is shown while an authorization is being revoked and closed by
     * each terminal callback.
     */
    private ProgressDialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.settings_activity;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAvatar = (ImageView) fvbi(R.id.ivAvatar);
        tvAuthorStatus = (TextView) fvbi(R.id.tvAuthorStatus);
        tvJx = (TextView) fvbi(R.id.tvJx);
        tvJxh = (TextView) fvbi(R.id.tvJxh);

        fvbi(R.id.stvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowConfirmDialog2 dialog2 = new ShowConfirmDialog2();
                dialog2.show(AvatarAty.this, "提示", getResources().getString(R.string.exitMsg), new ShowConfirmDialog2.OnBottomClickListener() {
                    @Override
                    public void positive(String txt) {
                        // Only the QQ and WEIXIN platforms are handled. A user from any other
                        // platform matches neither branch, so confirming leaves them logged in.
                        if (Globle.USER.getPlatform().equals(SHARE_MEDIA.QQ.name())) {
                            // An active authorization is revoked first and authListener completes
                            // the logout; otherwise the local session is cleared here at once.
                            boolean isauth = UMShareAPI.get(getApplicationContext()).isAuthorize(AvatarAty.this, SHARE_MEDIA.QQ);
                            if (isauth)
                                UMShareAPI.get(getApplicationContext()).deleteOauth(AvatarAty.this, SHARE_MEDIA.QQ, authListener);
                            else {
                                userDao.deleteAll();
                                Globle.USER = null;
                                finish();
                            }
                        } else if (Globle.USER.getPlatform().equals(SHARE_MEDIA.WEIXIN.name())) {
                            boolean isauth = UMShareAPI.get(getApplicationContext()).isAuthorize(AvatarAty.this, SHARE_MEDIA.WEIXIN);
                            if (isauth)
                                UMShareAPI.get(getApplicationContext()).deleteOauth(AvatarAty.this, SHARE_MEDIA.WEIXIN, authListener);
                            else {
                                userDao.deleteAll();
                                Globle.USER = null;
                                finish();
                            }
                        }
                    }

                    @Override
                    public void negative() {

                    }
                });
            }
        });

        fvbi(R.id.tvZxzh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowConfirmDialog2 dialog2 = new ShowConfirmDialog2();
                dialog2.show(AvatarAty.this, "注销账号", getResources().getString(R.string.zxMsg), new ShowConfirmDialog2.OnBottomClickListener() {
                    @Override
                    public void positive(String txt) {
                        // Same platform split as logout, but authListener1 continues to zxUser
                        // after the revoke. The server-side deactivation therefore waits for the
                        // revoke to succeed.
                        if (Globle.USER.getPlatform().equals(SHARE_MEDIA.QQ.name())) {
                            boolean isauth = UMShareAPI.get(getApplicationContext()).isAuthorize(AvatarAty.this, SHARE_MEDIA.QQ);
                            if (isauth)
                                UMShareAPI.get(getApplicationContext()).deleteOauth(AvatarAty.this, SHARE_MEDIA.QQ, authListener1);
                            else {
                                zxUser(Globle.USER.getObject_id());
                            }
                        } else if (Globle.USER.getPlatform().equals(SHARE_MEDIA.WEIXIN.name())) {
                            boolean isauth = UMShareAPI.get(getApplicationContext()).isAuthorize(AvatarAty.this, SHARE_MEDIA.WEIXIN);
                            if (isauth)
                                UMShareAPI.get(getApplicationContext()).deleteOauth(AvatarAty.this, SHARE_MEDIA.WEIXIN, authListener1);
                            else {
                                zxUser(Globle.USER.getObject_id());
                            }
                        }
                    }

                    @Override
                    public void negative() {

                    }
                });
            }
        });
        fvbi(R.id.ivJxEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AvatarAty.this, pointEditAty.class);
                startActivity(intent);
            }
        });
        fvbi(R.id.ivEditJxh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowConfirmDialog3 dialog3 = new ShowConfirmDialog3();
                dialog3.show(AvatarAty.this, "母语设置", "", new ShowConfirmDialog3.OnBottomClickListener() {
                    @Override
                    public void positive(String txt) {
                        // Only the first argument is non-empty, so updateUser changes jxh alone.
                        updateUser(txt, "", "", Globle.USER.getObject_id());
                    }

                    @Override
                    public void negative() {

                    }
                });
            }
        });

        dialog = new ProgressDialog(this);
        super.initView();
    }

    /**
     * Logout completion. On success it clears the local user table and Globle.USER, shows a toast
     * and closes the screen. On error or cancel only the dialog closes and the user stays logged
     * in.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(dialog);
            userDao.deleteAll();
            Globle.USER = null;
            ToastUtils.show("已退出登录！");
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.show("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.show("取消了");
        }
    };

    /**
     * Deactivation path. Success passes the object id of the still-set Globle.USER to zxUser;
     * error or cancel leaves the account untouched.
     */
    UMAuthListener authListener1 = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(dialog);
            zxUser(Globle.USER.getObject_id());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.show("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.show("取消了");
        }
    };

    /**
     * An empty string means "leave unchanged": each non-empty argument is put on a crazy_user
     * reference built from the object id. For example, updateUser("abc", "", "", id) saves only
     * jxh.
     */
    private void updateUser(String jxh, String jx, String home_town_point, String objectid) {
        LCObject user = LCObject.createWithoutData("crazy_user", objectid);
        if (!"".equals(jxh))
            user.put("jxh", jxh);
        if (!"".equals(jx))
            user.put("home_town", jx);
        if (!"".equals(home_town_point))
            user.put("home_town_point", home_town_point);
        user.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override

            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(LCObject crazy_user) {
                ToastUtils.show("修改成功！");
                if (!"".equals(jxh))
                    Globle.USER.setJxh(jxh);
                if (!"".equals(jx))
                    Globle.USER.setHome_town(jx);
                if (!"".equals(home_town_point))
                    Globle.USER.setHome_town_point(home_town_point);
                // The local copy changes only after the server emits the saved record, so a failed
                // save leaves both Globle.USER and the table as they were.
                userDao.update(Globle.USER);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                System.out.println("finished");
                // Refreshes the shown value when the save stream ends. onComplete does not run
                // after onError, so the label is not refreshed on failure.
                tvJxh.setText(Globle.USER.getJxh());
            }
        });
    }

    @Override
    protected void init() {
        // With no logged-in user, the profile views keep their layout defaults.
        if (Globle.USER != null) {
            tvAuthorStatus.setText(Globle.USER.getName());
            Glide.with(this).load(Globle.USER.getIconurl()).placeholder(R.drawable.img_loading).error(R.drawable.picture).transform(new CenterCrop(this), new GlideRoundTransform(this, 46)).into(ivAvatar);
            tvJxh.setText(Globle.USER.getJxh());
            tvJx.setText(Globle.USER.getHome_town());
        }
        userDao = BaseApp.dbManager.getDaoSession(this).getUserDao();
        super.init();
    }


    /**
     * Annotated so that JavaScript in a WebView can call it once this object is added there as an
     * interface. It only toasts the text it receives.
     */
    @JavascriptInterface
    public void getPos(String pos) {
        ToastUtils.show(pos);
    }

    @JavascriptInterface
    public void getAddr(String addr) {
        ToastUtils.show(addr);
    }

    /**
     * 注销账号
     */
    private void zxUser(String userObjectId) {
        LCObject zxObject = LCObject.createWithoutData("crazy_user", userObjectId);
        // Deactivation is recorded by incrementing the record's status by one on the server, not
        // by deleting the record.
        zxObject.increment("status", 1);
        zxObject.saveInBackground().subscribe(new Observer<LCObject>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCObject todo) {
                // The local session is cleared only when the save emits a non-null record. A
                // failure only shows a toast and keeps the user logged in.
                if (todo != null) {
                    userDao.deleteAll();
                    Globle.USER = null;
                    ToastUtils.show("账号已注销！");
                    finish();
                }
            }

            public void onError(Throwable throwable) {
                ToastUtils.show("失败：" + throwable.getMessage());
            }

            public void onComplete() {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads jxh and home town on every return to the screen, so values changed while the
        // screen was paused appear.
        if (Globle.USER != null) {
            tvJxh.setText(Globle.USER.getJxh());
            tvJx.setText(Globle.USER.getHome_town());
        }
    }
}

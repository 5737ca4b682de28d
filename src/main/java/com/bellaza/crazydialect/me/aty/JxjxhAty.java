/*
 * Collects a signed-in user's jxh text and hometown, then saves them with the rest of the profile
 * held in Globle.USER as a new crazy_user record on LeanCloud. The hometown name and its point
 * come back from pointAty through onActivityResult and are held until the save button copies them
 * into Globle.USER. A successful upload replaces the local user table with this one user and
 * closes the screen, while a failed one clears Globle.USER and closes it too. Skipping asks for
 * confirmation, then revokes QQ and WeChat authorization through Umeng, and authListener clears
 * the local user when the revocation completes or fails.
 */
package com.bellaza.crazydialect.me.aty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.User;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.dao.UserDao;
import com.bellaza.crazydialect.dialog.ShowConfirmDialog2;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.Globle;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.Map;

public class JxjxhAty extends BaseAty {
    private Toolbar toolbar;
    private EditText etJxh, etJx;
    /**
     * Set only by onActivityResult, so it stays null when the hometown was typed rather than
     * picked, and that null is then copied into Globle.USER and uploaded.
     */
    private String home_town_point;
    private LinearLayout llUploadAnim;
    /**
     * Assigned in init; the upload callbacks and authListener both write through it, so they
     * depend on init having run first.
     */
    private UserDao userDao;
    /**
     * Shown and closed by authListener while Umeng revokes an authorization.
     */
    private ProgressDialog dialog;
    private ImageView ivAvatar;
    private TextView tvAuthorStatus;

    @Override
    protected void initView() {
        toolbar = (Toolbar) fvbi(R.id.toolbar);
        etJxh = (EditText) fvbi(R.id.etJxh);
        etJx = (EditText) fvbi(R.id.etJx);
        llUploadAnim = (LinearLayout) fvbi(R.id.llUploadAnim);
        ivAvatar = (ImageView) fvbi(R.id.ivAvatar);
        tvAuthorStatus = (TextView) fvbi(R.id.tvAuthorStatus);
        fvbi(R.id.tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm();
            }
        });
        fvbi(R.id.ivJxEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JxjxhAty.this, pointAty.class);
                startActivityForResult(intent, 0);
            }
        });
        fvbi(R.id.stvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; the check is on raw length, so input made only of
                // spaces passes.
                if (etJxh.length() != 0 && etJx.getText().length() != 0) {
                    // The values go into the shared Globle.USER object first, because
                    // uploadAddUser reads every field back from the user it is given.
                    Globle.USER.setJxh(etJxh.getText().toString());
                    Globle.USER.setHome_town(etJx.getText().toString());
                    Globle.USER.setHome_town_point(home_town_point);
                    // The upload animation stays visible until onError or onComplete hides it.
                    llUploadAnim.setVisibility(View.VISIBLE);
                    uploadAddUser(Globle.USER);
                } else {
                    ToastUtils.show("请填写你的家乡或母语！");
                }
            }
        });
        // Created here because authListener's callbacks show and close this dialog.
        dialog = new ProgressDialog(this);
        super.initView();
    }

    @Override
    protected void init() {
        tvAuthorStatus.setText(Globle.USER.getName());
        Glide.with(this)
                .load(Globle.USER.getIconurl())
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.picture)
                .transform(new CenterCrop(JxjxhAty.this), new GlideRoundTransform(JxjxhAty.this, 46))
                .into(ivAvatar);
        // Fetched once; both the save path and authListener use the same dao.
        userDao = DbManager.getDaoSession(JxjxhAty.this).getUserDao();
        super.init();
    }

    /**
     * Builds a crazy_user object from every profile field plus the current time formatted as
     * yyyy-MM-dd HH:mm:ss, then saves it in the background. onNext receives the saved object with
     * its server objectId, stores that id on the user and only then writes the user locally, so
     * the local row carries the cloud id.
     */
    private void uploadAddUser(final User user) {
        LCObject data = new LCObject("crazy_user");
        data.put("unionid", user.getUnoinid());
        data.put("name", user.getName());
        data.put("iconurl", user.getIconurl());
        data.put("gender", user.getGender());
        data.put("jxh", user.getJxh());
        data.put("home_town", user.getHome_town());
        data.put("home_town_point", user.getHome_town_point());
        data.put("platform", user.getPlatform());
        data.put("active_time", DateUtils.getDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

        data.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 开始订阅。
            }

            @Override
            public void onNext(LCObject avObject) {
                user.setObject_id(avObject.getObjectId());
                // Deleting before inserting keeps the local table at exactly one user, the one
                // just saved.
                userDao.deleteAll();
                userDao.insert(user);
                ToastUtils.show("成功登录平台！");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                llUploadAnim.setVisibility(View.GONE);
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
                // On failure the in-memory user is dropped, so Globle.USER is null once this
                // screen closes.
                Globle.USER = null;
                finish();
            }

            @Override
            public void onComplete() {
                // Hides the animation after a successful save; finish has already been requested
                // in onNext, so this runs while the screen is closing.
                llUploadAnim.setVisibility(View.GONE);
                System.out.println("finished");
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.jxjxh_activity;
    }

    /**
     * Passed to deleteOauth in showConfirm. Completing or failing the revocation both clear the
     * local user table and Globle.USER and close the screen; cancelling only closes the progress
     * dialog and leaves the user in place.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @param platform 平台名称
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            userDao.deleteAll();
            Globle.USER = null;
            finish();
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            userDao.deleteAll();
            Globle.USER = null;
            finish();
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    private void showConfirm() {
        // 注销账号
        new ShowConfirmDialog2().show(JxjxhAty.this, "提示", "确定要跳过账户设置吗？", new ShowConfirmDialog2.OnBottomClickListener() {
            @Override
            public void positive(String txt) {
                // Each platform is revoked only if it is currently authorized, and both calls
                // report to the same authListener.
                if (UMShareAPI.get(getApplicationContext()).isAuthorize(JxjxhAty.this, SHARE_MEDIA.QQ)) {
                    UMShareAPI.get(getApplicationContext()).deleteOauth(JxjxhAty.this, SHARE_MEDIA.QQ, authListener);
                }
                if (UMShareAPI.get(getApplicationContext()).isAuthorize(JxjxhAty.this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(getApplicationContext()).deleteOauth(JxjxhAty.this, SHARE_MEDIA.WEIXIN, authListener);
                }
            }

            @Override
            public void negative() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overrides back without calling super, so the back key never leaves this screen; only
        // saving or skipping does.
        ToastUtils.show("请设置好你的家乡和母语");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0 that carries extras fills the hometown field and its point; any
        // other result leaves both unchanged.
        if (resultCode == 0 && data != null && data.getExtras() != null) {
            etJx.setText(data.getExtras().getString("home_town"));
            home_town_point = data.getExtras().getString("home_town_point");
        }
    }
}

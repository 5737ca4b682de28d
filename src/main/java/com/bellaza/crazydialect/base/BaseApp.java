package com.bellaza.crazydialect.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bellaza.crazydialect.bean.User;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.utils.Globle;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechUtility;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import cn.leancloud.core.AppConfiguration;
import cn.leancloud.core.LeanCloud;
import io.reactivex.schedulers.Schedulers;

/**
 * The Application: opens the local database, sets up the SDKs and restores the signed-in user.
 */
public class BaseApp extends Application {

    /**
     * Address of the LeanCloud server and the upload and dictionary server: the "crazydialect.server" setting,
     * this machine by default.
     */
    public static String SERVER;

    public static DbManager dbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        SERVER = System.getProperty("crazydialect.server", "http://127.0.0.1:8686");
        dbManager = new DbManager();
        ToastUtils.init(this);
        AppConfiguration.setEnableLocalCache(false);
        // results reach the screens' Observers on the main thread
        final Handler main = new Handler(Looper.getMainLooper());
        AppConfiguration.config(true, () -> Schedulers.from(main::post));
        LeanCloud.initialize("crazydialect-app", "crazydialect-key", SERVER);
        GDTAdSdk.init(this, "");
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        SpeechUtility.createUtility(this, "");
        List<User> users = DbManager.getDaoSession(this).getUserDao().loadAll();
        Globle.USER = users.isEmpty() ? null : users.get(0);
    }
}

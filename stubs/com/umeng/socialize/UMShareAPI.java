package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's UMShareAPI: sign-in needs no network and no QQ/WeChat app. The
 * identity comes from the system properties umeng.uid, umeng.name, umeng.iconurl and umeng.gender
 * (plain defaults otherwise); which platforms are signed in is kept in the app's preferences.
 * onStart is called at once, onComplete from the main thread's queue.
 */
public class UMShareAPI {
    private final SharedPreferences mAuth;

    private UMShareAPI(Context context) {
        mAuth = context.getApplicationContext().getSharedPreferences("umeng_auth", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("umeng.uid", platform.getName() + "_user");
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("unionid", uid);
        data.put("name", System.getProperty("umeng.name", "方言用户"));
        data.put("iconurl", System.getProperty("umeng.iconurl", ""));
        data.put("gender", System.getProperty("umeng.gender", "男"));
        mAuth.edit().putBoolean(platform.name(), true).apply();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        mAuth.edit().remove(platform.name()).apply();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>()));
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return mAuth.getBoolean(platform.name(), false);
    }

    /** No platform app is started, so no result comes back to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

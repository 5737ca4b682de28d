/*
 * Asks for consent before anything else on the first launch, then loads a splash ad and moves to
 * the main screen once the ad ends or fails. The answer is saved as the "agreed" flag in the "app"
 * preferences, so later launches skip the dialog. Declining finishes the activity and nothing
 * further opens. The two policy links open pages in HsAty and leave the dialog flow as it is.
 */
package com.bellaza.crazydialect;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.dialog.ShowConfirmDialog;
import com.bellaza.crazydialect.me.aty.HsAty;
import com.bellaza.crazydialect.utils.CodeIds;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * The launcher: asks for consent on the first run, shows the splash ad, then opens MainActivity.
 */
public class SplashAty extends BaseAty implements SplashADListener {

    @Override
    protected int setLayout() {
        return R.layout.activity_splash_aty;
    }

    @Override
    protected void init() {
        final SharedPreferences sp = getSharedPreferences("app", MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) {
            fetchSplashAD();
            return;
        }
        new ShowConfirmDialog().show(this, "请阅读并同意《隐私政策》和《服务条款》后使用本应用。", "", new ShowConfirmDialog.OnBottomClickListener() {
            @Override
            public void positive(String content) {
                // The flag is stored before the ad loads, so the dialog will not return even if
                // the ad step fails.
                sp.edit().putBoolean("agreed", true).apply();
                fetchSplashAD();
            }

            @Override
            public void negative() {
                // Declining closes the launcher without opening the main screen.
                finish();
            }

            @Override
            public void ysshow() {
                openPage("隐私政策", "https://www.policy-site.example/hide.htm");
            }

            @Override
            public void fwshow() {
                openPage("服务条款", "https://www.policy-site.example/service.htm");
            }
        });
    }

    /**
     * Passes the page title and address to HsAty as the "title" and "url" extras.
     */
    private void openPage(String title, String url) {
        Intent intent = new Intent(this, HsAty.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void fetchSplashAD() {
        // 3000 is the time in milliseconds handed to the SDK for the fetch; the ad is drawn into
        // splash_container and this activity receives every callback.
        new SplashAD(this, CodeIds.Splash_CodeId, this, 3000).fetchAndShowIn((ViewGroup) fvbi(R.id.splash_container));
    }

    private void next() {
        // finish drops the splash from the back stack, so Back on the main screen does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onADDismissed() {
        // The ad closing after it was shown leads on to the main screen.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        // A failed fetch also leads on, so an ad error never leaves the user stuck on the splash.
        next();
    }

    /**
     * The callbacks from here on are not needed for navigation and do nothing.
     */
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }
}

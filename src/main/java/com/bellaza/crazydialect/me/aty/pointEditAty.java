/*
 * Lets a signed-in user change their hometown by picking it on a map web page and saving it to
 * their LeanCloud user record. init() fetches the user DAO and starts an automatic refresh that
 * loads the page. The page's scripts then report the address and the point through getAddr and
 * getPos. The edit button checks that both values are set and calls updateUser. updateUser writes
 * the fields to the server row named by Globle.USER's object id; only after that succeeds are
 * Globle.USER and the local database updated, and the screen closes once the save completes.
 */
package com.bellaza.crazydialect.me.aty;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import cn.leancloud.LCObject;

import com.hjq.toast.ToastUtils;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.dao.UserDao;
import com.bellaza.crazydialect.utils.Globle;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class pointEditAty extends BaseAty {

    private String home_town = "";
    private String home_town_point = "";
    private WebView webView;

    private RefreshLayout refreshLayout;
    private Toolbar toolbar;
    private UserDao userDao;


    @Override
    protected void initView() {
        //工具栏
        toolbar = (Toolbar)fvbi(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //刷新控件
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //是否支持加载更多
        refreshLayout.setEnableLoadMore(false);
        //设置Material风格的Header(Material风格的下拉头）
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        //设置下拉刷新的控件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //加载网页
                webView.loadUrl("https://www.geo-picker.example/geo.html");
            }
        });

        //webview点击地图选址
        webView=(WebView) fvbi(R.id.webView);
        //启用js
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach getPos and getAddr through the name "android"; methods without the
        // annotation stay hidden from them.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the spinner once a page finishes and disables pull-to-refresh, so the map
                // cannot be reloaded by pulling down afterwards.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableRefresh(false);
            }
        });

        fvbi(R.id.stvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(home_town.equals("") || home_town_point.equals("")){
                    ToastUtils.show("请在地图中选择你的家乡");
                }else {
                    // Passes "" for the dialect number because only the hometown and its point are
                    // edited here; Globle.USER must already hold the signed-in user, since its
                    // object id picks the row.
                    updateUser("", home_town, home_town_point, Globle.USER.getObject_id());
                }
            }
        });

        super.initView();
    }

    @Override
    protected void init() {
        // userDao is used inside the save callback, so it is obtained here, before the edit button
        // can start a save.
        userDao  = BaseApp.dbManager.getDaoSession(this).getUserDao();
        refreshLayout.autoRefresh();
        super.init();
    }

    @Override
    protected int setLayout() {
        return R.layout.point_edit_aty;
    }

    //@JavascriptInterface仍然必不可少
    @JavascriptInterface
    public void getPos(String poi) {
        home_town_point = poi;
    }

    //@JavascriptInterface仍然必不可少
    @JavascriptInterface
    public void getAddr(String addr) {
        home_town = addr;
    }


    /**
     * 修改用户信息
     * @param jxh 用户方言号
     * @param homeTown 家乡地址
     * @param home_town_point 家乡坐标
     */
    private void updateUser(String jxh,
                            String homeTown,
                            String home_town_point, String objectid) {
        // Builds a reference to the existing crazy_user row by id without fetching it, so the save
        // sends only the fields put below and leaves the row's other columns as they are on the
        // server.
        LCObject userobj = LCObject.createWithoutData("crazy_user", objectid);

        if(jxh != ""){
            userobj.put("jxh",jxh);//方言号
        }
        if(homeTown != ""){
            userobj.put("home_town",homeTown);//家乡
        }
        if(home_town_point != ""){
            userobj.put("home_town_point",home_town_point);//家乡坐标
        }
        userobj.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {}
            @Override
            public void onNext(LCObject crazyuser) {
                // 成功保存之后，执行其他逻辑
                ToastUtils.show("修改成功！");
                // Copies the saved fields into the in-memory user only after the server accepts
                // them, then writes that user to the local database so both copies match the
                // server.
                if(jxh != ""){
                    Globle.USER.setJxh(jxh);
                }
                if(homeTown != ""){
                    Globle.USER.setHome_town(homeTown);
                }
                if(home_town_point != ""){
                    Globle.USER.setHome_town_point(home_town_point);
                }
                userDao.update(Globle.USER);
            }
            @Override
            public void onError(Throwable throwable) {
                // 失败的话，请检查网络环境以及 SDK 配置是否正确
                throwable.printStackTrace();
                // On failure the screen stays open and shows the error message, so the user can
                // try the save again.
                ToastUtils.show(throwable.getMessage());
            }
            @Override
            public void onComplete() {
                System.out.println("finished");
                // For this single save, onComplete comes after onNext, so the screen closes only
                // after the local copy has been updated.
                finish();
            }
        });
    }
}

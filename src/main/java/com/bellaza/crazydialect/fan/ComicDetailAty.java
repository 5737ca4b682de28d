/*
 * Shows a comic's detail page built from values passed in the launching Intent: it sizes the
 * header and cover from the screen width, loads the same image as a rounded background and a more
 * rounded cover, and fills the text fields. It checks the local database for a comic with the same
 * title. If one is found, the favourite button is shown disabled; otherwise a click inserts the
 * comic and a native express ad is requested. The ad flow runs loadAd, then bindAdListener, then
 * bindDislike, with mTTAd and startTime shared between them, and onDestroy releases the loaded ad.
 */
package com.bellaza.crazydialect.fan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.base.BaseApplication;
import com.bellaza.crazydialect.bean.Comic;
import com.bellaza.crazydialect.dao.ComicDao;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.utils.CodeIds;
import com.bellaza.crazydialect.utils.DislikeDialog;
import com.bellaza.crazydialect.utils.TTAdManagerHolder;

import java.util.List;

public class ComicDetailAty extends AppCompatActivity{

    /**
     * Holds the rendered ad view; emptied before each request, on load error and on dislike, and
     * given the new view on render success.
     */
    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    /**
     * The one ad in use, set when a load succeeds; stays null when no ad arrives or none is
     * requested.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Set just before render so the render callbacks can log elapsed milliseconds.
     */
    private long startTime = 0;
    private RelativeLayout rlTop;
    private ImageView ivCoverBg, ivCover;
    private TextView tvComic, tvAuthor, tvSource, tvIntro;
    /**
     * Filled from Intent extras in onCreate; getStringExtra gives null for any extra the caller
     * left out, and title is also the favourites lookup key.
     */
    private String title, image_url, author, source, intro, tag, read_url, url;
    private ComicDao comicDao;
    private SuperTextView stvSc, stvRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_detail_aty);

        //广告模块
        mExpressContainer = findViewById(R.id.express_container);

        //组件实例化
        ivCoverBg = findViewById(R.id.ivCoverBg);
        ivCover = findViewById(R.id.ivCover);
        tvComic = findViewById(R.id.tvComic);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvSource = findViewById(R.id.tvSource);
        tvIntro = findViewById(R.id.tvIntro);

        rlTop = findViewById(R.id.rlTop);
        stvSc = findViewById(R.id.stvSc);
        stvRead = findViewById(R.id.stvRead);

        //构造适应屏幕自适应的框
        Context contextApp = this.getApplicationContext();
        DisplayMetrics displayMetrics = contextApp.getResources().getDisplayMetrics();
        int scrWidthHeight = displayMetrics.heightPixels;
        int scrWidthWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = rlTop.getLayoutParams();
        // The header is 80% of screen width as tall, e.g. a 1080 px wide screen gives an 864 px
        // header.
        layoutParams.height = (int) (scrWidthWidth * 0.8);
        ViewGroup.LayoutParams coverLayoutParams = ivCover.getLayoutParams();
        // The cover is 30% of screen width wide and 1.2 times that tall: at 1080 px this is 324 px
        // by 388 px, since the int cast drops the .8.
        coverLayoutParams.width = (int) (scrWidthWidth * 0.3);
        coverLayoutParams.height = (int) (scrWidthWidth * 0.3 * 1.2);

        //接收参数并加载到页面
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        image_url = intent.getStringExtra("image_url");
        author = intent.getStringExtra("author");
        source = intent.getStringExtra("source");
        intro = intent.getStringExtra("intro");
        tag = intent.getStringExtra("tag");
        read_url = intent.getStringExtra("read_url");
        url = intent.getStringExtra("url");

        //加载背景图
        Glide.with(this).load(image_url)
                .placeholder(R.drawable.img_loading).error(R.drawable.img_lost)
                .transform(new CenterCrop(this), new GlideRoundTransform(this, 4))
                .into(ivCoverBg);

        //加载封面
        Glide.with(this).load(image_url)
                .placeholder(R.drawable.img_loading)
                .dontAnimate()
                .error(R.drawable.img_lost)
                .transform(new CenterCrop(this), new GlideRoundTransform(this, 8))
                .into(ivCover);

        //设置标题
        tvComic.setText(title);
        //设置作者
        tvAuthor.setText(author);
        //设置来源
        tvSource.setText("来源："+source);
        //设置简介
        tvIntro.setText(intro);

        //初始化DAO
        DbManager dbManager = BaseApplication.dbManager;
        // Gets the comic DAO through the static DbManager.getDaoSession with this activity as
        // context.
        comicDao = DbManager.getDaoSession(this).getComicDao();

        //查询当前漫画是否存在数据库中
        List<Comic> users = comicDao.queryBuilder().where(ComicDao.Properties.Title.eq(title)).build().list();
        // A stored row with an equal title counts as favourited, so comics sharing a title share
        // this state.
        if (users.size() > 0) {
            // Disabling the button stops its clicks, and no click listener is attached in this
            // branch.
            stvSc.setEnabled(false);
            stvSc.setText("已收藏");
            stvSc.setPressTextColor(getResources().getColor(R.color.text));
            stvSc.setPressBgColor(getResources().getColor(R.color.dialogBg));
            stvSc.setStrokeColor(getResources().getColor(R.color.gray));

        } else {
            //点击收藏按钮
            stvSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserts synchronously on the main thread; the arguments must follow the
                    // Comic constructor's field order.
                    comicDao.insert(new Comic(null, title, image_url, author, tag, intro, source, read_url, url));
                    // Disabled right after the insert so a second tap cannot add a duplicate row.
                    stvSc.setEnabled(false);
                    stvSc.setText("已收藏");
                    stvSc.setPressTextColor(getResources().getColor(R.color.text));
                    stvSc.setPressBgColor(getResources().getColor(R.color.dialogBg));
                    stvSc.setStrokeColor(getResources().getColor(R.color.gray));
                    Toast.makeText(ComicDetailAty.this, "已收藏漫画", Toast.LENGTH_SHORT).show();
                }
            });
            // mTTAdNative is created only in this branch and loadAd depends on it, so it must be
            // set before loadAd runs.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            loadAd();

        }

        //查看漫画
        stvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens NovelAty marked as "comic" with read_url, which is null if the caller
                    // did not pass it.
                    Intent intent = new Intent(ComicDetailAty.this, NovelAty.class);
                    intent.putExtra("class", "comic");
                    intent.putExtra("url",read_url);
                    startActivity(intent);
            }
        });
    }

    /**
     * Clears the container, then asks for one ad; the result arrives later through the listener,
     * so nothing is shown when this method returns.
     */
    private void loadAd(){
        //清空广告容器
        mExpressContainer.removeAllViews();
        //请求广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CodeIds.FLow_Code_Id) //广告位id
                .setExpressViewAcceptedSize(690,0)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the container is left empty and mTTAd is not changed.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result shows nothing and leaves mTTAd as it was.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first ad is used; its view reaches the screen in onRenderSuccess, not
                // here.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Timing starts immediately before render, so the logged figure covers only
                // rendering.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });

    }

    /**
     * Once set it is never reset, so the download-active log appears at most once per activity
     * instance.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Attaches the render and interaction listener, then the default dislike handling, and adds a
     * download listener only when the interaction type equals 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("SearchAty","广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("SearchAty","广告被展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On failure only logs are written, so the container keeps whatever it held
                // before.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d("SearchAty",msg + " code:" + code);


            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                Log.d("SearchAty","渲染成功");
                // Removing before adding keeps at most one ad view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            // For any interaction type other than 4, no download listener is attached.
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                Log.d("SearchAty","点击开始下载");


            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress is reported many times during a download; the flag limits the log to
                // the first report.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("SearchAty","下载中，点击暂停");

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("SearchAty","下载暂停,点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("SearchAty","下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("SearchAty","点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("SearchAty","安装完成，点击图片打开");
            }
        });
    }
    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words and the method
     * returns early if there are none; with false, the SDK's default dislike popup is used. This
     * class only passes false.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTTAd is null when no ad was loaded, including for a comic already in favourites, so the
        // null check is needed.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}

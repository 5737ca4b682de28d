/*
 * Plays a single fixed teaching video: onCreate binds a stream address and title to the JzvdStd
 * player and has Glide load a cover into the player's thumbnail view. getData pages through the
 * LeanCloud StudyVideo class filtered by class, oldest first, and adds each page to mList through
 * an RxJava observer. The player is released whenever the activity pauses, and back presses reach
 * the player before the activity.
 */
package com.bellaza.crazydialect.study;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：教学视频播放
 */
public class StudyVideoAty extends AppCompatActivity {
    private Toolbar toolbar;
    private String TITLE, TAG;
    private JzvdStd jzvdStd;
    private List<LCObject> mList = new ArrayList<>();

    private CommonAdapter<LCObject> myadapter;
    /**
     * page counts from zero here: getData skips pageSize * page rows, so page 0 reads rows 0 to 9
     * and page 2 skips 20.
     */
    private int pageSize = 10, page = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_video_aty);
        jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);
        jzvdStd.setUp("http://media.example/a20e7c9ba9cd8b61076e/" +
                        "昆曲选段游园：昆曲的巅峰之作，最能体现昆曲精致浪漫的经典剧目.mp4",
                "游园惊梦", 0);
        Glide.with(this).load("http://media.example/c0809db0fe2a6b6add70/1632000002319937f576.jpg").into(jzvdStd.thumbImageView);

    }

    /**
     * 教学视频
     */
    private void getData() {
        // Ascending createdAt order combined with the skip and limit below gives consecutive page
        // values adjacent slices of the matching videos.
        LCQuery<LCObject> query = new LCQuery<>("StudyVideo");
        // 添加排序
        query.orderByAscending("createdAt");
        // 设置每页大小
        query.limit(pageSize);
        // 设置查询的偏移量
        query.skip(pageSize * page);
        // 查询指定分类的视频
        query.whereEqualTo("class", TITLE);

        Observable<List<LCObject>> observable =
                query.findInBackground();
        observable.subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                myadapter.notifyDataSetChanged();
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


    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback, so the video does not keep running after
        // the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * 返回按钮监听
     */
    @Override
    public void onBackPressed() {
        // When the player handles back itself, such as leaving full screen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 左上角返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //返回
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

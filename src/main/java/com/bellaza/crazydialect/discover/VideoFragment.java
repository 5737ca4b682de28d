/*
 * Shows a vertical feed of LeanCloud "Discovery" objects, newest first, ten per page, with video
 * playback handled by Jzvd players inside the rows. initView starts an asynchronous count into
 * total and wires the list, whose refresh and load-more callbacks choose a page and call getData,
 * which appends the results to mList, the list shared with MainRecyclerAdapter. initData triggers
 * the first refresh, so xRecyclerView must already be set by initView. Playback is stopped when
 * the playing row scrolls away and when the fragment pauses.
 */
package com.bellaza.crazydialect.discover;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.MainRecyclerAdapter;
import com.bellaza.crazydialect.base.BaseFrag;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoFragment extends BaseFrag implements XRecyclerView.LoadingListener {
    private XRecyclerView xRecyclerView;
    private CommonAdapter<String> adapter;
    private ArrayList<String> datas = new ArrayList<>();
    private Handler handler = new Handler();
    private MainRecyclerAdapter mRecyclerAdapter;
    private List<LCObject> mList = new ArrayList<>();
    private static final String TAG = "VideoFragment";
    /**
     * Stays 0 until the count query answers, and while it is below pageSize, page is left
     * unchanged.
     */
    private int total = 0;
    private int pageSize = 10;
    /**
     * Zero-based page index; getData skips pageSize * page rows.
     */
    private int page = 0;
    /**
     * Makes the very first refresh use page 0, so the newest items show first.
     */
    private boolean isFirstLoad = true;

    public VideoFragment() {
        // Required empty public constructor

    }

    @Override
    protected void initData() {
        xRecyclerView.refresh();
    }

    @Override
    protected void initView() {
        // The count is asynchronous, so an early refresh may still see total as 0.
        initTotal();
        xRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CommonAdapter<String>(getActivity(), R.layout.item, datas) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
            }
        };
        xRecyclerView.setHasFixedSize(true);
        // mList is the list MainRecyclerAdapter draws, so getData's appends show after
        // notifyDataSetChanged.
        mRecyclerAdapter = new MainRecyclerAdapter(mList, getActivity());
        xRecyclerView.setAdapter(mRecyclerAdapter);

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(2);//设置下拉刷新箭头
        xRecyclerView.setLoadingMoreProgressStyle(0);//设置上拉刷新箭头
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only when the row leaving the screen holds the player for the URL now playing
                // does it stop playback; a current player whose screen is 2 is left running.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // pick a random full page; fewer items than a page keeps page 0
            if (total >= pageSize) {
                // With total 35, nextInt(35 / 10) gives 0, 1 or 2, so skips of 0, 10 or 20; items
                // 31 to 35 fall on page 3, which is never picked.
                page = new Random().nextInt(total / pageSize);
            }
        }
        // Cleared before fetching because getData appends rather than replaces.
        mList.clear();
        mRecyclerAdapter.notifyDataSetChanged();
        getData();
        // Called right after the query is started, not when its result arrives.
        xRecyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The posted Runnable runs after 500 ms on the main thread, where getData's results also
        // touch mList.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (total >= pageSize) {
                    // Each load-more picks a random page on its own, so the appended rows may
                    // repeat ones already listed.
                    page = new Random().nextInt(total / pageSize);
                }
                getData();
                xRecyclerView.loadMoreComplete();
            }
        }, 500);
    }

    private void getData() {
        LCQuery<LCObject> query = new LCQuery<>("Discovery");
        // For page 2 this asks for rows 21 to 30 in order of newest createdAt.
        query.orderByDescending("createdAt");
        query.limit(pageSize);
        query.skip(pageSize * page);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {

            public void onSubscribe(Disposable d) {
            }

            // Results are appended, and the whole list is redrawn.
            public void onNext(List<LCObject> avObjects) {
                mList.addAll(avObjects);
                mRecyclerAdapter.notifyDataSetChanged();
            }

            // Failures are only printed; the list keeps whatever it held.
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void onComplete() {
            }
        });
    }

    private void initTotal() {
        LCQuery<LCObject> query = new LCQuery<>("Discovery");
        query.countInBackground().subscribe(new Observer<Integer>() {

            public void onSubscribe(Disposable d) {
            }

            public void onNext(Integer integer) {
                // Stored once; later inserts on the server are not counted until the fragment runs
                // initView again.
                total = integer;
            }

            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void onComplete() {
            }
        });

    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops any video when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}

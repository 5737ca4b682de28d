/*
 * Searches an audio album service by the keyword chosen in a flow of tags and lists the albums,
 * ten per page. The tags sit in a header view of an XRecyclerView whose own pull and load-more are
 * off. The refresh layout drives both, calling loadData with page reset to 1 or moved ahead.
 * Tapping a tag changes search_key and starts a refresh; tapping an album opens AlbumAty with its
 * details.
 */
package com.bellaza.crazydialect.wt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.wt.aty.AlbumAty;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Albums found by a dialect keyword, chosen from a row of keyword tags above the list.
 */
public class WtChildFragment extends BaseFrag {

    private String mTitle;
    private RefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private WtChildAdapter myadapter;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> tagAdapter;
    private List<Object> mList = new ArrayList<>();
    /**
     * This is the current keyword. It starts as the first tag, so the first load and the first
     * highlighted tag agree.
     */
    private String search_key = "粤语";
    private String[] mVals = {"粤语", "广东话", "上海话", "四川话", "武汉话", "闽南话", "湖南话", "苏州话", "客家话", "潮州话",
            "东北话", "扬州话", "山东话", "福州话", "天津话", "关中话", "海南话", "宁波话", "温州话",
            "陕西话", "河南话", "桂林话", "常州话", "方言"};
    private int pageSize = 10;
    private int page = 1;

    /**
     * The title is also put in the arguments, so a fragment rebuilt with the empty constructor
     * gets it back in initView.
     */
    public WtChildFragment(String title) {
        this.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", mTitle);
        setArguments(args);
    }

    public WtChildFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wt_child;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle = getArguments().getString("title");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh, including one started by a tag tap, empties the list and asks for
                // page 1 of the current keyword.
                mList.clear();
                myadapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves ahead first, and loadData's error path steps it back.
                page++;
                loadData();
            }
        });

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // XRecyclerView's own pull-to-refresh and load-more are turned off, so only the
        // surrounding refresh layout starts loads.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myadapter = new WtChildAdapter(mList, getActivity());
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 前两个位置是列表头部
                if (position >= 2 && mList.get(position - 2) instanceof Album) {
                    // The header offset of two maps position 2 to the first album, at mList index
                    // 0. The instanceof check skips any entry that is not an Album.
                    Album album = (Album) mList.get(position - 2);
                    Intent intent = new Intent(getContext(), AlbumAty.class);
                    intent.putExtra("albumTitle", album.getAlbumTitle());
                    intent.putExtra("imgCover", album.getCoverUrlLarge());
                    // The counts and the id travel as strings, and the Album itself is passed as
                    // well.
                    intent.putExtra("playCount", String.valueOf(album.getPlayCount()));
                    intent.putExtra("id", String.valueOf(album.getId()));
                    intent.putExtra("traceCount", String.valueOf(album.getIncludeTrackCount()));
                    intent.putExtra("intro", album.getAlbumIntro());
                    intent.putExtra("author", album.getAnnouncer());
                    intent.putExtra("album", album);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemInnerClick(String grammar, int position) {
            }

            @Override
            public void onItemInnerClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(myadapter);
        // The content view is given only so that the header's layout params resolve. The header is
        // not attached there; addHeaderView below adds it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header, (ViewGroup) findViewById(android.R.id.content), false);
        mFlowLayout = (TagFlowLayout) header.findViewById(R.id.id_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // The tag equal to search_key is drawn selected, so only the current keyword
                // appears checked whenever the adapter redraws.
                return s.equals(search_key);
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The key changes before autoRefresh, so the refresh queries the new keyword.
                // notifyDataChanged then redraws the tags so the highlight moves to the tapped
                // one, and returning true consumes the tap.
                search_key = mVals[position];
                refreshLayout.autoRefresh();
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
        recyclerView.addHeaderView(header);
    }

    @Override
    protected void initData() {
        // The first load is started through the refresh layout, which runs onRefresh.
        refreshLayout.autoRefresh();
        super.initData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("q", search_key);
        // Sends the keyword, the page number counted from 1 and the page size.
        map.put("category_id", "0");
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageSize));
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList searchAlbumList) {
                mList.addAll(searchAlbumList.getAlbums());
                myadapter.notifyDataSetChanged();
                // Both states are ended, because this callback serves refresh and load more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(int i, String s) {
                // Stepping back keeps page on the last page that loaded, so the next pull asks for
                // the failed page again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The error code and message go to standard output.
                System.out.println("错误Id:" + i + ",信息:" + s);
            }
        });
    }
}

package com.bellaza.crazydialect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;
import com.bumptech.glide.Glide;

import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.leancloud.LCObject;

/**
 * One "Discovery" video a row, played in place by the row's player (videoplayer).
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LCObject> mList;
    private Context mContext;

    public MainRecyclerAdapter(List<LCObject> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_discovery, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JzvdStd jzvdStd = holder.itemView.findViewById(R.id.videoplayer);
        jzvdStd.setUp(mList.get(position).getString("media_url"), mList.get(position).getString("title"), Jzvd.SCREEN_NORMAL);
        Glide.with(mContext).load(mList.get(position).getString("image_url")).into(jzvdStd.thumbImageView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

/*
 * Binds LeanCloud objects to video rows. Each row's JzvdStd player is given the object's media_url
 * and title, and Glide loads image_url into the player's thumbnail. The list is held by reference,
 * so changes the owner makes appear once the owner notifies this adapter.
 */
package com.bellaza.crazydialect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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
public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.CustomViewHolder> {

    private List<LCObject> mList;
    private Context mContext;

    public MainRecyclerAdapter(List<LCObject> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_discovery, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // SCREEN_NORMAL sets the player up in its in-row state, not full screen; calling setUp
        // again on a recycled row points it at the new video.
        holder.jzvdStd.setUp(mList.get(position).getString("media_url"), mList.get(position).getString("title"), Jzvd.SCREEN_NORMAL);
        // Glide is tied to mContext, so loads follow that context's lifecycle.
        Glide.with(mContext).load(mList.get(position).getString("image_url")).into(holder.jzvdStd.thumbImageView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter; item_discovery must contain
     * a JzvdStd with the id videoplayer.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        JzvdStd jzvdStd;

        public CustomViewHolder(View view) {
            super(view);
            jzvdStd = view.findViewById(R.id.videoplayer);
        }
    }
}

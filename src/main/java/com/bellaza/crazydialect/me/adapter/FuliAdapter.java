/*
 * Binds a mixed list to image cells, treating LCObject entries as data rows and any other object
 * as a TYPE_AD row. The CLASS string given at construction picks which record fields feed a cell.
 * "FuliImage" reads url only, and any other value reads imgurl and title. Each MainViewHolder
 * keeps the listener it was built with, so the click listener must be set before holders are
 * created.
 */
package com.bellaza.crazydialect.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.me.aty.FuliAty;

import java.util.List;

public class FuliAdapter extends RecyclerView.Adapter<FuliAdapter.MainViewHolder> {
    private List<Object> mList;
    private OnItemClickListener mClickListener;
    private FuliAty mContext;
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = TYPE_DATA + 1;
    /**
     * Compared with equals on every data bind, so the constructor must not receive null.
     */
    private String CLASS = "";

    public FuliAdapter(List<Object> list, FuliAty context, String CLASS) {
        mContext = context;
        mList = list;
        this.CLASS = CLASS;
    }

    @Override
    public int getItemCount() {
        if (null != mList) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type is decided per element by its runtime class, so the list may hold entries that
        // are not LCObject records.
        if(mList.get(position) instanceof LCObject)
            return TYPE_DATA;
        else
            return TYPE_AD;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuli_item, parent, false);
        return new MainViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(MainViewHolder viewHolder, final int position) {
        //根据position获取对应的item类型
        int type = getItemViewType(position);
        Object item = mList.get(position);
        if (TYPE_AD == type) {

        } else {
            // Only the exact string "FuliImage" selects the image-only binding. That binding never
            // sets tvTitle, so the title view keeps its layout text.
            if (CLASS.equals("FuliImage"))
                Glide.with(mContext).load(((LCObject)mList.get(position)).getString("url")).placeholder(R.drawable.img_loading).error(R.drawable.picture).into(viewHolder.imgFuli);
            else {
                // Any other CLASS value, including the empty string, loads imgurl and also fills
                // the title.
                Glide.with(mContext).load(((LCObject)mList.get(position)).getString("imgurl")).placeholder(R.drawable.img_loading).error(R.drawable.picture).into(viewHolder.imgFuli);
                viewHolder.tvTitle.setText(((LCObject)mList.get(position)).getString("title"));
            }
        }
    }

    class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        private ImageView imgFuli;
        private TextView tvTitle;

        public MainViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);;
            imgFuli = (ImageView) itemView.findViewById(R.id.imgFuli);
            // If there is no listener when the holder is created, the cell gets no click handler
            // at all, so taps do nothing.
            if (listener != null) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Only reachable when a listener was present at construction, because that is the only
            // case where this handler is attached.
            mListener.onItemClick(view, getPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}

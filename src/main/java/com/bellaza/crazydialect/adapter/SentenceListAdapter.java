package com.bellaza.crazydialect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;

import java.util.List;

import cn.leancloud.LCObject;

/**
 * One sentence a row: the dialect text (fy) over its Mandarin (pth).
 */
public class SentenceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LCObject> mList;
    private Context mContext;

    public SentenceListAdapter(List<LCObject> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sentence_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvFy)).setText(mList.get(position).getString("fy"));
        ((TextView) holder.itemView.findViewById(R.id.tvPth)).setText(mList.get(position).getString("pth"));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

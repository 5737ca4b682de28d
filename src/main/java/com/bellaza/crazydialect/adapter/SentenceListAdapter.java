/*
 * Shows LeanCloud sentence objects one per row, filling tvFy from the "fy" field and tvPth from
 * the "pth" field. The list is the caller's own, held by reference, so the caller changes it and
 * then notifies the adapter.
 */
package com.bellaza.crazydialect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;

import java.util.List;

import cn.leancloud.LCObject;

/**
 * One sentence a row: the dialect text (fy) over its Mandarin (pth).
 */
public class SentenceListAdapter extends RecyclerView.Adapter<SentenceListAdapter.CustomViewHolder> {

    private List<LCObject> mList;
    private Context mContext;

    public SentenceListAdapter(List<LCObject> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sentence_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Both fields are read again on every bind, so a recycled row shows the values at its new
        // position.
        holder.tvFy.setText(mList.get(position).getString("fy"));
        holder.tvPth.setText(mList.get(position).getString("pth"));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFy;
        TextView tvPth;

        public CustomViewHolder(View view) {
            super(view);
            // sentence_item must contain views with both ids.
            tvFy = (TextView) view.findViewById(R.id.tvFy);
            tvPth = (TextView) view.findViewById(R.id.tvPth);
        }
    }
}

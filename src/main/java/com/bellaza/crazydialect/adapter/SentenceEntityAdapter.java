/*
 * Flattens grouped catalogs into one list in which each group object is followed by its TagInfo
 * entries, and draws the two kinds with two layouts. isHeader decides by the element's class.
 * getItemViewType uses it, and so does SectionedSpanSizeLookup, which gives titles a full grid
 * row. All catalog rows share the one click listener set through setOnItemClickListener.
 */
package com.bellaza.crazydialect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.bean.SentenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialect's catalogs: each group's title row, then its catalogs. A catalog row is the TextView tv_desc.
 */
public class SentenceEntityAdapter extends RecyclerView.Adapter<SentenceEntityAdapter.CustomViewHolder> {

    private Context mContext;
    /**
     * Holds TagsEntity and TagInfo objects side by side; the element's class, not a flag, tells a
     * title from a catalog.
     */
    private List<Object> mList = new ArrayList<>();
    private RecyclerOnItemClickListener mListener;

    public SentenceEntityAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SentenceEntity.TagsEntity> allTagsList) {
        mList.clear();
        for (SentenceEntity.TagsEntity tags : allTagsList) {
            mList.add(tags);
            // Example: group A with catalogs a1 and a2, then group B with b1, gives A, a1, a2, B,
            // b1, five rows with titles at 0 and 3. Every group's tagInfoList must be non-null,
            // because addAll throws on null.
            mList.addAll(tags.tagInfoList);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerOnItemClickListener listener) {
        mListener = listener;
    }

    public boolean isHeader(int position) {
        // The position must lie inside the flattened list, or get throws.
        return mList.get(position) instanceof SentenceEntity.TagsEntity;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a title and 1 is a catalog; the two never share recycled holders.
        int layout = viewType == 0 ? R.layout.item_sentence_title : R.layout.item_sentence_desc;
        return new CustomViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        if (isHeader(position)) {
            holder.tv.setText(((SentenceEntity.TagsEntity) mList.get(position)).tagsName);
        } else {
            holder.tv.setText(((SentenceEntity.TagInfo) mList.get(position)).tagName);
            // The listener receives the TextView itself, so callers read the chosen catalog from
            // its text. Rows bound before setOnItemClickListener keep the listener they had.
            holder.tv.setOnClickListener(mListener);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public CustomViewHolder(View view) {
            super(view);
            // The cast requires both item layouts to have a TextView as their root view.
            tv = (TextView) view;
        }
    }
}

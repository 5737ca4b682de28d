/*
 * Binds a list of VideoBean entries to numbered rows, styles the selected entry differently, and
 * reports row taps through an OnItemClickListener. Each non-null entry uses the item_video layout.
 * Each view holder keeps the listener that was set when the holder was created.
 */
package com.bellaza.crazydialect.ws.fy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.bean.VideoBean;
import com.bellaza.crazydialect.inter.OnItemClickListener;

import java.util.List;

public class FyChildAdapter extends RecyclerView.Adapter<FyChildAdapter.CustomViewHolder> {
    static final int TYPE_TEXT = 0;
    static final int TYPE_VIDEO = 1;
    private Context mContext;
    private List<VideoBean> mData;
    private OnItemClickListener mClickListener;
    protected boolean isScrolling = false;

    public FyChildAdapter(List data,Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Non-null entries are TYPE_VIDEO; a null entry falls back to the base adapter's default
        // type 0, which matches TYPE_TEXT.
        if (mData.get(position) != null)
            return TYPE_VIDEO;

        else
            return super.getItemViewType(position);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_VIDEO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
                break;

        }
        // The holder captures mClickListener now, so setOnItemClickListener must run before
        // holders are created for them to use it.
        return new CustomViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {

            case TYPE_VIDEO:
                VideoBean videoEntity = mData.get(position);
                viewHolder.tv.setText(videoEntity.getTitle());
                // Shows a 1-based index: position 0 displays "1".
                viewHolder.tvIdx.setText(String.valueOf(position+1));


                // Both branches set every colour and the background, because a recycled holder may
                // still carry the selected styling of another entry.
                if (videoEntity.isSelected()){

                    viewHolder.tvIdx.setTextColor(mContext.getResources().getColor(R.color.textcolor9));
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.textcolor9));
                    viewHolder.frameLayout.setBackground(mContext.getResources().getDrawable(R.drawable.view_style_fy_selected));
                }else{
                    viewHolder.tvIdx.setTextColor(mContext.getResources().getColor(R.color.textcolor2));
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.textcolor4));
                    viewHolder.frameLayout.setBackground(mContext.getResources().getDrawable(R.drawable.view_style_fy));
                }

                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv,tvIdx;
        public FrameLayout frameLayout;
        public OnItemClickListener mListener;

        public CustomViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener  = listener;
            itemView.setOnClickListener(this);
            frameLayout = itemView.findViewById(R.id.flContainer);
            tv = itemView.findViewById(R.id.tv);
            tvIdx = itemView.findViewById(R.id.tvIdx);
        }

        @Override
        public void onClick(View view) {
            // Reports the tapped view and the holder's position at click time.
            mListener.onItemClick(view,getPosition());
        }
    }
}

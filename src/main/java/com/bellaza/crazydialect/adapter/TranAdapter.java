/*
 * Shows a mixed list in a RecyclerView with one of two row layouts per item: Tran items get view
 * type 0 and the tran_item layout, and every other object gets type 1 and dic_item.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the text and tag for Tran rows. Each holder keeps the click listener that
 * was current when it was created, so setOnItemClickListener should be called before the list is
 * first laid out.
 */
package com.bellaza.crazydialect.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.bean.JuZi;
import com.bellaza.crazydialect.bean.Tran;
import com.bellaza.crazydialect.inter.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class TranAdapter extends RecyclerView.Adapter<TranAdapter.MainViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it appear once the adapter is
     * notified.
     */
    private List<Object> mList;
    /**
     * This is read only in onCreateViewHolder, so holders that already exist keep the listener
     * they were built with.
     */
    private OnItemClickListener mClickListener;

    public TranAdapter(List<Object> list, Context mContext) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // The viewType value comes from getItemViewType: 0 means a Tran item and 1 means any other
        // object.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.tran_item, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(mContext).inflate(R.layout.dic_item, parent,false);
                break;
        }
        return new MainViewHolder(v, mClickListener);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The position is looked up again for each field; only Tran items fill iatText and tagFy
        // here.
        if (mList.get(position) instanceof Tran) {
            holder.iatText.setText(((Tran) mList.get(position)).getTxt());
            holder.tagFy.setText(((Tran) mList.get(position)).getTag());
        }
        if (mList.get(position) instanceof JuZi) {

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.get(position) instanceof Tran) {
            return 0;
        }
        return 1;
    }

    class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout rlMain;
        private TextView iatText;
        private TextView tagFy;
        private ImageView givSound;
        private ImageView ibtnDelete;
        private OnItemClickListener mListener;

        public MainViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            mListener = listener;
            itemView.setOnClickListener(this);

            rlMain = (LinearLayout) itemView.findViewById(R.id.rlMain);
            iatText = (TextView) itemView.findViewById(R.id.iatText);
            tagFy = (TextView) itemView.findViewById(R.id.tagFy);
            givSound = (ImageView) itemView.findViewById(R.id.givSound);
            ibtnDelete = (ImageView) itemView.findViewById(R.id.ibtnDelete);
        }

        @Override
        public void onClick(View v) {
            // Passes the clicked row view and this holder's position in the adapter to the
            // listener given at construction.
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Values of 10000 or more are divided by 10000 and printed with one decimal plus "w", e.g.
     * 12345 gives 1.2345 and then "1.2w"; smaller values print as plain digits, e.g. 9999 gives
     * "9999".
     */
    private String getPlayCount(long playCount) {

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (playCount >= 10000) {
            return decimalFormat.format(playCount / 10000f) + "w";
        }
        return String.valueOf(playCount);
    }
}

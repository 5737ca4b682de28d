/*
 * Adapter for a mixed list in which LCObject entries are phrase rows and every other entry is
 * treated as a native express ad view. getItemViewType picks the layout by the entry's class.
 * onBindViewHolder either fills the row's text and card colour or mounts the ad view into its
 * container. One holder class serves both layouts, and clicks go to the OnItemClickListener
 * captured when each holder is created.
 */
package com.bellaza.crazydialect.xy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class XyChildAdapter extends RecyclerView.Adapter<XyChildAdapter.CustomViewHolder> {

    private Context mContext;
    private List<Object> mData;

    /**
     * TYPE_DATA inflates item_xy; any other type inflates item_express_ad.
     */
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    /**
     * Keeps the caller's list reference, so the caller changes the list and then notifies.
     */
    public XyChildAdapter(List list, Context context) {
        this.mData = list;
        this.mContext = context;
    }

    /**
     * Removes the entry at position; the full range change afterwards rebinds every row so holders
     * pick up their shifted positions.
     */
    public void removeADView(int position, NativeExpressADView adView){
        this.mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0,mData.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(mData != null){
            if (mData.get(position) instanceof LCObject){
                return TYPE_DATA;
            }else {
                return TYPE_AD;
            }
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType==TYPE_DATA?R.layout.item_xy:R.layout.item_express_ad;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The holder receives the listener set at this moment, so setOnItemClickListener must be
        // called before holders are created; later changes do not reach existing holders.
        CustomViewHolder vh = new CustomViewHolder(v,mClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if(TYPE_AD == viewType){
            NativeExpressADView adView = (NativeExpressADView)mData.get(position);
            // Already showing this exact ad, so binding again would only re-render it.
            if(viewHolder.container.getChildCount() > 0
                    && viewHolder.container.getChildAt(0) == adView){
                return;
            }
            if(viewHolder.container.getChildCount() > 0){
                viewHolder.container.removeAllViews();
            }
            // A view can have only one parent, so an ad still attached to another holder's
            // container must be detached first or addView throws.
            if(adView.getParent() != null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            viewHolder.container.addView(adView);
            adView.render();
        }else{
            LCObject mList = (LCObject)mData.get(position);
            viewHolder.tvContent.setText(mList.getString("content"));
            viewHolder.tvSource.setText(mList.getString("source"));
            viewHolder.tvAuthor.setText(mList.getString("author"));
            // The first character of content fills the badge.
            viewHolder.tvFirstWord.setText(mList.getString("content").substring(0,1));
            viewHolder.tvRecordCount.setText(String.valueOf(mList.getInt("records")));
            // The "color" field is stored as a string, parsed to an int and passed to
            // ToolUtil.getColorById, whose result is used as a colour resource id.
            viewHolder.cv.setCardBackgroundColor(mContext.getResources().getColor(ToolUtil.getColorById(Integer.parseInt(mList.getString("color")))));
        }
    }


    /**
     * Serves both layouts, so fields for views absent from the inflated layout are left null by
     * findViewById.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener mListener;
        public TextView tvContent,tvSource,tvAuthor;
        public CardView cv;
        public AppCompatTextView tvFirstWord;
        public LinearLayout llRecords;
        public AppCompatTextView tvRecordCount;

        public ViewGroup container;

        public CustomViewHolder(View v,OnItemClickListener mListener) {
            super(v);
            this.mListener = mListener;
            v.setOnClickListener(this);
            tvContent = v.findViewById(R.id.tvContent);
            tvSource = v.findViewById(R.id.tvSource);
            tvAuthor = v.findViewById(R.id.tvAuthor);
            cv = v.findViewById(R.id.cv);
            tvFirstWord = v.findViewById(R.id.tvFirstWord);
            llRecords = v.findViewById(R.id.llRecords);llRecords.setOnClickListener(this);
            tvRecordCount = v.findViewById(R.id.tvRecordCount);
            container = v.findViewById(R.id.express_ad_container);
        }

        @Override
        public void onClick(View view) {
            // Clicks on the records area go to onItemInnerClick with an empty code, and any other
            // click on the row goes to onItemClick. getAdapterPosition can be -1 once the holder
            // is unbound, so receivers must check it.
            if (view.getId() == R.id.llRecords){
                mListener.onItemInnerClick("",getAdapterPosition());
            }else {
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}

/*
 * Binds a list mixing LCObject voice records and NativeExpressADView ad views to RecyclerView
 * rows. getItemViewType picks the row type from each element's class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder either fills a record's text, duration and numbered
 * date or attaches the ad view to its container. Each holder forwards clicks to the single
 * OnItemClickListener given through setOnItemClickListener, telling record-icon taps apart from
 * other row taps.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.Globle;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class ProfileRecordAdapter extends RecyclerView.Adapter<ProfileRecordAdapter.CustomViewHolder> {

    /**
     * Captured by each holder when it is created, so a listener must be set before rows are first
     * created.
     */
    private OnItemClickListener mClickListener;
    private Context mContext;
    /**
     * The caller's own list; the caller adds rows to it and then notifies this adapter.
     */
    private List<Object> mData;
    static final int TYPE_DATA = 0;// 0表示为默认的 view
    static final int TYPE_AD = 1;// 1表示为广告的 view
    static final int TYPE_DATA2 = 2;

    public ProfileRecordAdapter(List data, Context context) {
        mData = data;
        mContext = context;
    }

    /**
     * Removes one row and rebinds every remaining row, so the numbers shown in tvTime move up by
     * one for the rows after it.
     */
    public void removeADView(int position, NativeExpressADView nativeExpressADView) {
        mData.remove(position);
        notifyItemRemoved(position); // 删除数据中的指定位置的item
        notifyItemRangeChanged(0, mData.size());
    }

    @Override
    public int getItemCount() {
        if (null != mData) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (null != mData) {
            // Any element that is not an LCObject is treated as an ad, and onBindViewHolder then
            // casts it to NativeExpressADView.
            if (mData.get(position) instanceof LCObject)
                return TYPE_DATA;
            else
                return TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    /**
     * 如果想在RecyclerView每行的Item中控制组件显示，需要把对应的组件id传入外层的Adapter中，再通过ViewHolder类中的方法实现
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivRecord;
        public TextView tvTime, tvContent, tvTimeCount;
        public ProgressBar pbLoading;
        public ViewGroup container;
        public OnItemClickListener mListener;

        /**
         * The record layout and the ad layout hold different views, so some fields stay null for
         * each type; ivRecord gets this click handler only where it exists.
         */
        public CustomViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            ivRecord = (ImageView) itemView.findViewById(R.id.ivRecord);
            if (ivRecord != null)
                ivRecord.setOnClickListener(this);
            tvTimeCount = (TextView) itemView.findViewById(R.id.tvTimeCount);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pbLoading);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION, which is -1, while a row is
            // being removed, and the listener receives that value as is.
            if (view.getId() == R.id.ivRecord)
                mListener.onItemInnerClick(view, getAdapterPosition());
            else
                mListener.onItemClick(view, getAdapterPosition());

        }

    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        int viewtype = getItemViewType(position);

        if (TYPE_AD == viewtype) { // 代表当前显示的item为广告
            // 广告数据的填充
            NativeExpressADView adView = (NativeExpressADView) mData.get(position);

            // A holder that already shows this very ad view returns early, skipping a second
            // render.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == adView) {
                return;
            }

            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }

            // A view can have only one parent, so the ad is detached from any other holder before
            // it is added here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            holder.container.addView(adView);
            adView.render();

        } else if (TYPE_DATA == viewtype) {//代表当前显示的item为数据

            LCObject data = (LCObject) mData.get(position);
            // recordUrl is trimmed, so a value of only spaces counts as blank and hides the play
            // icon and duration.
            if (!data.getString("recordUrl").trim().equals("")) {
                holder.ivRecord.setVisibility(View.VISIBLE);
                holder.tvTimeCount.setVisibility(View.VISIBLE);
                // The duration gets a trailing double quote, so a time of 12 shows as 12".
                holder.tvTimeCount.setText(data.getString("time") + "\"");
            } else {
                holder.ivRecord.setVisibility(View.GONE);
                holder.tvTimeCount.setVisibility(View.GONE);
            }
            holder.tvContent.setText(data.getString("xy"));
            // The 1-based row number is joined straight to the formatted date: position 0 shows 1
            // followed by the date text.
            holder.tvTime.setText(String.valueOf(position + 1) + DateUtils.showTime(data.getCreatedAt(), null));
        }
    }

    @Override
    public ProfileRecordAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than TYPE_DATA gets the ad layout.
        if (TYPE_DATA == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_record, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad, parent, false);
        }
        return new CustomViewHolder(view, mClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Returns the first object whose unionid equals the signed-in user's, or null when none match;
     * Globle.USER must be set.
     */
    private LCObject isMyDzed(List<LCObject> data) {
        for (LCObject object : data) {
            if (object.getString("unionid").equals(Globle.USER.getUnoinid()))
                return object;
        }
        return null;
    }

}

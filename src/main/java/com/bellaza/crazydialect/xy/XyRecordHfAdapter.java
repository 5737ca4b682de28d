/*
 * Fills the nested preview list inside each Record row of XyRecordAdapter. Each element is cast to
 * LCObject and shown in a single layout as the name followed by a full-width colon, with the
 * content line hidden when it is blank.
 */
package com.bellaza.crazydialect.xy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bellaza.crazydialect.R;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class XyRecordHfAdapter extends RecyclerView.Adapter<XyRecordHfAdapter.CustomViewHolder> {


    final static int TYPE_DATA = 0;
    private List<Object> mData;//泛型数据集

    private Context mContext;


    public XyRecordHfAdapter(List dataList, Context context) {
        mData = dataList;
        mContext = context;
    }


    //删除指定广告
    public void removeADView(int position, NativeExpressADView adView) {
        // Removes only from this adapter's own list; XyRecordAdapter builds that list fresh on
        // each bind.
        mData.remove(position);
        notifyItemRemoved(position); // position为adView在当前列表中的位置
        notifyItemRangeChanged(0, this.mData.size());
    }


    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null) {
            // Every position has the one type while the list is non-null; the super call runs only
            // for a null list, which has no items.
            return TYPE_DATA;
        }
        return super.getItemViewType(position);
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = 0;
        switch (viewType) {
            case TYPE_DATA:
                res = R.layout.item_xy_record_tophf;
                break;
            default:
                // Both branches inflate the same layout, so any view type gets the reply row.
                res = R.layout.item_xy_record_tophf;
                break;
        }
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(layoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_DATA) {

            LCObject lcObject = (LCObject) mData.get(position);
            // Both branches set visibility because a reused holder may still show the previous
            // row's state.
            if (!lcObject.getString("content").trim().equals("")) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(lcObject.getString("content"));
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
            }
            // A full-width colon is added after the name, so a name of A is shown as A：.
            viewHolder.tvName.setText(lcObject.getString("name") + "：");
        }
    }


    //自定义viewholder
    class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;
        public TextView tvName;


        public CustomViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }

    }

}

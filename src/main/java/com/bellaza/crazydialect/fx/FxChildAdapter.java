/*
 * Renders one mixed list in which each element is either an LCObject row from the backend or a
 * ready-made native express ad view, and picks the item layout by the element's runtime class. The
 * list is held by reference, so the owner appends rows and ads to it and then issues the matching
 * notify calls; this adapter only reads it, except in removeADView. Data rows copy text fields
 * into the holder and load a center-cropped, rounded image through Glide. Ad rows move the ad view
 * into the holder's container and render it. Item clicks go to the listener that was set before
 * the holders were created.
 */
package com.bellaza.crazydialect.fx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class FxChildAdapter extends RecyclerView.Adapter<FxChildAdapter.CustomViewHolder> {
    /**
     * Shared with the caller; any element that is not an LCObject is cast to NativeExpressADView
     * when bound.
     */
    private List<Object> mData;
    private Context mContext;
    private OnItemClickListener mClickListener;
    static final int TYPE_DATA = 0;//数据对应的type
    static final int TYPE_AD = 1;//广点通广告对应的type

    public FxChildAdapter(List list, Context context) {
        this.mData = list;
        this.mContext = context;
    }

    /**
     * Removes the element at position, an index into mData, then rebinds every remaining item so
     * the holders pick up their shifted positions.
     */
    public void removeADView(int position, NativeExpressADView nav) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, mData.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not an LCObject is treated as an ad row.
        if (mData != null) {
            Object item = mData.get(position);
            if (item instanceof LCObject) {
                return TYPE_DATA;
            } else {
                return TYPE_AD;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        if (viewType == TYPE_DATA) {
            layout = R.layout.item_crazy_essay;
        } else {
            layout = R.layout.item_express_ad;
        }
        // Inflating against parent applies the item layout's own layout_width and layout_height.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(view, mClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        int type = getItemViewType(position);
        Object item = mData.get(position);
        if (type == TYPE_DATA) {
            holder.tv.setText(((LCObject) item).getString("title"));
            holder.tvSource.setText("来源:" + ((LCObject) item).getString("source"));
            holder.tvCategory.setText(((LCObject) item).getString("category"));
            holder.tvCategory2.setText(((LCObject) item).getString("category2"));
            holder.tvTime.setText(((LCObject) item).getString("time"));
            Glide.with(mContext)
                    .load(((LCObject) item).getString("image_url"))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 2))
                    .into(holder.imageView);
            // Articles hide the time field and every other type shows it; both branches are set
            // because a recycled holder may still carry the visibility from its previous item.
            if (((LCObject) item).getString("type").equals("article")) {
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
            }
        } else {
            NativeExpressADView adView = (NativeExpressADView) mData.get(position);
            // A recycled holder that already shows this exact ad view is left as it is, which
            // avoids a needless remove, re-add and render.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == adView) {
                return;
            }
            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }
            // A view can have only one parent, so the ad is detached from any container it was
            // added to earlier; addView would throw otherwise.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.container.addView(adView);
            adView.render();
        }
    }

    /**
     * Call this before the list lays out, because each holder copies the listener when it is
     * created.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener mListener;
        public ImageView imageView;
        public TextView tv;
        public TextView tvCategory;
        public TextView tvCategory2;
        public TextView tvSource;
        public TextView tvTime;
        public ViewGroup container;

        public CustomViewHolder(View view, OnItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            this.tv = view.findViewById(R.id.tv);
            this.imageView = view.findViewById(R.id.imgBg);
            this.tvCategory = view.findViewById(R.id.tvCategory);
            this.tvCategory2 = view.findViewById(R.id.tvCategory2);
            this.tvSource = view.findViewById(R.id.tvSource);
            this.tvTime = view.findViewById(R.id.tvTime);
            this.container = view.findViewById(R.id.express_ad_container);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's position in the adapter the RecyclerView is using, which can
            // include rows ahead of mData; the receiver converts it back to an mData index.
            mListener.onItemClick(v, this.getPosition());
        }
    }
}

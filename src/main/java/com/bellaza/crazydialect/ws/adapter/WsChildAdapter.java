/*
 * Feeds a RecyclerView from one mixed list in which LCObject entries become essay rows and every
 * other entry is treated as a NativeExpressADView ad row. getItemViewType decides the row kind
 * from the element's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills either the text and cover image or the ad container. The list is held by reference, so
 * outside changes need matching notify calls; removeADView does this for ad removal. The click
 * listener should be set before holders are created, because each holder keeps the listener it
 * received at construction.
 */
package com.bellaza.crazydialect.ws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class WsChildAdapter extends RecyclerView.Adapter<WsChildAdapter.CustomViewHolder> {

    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder to choose between
     * item_essay and item_express_ad.
     */
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    /**
     * Shared with the caller; mixes LCObject rows and ad views, and list indexes are adapter
     * positions.
     */
    private List<Object> mData;
    private OnItemClickListener mClickListener;
    private Context mContext;

    public WsChildAdapter(List data, Context context) {
        mData = data;
        mContext = context;
    }

    /**
     * Drops the entry at the position and notifies the RecyclerView; the range refresh over the
     * whole list rebinds every remaining row so later rows see their shifted positions, e.g.
     * removing index 3 of 10 rebinds indexes 0 to 8.
     */
    public void removeADView(int position, NativeExpressADView view){
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, mData.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (null != mData) {
            Object object = mData.get(position);
            if (object instanceof LCObject) {
                return TYPE_DATA;
            } else {
                return TYPE_AD;
            }
        }
        // Only reached with a null list, where getItemCount already reports zero rows.
        return super.getItemViewType(position);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_DATA ? R.layout.item_essay : R.layout.item_express_ad;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                null);
        // The holder captures the listener current at this moment, so a listener set later reaches
        // only holders created afterwards.
        CustomViewHolder viewHolder = new CustomViewHolder(view, mClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        if (TYPE_AD == getItemViewType(position)) {
            NativeExpressADView expressADView = (NativeExpressADView) mData.get(position);

            // If this holder already shows this exact ad view, binding stops here so the ad is not
            // detached and rendered again.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == expressADView) {
                return;
            }

            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }

            // An Android view can have only one parent, so the ad view is detached from any
            // earlier container, such as another recycled holder, before addView, which would
            // otherwise throw.
            if (expressADView.getParent() != null) {
                ((ViewGroup) expressADView.getParent()).removeView(expressADView);
            }

            holder.container.addView(expressADView);
            expressADView.render();
        } else {
            LCObject mapData = (LCObject) mData.get(position);
            holder.tv.setText(mapData.getString("title"));
            holder.tvSource.setText("来源:" + mapData.getString("source"));
            holder.tvTime.setText(mapData.getString("category"));

            // Rows whose type field is article hide the play icon; any other type shows it.
            if (mapData.getString("type").equals("article")) {
                holder.imagePlay.setVisibility(View.GONE);
            } else {
                holder.imagePlay.setVisibility(View.VISIBLE);
            }
            String url = mapData.getString("cover_url");

            // The URL suffix picks the load path: names ending in .jpg, .jpeg or .png load
            // directly, while others, such as a URL ending in .jpg?size=2, go through asBitmap to
            // decode a still bitmap. Both paths share disk caching, the placeholder and error
            // images, and the center-crop plus rounded-corner transform.
            if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png")) {
                // 图片URL类型

                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.picture).placeholder(R.drawable.img_loading).transform(new CenterCrop(mContext),
                        new GlideRoundTransform(mContext, 2)).into(holder.imageView);
            } else {
                // 无图片扩展名时按位图加载
                Glide.with(mContext)
                        .load(url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.picture)
                        .placeholder(R.drawable.img_loading)
                        .transform(new CenterCrop(mContext),
                                new GlideRoundTransform(mContext, 2))
                        .into(holder.imageView);
            }
        }
    }

    /**
     * Call before the RecyclerView creates holders; see onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Looks up both the essay views and the ad container in every row; any id the inflated layout
     * lacks comes back null from findViewById, and each bind branch touches only the fields of its
     * own row kind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv, tvSource, tvTime;
        public ImageView imageView;
        public ImageView imagePlay;

        public ViewGroup container;

        public OnItemClickListener mListener;

        public CustomViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);

            tv = itemView.findViewById(R.id.tv);
            imageView = itemView.findViewById(R.id.imgBg);
            imagePlay = itemView.findViewById(R.id.imgPlay);
            tvSource = itemView.findViewById(R.id.tvSource);
            tvTime = itemView.findViewById(R.id.tvTime);

            container = itemView.findViewById(R.id.express_ad_container);
        }

        @Override
        public void onClick(View v) {
            // Reports the tapped row's position to the listener captured at construction.
            mListener.onItemClick(v, getPosition());
        }
    }
}

/*
 * Adapts one mixed list to a RecyclerView, where each element is either a radio station or an ad
 * view. A station gets a row with its title, current programme, formatted play count and a rounded
 * cover loaded by Glide. An ad view is placed into an ad container row. The element's class alone
 * picks the view type, the layout and the binding branch. The list is shared with its owner, which
 * appends to it and reports changes; the click listener must be set before holders are created,
 * since each holder copies it then.
 */
package com.bellaza.crazydialect.wt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;

import java.text.DecimalFormat;
import java.util.List;

public class WtGbAdapter extends RecyclerView.Adapter<WtGbAdapter.GbViewHolder> {

    /**
     * Held by reference, not copied: the owner changes it and then calls the notify methods. Any
     * element that is not a Radio is cast to NativeExpressADView when bound.
     */
    private List<Object> mData;
    private Context mContext;
    private OnItemClickListener mClickListener;

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    public WtGbAdapter(Context context, List list) {
        mData = list;
        mContext = context;
    }

    /**
     * Drops the element at position and reports it removed; the following change notice over the
     * whole list makes rows already bound rebind with their shifted positions.
     */
    public void removeADView(int position, NativeExpressADView nativeExpressADView) {
        mData.remove(position);
        notifyItemRemoved(position); // 关闭时刷新
        notifyItemRangeChanged(0, mData.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A Radio gives 0 (TYPE_DATA); anything else gives 1 (TYPE_AD).
        if (mData != null) {
            if (mData.get(position) instanceof Radio) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(final GbViewHolder gbViewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_DATA) {
            gbViewHolder.tvTitle.setText(((Radio) mData.get(position)).getRadioName());
            gbViewHolder.tvNowProgramme.setText("正在播放：" + ((Radio) mData.get(position)).getProgramName());
            gbViewHolder.tvPlayCount.setText(getPlayCount(((Radio) mData.get(position)).getRadioPlayCount()));
            //加载广播封面
            Glide.with(mContext)
                    .load(((Radio) mData.get(position)).getCoverUrlLarge())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 4)})
                    .into(gbViewHolder.imgCover);
        } else if (TYPE_AD == viewType) {
            NativeExpressADView adView = (NativeExpressADView) mData.get(position);
            // A recycled holder may already show this very ad, in which case nothing is redone.
            if (gbViewHolder.container.getChildCount() > 0
                    && gbViewHolder.container.getChildAt(0) == adView) {
                return;
            }

            // Clears an ad left over from an earlier binding of this holder.
            if (gbViewHolder.container.getChildCount() > 0) {
                gbViewHolder.container.removeAllViews();
            }

            // A View can have only one parent, so the ad is detached from any row it was shown in
            // before; addView would throw otherwise.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            gbViewHolder.container.addView(adView);


            // Rendering starts each time the ad is newly attached to a container.
            adView.render();
        }
    }

    @Override
    public GbViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        // Both layouts go through the same holder class, and ids missing from a layout leave their
        // fields null. That is why binding only touches the fields that match the view type.
        if (viewType == TYPE_DATA) {
            layoutId = R.layout.radio_list_item;
        } else {
            layoutId = R.layout.item_express_ad;
        }

        //通过layoutId加载出ViewHolder中的layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        // The listener is read now, so a later setOnItemClickListener call does not reach holders
        // already created.
        return new GbViewHolder(view, mClickListener);
    }

    class GbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewGroup container;

        private OnItemClickListener mListener;
        private ImageView imgCover;
        private TextView tvTitle;
        private TextView tvNowProgramme;
        private TextView tvSource;
        private TextView tvPlayCount;

        public GbViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            //绑定响应事件
            mListener = listener;
            itemView.setOnClickListener(this);
            imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvNowProgramme = (TextView) itemView.findViewById(R.id.tvNowProgramme);
            tvSource = (TextView) itemView.findViewById(R.id.tvSource);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);

            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
        }

        //监听器
        @Override
        public void onClick(View v) {
            // Reports the holder's position as the RecyclerView sees it; the fragment's listener
            // subtracts 2 from it to index its list.
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Counts of 10000 or more become ten-thousands with one decimal and a "w" suffix: 12345 gives
     * 1.2345, formatted as "1.2w", while 9999 stays "9999".
     */
    private String getPlayCount(long count) {
        DecimalFormat df = new DecimalFormat("0.0");
        String result = "";
        if (count >= 10000) {/**如果数字大于一万，单位用万表示，并保留一位小数*/
            result = df.format((float) count / 10000) + "w";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
}

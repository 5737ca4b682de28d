/*
 * Binds a mixed list in which Album entries become album rows and every other entry is treated as
 * a NativeExpressADView ad. The view type is chosen per position by an instanceof check.
 * onCreateViewHolder and onBindViewHolder both branch on that type, inflating a layout and filling
 * text and image or placing the ad view. Row clicks go through each holder to the listener
 * registered on the adapter.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.text.DecimalFormat;
import java.util.List;

public class WtChildAdapter extends RecyclerView.Adapter<WtChildAdapter.CustomViewHolder> {
    /**
     * TYPE_DATA marks Album rows; TYPE_AD is used for anything else in the list.
     */
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    private Context mContext;
    private List<Object> mData;                    //用户listview的展示窗内容的数据对象实体
    /**
     * Passed to each holder when it is created, so it must be set before the list first shows;
     * holders already built keep the listener they got.
     */
    private OnItemClickListener mClickListener;

    /**
     * One holder class serves both layouts; findViewById returns null for ids absent from the
     * inflated layout, so each bind branch uses only its own fields.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        private ImageView imgCover;
        private TextView tvTitle;
        private TextView tvIntro;
        private TextView tvSource;
        private TextView tvTraceCount;
        private TextView tvPlayCount;
        public ViewGroup container;

        public CustomViewHolder(View itemView, OnItemClickListener lisenter) {
            super(itemView);
            mListener = lisenter;
            itemView.setOnClickListener(this);
            imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvIntro = (TextView) itemView.findViewById(R.id.tvIntro);
            tvSource = (TextView) itemView.findViewById(R.id.tvSource);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);
            tvTraceCount = (TextView) itemView.findViewById(R.id.tvTraceCount);
            container = itemView.findViewById(R.id.express_ad_container);
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * 删除广告view的方法
     *
     * @param position 要删除的位置
     * @param view     被删除的view
     */
    public void removeADView(int position, NativeExpressADView view) {
        // notifyItemRangeChanged rebinds the remaining rows so their positions, used by click
        // callbacks, match the shortened list.
        mData.remove(position);
        notifyItemRemoved(position); // position为删除view的位置
        notifyItemRangeChanged(0, mData.size());
    }

    /**
     * The list is kept by reference, so callers change it in place and then notify the adapter.
     */
    public WtChildAdapter(List datas, Context context) {
        this.mData = datas;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // 返回RecyclerView Item Item条目个数
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null) {
            // Any non-Album entry is reported as TYPE_AD, and onBindViewHolder then casts it to
            // NativeExpressADView.
            if (mData.get(position) instanceof Album) {
                return TYPE_DATA;
            }
            return TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        int layoutId;
        if (viewType == TYPE_DATA) {
            layoutId = R.layout.album_list_item;
        } else {
            layoutId = R.layout.item_express_ad;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // 实例化viewholder
        CustomViewHolder viewHolder = new CustomViewHolder(v, mClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        // 绑定数据
        int itemType = getItemViewType(position);
        if (itemType == TYPE_DATA) {
            holder.tvTitle.setText(((Album) mData.get(position)).getAlbumTitle());
            holder.tvIntro.setText(((Album) mData.get(position)).getAlbumIntro());
            holder.tvPlayCount.setText(getPlayCount(((Album) mData.get(position)).getPlayCount()));
            holder.tvTraceCount.setText(String.valueOf(((Album) mData.get(position)).getIncludeTrackCount()) + "集");
            Glide.with(mContext)
                    .load(((Album) mData.get(position)).getCoverUrlLarge())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4))
                    .into(holder.imgCover);
        } else if (TYPE_AD == itemType) {
            NativeExpressADView nativeExpressADView = (NativeExpressADView) mData.get(position);
            // If this holder already shows this exact ad view, binding stops and render is not
            // called again.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == nativeExpressADView) {
                return;
            }

            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }

            // A view can have only one parent, so an ad still attached to another recycled
            // holder's container is detached before it is added here.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }

            holder.container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }

    }

    private String getPlayCount(long play_count) {
        DecimalFormat df = new DecimalFormat("0.0");
        // For 12345 the value is 1.2345, formatted "0.0" to "1.2w". For 9999 the plain "9999" is
        // returned.
        if (play_count >= 10000) {
            float num = play_count / (float) 10000;
            return df.format(num) + "w";
        } else {
            return String.valueOf(play_count);
        }
    }


    // 外部回调接口注册
    public void setOnItemClickListener(OnItemClickListener lisenter) {
        mClickListener = lisenter;
    }
}

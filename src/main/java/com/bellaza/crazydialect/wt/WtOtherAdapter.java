/*
 * Adapts a shared list that mixes album entries with native express ad views into a RecyclerView,
 * using two row types chosen per item by whether it is an Album. onCreateViewHolder inflates the
 * album row or the ad container layout for that type. onBindViewHolder then either fills the album
 * texts and loads its cover through Glide, or moves the ad view into the row's container and
 * renders it. The owning fragment passes in its own list and mutates it, so it must call the
 * matching notify methods itself.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.text.DecimalFormat;
import java.util.List;

public class WtOtherAdapter extends RecyclerView.Adapter<WtOtherAdapter.CustomViewHolder> {
    private Context mContext;
    private OnItemClickListener mClickListener;

    /**
     * The values returned by getItemViewType; onCreateViewHolder maps TYPE_DATA to the album
     * layout and any other value to the ad layout.
     */
    static final int TYPE_DATA = 0; // 数据View
    static final int TYPE_AD = 1; // 广告View

    /**
     * Held by reference, not copied, so items the fragment adds to its list show up here once it
     * notifies.
     */
    private List<Object> mData;

    public WtOtherAdapter(Context context, List list){
        this.mData = list;
        this.mContext = context;
    }

    /**
     * Removes the row at the ad's list index, then rebinds every remaining row so that the
     * positions handed to click handlers match the shortened list.
     */
    public void removeADView(int position, NativeExpressADView nativeExpressADView) {
        mData.remove(position);
        notifyItemRemoved(position); // position为adView的下标
        notifyItemRangeChanged(0,mData.size());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null) {
            // Anything that is not an Album counts as an ad, so the list may only hold Albums and
            // NativeExpressADView items, or the cast in onBindViewHolder fails.
            return (mData.get(position) instanceof Album) ? TYPE_DATA : TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_DATA){
            final Album album  = (Album) mData.get(position);
            customViewHolder.tvTitle.setText(album.getAlbumTitle());
            customViewHolder.tvIntro.setText(album.getAlbumIntro());
            customViewHolder.tvPlayCount.setText(getPlayCount(album.getPlayCount()));
            customViewHolder.tvTraceCount.setText(String.valueOf(album.getIncludeTrackCount())+"集");
            // Shows img_loading while the cover loads and picture if it fails, then centre-crops
            // the image before GlideRoundTransform (argument 4) rounds it.
            Glide.with(mContext).load(album.getCoverUrlLarge()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture).transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,4)).into(customViewHolder.imgCover);
        }else if (TYPE_AD == viewType) {
            NativeExpressADView nativeExpressADView = (NativeExpressADView) mData.get(position);
            // A recycled holder that already shows this exact ad is left alone, so the ad is not
            // torn down and rendered again.
            if (customViewHolder.container.getChildCount() > 0
                    && customViewHolder.container.getChildAt(0) == nativeExpressADView) {
                return;
            }

            if (customViewHolder.container.getChildCount() > 0) {
                customViewHolder.container.removeAllViews();
            }

            // A view can have only one parent, so the ad is detached from any earlier holder's
            // container first; otherwise addView throws an IllegalStateException.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }

            customViewHolder.container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int viewIdRes = viewType == TYPE_DATA ? R.layout.album_list_item : R.layout.item_express_ad;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewIdRes,viewGroup,false);
        return new CustomViewHolder(view,mClickListener);
    }

    /**
     * Counts of 10000 or more are divided by 10000 and given one decimal plus "w", so 12345 gives
     * 1.2345 and becomes "1.2w", while 9999 stays "9999".
     */
    private String getPlayCount(long playNum) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (playNum >= 10000) {
            return decimalFormat.format(playNum / 10000f) + "w";
        } else {
            return String.valueOf(playNum);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    /**
     * Only the ids present in the inflated layout resolve, so album rows have no container and ad
     * rows have null text and image fields.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private OnItemClickListener mListener;
        private ImageView imgCover;
        private TextView tvTitle, tvIntro, tvPlayCount, tvTraceCount, tvSource;
        public ViewGroup container;
        public CustomViewHolder(View view, OnItemClickListener mClickListener) {
            super(view);

            // The listener is captured when the holder is created, so setOnItemClickListener has
            // to be called before the adapter builds any rows.
            this.mListener = mClickListener;
            view.setOnClickListener(this);

            imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvIntro = (TextView) itemView.findViewById(R.id.tvIntro);
            tvSource = (TextView) itemView.findViewById(R.id.tvSource);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);
            tvTraceCount = (TextView) itemView.findViewById(R.id.tvTraceCount);
            container = view.findViewById(R.id.express_ad_container);
        }

        @Override
        public void onClick(View v) {
            // Reports the adapter position, which the XRecyclerView offsets by its header rows;
            // the fragment's handler corrects for that.
            mListener.onItemClick(v, getPosition());
        }
    }
}

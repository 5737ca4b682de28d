/*
 * Shows a list of Album objects in a RecyclerView, one album_list_item row per album.
 * onBindViewHolder fills the title, intro, shortened play count and track count, then loads the
 * large cover image asynchronously with Glide. The click listener is passed into each holder when
 * it is created, so it should be set before rows are first built. Clicking anywhere on a row
 * reports the row view and its adapter position.
 */
package com.bellaza.crazydialect.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.text.DecimalFormat;
import java.util.List;

public class XmRecyclerAdapter extends RecyclerView.Adapter<XmRecyclerAdapter.MainViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, and getItemCount and binding read it directly.
     */
    private List<Album> mList;
    /**
     * Captured by each MainViewHolder in its constructor, so a later change reaches only holders
     * created after it.
     */
    private OnItemClickListener mClickListener;

    public XmRecyclerAdapter(List<Album> list, Context mContext) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.album_list_item, parent,false);
        return new MainViewHolder(v, mClickListener);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

        holder.tvTitle.setText(mList.get(position).getAlbumTitle());
        holder.tvIntro.setText(mList.get(position).getAlbumIntro());
        // The play count is shortened by getPlayCount, e.g. 25000 is shown as "2.5w".
        holder.tvPlayCount.setText(getPlayCount(mList.get(position).getPlayCount()));
        // The track count is followed by the suffix 集.
        holder.tvTraceCount.setText(mList.get(position).getIncludeTrackCount() + "集");

        // The img_loading placeholder shows while the image loads and img_lost shows if loading
        // fails. SOURCE caches the downloaded original on disk. CenterCrop runs before
        // GlideRoundTransform, so the corners are rounded on the already cropped image.
        Glide.with(mContext)
                .load(mList.get(position).getCoverUrlLarge())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_lost)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4))//加圆角
                .into(holder.imgCover);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgCover;
        private TextView tvTitle;
        private TextView tvIntro;
        private TextView tvSource;
        private TextView tvPlayCount;
        private TextView tvTraceCount;
        private OnItemClickListener mListener;

        public MainViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            mListener = listener;
            // The whole row is the click target, not one child view.
            itemView.setOnClickListener(this);

            imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvIntro = (TextView) itemView.findViewById(R.id.tvIntro);
            tvSource = (TextView) itemView.findViewById(R.id.tvSource);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tvPlayCount);
            tvTraceCount = (TextView) itemView.findViewById(R.id.tvTraceCount);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current position, so the listener gets the index of the album in
            // mList.
            mListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Counts from 10000 up become tens of thousands with one decimal and "w", e.g. 15000 gives
     * "1.5w"; lower counts are printed unchanged.
     */
    private String getPlayCount(long playCount) {

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (playCount >= 10000) {
            return decimalFormat.format(playCount / 10000f) + "w";
        }
        return String.valueOf(playCount);
    }
}

/*
 * Shows mixed search results in one RecyclerView list: Album objects and LCObject rows of two
 * essay kinds. getItemViewType sorts each item into one of three view types, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the item back and fills
 * only the views that this layout has. A single holder class looks up the views of all three
 * layouts, so any view missing from the inflated layout stays null. Row clicks go to the listener
 * set through setOnItemClickListener, together with the row position.
 */
package com.bellaza.crazydialect.search.adapter;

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
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.CustomViewHolder> {
    /**
     * Holds the caller's own list rather than a copy, so any change to that list needs the
     * matching notify call on this adapter.
     */
    private List<Object> mData;
    private Context mContext;
    /**
     * Read when each holder is created in onCreateViewHolder, so it must be set before rows are
     * built; holders created earlier keep the value they got.
     */
    private OnItemClickListener mClickListener;

    /**
     * These three values are the viewType keys shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    static final int TYPE_ALBUM = 0;
    static final int TYPE_FX = 1;
    static final int TYPE_ESSAY = 2;


    public SearchAdapter(List list,Context context) {
        this.mData = list;
        mContext=context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a type or a binding at any
        // position.
        return mData != null ? mData.size():0;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
        // The type is worked out again from the item, so binding matches the layout that
        // onCreateViewHolder inflated for this view type.
        int type = getItemViewType(position);
        if (type == TYPE_ALBUM) {
            viewHolder.tvTitleS.setText(((Album) mData.get(position)).getAlbumTitle());
            viewHolder.tvIntroS.setText(((Album) mData.get(position)).getAlbumIntro());
            viewHolder.tvPlayCountS.setText(getPlayCount(((Album) mData.get(position)).getPlayCount()));
            viewHolder.tvTraceCountS.setText(((Album) mData.get(position)).getIncludeTrackCount()+"集");



            // Album covers are center-cropped first and then passed to GlideRoundTransform with 4,
            // while the LCObject rows below use 2.
            Glide.with(mContext)
                    .load(((Album) mData.get(position)).getCoverUrlLarge())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,4))
                    .into(viewHolder.imgCoverS);//设置图片

        }else if (TYPE_FX == type) {
// Fill the cell with data
            LCObject lcobj = (LCObject) mData.get(position);
            viewHolder.tv.setText(lcobj.getString("title"));

            viewHolder.tvSource.setText("来源:"+lcobj.getString("source"));
            viewHolder.tvCategory.setText(lcobj.getString("category"));
            viewHolder.tvCategory2.setText(lcobj.getString("category2"));
            viewHolder.tvTime.setText(lcobj.getString("time"));
            Glide.with(mContext)
                    .load(lcobj.getString("image_url")).placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .transform( new CenterCrop(mContext),new GlideRoundTransform(mContext,2))
                    .into(viewHolder.imageView);//设置图片
            // Both branches set the visibility because a recycled holder may still carry GONE from
            // an earlier row.
            if(lcobj.getString("type").equals("article")){
                viewHolder.tvTime.setVisibility(View.GONE);
            }else {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            }

        } else if (TYPE_ESSAY == type) {
            // Fill the cell with data
            LCObject lcobj = (LCObject) mData.get(position);
            viewHolder.tv.setText(lcobj.getString("title"));
            viewHolder.tvSource.setText("来源:"+lcobj.getString("source"));
            viewHolder.tvTime.setText(lcobj.getString("category"));
            // Rows whose type is "article" hide the play icon; any other type shows it, and both
            // cases are set because holders are reused.
            if(lcobj.getString("type").equals("article")){
                viewHolder.imagePlay.setVisibility(View.GONE);
            }else {
                viewHolder.imagePlay.setVisibility(View.VISIBLE);
            }
            String coverUrl = lcobj.getString("cover_url");

            // Covers ending in .jpg, .jpeg or .png load normally. Any other ending, including
            // upper-case ones such as .JPG, goes through asBitmap, which decodes one still image,
            // for example the first frame of a GIF.
            if (coverUrl.endsWith(".jpg") ||
                    coverUrl.endsWith(".jpeg") ||
                    coverUrl.endsWith(".png")) {
                Glide.with(mContext).load(coverUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存类型
                        .error(R.drawable.picture)
                        .placeholder(R.drawable.img_loading)
                        .transform( new CenterCrop(mContext),new GlideRoundTransform(mContext,2))
                        .into(viewHolder.imageView);
            } else {
                Glide.with(mContext).load(coverUrl).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存类型
                        .error(R.drawable.picture)
                        .placeholder(R.drawable.img_loading)
                        .transform( new CenterCrop(mContext),new GlideRoundTransform(mContext,2))
                        .into(viewHolder.imageView);
            }
        }
    }


    /**
     * 设置播放数
     */
    private String getPlayCount(long count) {
        // Counts of 10000 or more are shown in units of ten thousand with one decimal and a "w"
        // suffix: 12345 becomes 1.2345 and prints as "1.2w", while 9999 stays "9999".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (count >= 10000) {
            return decimalFormat.format(count / 10000f) + "w";
        } else {
            return String.valueOf(count);
        }
    }

    @Override
    public SearchAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int resLayout=0;
        // getItemViewType returns only these three values, so resLayout is always set before
        // inflating.
        switch (viewType){
            case TYPE_ALBUM:
                resLayout=R.layout.album_list_items;
                break;
            case TYPE_FX:
                resLayout=R.layout.item_crazy_essay;
                break;
            case TYPE_ESSAY:
                resLayout=R.layout.item_essay;
                break;
        }

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(resLayout,viewGroup,false);
        SearchAdapter.CustomViewHolder holder = new SearchAdapter.CustomViewHolder(v,mClickListener);
        return holder;
    }


    /**
     * The holder is its own click handler and is registered on the whole row view in the
     * constructor.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private OnItemClickListener mListener;

        private ImageView imgCoverS;
        private TextView tvTitleS;
        private TextView tvIntroS;
        private TextView tvSourceS;
        private TextView tvPlayCountS;
        private TextView tvTraceCountS;

        public TextView tv;
        public ImageView imageView;
        public ImageView imagePlay;
        public TextView tvSource;
        public TextView tvTime;
        public TextView tvCategory;
        public TextView tvCategory2;

        public CustomViewHolder(View v,OnItemClickListener listener) {
            super(v);
            this.mListener = listener;
            v.setOnClickListener(this);
            // After super(v), v is the same view as itemView. Every ID is looked up whatever the
            // layout, and IDs the inflated layout lacks leave their field null, so binding may
            // only touch the fields of its own type.
            tv = (TextView) v.findViewById(R.id.tv);
            imageView = (ImageView) v.findViewById(R.id.imgBg);
            imagePlay = (ImageView) v.findViewById(R.id.imgPlay);
            tvSource = (TextView) v.findViewById(R.id.tvSource);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvCategory = (TextView) v.findViewById(R.id.tvCategory);
            tvCategory2 = (TextView) v.findViewById(R.id.tvCategory2);


            imgCoverS = itemView.findViewById(R.id.imgCoverS);
            tvTitleS = itemView.findViewById(R.id.tvTitleS);
            tvIntroS = itemView.findViewById(R.id.tvIntroS);
            tvSourceS = itemView.findViewById(R.id.tvSourceS);
            tvPlayCountS = itemView.findViewById(R.id.tvPlayCountS);
            tvTraceCountS = itemView.findViewById(R.id.tvTraceCountS);
        }

        @Override
        public void onClick(View v) {
            // Passes the clicked row view and the holder's position at click time to the listener.
            mListener.onItemClick(v,getPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }



    @Override
    public int getItemViewType(int position) {

        // An LCObject with a category2 value is a TYPE_FX row; one where category2 is null or
        // missing is a TYPE_ESSAY row.
        if(mData.get(position) instanceof LCObject){
            boolean isCrazyEssay = ((LCObject) mData.get(position)).get("category2") != null;
            if (isCrazyEssay) {
                return TYPE_FX;
            } else {
                return TYPE_ESSAY;
            }
        } else {
            // Every item that is not an LCObject gets TYPE_ALBUM, and onBindViewHolder then casts
            // it to Album.
            return mData.get(position) instanceof Album ? TYPE_ALBUM : TYPE_ALBUM;
        }
    }
}

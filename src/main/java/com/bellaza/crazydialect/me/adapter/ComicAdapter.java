/*
 * Binds a list of LCObject records to fixed-height grid cells, each showing a title, a source and
 * an image loaded through Glide. The host passes in the list through the constructor and registers
 * an OnItemClickListener. onCreateViewHolder sizes each inflated cell from the screen width and
 * hands the current listener to the new CustomViewHolder, which forwards row taps back to it.
 * Every position reports TYPE_DATA, so onBindViewHolder always takes the record branch.
 */
package com.bellaza.crazydialect.me.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.GlideRoundTransform;

import java.util.List;

/**
 * RecyclerView的adapter
 */
public class ComicAdapter extends RecyclerView.Adapter<ComicAdapter.CustomViewHolder> {
    /**
     * The constructor stores the caller's list by reference rather than copying it. Every element
     * is cast to LCObject when bound, so any other element type fails with ClassCastException.
     */
    private List<Object> mData;
    /**
     * Read only when a holder is created. Set it before the RecyclerView builds its first rows,
     * because holders made earlier keep the value they were given.
     */
    private OnItemClickListener mClickListener;
    private Context mContext;
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = TYPE_DATA + 1;

    public ComicAdapter(List data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (null != mData) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
        //根据position获取对应的item类型
        int type = getItemViewType(position);
        if (TYPE_AD == type) {

        } else {
            // Title and source come from the record's title and source string fields.
            viewHolder.tv.setText(((LCObject)mData.get(position)).getString("title"));
            viewHolder.tvSource.setText(((LCObject)mData.get(position)).getString("source"));
            // The image is cropped to fill the cell and then passed through GlideRoundTransform.
            // The same drawable is shown while loading and on failure, and dontAnimate skips the
            // fade when the image arrives.
            Glide.with(mContext)
                    .load(((LCObject)mData.get(position)).getString("image_url"))
                    .placeholder(R.drawable.img_loading)
                    .dontAnimate()
                    .error(R.drawable.img_loading)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4))
                    .into(viewHolder.imageView);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comic, viewGroup, false);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // three columns, each item 1.6 times as tall as wide
        int height = widthPixels / 3;
        // The integer division happens before the scaling. On a 1080-pixel-wide screen, 1080 / 3 =
        // 360, and 360 * 1.6 = 576 pixels after truncation to int.
        height = (int) (height * 1.6);
        // This writes into the layout params that inflate created from the parent. Inflating with
        // viewGroup and attachToRoot false is what makes these params non-null here.
        view.getLayoutParams().height = height;
        return new CustomViewHolder(view, mClickListener);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        private TextView tv;
        private ImageView imageView;
        private TextView tvSource;
        public FrameLayout flContainer;
        public CustomViewHolder(View view, OnItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            flContainer = (FrameLayout) view.findViewById(R.id.flContainer);
            tv = (TextView) view.findViewById(R.id.tv);
            imageView = (ImageView) view.findViewById(R.id.imgBg);
            tvSource = (TextView) view.findViewById(R.id.tvSource);
        }

        @Override
        public void onClick(View view) {
            // Reports the tapped cell view and the holder's position to the listener captured when
            // the holder was created.
            mListener.onItemClick(view, getPosition());
        }

    }
    
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;      
    }
    @Override
    public int getItemViewType(int position) {
        // Every row is a data row; TYPE_AD is never returned here.
        return TYPE_DATA;
    }
}

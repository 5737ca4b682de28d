/*
 * Shows a RecyclerView list that mixes three kinds of rows held in one list of Objects: Record
 * entries, plain LCObject entries, and any other element, which is treated as a
 * NativeExpressADView. getItemViewType picks the row type from each element's runtime class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills one shared
 * CustomViewHolder whose fields stay null when that layout lacks the view. Record rows embed a
 * XyRecordHfAdapter that previews up to three entries from getLcObjectsHf. Clicks go from the
 * holder to the listener given to setOnItemClickListener, and each holder copies that listener
 * when it is created.
 */
package com.bellaza.crazydialect.xy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.bean.Record;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.Globle;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class XyRecordAdapter extends RecyclerView.Adapter<XyRecordAdapter.CustomViewHolder> {


    /**
     * View-type codes returned by getItemViewType; TYPE_AD is the fallback for any element that is
     * neither a Record nor an LCObject.
     */
    final static int TYPE_DATA = 0;
    final static int TYPE_AD = 1;
    final static int TYPE_DATA2 = 2;
    /**
     * The constructor stores the caller's list by reference, so a caller that changes the list
     * must also call the notify methods.
     */
    private List<Object> mData;//泛型数据集

    private Context mContext;


    private OnItemClickListener mClickListener;//点击事件接口回调

    public XyRecordAdapter(List dataList, Context context) {
        mData = dataList;
        mContext = context;
    }

    //删除指定广告
    public void removeADView(int position, NativeExpressADView adView) {
        // Only the position is used to remove the row. Every remaining row is then rebound because
        // Record rows number their floor from the adapter position, and those numbers shift after
        // a removal.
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
            // Any other element, including null, falls through to TYPE_AD and is later cast to
            // NativeExpressADView in onBindViewHolder.
            if (mData.get(position) instanceof Record) {
                return TYPE_DATA;
            } else if (mData.get(position) instanceof LCObject) {
                return TYPE_DATA2;
            }
            return TYPE_AD;
        }
        // Reached only when mData is null; getItemCount is then 0, so RecyclerView does not ask
        // for any position.
        return super.getItemViewType(position);
    }


    @Override
    public CustomViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        int res = 0;
        switch (viewType) {
            case TYPE_DATA:
                res = R.layout.item_xy_record;
                break;
            case TYPE_DATA2:
                res = R.layout.item_xy_record_hf;
                break;
            case TYPE_AD:
            default:
                res = R.layout.item_express_ad;
                break;
        }
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(layoutView, mClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
        // The type is read again from the data rather than from the holder, so it matches the
        // element currently at this position.
        int viewType = getItemViewType(position);
        //渲染广告
        if (TYPE_AD == viewType) {
            NativeExpressADView adView = (NativeExpressADView) mData.get(position);
            // When a recycled holder already shows this exact ad object, rendering again is
            // skipped; a holder showing a different ad is cleared first.
            if (viewHolder.container.getChildCount() > 0
                    && viewHolder.container.getChildAt(0) == adView
                    ) {
                // 如果是同一个广告对象, 并且已经adView渲染过, 就不要渲染了.
                return;
            } else {
                if (viewHolder.container.getChildCount() > 0) {
                    viewHolder.container.removeAllViews();
                }
                // 先从原父布局移除, 否则 addView 会抛出 IllegalStateException
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                viewHolder.container.addView(adView);
                // Rendering happens only after the ad view is attached to this row's container.
                adView.render();
            }
        } else if (viewType == TYPE_DATA) {

            // Holders are reused between records, so optional parts are hidden and the dz icon and
            // tag are reset before this record decides what to show.
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.rlHfsDesc.setVisibility(View.GONE);
            viewHolder.ivRecord.setVisibility(View.INVISIBLE);
            viewHolder.tvTimeCount.setVisibility(View.INVISIBLE);

            viewHolder.ivDz.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_dz_n));
            // The tag stays null unless isMyDzed finds a matching entry; an llDz click hands ivDz,
            // with this tag, to the listener.
            viewHolder.ivDz.setTag(null);

            Record record = (Record) mData.get(position);
            // The audio icon and duration appear only for a non-blank recordUrl; a "time" of 12 is
            // shown as 12".
            if (!record.getLcObject().getString("recordUrl").trim().equals("")) {
                viewHolder.ivRecord.setVisibility(View.VISIBLE);
                viewHolder.tvTimeCount.setVisibility(View.VISIBLE);
                viewHolder.tvTimeCount.setText(record.getLcObject().getString("time") + "\"");
            }
            if (!record.getLcObject().getString("content").trim().equals("")) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(record.getLcObject().getString("content"));
            }

            // The label counts all entries, but the preview takes at most the first three; the
            // three range checks below exclude each other. With 5 entries the label says 5 and
            // indices 0, 1 and 2 are shown; with 2 entries only indices 0 and 1 are shown.
            if (record.getLcObjectsHf().size() > 0) {
                //设置预览(最多3条回复)
                viewHolder.rlHfsDesc.setVisibility(View.VISIBLE);
                viewHolder.tvHfsDesc.setText("查看全部" + String.valueOf(record.getLcObjectsHf().size()) + "条回复");
                List<Object> datas = new ArrayList<>();
                if (record.getLcObjectsHf().size() >= 1 && record.getLcObjectsHf().size() < 2) {
                    datas.add(record.getLcObjectsHf().get(0));
                }
                if (record.getLcObjectsHf().size() >= 2 && record.getLcObjectsHf().size() < 3) {
                    datas.add(record.getLcObjectsHf().get(0));
                    datas.add(record.getLcObjectsHf().get(1));
                }
                if (record.getLcObjectsHf().size() >= 3) {
                    datas.add(record.getLcObjectsHf().get(0));
                    datas.add(record.getLcObjectsHf().get(1));
                    datas.add(record.getLcObjectsHf().get(2));
                }

                // A new nested adapter is built on every bind, so the preview always reflects this
                // record's list.
                XyRecordHfAdapter mAdapter = new XyRecordHfAdapter(datas, mContext);
                viewHolder.recyclerViewHf.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
            viewHolder.tvName.setText(record.getLcObject().getString("name"));
            viewHolder.tvJxh.setText(record.getLcObject().getString("jxh"));
            viewHolder.tvHfs.setText(String.valueOf(record.getLcObjectsHf().size()));


            //是否赞了该日记
            if (Globle.USER != null) {
                // The match is looked up only when Globle.USER is set; otherwise the icon keeps
                // the reset state.
                LCObject dzLcObject = isMyDzed(record.getLcObjectsDz());
                if (dzLcObject != null) {
                    viewHolder.ivDz.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_dz_s));
                    viewHolder.ivDz.setTag(dzLcObject);
                }
            }
            viewHolder.tvDzs.setText(String.valueOf(record.getLcObjectsDz().size()));

            // The floor number is position + 1, so position 0 shows 第1楼; this is why removeADView
            // rebinds every row.
            viewHolder.tvTime.setText("第" + String.valueOf(position + 1) + "楼·" + DateUtils.showTime(record.getLcObject().getCreatedAt(), null));

            // The avatar shows img_loading while it loads and picture if loading fails. It is
            // center-cropped and then passed through GlideRoundTransform with 4.
            Glide.with(mContext).load(record.getLcObject().getString("iconUrl"))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4)).into(viewHolder.ivIcon);
        } else {
            // TYPE_DATA2 rows show only content, name, time and avatar, without a floor number.
            // Content is hidden again first because the holder may be reused.
            LCObject lcObject = (LCObject) mData.get(position);
            viewHolder.tvContent.setVisibility(View.GONE);
            if (!lcObject.getString("content").trim().equals("")) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(lcObject.getString("content"));
            }
            viewHolder.tvName.setText(lcObject.getString("name"));
            viewHolder.tvTime.setText(DateUtils.showTime(lcObject.getCreatedAt(), null));
            Glide.with(mContext).load(lcObject.getString("iconUrl"))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.picture)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4)).into(viewHolder.ivIcon);
        }
    }

    /**
     * Holders copy the listener when they are created, so holders built before this call keep the
     * earlier value.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    //自定义viewholder
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener mListener;

        public TextView tvContent;
        public TextView tvTimeCount;
        public TextView tvTime;
        public ImageView ivRecord;
        public ProgressBar pbLoading;



        public RelativeLayout rlHfsDesc;
        public TextView tvHfsDesc;
        public RecyclerView recyclerViewHf;

        public LinearLayout llHf;
        public AppCompatTextView tvHfs;
        public LinearLayout llDz;
        public AppCompatImageView ivDz;
        public AppCompatTextView tvDzs;
        public CardView cv;

        public AppCompatImageView ivIcon;
        public TextView tvName;
        public TextView tvJxh;

        public ViewGroup container;


        public CustomViewHolder(View itemView, OnItemClickListener mClickListener) {
            super(itemView);
            mListener = mClickListener;
            // A click on the item outside the child views that have their own listener reaches
            // onClick with itemView and ends in onItemClick.
            itemView.setOnClickListener(this);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            ivRecord = (ImageView) itemView.findViewById(R.id.ivRecord);
            if (ivRecord != null) {
                ivRecord.setOnClickListener(this);
            }
            tvTimeCount = (TextView) itemView.findViewById(R.id.tvTimeCount);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pbLoading);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);

            rlHfsDesc = (RelativeLayout) itemView.findViewById(R.id.rlHfsDesc);
            if (rlHfsDesc != null) {
                rlHfsDesc.setOnClickListener(this);
            }

            recyclerViewHf = (RecyclerView) itemView.findViewById(R.id.recyclerViewHf);
            if (recyclerViewHf != null) {
                //itemView的一些初始化设置
                recyclerViewHf.setItemAnimator(new DefaultItemAnimator());
                // mContext is the outer adapter's field; the nested list scrolls vertically.
                recyclerViewHf.setLayoutManager(new LinearLayoutManager(mContext));
            }

            tvHfsDesc = (TextView) itemView.findViewById(R.id.tvHfsDesc);
            if (tvHfsDesc != null) {
                tvHfsDesc.setOnClickListener(this);
            }
            llHf = (LinearLayout) itemView.findViewById(R.id.llHf);
            if (llHf != null) {
                llHf.setOnClickListener(this);
            }
            tvHfs = (AppCompatTextView) itemView.findViewById(R.id.tvHfs);
            llDz = (LinearLayout) itemView.findViewById(R.id.llDz);
            if (llDz != null) {
                llDz.setOnClickListener(this);
            }
            ivDz = (AppCompatImageView) itemView.findViewById(R.id.ivDz);
            tvDzs = (AppCompatTextView) itemView.findViewById(R.id.tvDzs);

            cv = (CardView) itemView.findViewById(R.id.cv);
            if (cv != null) {
                cv.setOnClickListener(this);
            }


            ivIcon = (AppCompatImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);

            tvJxh = (TextView) itemView.findViewById(R.id.tvJxh);


            // Found only in the ad layout; the ad branch of onBindViewHolder uses it.
            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
        }

        @Override
        public void onClick(View v) {
            // The three reply-area ids all send the string "hfs". llDz sends ivDz, whose tag holds
            // the matching entry or null, instead of the clicked view. ivRecord and cv send the
            // clicked view, and any other view goes to onItemClick.
            if (v.getId() == R.id.llHf) {
                mListener.onItemInnerClick("hfs", getAdapterPosition());
            } else if (v.getId() == R.id.llDz) {
                mListener.onItemInnerClick(ivDz, getAdapterPosition());
            } else if (v.getId() == R.id.ivRecord) {
                mListener.onItemInnerClick(v, getAdapterPosition());
            } else if (v.getId() == R.id.cv) {
                mListener.onItemInnerClick(v, getAdapterPosition());
            } else if (v.getId() == R.id.rlHfsDesc) {
                mListener.onItemInnerClick("hfs", getAdapterPosition());
            } else if (v.getId() == R.id.tvHfsDesc) {
                mListener.onItemInnerClick("hfs", getAdapterPosition());
            } else {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * 确认是否已经点赞过
     */
    private LCObject isMyDzed(List<LCObject> list) {
        // Returns the first entry whose "unionid" equals the current user's value, or null when
        // the list is empty or has no match. Callers check Globle.USER before calling.
        LCObject res = null;
        for (LCObject item : list) {
            if (item.getString("unionid").equals(Globle.USER.getUnoinid())) {
                res = item;
                break;
            }
        }
        return res;
    }
}

/*
 * Shows every Comic row stored in the local database as a three-column grid, opening a detail
 * screen on tap and deleting the row from its delete button. init fetches the ComicDao and builds
 * CustomAdapter over the shared mList, with a listener that turns grid positions into list
 * indexes. initView wires the grid and refresh layout, and initData triggers a refresh whose
 * listener calls getData. getData reloads all rows synchronously from the DAO into mList, redraws
 * and ends the refresh, and a deletion reruns that cycle through autoRefresh.
 */
package com.bellaza.crazydialect.fan.ui;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.bean.Comic;
import com.bellaza.crazydialect.dao.ComicDao;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.me.aty.ComicDetailAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderFragment3 extends BaseFrag {
    private ArrayList<Comic> mList = new ArrayList<>();
    private XRecyclerView recyclerView;
    private CustomAdapter myadapter;
    private RefreshLayout refreshLayout;
    private ComicDao comicDao;


    private String mTitle;

    public static PlaceholderFragment3 newInstance(String title) {
        PlaceholderFragment3 fragment = new PlaceholderFragment3();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comic_1;
    }


    protected void init() {
        // The DAO is created here, before any refresh can call getData or a delete click can use
        // it.
        comicDao = DbManager.getDaoSession(getActivity()).getComicDao();
        myadapter = new CustomAdapter(mList);
        myadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Grid position p maps to mList index p - 1 and position 0 is ignored; for example
                // a tap at position 3 sends the fields of mList.get(2).
                if (position >= 1) {
                    Intent intent = new Intent(getActivity(), ComicDetailAty.class);
                    intent.putExtra("title", mList.get(position - 1).getTitle());
                    intent.putExtra("image_url", mList.get(position - 1).getImage_url());
                    intent.putExtra("author", mList.get(position - 1).getAuthor());
                    intent.putExtra("source", mList.get(position - 1).getSource());
                    intent.putExtra("intro", mList.get(position - 1).getIntro());
                    intent.putExtra("tag", mList.get(position - 1).getTag());
                    intent.putExtra("read_url", mList.get(position - 1).getRead_url());
                    intent.putExtra("url", mList.get(position - 1).getUrl());
                    startActivity(intent);
                }

            }

            @Override
            public void onItemInnerClick(View view, int position) {
                if (position >= 1) {
                    // Deletes by the row's id, then autoRefresh reloads the list from the database
                    // so the grid reflects the deletion.
                    comicDao.deleteByKey(mList.get(position - 1).getId());
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onItemInnerClick(String grammar, int position) {
            }
        });
    }

    @Override
    protected void initView() {
        init();
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.xrecyclerView);

        // The XRecyclerView's own pull-to-refresh and load-more are off, so the surrounding
        // refreshLayout is the only refresh control.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(myadapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mList.clear();
                myadapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    private void getData () {
        // getData empties the list itself, so it does not depend on the caller having cleared it.
        mList.clear();
        myadapter.notifyDataSetChanged();
        List<Comic> mlist = new ArrayList<>();
        // Loads every Comic row with no filter or ordering on the calling thread; the result
        // becomes the whole list because the list was just cleared.
        mlist = comicDao.queryBuilder().build().list();
        mList.addAll(mlist);
        myadapter.notifyDataSetChanged();
        // Only finishRefresh is called, since load-more is disabled for this screen.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter over the fragment's mList, taken as a raw List so it reads the same instance that
     * getData fills; items are cast to Comic at bind time.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;
        private List<Object> mData;
        private OnItemClickListener mClickListener;

        public CustomAdapter(List mData) {
            this.mData = mData;
        }


        @Override
        public int getItemViewType(int position) {
            // Every position reports TYPE_DATA, so each row is inflated from item_comic_3 and
            // bound as a Comic.
            return TYPE_DATA;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (mData != null) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, int position) {
            // Binds title, source and cover image; the image shows img_loading while loading or on
            // failure, with no fade animation.
            if (TYPE_AD != getItemViewType(position)) {
                holder.tv.setText(((Comic) mData.get(position)).getTitle());
                holder.tvSource.setText(((Comic) mData.get(position)).getSource());
                Glide.with(getActivity())
                        .load(((Comic) mData.get(position)).getImage_url())
                        .placeholder(R.drawable.img_loading)
                        .dontAnimate()
                        .error(R.drawable.img_loading)
                        .transform(new GlideRoundTransform(getActivity(), 4))
                        .into(holder.imageView);
            }
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_AD) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_express_ad, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_comic_3, parent, false);
            }
            //根据屏幕宽度定义控件大小
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams rlparams = view.getLayoutParams();
            // Integer division happens before the multiply. For a 1080-pixel-wide screen, 1080 / 3
            // = 360 and 360 * 1.6 = 576, so each cell is 576 pixels tall. For 1000 pixels, 333 *
            // 1.6 = 532.8, which truncates to 532.
            rlparams.height = (int) (width / 3 * 1.6);
            // The holder captures mClickListener at creation, so setOnItemClickListener must be
            // called before the adapter creates holders, as init does before setAdapter.
            return new CustomViewHolder(view, mClickListener);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        /**
         * Routes clicks from the whole cell and from its delete button through one onClick to the
         * fragment's listener.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public SuperTextView stvDelete;
            private TextView tv;
            private ImageView imageView;
            private TextView tvSource;
            private OnItemClickListener mListener;
            public FrameLayout flContainer;
            public ViewGroup container;

            public CustomViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                this.mListener = listener;
                itemView.setOnClickListener(this);

                flContainer = itemView.findViewById(R.id.flContainer);
                tv = itemView.findViewById(R.id.tv);
                imageView = itemView.findViewById(R.id.imgBg);
                tvSource = itemView.findViewById(R.id.tvSource);
                stvDelete = itemView.findViewById(R.id.stvDelete);
                // The delete button shares this click handler, which tells it apart from the cell
                // by view id.
                stvDelete.setOnClickListener(this);
                container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
            }

            @Override
            public void onClick(View v) {
                // Delete clicks report getAdapterPosition and cell clicks report getPosition; the
                // listener then maps either to an mList index by subtracting one.
                if (v.getId() == R.id.stvDelete) {
                    mListener.onItemInnerClick(v, getAdapterPosition());
                } else {
                    mListener.onItemClick(v, getPosition());
                }
            }
        }
    }
}

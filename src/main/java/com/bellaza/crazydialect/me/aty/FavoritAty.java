/*
 * Lists the user's saved favorites from the local database in one of two modes, chosen by the
 * "type" intent extra. "album" shows a vertical list of albums that open AlbumAty; any other value
 * shows a two-column grid of the non-album favorites, each of which opens a video or dialog screen
 * depending on its stored type. A single list, mList, is bound to the adapter built in initView,
 * and getData refills it on every pull-to-refresh. initData starts that first refresh, and tapping
 * the empty view starts it again.
 */
package com.bellaza.crazydialect.me.aty;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.coorchice.library.SuperTextView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.ws.fy.CrazyDialogAty;
import com.bellaza.crazydialect.ws.fy.VideoPlayAty;
import com.bellaza.crazydialect.wt.aty.AlbumAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FavoritAty extends BaseAty {

    /**
     * Read once in initView; it picks the layout, the adapter and the query that getData runs.
     */
    private String type;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private CommonAdapter<Favorites> myadapter;
    /**
     * The adapter keeps this very list, so getData changes it in place and notifies the adapter
     * instead of replacing it.
     */
    private ArrayList<Favorites> mList = new ArrayList<>();

    private RefreshLayout refreshLayout;
    private SuperTextView stvEmpty;

    private FavoritesDao favoritesDao;

    @Override
    protected void initView() {
        super.initView();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        MaterialHeader materialHeader = new MaterialHeader(this);
        refreshLayout.setRefreshHeader(materialHeader);
        // All matching rows come from one query, so paging is turned off and only refresh is
        // offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        stvEmpty = findViewById(R.id.stvEmpty);
        // The empty placeholder works as a retry button by starting the same refresh that a pull
        // does.
        stvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });

        // The caller must supply the "type" extra; if it is missing, type is null and the equals
        // call throws.
        type = getIntent().getStringExtra("type");
        if (type.equals("album")) {
            getSupportActionBar().setTitle("我的听单");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            myadapter = new CommonAdapter<Favorites>(FavoritAty.this,
                    R.layout.album_list_item, mList) {
                @Override
                protected void convert(ViewHolder holder, final Favorites favorites, int position) {
                    ImageView imgCover = (ImageView) holder.getView(R.id.imgCover);
                    TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                    TextView tvIntro = (TextView) holder.getView(R.id.tvIntro);
                    TextView tvSource = (TextView) holder.getView(R.id.tvSource);
                    TextView tvPlayCount = (TextView) holder.getView(R.id.tvPlayCount);
                    TextView tvTraceCount = (TextView) holder.getView(R.id.tvTraceCount);

                    tvTitle.setText(favorites.getTitle());
                    tvIntro.setText("");
                    // The stored play count is text and must parse as a long before getPlayCount
                    // shortens it.
                    tvPlayCount.setText(getPlayCount(Long.parseLong(favorites.getPlayCount())));
                    tvTraceCount.setText(favorites.getTracCount() + "集");
                    Glide.with(FavoritAty.this)
                            .load(favorites.getLargeCover())
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.picture)
                            .transform(new CenterCrop(FavoritAty.this), new GlideRoundTransform(FavoritAty.this, 4))
                            .into(imgCover);

                    holder.getView(R.id.item_main).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The album screen gets the favorite's fid as "id", and empty strings
                            // for intro and author because favorites do not store them.
                            Intent intent = new Intent();
                            intent.putExtra("albumTitle", favorites.getTitle());
                            intent.putExtra("imgCover", favorites.getLargeCover());
                            intent.putExtra("playCount", favorites.getPlayCount());
                            intent.putExtra("id", favorites.getFid());
                            intent.putExtra("traceCount", favorites.getTracCount());
                            intent.putExtra("intro", "");
                            intent.putExtra("author", "");
                            intent.setClass(FavoritAty.this, AlbumAty.class);
                            startActivity(intent);
                        }
                    });
                }
            };

        } else {
            getSupportActionBar().setTitle("我的方言");
            // The grid mode shows two columns and uses a 29 px corner transform on each background
            // image.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            myadapter = new CommonAdapter<Favorites>(this, R.layout.item_class, mList) {
                @Override
                protected void convert(ViewHolder holder, final Favorites favorites, int position) {
                    TextView tv = (TextView) holder.getView(R.id.tv);
                    ImageView imgBg = (ImageView) holder.getView(R.id.imgBg);

                    tv.setText(favorites.getTitle());

                    Glide.with(FavoritAty.this)
                            .load(favorites.getLargeCover())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.picture)
                            .transform(new CenterCrop(FavoritAty.this), new GlideRoundTransform(FavoritAty.this, 29))
                            .into(imgBg);

                    holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = null;
                            // The screen to open depends on the favorite's stored type: "video"
                            // opens the player and "dialog" opens the dialog screen.
                            if (favorites.getType().equals("video")) {
                                intent = new Intent(FavoritAty.this, VideoPlayAty.class);
                            } else if (favorites.getType().equals("dialog")) {
                                intent = new Intent(FavoritAty.this, CrazyDialogAty.class);
                            }
                            intent.putExtra("title", favorites.getTitle());
                            intent.putExtra("tag", favorites.getTag());
                            // The favorite's single tag is sent as both "tag" and "parent_tag".
                            intent.putExtra("parent_tag", favorites.getTag());
                            intent.putExtra("image_url", favorites.getLargeCover());
                            startActivity(intent);
                        }
                    });
                }
            };
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);
    }

    @Override
    protected void init() {
        // getData needs this DAO, so it must be set before the first refresh runs.
        favoritesDao = BaseApp.dbManager.getDaoSession(FavoritAty.this).getFavoritesDao();
        super.init();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_favorit_aty;
    }

    @Override
    protected void initData() {
        // autoRefresh runs the OnRefreshListener set in initView, which loads the data through
        // getData.
        refreshLayout.autoRefresh();
        super.initData();
    }

    private void getData() {
        // The adapter is cleared and notified first, so old rows are not shown while the query
        // runs.
        mList.clear();
        myadapter.notifyDataSetChanged();

        List<Favorites> dbList = new ArrayList<>();
        // The two queries split the table: album mode takes rows whose type is "album", and the
        // other mode takes all the rest.
        if (type.equals("album")) {
            dbList = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Type.eq("album")).build().list();
        } else {
            dbList = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Type.notEq("album")).build().list();
        }

        // An empty result hides the list and shows the tappable placeholder; any rows swap the two
        // back.
        if (dbList.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            stvEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            stvEmpty.setVisibility(View.GONE);
        }
        mList.addAll(dbList);
        myadapter.notifyDataSetChanged();
        // Ends the refresh animation started by a pull or by autoRefresh.
        refreshLayout.finishRefresh();
    }


    /**
     * Counts of 10000 or more are shown in units of ten thousand with one decimal and a "w"
     * suffix, so 123456 becomes "12.3w" and 10000 becomes "1.0w"; smaller counts such as 9999 stay
     * as plain digits.
     */
    private String getPlayCount(long playCount) {
        String s;
        DecimalFormat df = new DecimalFormat("0.0");
        if (playCount >= 10000) {
            float playCount1 = (float) playCount / 10000;
            s = df.format(playCount1) + "w";
        } else s = String.valueOf(playCount);
        return s;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();//菜单ID
        switch (id) {
            // The up arrow from the action bar becomes a back press before the call reaches the
            // superclass.
            case android.R.id.home://系统的返回键ID
                this.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

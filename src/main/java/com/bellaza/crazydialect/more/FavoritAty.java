/*
 * Shows the user's saved favorites from the local database in one of two layouts, chosen by the
 * "type" intent extra: "album" entries as a vertical list with cover, title, play count and track
 * count, and every other type as a two-column grid of covered tiles. onCreate picks the layout
 * manager and item binder, attaches the adapter to mList and then calls autoRefresh, whose
 * listener runs getData to reload mList from FavoritesDao and close the refresh header. Both
 * adapters are bound to the same mList instance, so loading works by clearing and refilling that
 * list in place. Tapping an album opens AlbumAty; tapping a grid tile opens ActivityMain or
 * SentenceParentAty depending on the entry's stored type.
 */
package com.bellaza.crazydialect.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.GlideRoundTransform;
import com.bellaza.crazydialect.adapter.RecycleViewDivider;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.discover.AlbumAty;
import com.bellaza.crazydialect.study.ActivityMain;
import com.bellaza.crazydialect.study.SentenceParentAty;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FavoritAty extends AppCompatActivity {

    private Toolbar toolbar;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Built in onCreate for the chosen mode; getData calls notifyDataSetChanged on it after each
     * change to mList.
     */
    private CommonAdapter<Favorites> myadapter;
    /**
     * The adapter keeps a reference to this list, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    private ArrayList<Favorites> mList = new ArrayList<>();

    /**
     * Read from the intent in onCreate; "album" selects the list layout and the album query, and
     * any other value (MoreAty sends "class") selects the grid layout and the query for all
     * non-album entries.
     */
    private String type;
    private FavoritesDao favoritesDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorit_aty);


        // Must be set before autoRefresh at the end of onCreate, because the refresh callback
        // queries through it.
        favoritesDao = DbManager.getDaoSession(this).getFavoritesDao();

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh and autoRefresh both land here; load-more is disabled because getData
        // fetches every matching row in one query.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        type = getIntent().getStringExtra("type");

        if(type.equals("album")){
            getSupportActionBar().setTitle("我的听单");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
            myadapter = new CommonAdapter<Favorites>(this, R.layout.album_list_item, mList) {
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
                    // The play count is stored as a string and parsed to a long, so it is expected
                    // to hold a decimal integer; for example "25000" becomes "2.5w" through
                    // getPlayCount.
                    tvPlayCount.setText(getPlayCount(Long.parseLong(favorites.getPlayCount())));
                    tvTraceCount.setText(favorites.getTracCount() + "集");

                    // Loads the cover with the source image cached on disk, shows img_loading
                    // while loading and img_lost on error, then applies CenterCrop followed by
                    // GlideRoundTransform with 4.
                    Glide.with(FavoritAty.this)
                            .load(favorites.getLargeCover())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_lost)
                            .transform(new BitmapTransformation[]{new CenterCrop(FavoritAty.this), new GlideRoundTransform(FavoritAty.this, 4)})
                            .into(imgCover);


                    // Passes the stored album fields to AlbumAty, with fid as "id"; intro and
                    // author are sent as empty strings because this screen has no values for them.
                    holder.getView(R.id.item_main).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
        }else {
            getSupportActionBar().setTitle("我的方言");
            // Two tiles per row, with no divider decoration, unlike the album list.
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
            myadapter = new CommonAdapter<Favorites>(this, R.layout.item_class, mList) {

                @Override
                protected void convert(ViewHolder holder, final Favorites favorites, int position) {
                    TextView tv = (TextView) holder.getView(R.id.tv);
                    ImageView imgBg = (ImageView) holder.getView(R.id.imgBg);
                    tv.setText(favorites.getTitle());


                    // Same loading chain as the album rows, but with img_lost also used as the
                    // placeholder and 29 passed to GlideRoundTransform.
                    Glide.with(FavoritAty.this)
                            .load(favorites.getLargeCover())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_lost)
                            .error(R.drawable.img_lost)
                            .transform(new BitmapTransformation[]{new CenterCrop(FavoritAty.this), new GlideRoundTransform(FavoritAty.this, 29)})
                            .into(imgBg);

                    holder.getView(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            // The stored type picks the target: "video" opens ActivityMain and
                            // "dialog" opens SentenceParentAty.
                            if (favorites.getType().equals("video")) {
                                intent = new Intent(FavoritAty.this, ActivityMain.class);
                            } else if (favorites.getType().equals("dialog")) {
                                intent = new Intent(FavoritAty.this, SentenceParentAty.class);
                            }
                            intent.putExtra("title", favorites.getTitle());
                            intent.putExtra("tag", favorites.getTag());
                            // The same tag value is sent under both "tag" and "parent_tag".
                            intent.putExtra("parent_tag", favorites.getTag());
                            intent.putExtra("cover", favorites.getLargeCover());
                            startActivity(intent);
                        }
                    });
                }
            };
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myadapter);

        // Triggers the OnRefreshListener, so the first load also goes through getData and shows
        // the refresh header while it runs.
        refreshLayout.autoRefresh();


    }

    /**
     * Reloads favorites synchronously on the calling thread: it empties the list and notifies the
     * adapter, queries by type, refills the list, notifies the adapter again, and ends the
     * refresh.
     */
    private void getData() {
        List<Favorites> list;
        mList.clear();
        myadapter.notifyDataSetChanged();
        List<Favorites> favoritesList = new ArrayList<>();

        if (type.equals("album")) {
            list = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Type.eq("album")).build().list();
        } else {
            // notEq("album") takes every non-album favorite, for example both "video" and "dialog"
            // entries, which matches how MoreAty counts its second total.
            list = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Type.notEq("album")).build().list();
        }
        mList.addAll(list);
        myadapter.notifyDataSetChanged();
        // Stops the header animation started by autoRefresh or a pull gesture.
        refreshLayout.finishRefresh();

    }

    /**
     * 计数转换
     */
    private String getPlayCount(long count) {

        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
        // Counts under 10000 are shown as plain numbers; larger counts are divided by 10000 and
        // given one decimal plus "w": for example, 9999 gives "9999", 10000 gives "1.0w", and
        // 123456 gives 12.3456, formatted as "12.3w".
        return count >= 10000 ? df.format(count / 10000f) + "w" : String.valueOf(count);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like the back button; because there is no break, control
        // then falls through to the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a two-column grid of sentence catalogs for one dialect, read from local JSON data, plus a
 * save button that adds the dialect to or removes it from a local favorites table. onCreate maps
 * the "tag" extra to a raw file key and a cloud table name. initView then loads the grid, wires
 * taps to open SentenceListAty with that table and the tapped catalog text, and sets the save icon
 * according to whether a favorite already exists. The view fields are filled by ButterKnife.bind,
 * so nothing may touch them before that call.
 */
package com.bellaza.crazydialect.study;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.adapter.RecyclerOnItemClickListener;
import com.bellaza.crazydialect.adapter.SectionedSpanSizeLookup;
import com.bellaza.crazydialect.adapter.SentenceEntityAdapter;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.bean.SentenceEntity;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.utils.DateUtils;
import com.bellaza.crazydialect.utils.JsonUtils;

import java.util.Date;
import java.util.List;

public class SentenceParentAty extends AppCompatActivity {

    /**
     * Package-private so that SentenceParentAty_ViewBinding can assign it.
     */
    RecyclerView mRecyclerView;
    Toolbar toolbar;

    private SentenceEntityAdapter mAdapter;
    private String TABLE;
    /**
     * Raw file key after mapping; it is also the prefix of the favorite's fid.
     */
    private String RAW;
    private String TITLE;
    private String COVER;
    private String CATALOG;
    ImageButton ibtnSave;

    /**
     * Mirrors whether a Favorites row with fid RAW + "_dialog" exists; it is set in initView and
     * flipped on each save click.
     */
    private boolean isSaved = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_parent_aty);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //得到上个页面传过来的数据
        RAW = getIntent().getStringExtra("tag");
        TITLE = getIntent().getStringExtra("title");
        COVER = getIntent().getStringExtra("cover");

        // Example: tag "wfy" gives RAW "sh" and TABLE "StudyShDialog". A tag outside these four
        // leaves RAW as passed and TABLE null, and a missing tag extra makes equals throw
        // NullPointerException.
        if (RAW.equals("yfy")) {
            RAW = "gd";
            TABLE = "StudyGdDialog";
        } else if (RAW.equals("minnan")) {
            RAW = "mn";
            TABLE = "StudyMnDialog";
        } else if (RAW.equals("kjfy")) {
            RAW = "kj";
            TABLE = "StudyKjDialog";
        } else if (RAW.equals("wfy")) {
            RAW = "sh";
            TABLE = "StudyShDialog";
        }
        getSupportActionBar().setTitle(TITLE);
        initView();
    }

    private void initView() {
        mAdapter = new SentenceEntityAdapter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The span size for each position comes from SectionedSpanSizeLookup, which is given the
        // adapter and the two-span manager.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, gridLayoutManager));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Parses the local JSON data named by RAW; its allTagsList feeds the grid.
        SentenceEntity entity = JsonUtils.analysisJsonFileListen(this, RAW);
        mAdapter.setData(entity.allTagsList);

        mAdapter.setOnItemClickListener(new RecyclerOnItemClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.getChildAdapterPosition(view);
                // The catalog name is read from the tapped cell's tv_desc text and becomes the
                // filter that SentenceListAty queries by.
                TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                Intent intent = new Intent(SentenceParentAty.this, SentenceListAty.class);
                intent.putExtra("table", TABLE);
                intent.putExtra("catalog", tvDesc.getText().toString());
                intent.putExtra("title", TITLE);
                startActivity(intent);
            }
        });

        //点击保存收藏夹
        DbManager dbManager = BaseApp.dbManager;
        final FavoritesDao favoritesDao = dbManager.getDaoSession(this).getFavoritesDao();
        // Any row with this fid counts as saved, so the icon starts filled.
        List<Favorites> list = favoritesDao.queryBuilder().where(FavoritesDao.Properties.Fid.eq(RAW + "_dialog"))
                .build().list();
        if (list.size() > 0) {
            isSaved = true;
            ibtnSave.setImageResource(R.drawable.saved_32);
        }

        ibtnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isSaved) {
                    // Deletes every row with this fid, so duplicates are removed in one click.
                    favoritesDao.queryBuilder().where(FavoritesDao.Properties.Fid.eq(RAW + "_dialog")).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    ibtnSave.setImageResource(R.drawable.save_32);
                    isSaved = false;
                    Toast.makeText(SentenceParentAty.this, "已移出我的方言", Toast.LENGTH_SHORT).show();
                } else {
                    // Later lookups and deletes match on the fid RAW + "_dialog", for example
                    // "sh_dialog"; the date is stored as yyyy-MM-dd.
                    Favorites favorite = new Favorites(null, TITLE, RAW, RAW + "_dialog", COVER, "", "", null, null, "", "dialog", DateUtils.dateToStr(new Date(), "yyyy-MM-dd"));
                    favoritesDao.insert(favorite);
                    ibtnSave.setImageResource(R.drawable.saved_32);
                    isSaved = true;
                    Toast.makeText(SentenceParentAty.this, "已添加到我的方言", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private String getRawTag(String catalog) {
        String tag = "";
        switch (catalog) {
            case "粤语":
                tag = "gd";
                break;
            case "闽南话":
                tag = "mn";
                break;
            case "客家话":
                tag = "kj";
                break;
            case "上海话":
                tag = "sh";
                break;
        }
        return tag;
    }

    /**
     * toolbar返回点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

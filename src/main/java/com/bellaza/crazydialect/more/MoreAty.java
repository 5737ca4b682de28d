/*
 * Hub screen whose rows open the favorites list in album or class mode, the app-store page for
 * rating, a share sheet, web pages in YsFwAty, and AboutAty. onResume reads every stored favorite
 * and shows how many are albums and how many are of any other type, using the same album/non-album
 * split that FavoritAty uses for its two modes.
 */
package com.bellaza.crazydialect.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.dao.FavoritesDao;
import com.bellaza.crazydialect.utils.ToolUtil;

import java.util.List;

public class MoreAty extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView tvMyAlbumCount, tvMyClassCount;
    /**
     * Assigned at the end of onCreate; onResume runs after onCreate, so the field is set before it
     * is read.
     */
    private FavoritesDao favoritesDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_aty);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMyClassCount = (TextView) findViewById(R.id.tvMyClassCount);
        tvMyAlbumCount = (TextView) findViewById(R.id.tvMyAlburmCount);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("更多");

        findViewById(R.id.rlMyAlburm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MoreAty.this,FavoritAty.class);
                // "album" opens FavoritAty in list mode.
                intent.putExtra("type","album");
                startActivity(intent);
            }
        });

        findViewById(R.id.rlMyClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MoreAty.this,FavoritAty.class);
                // Any value other than "album" opens FavoritAty's grid of non-album favorites;
                // "class" itself is not checked there.
                intent.putExtra("type","class");
                startActivity(intent);
            }
        });

        findViewById(R.id.rlMyAssess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMarket(MoreAty.this,getPackageName(),null);
            }
        });

        findViewById(R.id.rlMyFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Shares a download-page link as plain text through ToolUtil.
              ToolUtil.shareText(MoreAty.this,"https://a.app.qq.com/o/simple.jsp?pkgname=com.bellaza.crazydialect");
            }
        });

        findViewById(R.id.rlMyHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreAty.this,YsFwAty.class);
                // YsFwAty receives a "title" and a "url" extra; the service-terms row below sends
                // the same two keys.
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://www.dialect-app.example/hide.htm");
                startActivity(intent);
            }
        });

        findViewById(R.id.rlMyService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreAty.this,YsFwAty.class);
                intent.putExtra("title","服务条款");
                intent.putExtra("url","https://www.dialect-app.example/service.htm");
                startActivity(intent);
            }
        });

        findViewById(R.id.rlMyAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MoreAty.this,AboutAty.class);
                startActivity(intent);
            }
        });

        // The counts are computed in onResume, so they are refreshed whenever this screen comes
        // back to the foreground.
        favoritesDao = DbManager.getDaoSession(this).getFavoritesDao();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads all favorites into memory and tallies them in a single pass instead of running two
        // count queries.
        List<Favorites> list = favoritesDao.queryBuilder().build().list();
        int albumCount=0;
        int classCount=0;
        for (int i=0;i<list.size();i++){
            // Anything whose type is not exactly "album" counts toward the class total, for
            // example both "video" and "dialog" entries.
            if(list.get(i).getType().equals("album")){
                albumCount++;
            }else {
                classCount++;
            }
        }
        tvMyAlbumCount.setText(String.valueOf(albumCount));
        tvMyClassCount.setText(String.valueOf(classCount));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 跳到应用市场
     * @return 是否跳转成功
     */
    public static boolean toMarket(Context context, String pkg, String appMarketPkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK allows the call to work with a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 指定了应用市场包名时只由该市场打开
        if (appMarketPkg!=null) {
            intent.setPackage(appMarketPkg);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

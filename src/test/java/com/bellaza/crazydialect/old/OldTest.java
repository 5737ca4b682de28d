/*
 * Robolectric tests that start older study, comic and short-video screens directly with hand-built
 * intents and check what they list, what they start next and what they save, using data from
 * TestServer. Rows are found among the laid-out children of each RecyclerView by view id and text,
 * polling until enough rows appear, instead of by adapter position.
 */
package com.bellaza.crazydialect.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.fan.XVideoPlayAty;
import com.bellaza.crazydialect.fan.ui.ComicSourceAty;
import com.bellaza.crazydialect.me.aty.ComicDetailAty;
import com.bellaza.crazydialect.study.SentenceListAty;
import com.bellaza.crazydialect.study.SentenceParentAty;
import com.bellaza.crazydialect.study.StudyClassAty;
import com.bellaza.crazydialect.study.StudyVideoAty;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;
import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

/**
 * The older screens that have no newer copy, started as the Android host starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Extras come as key, value pairs: start(c, "tag", "yfy") puts tag=yfy; an odd count reads
     * past the array's end.
     */
    private static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    // Texts of the views with this id in the list's rows, once there are n of them.
    private static List<String> texts(RecyclerView rv, int id, int n) {
        // Filled inside the poll and returned after it, so the caller gets the texts from the
        // last, successful pass.
        List<String> l = new ArrayList<>();
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // refresh headers animate
            // A 20000-pixel height lets many rows become children, which getChildAt can then reach
            // without scrolling.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 20000);
            // Cleared on every pass so a retry does not count rows twice.
            l.clear();
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView tv = rv.getChildAt(i).findViewById(id);
                if (tv != null) l.add(tv.getText().toString());
            }
            // At least n, not exactly n: extra rows still pass, and the returned list may hold
            // more than n texts.
            return l.size() >= n;
        });
        return l;
    }

    private static View row(RecyclerView rv, int id, String text) {
        // Searches only the children laid out by the last texts call, so it must follow texts on
        // the same list.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(text)) return rv.getChildAt(i);
        }
        // The message is the text sought, naming the row that was not found.
        throw new AssertionError(text);
    }

    @Test
    public void sentenceCatalogOpensItsSentencesAndIsSaved() {
        SentenceParentAty aty = start(SentenceParentAty.class, "tag", "yfy", "title", "粤语情景对话", "cover", "http://x/c.png");
        RecyclerView rv = aty.findViewById(R.id.recyclerView);
        assertEquals("[日常用语, 问候, 购物, 问路, 生活场景, 饮食, 天气]", texts(rv, R.id.tv_desc, 7).toString());
        row(rv, R.id.tv_desc, "问候").performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        // Tapping 问候 passes the table name StudyGdDialog on to the sentence list.
        assertEquals("StudyGdDialog", next.getStringExtra("table"));
        aty.findViewById(R.id.ibtnSave).performClick();
        // ibtnSave stores the catalog as a favourite with fid gd_dialog and the cover URL taken
        // from the cover extra.
        assertEquals("gd_dialog", DbManager.getDaoSession(aty).getFavoritesDao().loadAll().get(0).getFid());
        assertEquals("http://x/c.png", DbManager.getDaoSession(aty).getFavoritesDao().loadAll().get(0).getLargeCover());

        SentenceListAty list = Robolectric.buildActivity(SentenceListAty.class, next).setup().get();
        // The list's title joins the catalog title and the chosen category with a hyphen.
        assertEquals("粤语情景对话-问候", list.getSupportActionBar().getTitle());
        assertEquals("[[方]早晨！, [方]好耐冇见！]", texts(list.findViewById(R.id.xrecyclerview), R.id.tvFy, 2).toString());
    }

    @Test
    public void comicSourceListsItsComics() {
        ComicSourceAty aty = start(ComicSourceAty.class, "source", "漫画岛", "url", "http://x");
        RecyclerView rv = aty.findViewById(R.id.recyclerView);
        assertEquals("[骑楼下, 茶楼一日]", texts(rv, R.id.tv, 2).toString());
        row(rv, R.id.tv, "骑楼下").performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(ComicDetailAty.class.getName(), next.getComponent().getClassName());
        // The comic's intro travels to ComicDetailAty as an extra.
        assertEquals("老广州的街坊往事。", next.getStringExtra("intro"));
    }

    @Test
    public void studyClassesOpenTheSentenceCatalog() {
        StudyClassAty aty = start(StudyClassAty.class, "tag", "yfy", "title", "粤语");
        RecyclerView rv = aty.findViewById(R.id.recyclerview);
        assertEquals("[粤语发音基础, 粤语情景对话]", texts(rv, R.id.tv, 2).toString());
        row(rv, R.id.tv, "粤语情景对话").performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(SentenceParentAty.class.getName(), next.getComponent().getClassName());
        // The tag extra yfy is passed on to the catalog.
        assertEquals("yfy", next.getStringExtra("tag"));
    }

    @Test
    public void studyVideoShowsItsClip() {
        // Started with no extras, the player still titles its clip 游园惊梦.
        StudyVideoAty aty = start(StudyVideoAty.class);
        assertEquals("游园惊梦", ((JzvdStd) aty.findViewById(R.id.videoplayer)).titleTextView.getText().toString());
    }

    @Test
    public void shortVideosStartWithTheOneGivenThenItsGroup() {
        List<LCObject> obj = new ArrayList<>();
        // The video row is fetched from the server first so its JSON can go into the intent as
        // obj.
        new LCQuery<>("video").whereEqualTo("title", "老外学说东北话").findInBackground().subscribe(obj::addAll);
        TestServer.waitFor(() -> !obj.isEmpty());
        Intent intent = new Intent().putExtra("obj", obj.get(0).toJSONString()).putExtra("page", 0).putExtra("key", 2);
        XVideoPlayAty aty = Robolectric.buildActivity(XVideoPlayAty.class, intent).setup().get();
        // The given video comes first, followed by the other one in its group.
        assertEquals("[老外学说东北话, 广州早茶一条街]", texts(aty.findViewById(R.id.recyclerView), R.id.tvTitle, 2).toString());
        // a pull replaces the group
        RefreshLayout refresh = aty.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // autoRefresh starts a pull; the wait ends when the layout returns to RefreshState.None.
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals("[老外学说东北话, 广州早茶一条街]", texts(aty.findViewById(R.id.recyclerView), R.id.tvTitle, 2).toString());
        // a total below one page draws page 0
        aty = Robolectric.buildActivity(XVideoPlayAty.class, intent.putExtra("total", 5)).setup().get();
        // The same intent was reused, so this second activity got obj, page, key and total 5
        // together, and lists the same two videos.
        assertEquals("[老外学说东北话, 广州早茶一条街]", texts(aty.findViewById(R.id.recyclerView), R.id.tvTitle, 2).toString());
    }
}

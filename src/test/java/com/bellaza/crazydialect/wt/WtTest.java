/*
 * Robolectric tests of the wt tab. Each test opens MainActivity, clicks rbWt, picks a page of
 * WtFragment's ViewPager, and waits for TestServer data before clicking rows and following the
 * activity each click starts. The static play state in GlobalVar and Globle is reset before every
 * test, because the global-play button and the player screens read it and it would otherwise carry
 * over between tests. The field main is set by tab and then read by wt, album and the test bodies,
 * so tab must run first. Rows are found by their displayed text rather than by position.
 */
package com.bellaza.crazydialect.wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.MainActivity;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.DbManager;
import com.bellaza.crazydialect.fx.FxTest;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.wt.aty.AlbumAty;
import com.bellaza.crazydialect.wt.aty.AlbumPlayAty;
import com.bellaza.crazydialect.wt.aty.RadioPlayAty;
import com.bellaza.crazydialect.wt.aty.TagsAty;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WtTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class; every test below depends on it for list data.
        TestServer.start();
    }

    @Before
    public void nothingPlays() {
        // whatPlay and mList are static and outlive a test. Resetting them to "album" and an empty
        // list keeps an earlier test's track or radio from being treated as playing.
        GlobalVar.whatPlay = "album";
        Globle.mList = new ArrayList<>();
    }

    private MainActivity main;

    // The list of the wt tab's page index.
    private RecyclerView tab(int index) {
        // Builds a fresh MainActivity on every call and overwrites main, so a second call in the
        // same test leaves the first activity unreachable.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbWt).performClick();
        // FxTest.idle drains queued work so the wt fragment exists before wt() searches for it.
        // The second idle does the same for the page after setCurrentItem.
        FxTest.idle();
        ViewPager vp = wt().findViewById(R.id.view_pager);
        vp.setCurrentItem(index);
        FxTest.idle();
        // Assumes getItem returns the fragment the ViewPager shows. Its view is non-null only
        // because idle ran after setCurrentItem.
        return ((WtTabAdapter) vp.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
    }

    private View wt() {
        // Searches by type rather than by index, because MainActivity holds other fragments
        // besides WtFragment. Throws AssertionError if none of them is a WtFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WtFragment) return f.getView();
        }
        throw new AssertionError();
    }

    // Texts of the views with this id in the rows on screen.
    private static List<String> texts(RecyclerView rv, int id) {
        // FxTest.titles runs on the list before its children are read. Children without a view of
        // this id are skipped, so the result holds only rows of the matching layout.
        FxTest.titles(rv);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) l.add(tv.getText().toString());
        }
        return l;
    }

    private static View row(RecyclerView rv, int id, String text) {
        // Reads the current children without laying them out, so callers first wait through texts.
        // Returns the first child whose TextView shows exactly text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(text)) return rv.getChildAt(i);
        }
        // The AssertionError carries the text that was not found as its message.
        throw new AssertionError(text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the class of the last started intent, then builds a fully set-up activity of type
        // c from that intent, since Robolectric only records the start.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    // The 方言 tab's album row opens its album page, listing its tracks.
    private AlbumAty album(String title) {
        RecyclerView rv = tab(1);
        // The list loads asynchronously, so the wait uses contains on the titles before the row is
        // looked up and clicked.
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).contains(title));
        row(rv, R.id.tvTitle, title).performClick();
        return next(main, AlbumAty.class);
    }

    @Test
    public void categoryOpensTagsAtyListingAlbumsOfATag() {
        RecyclerView rv = tab(0);
        TestServer.waitFor(() -> texts(rv, R.id.tv).contains("人文"));
        // The click goes to rlContainer inside the category row, not to the row view itself.
        row(rv, R.id.tv, "人文").findViewById(R.id.rlContainer).performClick();
        TagsAty tags = next(main, TagsAty.class);
        RecyclerView albums = tags.findViewById(R.id.recyclerView);
        // TagsAty first lists two albums for the first tag. id_flowlayout is looked up inside the
        // RecyclerView, so the tag chips sit in one of its rows. Clicking the second chip is
        // expected to change only the second album.
        TestServer.waitFor(() -> texts(albums, R.id.tvTitle).equals(Arrays.asList("弄堂与胡同", "方言里的民俗")));
        ((ViewGroup) albums.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick(); // 城市记忆
        TestServer.waitFor(() -> texts(albums, R.id.tvTitle).equals(Arrays.asList("弄堂与胡同", "街巷旧事")));
    }

    @Test
    public void dialectTabListsAlbumsOfAKeyword() {
        RecyclerView rv = tab(1);
        // Waiting for four title rows first ensures the flow-layout row is bound before a chip
        // inside it is clicked.
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).size() == 4);
        ((ViewGroup) rv.findViewById(R.id.id_flowlayout)).getChildAt(3).performClick(); // 四川话
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).equals(Arrays.asList("跟着方言游四川", "四川话十分钟")));
    }

    @Test
    public void albumPageListsTracksAndSavesAndRemovesTheFavourite() {
        AlbumAty aty = album("零基础学粤语");
        RecyclerView tracks = aty.findViewById(R.id.recyclerView);
        // The album is expected to list exactly these three tracks, in this order.
        TestServer.waitFor(() -> texts(tracks, R.id.tvName).equals(Arrays.asList("粤语九声", "打招呼", "去饮茶")));
        // ibtnSave toggles. The first click stores one Favorites row with fid 4101 and type album,
        // and the second click deletes it, leaving loadAll empty.
        aty.findViewById(R.id.ibtnSave).performClick();
        // The DAO is read right after the click with no wait, so the save must complete
        // synchronously.
        List<Favorites> saved = DbManager.getDaoSession(aty).getFavoritesDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("4101", saved.get(0).getFid());
        assertEquals("album", saved.get(0).getType());
        aty.findViewById(R.id.ibtnSave).performClick();
        assertTrue(DbManager.getDaoSession(aty).getFavoritesDao().loadAll().isEmpty());
    }

    @Test
    public void trackPlaysAndNextPreviousMoveThroughTheAlbum() {
        AlbumAty aty = album("零基础学粤语");
        RecyclerView tracks = aty.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> texts(tracks, R.id.tvName).size() == 3);
        // Starting on the middle track lets both directions be checked. Next moves to 去饮茶, and two
        // presses of ivPre move back to 粤语九声.
        row(tracks, R.id.tvName, "打招呼").performClick();
        AlbumPlayAty play = next(aty, AlbumPlayAty.class);
        TextView title = play.findViewById(R.id.tvContentTitle);
        assertEquals("打招呼", title.getText().toString());
        assertEquals("08:30", ((TextView) play.findViewById(R.id.tvEndTime)).getText().toString());
        // isPlaying is checked without a wait, so playback must start while AlbumPlayAty is being
        // set up.
        assertTrue(XmPlayerManager.getInstance(play).isPlaying());
        play.findViewById(R.id.ivNext).performClick();
        assertEquals("去饮茶", title.getText().toString());
        play.findViewById(R.id.ivPre).performClick();
        play.findViewById(R.id.ivPre).performClick();
        assertEquals("粤语九声", title.getText().toString());
        // the global-play button returns to the track that plays
        wt().findViewById(R.id.stvGlobalPlay).performClick();
        // The intent is read from main, because the global-play button belongs to the wt fragment
        // inside main.
        assertEquals("粤语九声", ((TextView) next(main, AlbumPlayAty.class).findViewById(R.id.tvContentTitle)).getText().toString());
    }

    @Test
    public void radioPlaysAndShowsItsSchedule() {
        RecyclerView rv = tab(2);
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).contains("巴蜀方言台"));
        row(rv, R.id.tvTitle, "巴蜀方言台").performClick();
        RadioPlayAty radio = next(main, RadioPlayAty.class);
        assertEquals("巴蜀方言台", ((TextView) radio.findViewById(R.id.tvRadioName)).getText().toString());
        // The current sound's data id is checked against 602, so the player must hold the radio
        // that was clicked.
        assertEquals(602, XmPlayerManager.getInstance(radio).getCurrSound().getDataId());
        // The notification channel "crazy" must exist once the radio screen is set up.
        assertNotNull(radio.getSystemService(NotificationManager.class).getNotificationChannel("crazy"));
        // fab plays and pauses; the centre icon that nothing handles shows nothing
        assertNull(((ImageView) radio.findViewById(R.id.ivPlayPause)).getDrawable());
        ListView schedule = radio.findViewById(R.id.list);
        // The schedule loads asynchronously. getView is then called directly with a null
        // convertView, because the ListView itself is not laid out.
        TestServer.waitFor(() -> schedule.getAdapter().getCount() == 3);
        View first = schedule.getAdapter().getView(0, null, schedule);
        assertEquals("夜猫子", ((TextView) first.findViewById(R.id.tvNowProgramme)).getText().toString());
        assertEquals("00:00-07:00", ((TextView) first.findViewById(R.id.tvTimeSpan)).getText().toString());
        // the global-play button returns to the radio
        wt().findViewById(R.id.stvGlobalPlay).performClick();
        assertEquals("巴蜀方言台", ((TextView) next(main, RadioPlayAty.class).findViewById(R.id.tvRadioName)).getText().toString());
    }

    @Test
    public void pagingEndsAfterTheLastAlbum() {
        RecyclerView rv = tab(1);
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).size() == 4);
        // The RecyclerView's direct parent is cast to RefreshLayout, so this breaks if the layout
        // puts another view between them.
        RefreshLayout refresh = (RefreshLayout) ((View) rv.getParent());
        refresh.autoLoadMore();
        FxTest.idle();
        // After idle the count must still be 4: once every album is loaded, load-more adds no
        // rows.
        assertEquals(4, texts(rv, R.id.tvTitle).size());
    }

    @Test
    public void keywordWithoutAlbumsShowsNoRows() {
        RecyclerView rv = tab(1);
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).size() == 4);
        ((ViewGroup) rv.findViewById(R.id.id_flowlayout)).getChildAt(4).performClick(); // 武汉话
        // A keyword with no albums must clear the previous four rows rather than leave them in
        // place.
        TestServer.waitFor(() -> texts(rv, R.id.tvTitle).isEmpty());
    }
}

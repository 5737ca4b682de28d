/*
 * Drives MainActivity's fx tab under Robolectric with TestServer data. tab(index) opens the tab
 * through rbFx, selects one of its 21 dialect pages and returns that page's list. titles lays the
 * list out tall enough to read every row title, and row finds a row by its title. The tests check
 * that a tag chip narrows the rows, that a video row opens FxVideoAty with a related list and
 * plays a link handed over through the WebView's JavaScript interface, and that a dialect without
 * rows shows only its chips.
 */
package com.bellaza.crazydialect.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.MainActivity;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class FxTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Kept so the video test can read the activity that a row click started.
     */
    private MainActivity main;

    // The fx tab of the main screen, showing the list of its dialect tab at index.
    private RecyclerView tab(int index) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbFx).performClick();
        idle();
        ViewPager vp = null;
        // vp stays null unless one of the fragments is an FxFragment, and the next line then
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FxFragment) vp = f.getView().findViewById(R.id.view_pager);
        }
        assertEquals(21, vp.getAdapter().getCount());
        vp.setCurrentItem(index);
        idle();
        // getItem(index) must return the fragment the pager actually shows, or getView returns
        // null.
        return ((FxTabAdapter) vp.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
    }

    public static void idle() {
        // Moves the main looper's clock forward one second, running posted and delayed tasks that
        // fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Titles of the rows on screen (the tag header and rows without a title are left out).
    public static List<String> titles(RecyclerView rv) {
        idle();
        // A height of 9000 makes every row a laid-out child, so rows that would fall below a
        // normal screen are counted too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 9000);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tvSource) == null ? null : rv.getChildAt(i).findViewById(R.id.tv);
            if (tv != null) l.add(tv.getText().toString());
        }
        return l;
    }

    public static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv);
            if (tv != null && tv.getText().toString().equals(title)) return rv.getChildAt(i);
        }
        // The error carries the missing title, so a failure names the row it looked for.
        throw new AssertionError(title);
    }

    @Test
    public void dialectTabListsItsRowsAndTagChipNarrowsThem() {
        RecyclerView rv = tab(0);
        // Page 0 lists four titled rows before filtering, and the third chip narrows them to two.
        TestServer.waitFor(() -> titles(rv).size() == 4);
        ViewGroup chips = rv.findViewById(R.id.id_flowlayout);
        assertEquals(3, chips.getChildCount());
        chips.getChildAt(2).performClick(); // 粤语歌
        TestServer.waitFor(() -> titles(rv).size() == 2);
        assertEquals(Arrays.asList("经典粤语歌跟唱", "粤语歌里的俚语"), titles(rv));
    }

    @Test
    public void videoRowOpensFxVideoAtyWithRelatedListAndParsedLink() {
        RecyclerView rv = tab(0);
        TestServer.waitFor(() -> titles(rv).size() == 4);
        row(rv, "粤语数字怎么读").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FxVideoAty.class.getName(), intent.getComponent().getClassName());
        FxVideoAty aty = Robolectric.buildActivity(FxVideoAty.class, intent).setup().get();
        RecyclerView related = aty.findViewById(R.id.recyclerView);
        // The related list is loaded on the new screen and must reach four titled rows.
        TestServer.waitFor(() -> titles(related).size() == 4);
        // the flvcd page hands over the link of the video, which then plays
        String url = "http://127.0.0.1/files/fx2.mp4";
        // The shadow media player prepares only data sources registered like this, here with a
        // length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoView video = aty.findViewById(R.id.videoView);
        assertFalse(video.isPlaying());
        Object page = shadowOf((WebView) aty.findViewById(R.id.webView)).getJavascriptInterface("java_obj");
        ((FxVideoAty.InJavaScriptLocalObj) page).showSource(url);
        idle();
        assertTrue(video.isPlaying());
        // a link that arrives as the screen closes plays nothing
        ActivityController<FxVideoAty> closing = Robolectric.buildActivity(FxVideoAty.class, intent).setup().pause().stop();
        page = shadowOf((WebView) closing.get().findViewById(R.id.webView)).getJavascriptInterface("java_obj");
        ((FxVideoAty.InJavaScriptLocalObj) page).showSource(url);
        closing.destroy();
        idle();
        assertEquals(VideoView.STATE_IDLE, ((VideoView) closing.get().findViewById(R.id.videoView)).getCurrentPlayState());
    }

    @Test
    public void dialectWithoutRowsShowsItsChipsAndNoRows() {
        RecyclerView rv = tab(4); // 赣语
        ViewGroup chips = rv.findViewById(R.id.id_flowlayout);
        // Waiting for exactly one chip and for the refresh to end shows the empty list is the
        // final answer and not a load still in progress.
        TestServer.waitFor(() -> chips.getChildCount() == 1 && !((RefreshLayout) rv.getParent()).isRefreshing());
        assertTrue(titles(rv).isEmpty());
    }
}

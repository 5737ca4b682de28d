/*
 * Robolectric tests of the ws feed pages. Each test builds MainActivity, selects a page of
 * WsFragment's ViewPager, and uses TestServer to wait for the RecyclerView to fill. It then clicks
 * rows and checks the activity that each click starts. TestServer is started once for the whole
 * class, so every network load in these tests is answered by it. The package-visible helpers list,
 * row and text fit together: row and text only work after list has measured and laid out the
 * RecyclerView, because view holders exist only after layout.
 */
package com.bellaza.crazydialect.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.MainActivity;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.fx.FxTest;
import com.bellaza.crazydialect.ws.adapter.WsTabAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.leancloud.LCObject;
import xyz.doikki.videoplayer.player.VideoView;


@RunWith(RobolectricTestRunner.class)
public class WsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class, not before each test.
        TestServer.start();
    }
    /** Waits until the list under root holds count rows, then lays it out. */
    static RecyclerView list(View root, int count) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The wait is for an exact count, not a minimum. A caller asking for 10 rows returns as
        // soon as 10 are bound, even on a page that later grows to 13.
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // The explicit measure and layout bind the view holders. Without them,
        // findViewHolderForAdapterPosition in row returns null. The 4000 px height keeps every row
        // that a test reads inside the laid-out area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Throws NullPointerException when the position has no bound holder, for example a row
        // below the 4000 px area laid out by list.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // The cast means id must name a TextView inside row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The feed page of WsFragment's tab at index. */
    private static View tab(MainActivity main, int index) {
        // Takes the first fragment in MainActivity's support FragmentManager as the one that holds
        // view_pager, so this depends on that fragment being added first.
        ViewPager pager = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        Fragment page = ((WsTabAdapter) pager.getAdapter()).getItem(index);
        // The wait relies on getItem returning the fragment that the ViewPager attaches. It ends
        // once that fragment has created its view after setCurrentItem.
        TestServer.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void feedOpensArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is expected to list exactly two rows: row 0 carries the title and row 1 the source
        // line.
        RecyclerView rv = list(tab(main, 3), 2);
        assertEquals("客家话的由来", text(row(rv, 0), R.id.tv));
        assertEquals("来源:方言频道", text(row(rv, 1), R.id.tvSource));
        row(rv, 0).performClick();
        // Robolectric only records started intents, so the activity is built separately from the
        // recorded intent and its extras drive the WebView load.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayAty.class.getName(), intent.getComponent().getClassName());
        EssayAty essay = Robolectric.buildActivity(EssayAty.class, intent).setup().get();
        assertTrue(shadowOf((WebView) essay.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/files/essay4.html"));
    }

    @Test
    public void videoPlaysThroughParsePage() {
        // ShadowMediaPlayer needs media info for each data source. This provider gives every
        // source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = list(tab(main, 1), 3);
        row(rv, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoAty video = Robolectric.buildActivity(VideoAty.class, intent).setup().get();
        WebView web = video.findViewById(R.id.webView);
        // VideoAty first loads a parse page in its WebView. The video URL reaches the player only
        // when the page calls the java_obj JavaScript interface, which the test then calls
        // directly with a TestServer file.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.flvcd.com/parse.php"));
        // Waits for VideoAty's own list to hold three rows and lays that list out.
        list(video.getWindow().getDecorView(), 3);
        ((VideoAty.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj")).showSource(BaseApp.SERVER + "/files/v.mp4");
        // pbLoading turning GONE is what the test takes as the sign that the player accepted the
        // source.
        TestServer.waitFor(() -> video.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
        // a link that arrives as the screen closes plays nothing
        ActivityController<VideoAty> closing = Robolectric.buildActivity(VideoAty.class, intent).setup().pause().stop();
        web = closing.get().findViewById(R.id.webView);
        ((VideoAty.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj")).showSource(BaseApp.SERVER + "/files/v.mp4");
        // The screen is destroyed after the late showSource, then FxTest.idle lets queued work
        // run. The VideoView must still be STATE_IDLE, meaning nothing started playback on the
        // stopped screen.
        closing.destroy();
        FxTest.idle();
        assertEquals(VideoView.STATE_IDLE, ((VideoView) closing.get().findViewById(R.id.videoView)).getCurrentPlayState());
    }

    @Test
    public void feedPagesOnLoadMore() {
        // A one-element array lets the subscribe lambda count finished saves, because a lambda can
        // only capture effectively final locals.
        final int[] saved = {0};
        // Eleven extra Essay objects are saved before the activity opens. With them, tab 6's feed
        // is expected to show 10 rows at first and 13 after one load-more.
        for (int i = 0; i < 11; i++) {
            LCObject essay = new LCObject("Essay");
            essay.put("title", "故事" + i);
            essay.put("type", "article");
            essay.put("tag", "故事");
            essay.put("source", "测试");
            essay.put("category", "粤语");
            essay.put("cover_url", "");
            essay.saveInBackground().subscribe(o -> saved[0]++);
        }
        // The activity is built only after all eleven saves have been confirmed, so the first page
        // load already sees them.
        TestServer.waitFor(() -> saved[0] == 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, 6);
        list(page, 10);
        RefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // autoLoadMore only acts while the layout is idle, so the test waits for RefreshState.None
        // after the first load before triggering it.
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        list(page, 13);
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        // The second page adds only 3 rows, fewer than the first page's 10. The test expects that
        // to end paging, so a further autoLoadMore is refused and returns false.
        assertFalse(refresh.autoLoadMore());
    }
}

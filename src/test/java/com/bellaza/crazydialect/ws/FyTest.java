/*
 * Robolectric tests of the dialect group screens: ParentAty with its tabs, the dialogue screen
 * recording through RecordingService, the course player that saves favourites, and the web chapter
 * player that takes video links from its page's script interface. Lists are read with WsTest's
 * list, row and text helpers; group() opens ParentAty on a chosen tab and waits for that tab's
 * fragment view, and every MediaPlayer source gets fixed media info before each test.
 */
package com.bellaza.crazydialect.ws;

import static com.bellaza.crazydialect.ws.WsTest.list;
import static com.bellaza.crazydialect.ws.WsTest.row;
import static com.bellaza.crazydialect.ws.WsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.service.RecordingService;
import com.bellaza.crazydialect.ws.fy.CrazyDialogAty;
import com.bellaza.crazydialect.ws.fy.FyTabAdapter;
import com.bellaza.crazydialect.ws.fy.ParentAty;
import com.bellaza.crazydialect.ws.fy.VideoPlayAty;
import com.bellaza.crazydialect.ws.fy.WebPlayAty;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class FyTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void media() {
        // Every source is given a 1000 ms duration and no preparation delay, so players can
        // prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The dialect group as WsFragment opens it, showing the tab at index. */
    private static ParentAty group(String title, int index) {
        ParentAty aty = Robolectric.buildActivity(ParentAty.class, new Intent().putExtra("title", title)).setup().get();
        ViewPager pager = aty.findViewById(R.id.view_pager);
        // ViewPager creates tab fragments on demand; selecting the index makes it build that tab.
        pager.setCurrentItem(index);
        TestServer.waitFor(() -> ((FyTabAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return aty;
    }

    private static View page(ParentAty aty, int index) {
        // Reads the page view through the adapter; it is null for a tab not yet created, so group
        // must have shown this index first.
        return ((FyTabAdapter) ((ViewPager) aty.findViewById(R.id.view_pager)).getAdapter()).getItem(index).getView();
    }

    private static int image(View row, int id) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void groupOpensDialogueCategory() {
        ParentAty aty = group("粤方言", 0);
        TabLayout tabs = aty.findViewById(R.id.tabs);
        // The 粤方言 group has three tabs, the third captioned 章节.
        assertEquals(3, tabs.getTabCount());
        assertEquals("章节", tabs.getTabAt(2).getText().toString());
        RecyclerView rv = list(page(aty, 0), 2);
        assertEquals("购物", text(row(rv, 1), R.id.tv));
        row(rv, 0).performClick();
        CrazyDialogAty dialog = Robolectric.buildActivity(CrazyDialogAty.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        rv = list(dialog.getWindow().getDecorView(), 3);
        assertEquals("早晨！", text(row(rv, 0), R.id.tvFy));
        assertEquals("你吃饭了吗？", text(row(rv, 1), R.id.tvPth));
    }

    @Test
    public void groupWithoutCategoriesHidesList() {
        View page = page(group("晋方言", 0), 0);
        TestServer.waitFor(() -> page.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
    }

    @Test
    public void recordingIsMadeAndFoundAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CrazyDialogAty aty = Robolectric.buildActivity(CrazyDialogAty.class,
                new Intent().putExtra("category2", "日常问候").putExtra("tag", "yfy")).setup().get();
        View decor = aty.getWindow().getDecorView();
        // Row 0 is tapped, then looked up again before its widgets are read.
        row(list(decor, 3), 0).performClick();
        View row = row(list(decor, 3), 0);
        // play_none_64 marks a sentence with no recording yet.
        assertEquals(R.drawable.play_none_64, image(row, R.id.ivYourPlayOrStop));
        row.findViewById(R.id.ivRecord).performClick();
        Intent start = shadowOf(aty).getNextStartedService();
        // Robolectric does not run started services, so RecordingService is built from the
        // recorded intent and its start command is run by hand.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, start).create().startCommand(0, 1);
        // mRecorder is read by reflection to check its output path and state.
        MediaRecorder recorder = ReflectionHelpers.getField(service.get(), "mRecorder");
        // The expected file is in CRecorder under the app's external files directory, named after
        // the objectId extra with .mp3.
        String path = aty.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())
                + "/CRecorder/" + start.getStringExtra("objectId") + ".mp3";
        assertEquals(path, shadowOf(recorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // A second tap on ivRecord stops the service.
        row.findViewById(R.id.ivRecord).performClick();
        assertEquals(start.getComponent(), shadowOf(aty).getNextStoppedService().getComponent());
        // Destroying the service releases the recorder.
        service.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // what the microphone gave (MediaRecorder writes no file here)
        Files.write(Paths.get(path), new byte[]{1});
        // With a file now at the path, the refreshed row shows play_64, and tapping it turns the
        // icon to playing_64.
        row(list(decor, 3), 0).performClick();
        row = row(list(decor, 3), 0);
        assertEquals(R.drawable.play_64, image(row, R.id.ivYourPlayOrStop));
        row.findViewById(R.id.ivYourPlayOrStop).performClick();
        assertEquals(R.drawable.playing_64, image(row, R.id.ivYourPlayOrStop));
    }

    @Test
    public void courseOpensPlayerAndSavesFavourite() {
        ParentAty aty = group("粤方言", 1);
        RecyclerView rv = list(page(aty, 1), 2);
        assertEquals("粤语发音基础", text(row(rv, 0), R.id.tvTitle));
        row(rv, 0).performClick();
        VideoPlayAty play = Robolectric.buildActivity(VideoPlayAty.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        list(play.getWindow().getDecorView(), 2);
        // ibtnSave writes one favourite with the course title and type video.
        play.findViewById(R.id.ibtnSave).performClick();
        List<Favorites> saved = BaseApp.dbManager.getDaoSession(play).getFavoritesDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("粤语发音基础", saved.get(0).getTitle());
        assertEquals("video", saved.get(0).getType());
    }

    @Test
    public void webChapterPlaysWhatItsPageGivesUntilTheScreenCloses() {
        ParentAty aty = group("粤方言", 2);
        RecyclerView rv = list(page(aty, 2), 2);
        assertEquals("粤语俚语专辑", text(row(rv, 1), R.id.tv));
        row(rv, 1).performClick();
        // Kept as a controller so the screen can later be paused, stopped and destroyed.
        ActivityController<WebPlayAty> web = Robolectric.buildActivity(WebPlayAty.class, shadowOf(aty).getNextStartedActivity()).setup();
        list(web.get().getWindow().getDecorView(), 1);
        VideoView video = web.get().findViewById(R.id.videoView);
        // The object the page's JavaScript reaches as java_obj; calling showSource directly
        // delivers a link as the page would.
        WebPlayAty.InJavaScriptLocalObj page = (WebPlayAty.InJavaScriptLocalObj) shadowOf((WebView) web.get().findViewById(R.id.webView)).getJavascriptInterface("java_obj");
        page.showSource("http://127.0.0.1/files/sv6.mp4");
        TestServer.waitFor(video::isPlaying);
        // a link that arrives as the screen closes plays nothing
        web.pause().stop();
        page.showSource("http://127.0.0.1/files/sv6.mp4");
        web.destroy();
        settle();
        // After settling, the player is idle: the late link started no playback.
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
        // a class with no link rows shows an empty list
        WebPlayAty empty = Robolectric.buildActivity(WebPlayAty.class, new Intent().putExtra("title", "粤语发音基础")).setup().get();
        settle();
        assertEquals(0, list(empty.getWindow().getDecorView(), 0).getChildCount());
    }

    /** Runs the main looper for a second, so that answers and messages due by then arrive. */
    private static void settle() {
        // Wall-clock start; TestServer.waitFor keeps running the looper until a second has passed.
        long start = System.currentTimeMillis();
        TestServer.waitFor(() -> System.currentTimeMillis() - start > 1000);
    }
}

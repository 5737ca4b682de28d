/*
 * Robolectric tests that drive the Me tab of MainActivity and the screens it starts, with data
 * from the local TestServer started once per class. Each test begins from a fresh MainActivity
 * with no signed-in user and keeps the Me fragment's view in `me`. Helpers log in through the
 * avatar dialog, pick a feature tile by its caption, lay out list rows so they can be clicked, and
 * build the activity named by each started intent. Assertions check the texts shown, the next
 * activity started, the local database rows and, for account edits, the server row read back
 * through LCQuery.
 */
package com.bellaza.crazydialect.me;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.MainActivity;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.DaoSession;
import com.bellaza.crazydialect.me.aty.AvatarAty;
import com.bellaza.crazydialect.me.aty.CmyAty;
import com.bellaza.crazydialect.me.aty.ComicAty;
import com.bellaza.crazydialect.me.aty.ComicDetailAty;
import com.bellaza.crazydialect.me.aty.FavoritAty;
import com.bellaza.crazydialect.me.aty.FuliAty;
import com.bellaza.crazydialect.me.aty.HisAty;
import com.bellaza.crazydialect.me.aty.HisDetailAty;
import com.bellaza.crazydialect.me.aty.HsAty;
import com.bellaza.crazydialect.me.aty.JxjxhAty;
import com.bellaza.crazydialect.me.aty.NovelAty;
import com.bellaza.crazydialect.me.aty.pointEditAty;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.ws.fy.VideoPlayAty;
import com.bellaza.crazydialect.wt.aty.AlbumAty;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Rebuilt before every test; its shadow's next started activity is how the tests follow
     * navigation away from the Me tab.
     */
    private MainActivity main;
    /**
     * Root view of the Me fragment; every Me-tab widget is looked up through it, so openMeTab must
     * have run first.
     */
    private View me;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void openMeTab() {
        // Globle.USER is static, so it is cleared here to keep a login from an earlier test out of
        // this one; loginNeedsTheTermsAccepted relies on it starting as null.
        Globle.USER = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMe).performClick();
        // The tab click schedules the fragment switch on the main looper; idling runs it so the Me
        // fragment's view exists before it is read.
        shadowOf(getMainLooper()).idle();
        // Index 4 is the Me fragment's place in the fragment manager's list after the switch; if
        // that order changes, every test here reads the wrong view.
        me = main.getSupportFragmentManager().getFragments().get(4).getView();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails fast if the intent targets another activity, so a wrong navigation shows as a
        // class-name mismatch rather than a later cast or lookup error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(RecyclerView rv, int position) {
        // An unattached RecyclerView has no size and binds no rows; measuring and laying it out at
        // 1000 by 5000 pixels binds view holders for the positions these tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent tile(String title) {
        RecyclerView rv = me.findViewById(R.id.recyclerView);
        // The Me grid is expected to hold six tiles once loaded; waiting for that count keeps the
        // loop below from reading a partly filled list.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        // Walks rows from the top until the caption in R.id.tv matches; the loop has no bound of
        // its own, so the title must be one of the tiles.
        for (int i = 0; ; i++) {
            View v = row(rv, i);
            if (title.equals(((TextView) v.findViewById(R.id.tv)).getText().toString())) {
                v.findViewById(R.id.rlContainer).performClick();
                // getNextStartedActivity removes the intent it returns, so each call sees only
                // activities started after the previous call.
                return shadowOf(main).getNextStartedActivity();
            }
        }
    }

    private void login(String uid) {
        // The account is chosen through this property: unionid-a1 to a3 end in a signed-in user,
        // unionid-new in the first-login profile screen.
        System.setProperty("umeng.uid", uid);
        me.findViewById(R.id.ivAvatar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ivCheck must be ticked before a login button works; loginNeedsTheTermsAccepted shows
        // that without it the dialog stays open and no user is set.
        dialog.findViewById(R.id.ivCheck).performClick();
        dialog.findViewById(R.id.ivQQ).performClick();
        // Login completes through the server, so the helper returns only once Globle.USER has been
        // filled.
        TestServer.waitFor(() -> Globle.USER != null);
    }
    @Test
    public void loginFillsHeader() {
        login("unionid-a1");
        // Expected header for unionid-a1: level 4, two records and 260 points, with the level
        // label shown.
        assertEquals("4级", ((TextView) me.findViewById(R.id.tvLevel)).getText().toString());
        assertEquals("2", ((TextView) me.findViewById(R.id.tvRecordCount)).getText().toString());
        assertEquals("260", ((TextView) me.findViewById(R.id.tvPointCount)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tvLevel).getVisibility());
    }

    @Test
    public void unknownAccountGoesToFirstLoginProfile() {
        login("unionid-new");
        // An account the server does not know leads to JxjxhAty instead of a filled header.
        assertEquals(JxjxhAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginNeedsTheTermsAccepted() {
        me.findViewById(R.id.ivAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivWEIXIN).performClick();
        // Idling runs any posted work, so a null user here means the click was refused, not merely
        // still pending.
        shadowOf(getMainLooper()).idle();
        assertNull(Globle.USER);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsUser() {
        login("unionid-a2");
        me.findViewById(R.id.tvAuthorStatus).performClick();
        // Once logged in, tvAuthorStatus opens the account screen AvatarAty.
        AvatarAty avatar = open(AvatarAty.class, shadowOf(main).getNextStartedActivity());
        avatar.findViewById(R.id.stvExit).performClick();
        // stvExit only shows a confirmation dialog; its yes button performs the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestServer.waitFor(() -> Globle.USER == null);
        assertTrue(avatar.isFinishing());
        // Logout empties the local user table as well as the static user.
        assertEquals(0, BaseApp.dbManager.getDaoSession(avatar).getUserDao().count());
    }

    @Test
    public void favouritesListWhatWasSavedAndOpenIt() {
        DaoSession dao = BaseApp.dbManager.getDaoSession(RuntimeEnvironment.getApplication());
        // Two favourites go straight into the local database, one of type video and one of type
        // album, so each list below is expected to show exactly one.
        dao.getFavoritesDao().insert(new Favorites(null, "粤语入门", "粤语", "v1", "", "", "", "0", "0", "", "video", ""));
        dao.getFavoritesDao().insert(new Favorites(null, "沪语故事", "", "101", "", "", "", "12000", "8", "", "album", ""));
        // The arrays are indexed together: button i opens FavoritAty, whose single row has its
        // title in tv or tvTitle and its tap target in rlContainer or item_main, and should start
        // targets[i].
        int[] buttons = {R.id.stvMyfy, R.id.stvMytd};
        int[] rows = {R.id.rlContainer, R.id.item_main};
        Class<?>[] targets = {VideoPlayAty.class, AlbumAty.class};
        String[] titles = {"粤语入门", "沪语故事"};
        for (int i = 0; i < 2; i++) {
            me.findViewById(buttons[i]).performClick();
            FavoritAty fav = open(FavoritAty.class, shadowOf(main).getNextStartedActivity());
            RecyclerView rv = fav.findViewById(R.id.recyclerView);
            TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1);
            View v = row(rv, 0);
            assertEquals(titles[i], ((TextView) v.findViewById(i == 0 ? R.id.tv : R.id.tvTitle)).getText().toString());
            v.findViewById(rows[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void historyShowsEventsOfDynastyAndOpensDetail() {
        HisAty his = open(HisAty.class, tile("大历史"));
        RecyclerView cd = his.findViewById(R.id.recyclerViewCd);
        RefreshLayout refresh = his.findViewById(R.id.refreshLayoutEvent);
        RecyclerView ev = his.findViewById(R.id.recyclerViewEvent);
        // Four dynasties must load and the event list's refresh must end before the event count is
        // read.
        TestServer.waitFor(() -> cd.getAdapter().getItemCount() == 4);
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        // the first open lists the events of the highlighted first dynasty
        assertEquals(2, ev.getAdapter().getItemCount());
        // Position 2 is the third dynasty; tapping its flContainer reloads the events, which then
        // hold one row whose detail title is checked.
        row(cd, 2).findViewById(R.id.flContainer).performClick();
        TestServer.waitFor(() -> ev.getAdapter().getItemCount() == 1);
        row(ev, 0).performClick();
        HisDetailAty detail = open(HisDetailAty.class, shadowOf(his).getNextStartedActivity());
        assertEquals("商汤灭夏", text(detail, R.id.tvTitle));
    }

    @Test
    public void comicsListOpenDetailAndReader() {
        ComicAty comics = open(ComicAty.class, tile("漫画"));
        RecyclerView rv = comics.findViewById(R.id.recyclerView);
        // The list holds one row more than the three comics; the tap at position 1 must land on a
        // comic, since it opens ComicDetailAty.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1 + 3);
        row(rv, 1).performClick();
        Intent intent = shadowOf(comics).getNextStartedActivity();
        ComicDetailAty detail = open(ComicDetailAty.class, intent);
        // The detail screen shows the intent's title extra, and its read button opens NovelAty
        // loading the read_url extra.
        assertEquals(intent.getStringExtra("title"), text(detail, R.id.tvComic));
        detail.findViewById(R.id.stvRead).performClick();
        NovelAty reader = open(NovelAty.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(intent.getStringExtra("read_url"), shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void hotListLoadsThePageOfItsClass() {
        NovelAty novel = open(NovelAty.class, tile("热搜榜"));
        WebView web = novel.findViewById(R.id.webview);
        // The page loads after setup, so the test waits for a URL before checking that it ends in
        // /files/sm.html.
        TestServer.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/sm.html"));
    }

    @Test
    public void riddleShowsAnswerThenNext() {
        CmyAty cmy = open(CmyAty.class, tile("猜成语"));
        // The first riddle arrives from the server; its tip and, after tvShowAnswer, its answer
        // carry the fixed prefixes 提示： and 答案：.
        TestServer.waitFor(() -> text(cmy, R.id.tvMm).equals("十五个吊桶打水"));
        assertEquals("提示：形容心神不定", text(cmy, R.id.tvTips));
        cmy.findViewById(R.id.tvShowAnswer).performClick();
        assertEquals(View.VISIBLE, cmy.findViewById(R.id.tvAnswer).getVisibility());
        assertEquals("答案：七上八下", text(cmy, R.id.tvAnswer));
        // stvContinue shows the next riddle at once, with no wait, and hides the answer again.
        cmy.findViewById(R.id.stvContinue).performClick();
        assertEquals("二三四五六七八九", text(cmy, R.id.tvMm));
        assertEquals(View.GONE, cmy.findViewById(R.id.tvAnswer).getVisibility());
    }

    @Test
    public void categoryWithoutQuestions() {
        // The category extra picks the riddle set; 猜灯谜 has no questions, so the placeholder 暂无题目
        // appears.
        CmyAty cmy = open(CmyAty.class, new Intent(main, CmyAty.class).putExtra("category", "猜灯谜"));
        TestServer.waitFor(() -> text(cmy, R.id.tvMm).equals("暂无题目"));
    }

    @Test
    public void funnyPicturesListTheRowsOfTheirClass() {
        FuliAty fuli = open(FuliAty.class, tile("笑逐颜开"));
        RecyclerView rv = fuli.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        String[] titles = {"猫咪学讲粤语", "方言版天气预报", "外地人听不懂的话"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(rv, i).findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void accountEditsSaveMotherTongueAndHometown() {
        login("unionid-a1");
        // The server object id is kept to read the user row back after the edits.
        String id = Globle.USER.getObject_id();
        me.findViewById(R.id.tvAuthorStatus).performClick();
        Intent toAvatar = shadowOf(main).getNextStartedActivity();
        assertEquals(AvatarAty.class.getName(), toAvatar.getComponent().getClassName());
        // A controller is kept instead of the bare activity so AvatarAty can be paused and resumed
        // around the hometown edit.
        ActivityController<AvatarAty> avatar = Robolectric.buildActivity(AvatarAty.class, toAvatar).setup();

        avatar.get().findViewById(R.id.ivEditJxh).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("请输入你的母语！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etInfo)).setText("潮汕话");
        dialog.findViewById(R.id.yes).performClick();
        TestServer.waitFor(() -> text(avatar.get(), R.id.tvJxh).equals("潮汕话"));

        avatar.get().findViewById(R.id.ivJxEdit).performClick();
        // Paused as when left for pointEditAty; after the later resume, tvJx is checked for the
        // new hometown.
        avatar.pause();
        pointEditAty point = open(pointEditAty.class, shadowOf(avatar.get()).getNextStartedActivity());
        point.findViewById(R.id.stvEdit).performClick();
        assertEquals("请在地图中选择你的家乡", ShadowToast.getTextOfLatestToast());
        // getPos takes a longitude,latitude string and getAddr the address text; calling them
        // directly supplies what a map pick would give.
        point.getPos("116.68,23.35");
        point.getAddr("广东省汕头市");
        point.findViewById(R.id.stvEdit).performClick();
        // A successful save finishes pointEditAty, so its finishing state marks the save as done.
        TestServer.waitFor(point::isFinishing);
        LCObject[] row = {null};
        // The one-element array lets the lambda store the fetched row; the wait below polls it.
        new LCQuery<>("crazy_user").getInBackground(id).subscribe(o -> row[0] = o);
        TestServer.waitFor(() -> row[0] != null);
        assertEquals("潮汕话", row[0].getString("jxh"));
        assertEquals("广东省汕头市", row[0].getString("home_town"));
        assertEquals("116.68,23.35", row[0].getString("home_town_point"));
        avatar.resume();
        assertEquals("广东省汕头市", text(avatar.get(), R.id.tvJx));
    }

    @Test
    public void cancellingTheAccountRaisesItsStatusAndLogsOut() {
        login("unionid-a3");
        String id = Globle.USER.getObject_id();
        me.findViewById(R.id.tvAuthorStatus).performClick();
        AvatarAty avatar = open(AvatarAty.class, shadowOf(main).getNextStartedActivity());
        avatar.findViewById(R.id.tvZxzh).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestServer.waitFor(() -> Globle.USER == null);
        assertTrue(avatar.isFinishing());
        assertEquals(0, BaseApp.dbManager.getDaoSession(avatar).getUserDao().count());
        LCObject[] row = {null};
        new LCQuery<>("crazy_user").getInBackground(id).subscribe(o -> row[0] = o);
        TestServer.waitFor(() -> row[0] != null);
        // Cancellation keeps the server row but sets its status to 2, and also logs out locally.
        assertEquals(2, row[0].getInt("status"));
    }

    @Test
    public void rateOpensTheMarketAndPrivacyItsPage() {
        me.findViewById(R.id.stvPjtc).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.bellaza.crazydialect", market.getDataString());
        me.findViewById(R.id.stvHide).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        HsAty hs = open(HsAty.class, intent);
        // stvHide opens HsAty, which loads the url extra and titles its toolbar 隐私政策.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) hs.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("隐私政策", ((Toolbar) hs.findViewById(R.id.toolbar)).getTitle().toString());
    }
}

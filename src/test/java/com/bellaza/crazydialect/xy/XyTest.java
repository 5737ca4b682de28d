/*
 * Robolectric tests of the xy tab and the screens reached from it: the phrase screen XyHfAty, the
 * rank board, a profile, and the first-login flow. Each test hosts a new XyFragment in a bare
 * AppCompatActivity kept in host, and may log in through the fragment's avatar dialog. Rows are
 * read after row measures and lays out the list. Results are checked on screen and also by
 * querying TestServer's /1.1/classes endpoint through find, so the app's writes can be asserted
 * directly. Several tests change server data such as points, records and likes, and TestServer
 * starts only once for the class.
 */
package com.bellaza.crazydialect.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.me.aty.JxjxhAty;
import com.bellaza.crazydialect.me.aty.ProfileAty;
import com.bellaza.crazydialect.me.aty.pointAty;
import com.bellaza.crazydialect.utils.Globle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class XyTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Set by xy and read by phrase, the next calls and the tests that pause, resume or recreate
     * the host. Each xy call replaces it.
     */
    private ActivityController<AppCompatActivity> host;

    /** The xy tab as MainActivity shows it; logged in through its avatar when uid is given. */
    private View xy(String uid) {
        Globle.recordNum = 0; // static, outlives a test
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches XyFragment synchronously, so its views can be found straight away
        // inside android.R.id.content.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new XyFragment()).commitNow();
        View root = host.get().findViewById(android.R.id.content);
        if (uid != null) login(root, uid);
        return root;
    }

    private static void login(View root, String uid) {
        // The uid is placed in a system property before the clicks. Tests pass the same string
        // they later query as unionid, such as unionid-a3.
        System.setProperty("umeng.uid", uid);
        root.findViewById(R.id.rlRight).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // ivCheck is clicked before ivQQ in the dialog that the rlRight click opens.
        d.findViewById(R.id.ivCheck).performClick();
        d.findViewById(R.id.ivQQ).performClick();
        // Globle.USER is static, so this wait returns at once if a user from an earlier login is
        // still set.
        TestServer.waitFor(() -> Globle.USER != null);
    }

    /** The phrase list of tab i. */
    private static RecyclerView tab(View xy, int i) {
        ViewPager pager = xy.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        Fragment page = ((XyTabAdapter) pager.getAdapter()).getItem(i);
        // Both parts of the condition are needed. The short-circuit stops list from being called
        // on a page with no view yet, and the second part waits for at least one row.
        TestServer.waitFor(() -> page.getView() != null && list(page.getView()).getAdapter().getItemCount() > 0);
        return list(page.getView());
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** XyHfAty of the first 常用语 phrase, reached from the xy tab. */
    private XyHfAty phrase(View xy) {
        // Row 0 of tab 0 is the first 常用语 phrase.
        row(tab(xy, 0), 0).performClick();
        XyHfAty hf = next(host.get(), XyHfAty.class);
        // Waiting for more than one row lets callers read rows 0 and 1 of the readings.
        TestServer.waitFor(() -> list(hf).getAdapter().getItemCount() > 1);
        return hf;
    }

    private static RecyclerView list(Activity a) {
        // Searches the whole decor view, so it returns the first recyclerView found in the window.
        return list(a.getWindow().getDecorView());
    }

    private static RecyclerView list(View v) {
        return v.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView rv, int i) {
        // Re-measures on every call, so rows added since the last layout, such as a new reading,
        // get holders. The 5000 px height bounds which positions can be bound; positions past it
        // have no holder, and the call throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
    private static JSONArray find(String cls, String where) throws Exception {
        URL url = new URL(BaseApp.SERVER + "/1.1/classes/" + cls + "?where=" + URLEncoder.encode(where, "UTF-8"));
        // The \A delimiter makes Scanner return the whole response as one token. Its results array
        // is what callers index or count. The where clause is URL-encoded JSON.
        return new JSONObject(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("results");
    }

    @Test
    public void categoryListsItsPhrases() {
        View xy = xy(null);
        RecyclerView rv = tab(xy, 3);
        // Category tab 3 holds a single phrase, and clicking it opens XyHfAty with the phrase text
        // as the action-bar title.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("床前明月光，疑是地上霜。", text(row(rv, 0), R.id.tvContent));
        assertEquals("李白", text(row(rv, 0), R.id.tvAuthor));
        row(rv, 0).performClick();
        assertEquals("床前明月光，疑是地上霜。", next(host.get(), XyHfAty.class).getSupportActionBar().getTitle());
    }

    @Test
    public void phraseShowsItsReadings() {
        RecyclerView rv = list(phrase(xy(null)));
        assertEquals("阿明", text(row(rv, 0), R.id.tvName));
        // Replies sit in a nested RecyclerView, recyclerViewHf, inside each reading row, and row
        // lays it out the same way as the outer list.
        assertEquals("读得真地道！", text(row((RecyclerView) row(rv, 0).findViewById(R.id.recyclerViewHf), 0), R.id.tvContent));
        assertEquals("小芳", text(row(rv, 1), R.id.tvName));
        assertEquals("2.85\"", text(row(rv, 1), R.id.tvTimeCount));
    }

    @Test
    public void loggedInUserRecordsAndUploadsAReading() throws Exception {
        View xy = xy(null);
        XyHfAty hf = phrase(xy);
        // n is the reading count before the upload. The later checks compare against it, so they
        // hold whatever number of readings the server seeds.
        int n = list(hf).getAdapter().getItemCount();
        // RECORD_AUDIO is granted up front, so the only refusal left for the first click is the
        // login check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hf.findViewById(R.id.cvMsc).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // Logs in through XyHfAty's own content view. The wait on n checks that the list reloads
        // without losing rows.
        login(hf.findViewById(android.R.id.content), "unionid-a3");
        TestServer.waitFor(() -> list(hf).getAdapter().getItemCount() == n);
        hf.findViewById(R.id.cvMsc).performClick();
        // The recording dialog is taken as ready once stvUpload exists in it.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.stvUpload) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.stvUpload).performClick();
        // One upload adds exactly one row, at position n.
        TestServer.waitFor(() -> list(hf).getAdapter().getItemCount() == n + 1);
        assertEquals("方言用户", text(row(list(hf), n), R.id.tvName));
        // After the upload, the user's points are expected to be 90. The phrase's records counter
        // must equal n + 1, and the new record has parentId "0" and a recordUrl on TestServer.
        assertEquals(90, find("crazy_user", "{\"unionid\":\"unionid-a3\"}").getJSONObject(0).getInt("points"));
        assertEquals(n + 1, find("crazy_xy", "{\"content\":\"早晨，食咗早餐未？\"}").getJSONObject(0).getInt("records"));
        assertTrue(find("crazy_xy_records", "{\"unionid\":\"unionid-a3\",\"parentId\":\"0\"}").getJSONObject(0).getString("recordUrl").startsWith(BaseApp.SERVER));
        hf.finish();
        // The record count is checked after pausing and resuming the host; the tab is expected to
        // refresh the count then and show n + 1.
        host.pause().resume();
        assertEquals(String.valueOf(n + 1), text(row(tab(xy, 0), 0), R.id.tvRecordCount));
    }

    @Test
    public void readingCountAfterTheTabsWereRecreatedIsDropped() {
        XyHfAty hf = phrase(xy(null));
        Globle.recordNum = 1; // as an upload in XyHfAty counts it
        host.recreate(); // e.g. rotated while the phrase was open: the new tab opened no phrase
        hf.finish();
        View root = host.get().findViewById(android.R.id.content);
        // The recreated tab is read through host.get(). It must show two phrases with 早晨，食咗早餐未？
        // first, with no count from recordNum applied.
        TestServer.waitFor(() -> list(root).getAdapter().getItemCount() == 2);
        assertEquals("早晨，食咗早餐未？", text(row(list(root), 0), R.id.tvContent));
    }

    @Test
    public void replyAndLikeAreSaved() throws Exception {
        XyHfAty hf = phrase(xy("unionid-a3"));
        // Logging in as unionid-a3 stores exactly one local User, and its object id is this fixed
        // server id.
        assertEquals("5e00000000000000000000a3", BaseApp.dbManager.getDaoSession(hf).getUserDao().loadAll().get(0).getObject_id());
        // llHf opens a reply sheet. Sending 好听 raises row 0's reply count to 2 and saves exactly
        // one record with that content.
        row(list(hf), 0).findViewById(R.id.llHf).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etHf)).setText("好听");
        sheet.findViewById(R.id.ivHf).performClick();
        TestServer.waitFor(() -> text(row(list(hf), 0), R.id.tvHfs).equals("2"));
        assertEquals(1, find("crazy_xy_records", "{\"content\":\"好听\"}").length());
        // llDz likes row 0. Its count goes to 2, and a type "1" record links unionid-a3 to the
        // reading's id as parentId.
        row(list(hf), 0).findViewById(R.id.llDz).performClick();
        TestServer.waitFor(() -> text(row(list(hf), 0), R.id.tvDzs).equals("2"));
        assertEquals(1, find("crazy_xy_records", "{\"type\":\"1\",\"unionid\":\"unionid-a3\",\"parentId\":\"5e00000000000000000000c1\"}").length());
    }

    @Test
    public void firstLoginGoesThroughJxjxhAtyAndCreatesTheUser() throws Exception {
        View xy = xy(null);
        // A unionid unknown to the server makes login start JxjxhAty.
        login(xy, "unionid-new");
        JxjxhAty jx = next(host.get(), JxjxhAty.class);
        ((EditText) jx.findViewById(R.id.etJxh)).setText("潮汕话");
        jx.findViewById(R.id.ivJxEdit).performClick();
        // peekNextStartedActivityForResult keeps the request so that receiveResult can hand
        // pointAty's result code and intent back to JxjxhAty, as the system would.
        Intent pick = shadowOf(jx).peekNextStartedActivityForResult().intent;
        pointAty point = next(jx, pointAty.class);
        // getAddr and getPos are called directly to set an address and a position before stvSel
        // confirms them.
        point.getAddr("广东省汕头市");
        point.getPos("116.68,23.35");
        point.findViewById(R.id.stvSel).performClick();
        shadowOf(jx).receiveResult(pick, shadowOf(point).getResultCode(), shadowOf(point).getResultIntent());
        jx.findViewById(R.id.stvSave).performClick();
        // Saving is complete once JxjxhAty is finishing. The server user then has jxh and
        // home_town set, and the local User's object id equals the server objectId.
        TestServer.waitFor(jx::isFinishing);
        JSONObject user = find("crazy_user", "{\"unionid\":\"unionid-new\"}").getJSONObject(0);
        assertEquals("潮汕话", user.getString("jxh"));
        assertEquals("广东省汕头市", user.getString("home_town"));
        assertEquals(user.getString("objectId"), BaseApp.dbManager.getDaoSession(jx).getUserDao().loadAll().get(0).getObject_id());
    }

    @Test
    public void leaderboardOrdersUsersByPointsAndOpensAProfile() {
        View xy = xy(null);
        xy.findViewById(R.id.rlRank).performClick();
        RankAty rank = next(host.get(), RankAty.class);
        TestServer.waitFor(() -> list(rank).getAdapter().getItemCount() > 2);
        // The board is expected to order these three users by points, highest first.
        assertEquals("阿明", text(row(list(rank), 0), R.id.tvName));
        assertEquals("小芳", text(row(list(rank), 1), R.id.tvName));
        assertEquals("老陈", text(row(list(rank), 2), R.id.tvName));
        row(list(rank), 0).findViewById(R.id.rlUser).performClick();
        ProfileAty profile = next(rank, ProfileAty.class);
        TestServer.waitFor(() -> list(profile).getAdapter().getItemCount() == 2);
        assertEquals("昵称：阿明", text(profile.getWindow().getDecorView(), R.id.tvNickName));
        assertEquals("早晨，食咗早餐未？", text(row(list(profile), 0), R.id.tvContent));
        // MediaInfo with its defaults makes any source playable in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ImageView play = row(list(profile), 1).findViewById(R.id.ivRecord);
        play.performClick();
        // The record icon's AnimationDrawable must already be running right after the click,
        // before playback is confirmed.
        assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
        // player is a private field of ProfileAty, read by reflection. It must be set by the
        // click, or the method reference throws NullPointerException before the wait starts.
        MediaPlayer player = ReflectionHelpers.getField(profile, "player");
        TestServer.waitFor(player::isPlaying);
    }

    @Test
    public void likeTogglesBack() throws Exception {
        XyHfAty hf = phrase(xy("unionid-a3"));
        // Liking row 1 and then unliking it brings its count back to 0 and deletes the like
        // record, so no record with that parentId remains.
        row(list(hf), 1).findViewById(R.id.llDz).performClick();
        TestServer.waitFor(() -> text(row(list(hf), 1), R.id.tvDzs).equals("1"));
        row(list(hf), 1).findViewById(R.id.llDz).performClick();
        TestServer.waitFor(() -> text(row(list(hf), 1), R.id.tvDzs).equals("0"));
        assertEquals(0, find("crazy_xy_records", "{\"parentId\":\"5e00000000000000000000c2\"}").length());
        // The liked reading's author, unionid-a2, is expected to have 120 points once the like is
        // undone.
        assertEquals(120, find("crazy_user", "{\"unionid\":\"unionid-a2\"}").getJSONObject(0).getInt("points"));
    }

    @Test
    public void emptyReplyIsRefused() throws Exception {
        XyHfAty hf = phrase(xy("unionid-a3"));
        row(list(hf), 1).findViewById(R.id.llHf).performClick();
        // Sending with etHf left empty only shows the toast; no type "0" reply is saved under row
        // 1's reading.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivHf).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, find("crazy_xy_records", "{\"parentId\":\"5e00000000000000000000c2\",\"type\":\"0\"}").length());
    }
}

/*
 * Robolectric tests of SearchAty reached as a user reaches it, from the search icon of the
 * FxFragment tab in MainActivity. search() opens the screen, types a word and submits it, keeping
 * the activity in aty; text() and opened() then read section counts and follow one result per
 * section to the activity it starts. The tests cover result counts, the hot and history flow
 * layouts, clearing history and refusal of an empty query.
 */
package com.bellaza.crazydialect.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bellaza.crazydialect.MainActivity;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.fx.FxFragment;
import com.bellaza.crazydialect.fx.FxTest;
import com.bellaza.crazydialect.fx.FxVideoAty;
import com.bellaza.crazydialect.ws.EssayAty;
import com.bellaza.crazydialect.ws.VideoAty;
import com.bellaza.crazydialect.wt.aty.AlbumAty;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchAtyTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Set by search(); text() and opened() read it, so they work only after a search.
     */
    private SearchAty aty;

    // The search icon of the fx tab, then a search for word.
    private void search(String word) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbFx).performClick();
        // The fx fragment is found by type, not by its index in the manager's list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FxFragment) f.getView().findViewById(R.id.ivSearch).performClick();
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a touch screen: no first focus
        // The icon's click only records an intent; SearchAty is built from that intent so it gets
        // the same extras.
        aty = Robolectric.buildActivity(SearchAty.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) aty.findViewById(R.id.clearEditText)).setText(word);
        // tvSearch submits whatever clearEditText holds, empty text included.
        aty.findViewById(R.id.tvSearch).performClick();
        FxTest.idle();
    }

    private String text(int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    private String opened(int tab, String title) {
        // The tab id picks which section's results fill the shared recyclerView.
        aty.findViewById(tab).performClick();
        RecyclerView rv = aty.findViewById(R.id.recyclerView);
        FxTest.titles(rv);
        (title == null ? rv.getChildAt(0) : FxTest.row(rv, title)).performClick();
        // A null title taps the first child, otherwise the row with that title; the started
        // activity's class name is returned.
        return shadowOf(aty).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchFillsTheThreeSectionsAndIsKeptInHistory() {
        search("粤语");
        // The fx count is awaited because results arrive from the server; the other counts are
        // then read directly.
        TestServer.waitFor(() -> text(R.id.tvFxCount).equals("4"));
        assertEquals("1", text(R.id.tvWsCount));
        assertEquals("4", text(R.id.tvWtCount));
        assertEquals(3, ((ViewGroup) aty.findViewById(R.id.flowlayout_hot)).getChildCount());
        ViewGroup his = aty.findViewById(R.id.flowlayout_his);
        // Each history entry is a ViewGroup whose first child is the TextView holding the searched
        // word.
        assertEquals("粤语", ((TextView) ((ViewGroup) his.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(VideoAty.class.getName(), opened(R.id.rlWs, null));
        assertEquals(AlbumAty.class.getName(), opened(R.id.rlWt, null));
        assertEquals(FxVideoAty.class.getName(), opened(R.id.rlFx, "粤语入门：问候语"));
        assertEquals(EssayAty.class.getName(), opened(R.id.rlFx, "粤语歌里的俚语"));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        search("上海话");
        ViewGroup his = aty.findViewById(R.id.flowlayout_his);
        // One search leaves one history entry, and tvClearHis removes it at once, with no wait.
        assertEquals(1, his.getChildCount());
        aty.findViewById(R.id.tvClearHis).performClick();
        assertEquals(0, his.getChildCount());
    }

    @Test
    public void emptySearchIsRefused() {
        search("");
        assertEquals("请输入想要搜索的内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) aty.findViewById(R.id.flowlayout_his)).getChildCount());
        // After an empty query the ws count stays empty text rather than 0.
        assertEquals("", text(R.id.tvWsCount));
    }
}

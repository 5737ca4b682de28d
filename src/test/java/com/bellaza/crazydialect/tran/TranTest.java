/*
 * Robolectric tests of TranAty: a dictated sentence shown with its dialect tag, the per-character
 * reading lookup on the second tab, and refusal of empty input, with history checked in the local
 * Tran table. The dictated text is set in a system property before the tap and cleared after every
 * test.
 */
package com.bellaza.crazydialect.tran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.base.BaseApp;
import com.bellaza.crazydialect.bean.Tran;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void speech() {
        // Cleared after each test so text set for one dictation cannot reach another test.
        System.clearProperty("iflytek.text");
    }

    /** Lays the list out and gives the row at position (0 is the list's refresh header). */
    private static View row(RecyclerView rv, int position) {
        // Laying out at 1000 by 4000 binds view holders so findViewHolderForAdapterPosition can
        // return them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<Tran> history() {
        // All saved translations, read from the app's database.
        return BaseApp.dbManager.getDaoSession(RuntimeEnvironment.getApplication()).getTranDao().loadAll();
    }

    @Test
    public void dictationIsSpokenAndKept() {
        // The text the dictation is expected to yield; it appears in row 1 below.
        System.setProperty("iflytek.text", "今天天气好");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TranAty aty = Robolectric.buildActivity(TranAty.class).setup().get();
        aty.findViewById(R.id.fab).performClick();
        // Two seconds of main-looper time let the dictation result and its row arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = row(aty.findViewById(R.id.recyclerview), 1);
        assertEquals("今天天气好", text(row, R.id.iatText));
        assertEquals("粤语", text(row, R.id.tagFy));
        // The saved history entry records the speaker xiaomei.
        assertEquals("xiaomei", history().get(0).getSpeaker());
    }

    @Test
    public void lookupShowsReadings() {
        TranAty aty = Robolectric.buildActivity(TranAty.class).setup().get();
        // The tab strip's first child holds the tab views; its child 1 is the second tab, the
        // reading lookup.
        SegmentTabLayout tabs = aty.findViewById(R.id.tl_1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        ((EditText) aty.findViewById(R.id.etSourceFayin)).setText("你好");
        aty.findViewById(R.id.ibtnFayinFayin).performClick();
        RecyclerView rv = aty.findViewById(R.id.recyclerviewFayin);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Each result row holds a nested list of characters; position 1 shows 你 and position 2 the
        // reading ho5.
        RecyclerView zi = row(rv, 1).findViewById(R.id.recyclerviewZi);
        assertEquals("上海话", text(row(rv, 1), R.id.tagFy));
        assertEquals("你", text(row(zi, 1), R.id.tvZi));
        assertEquals("ho5", text(row(zi, 2), R.id.tvFy));
    }

    @Test
    public void emptyInputIsRefused() {
        TranAty aty = Robolectric.buildActivity(TranAty.class).setup().get();
        // ibtnFayin with nothing typed shows this toast and saves no history.
        aty.findViewById(R.id.ibtnFayin).performClick();
        assertEquals("请在上面输入需要发音的句子！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history().size());
    }
}

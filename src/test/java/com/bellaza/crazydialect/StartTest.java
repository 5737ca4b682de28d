/*
 * Drives app start-up under Robolectric with TestServer answering network calls. The tests cover
 * the splash consent dialog, where accepting leads to MainActivity and refusing finishes the app,
 * and MainActivity's five tab fragments, of which exactly one is shown at a time, also after the
 * activity is recreated. For each tab, show prints its page titles and first list rows, and the
 * recursive helpers find and texts walk the view tree to get them.
 */
package com.bellaza.crazydialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The start: launcher, consent, MainActivity and its five tabs. Also the README's start command: it prints what
 * each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // Restarts TestServer on its port so this class begins with fresh data.
        TestServer.start();
    }

    @Test
    public void launcherAsksConsentThenShowsFiveTabs() {
        SplashAty splash = Robolectric.buildActivity(SplashAty.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.yes).performClick();
        // waitFor runs the main looper in 100 ms steps until the splash finishes, and fails once
        // ten seconds have passed.
        TestServer.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intent the splash started, so any extras it carries
        // arrive as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(5, tabs.size());
        assertFalse(tabs.get(0).isHidden());
        // The fragment list order is taken to match the order of the bar's children.
        for (int i = 1; i < 5; i++) assertTrue(tabs.get(i).isHidden());
        String[] names = {"学方言", "听方言", "发现", "乡音", "我的"};
        ViewGroup bar = main.findViewById(R.id.rgTabs);
        for (int i = 0; i < 5; i++) {
            bar.getChildAt(i).performClick();
            // A condition that is always true runs the looper for exactly one 100 ms step, letting
            // the fragment transaction from the click finish before the hidden states are checked.
            TestServer.waitFor(() -> true);
            // The clicked tab must be the only visible one; for example, after clicking i = 2,
            // fragments 0, 1, 3 and 4 are hidden.
            for (int j = 0; j < 5; j++) assertEquals(i != j, tabs.get(j).isHidden());
            show(names[i], tabs.get(i).getView());
        }
    }

    @Test
    public void recreatedMainKeepsOneSetOfTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.rgTabs)).getChildAt(3).performClick();
        // Two seconds of looper time let the tab switch settle before recreate saves and restores
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Fragment> tabs = controller.recreate().get().getSupportFragmentManager().getFragments();
        // Still five fragments after recreate shows the restored tabs were not joined by a second,
        // newly added set. Fragment 3 staying the only visible one shows the selection survives.
        assertEquals(5, tabs.size());
        for (int j = 0; j < 5; j++) assertEquals(j != 3, tabs.get(j).isHidden());
    }

    @Test
    public void refusingConsentEndsTheApp() {
        SplashAty splash = Robolectric.buildActivity(SplashAty.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(splash.isFinishing());
        // No next activity means MainActivity was never started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Prints the tab's page titles and the first rows of its list once they have arrived.
     */
    private static void show(String name, View tab) {
        // find returns the first shown view of that type depth-first, so views inside hidden tabs
        // are skipped.
        ViewPager pager = find(tab, ViewPager.class);
        StringBuilder out = new StringBuilder("== " + name + "\n");
        if (pager != null) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) out.append(pager.getAdapter().getPageTitle(i)).append(' ');
            out.append('\n');
        }
        RecyclerView list = find(tab, RecyclerView.class);
        if (list != null) {
            // Without a real window nothing is laid out, and a RecyclerView with no layout has no
            // child rows. A 1080 x 1920 pass gives it a size.
            tab.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            tab.getRootView().layout(0, 0, 1080, 1920);
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            // Laid out again after the data arrives, so the rows are bound as children before they
            // are read.
            tab.getRootView().layout(0, 0, 1080, 1920);
            // At most three rows are printed, fewer if fewer are laid out.
            for (int i = 0; i < Math.min(3, list.getChildCount()); i++) out.append("  ").append(texts(list.getChildAt(i))).append('\n');
        } else {
            out.append("  ").append(texts(tab)).append('\n');
        }
        System.out.print(out);
        assertNotNull(tab);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // isShown also requires every ancestor to be visible, which excludes views under a hidden
        // tab.
        if (type.isInstance(v) && v.isShown()) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View v) {
        // A shown, non-empty TextView gives its text plus " | ". Groups join their children's
        // results in order, so a row with title A and a hidden subtitle gives "A | ".
        if (v instanceof TextView) return v.isShown() && ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + " | " : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}

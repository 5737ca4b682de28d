/*
 * Checks under Robolectric that ActivityTranAtyBinding inflates its layout with the app theme, and
 * that its view fields are filled from that one inflated tree.
 */
package com.bellaza.crazydialect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.bellaza.crazydialect.databinding.ActivityTranAtyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void bindingInflatesItsLayoutWithEveryView() {
        // The theme wrapper lets themed attributes in the layout resolve, which the bare
        // application context would not guarantee.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActivityTranAtyBinding b = ActivityTranAtyBinding.inflate(inflater);
        // Comparing root views proves the field points into the inflated tree, which is stronger
        // than a non-null check.
        assertSame(b.getRoot(), b.toolbar.getRootView());
        assertNotNull(b.recyclerViewTran);
        assertNotNull(b.etSource);
        assertSame(b.getRoot(), b.tvTagFyFayin.getRootView());
    }
}

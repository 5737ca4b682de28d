/*
 * Keeps five tab fragments in one container and changes which one is visible when the radio
 * group's checked button changes. On start it first looks for fragments the FragmentManager
 * already holds under the tags tab0 to tab4, as after a recreation, and reuses them. It adds only
 * the missing ones, hiding all but the first. The current field holds the visible fragment, so
 * each switch hides exactly that one and shows the chosen one. Activity results are also forwarded
 * to the share SDK.
 */
package com.bellaza.crazydialect;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.fx.FxFragment;
import com.bellaza.crazydialect.me.MeFragment;
import com.bellaza.crazydialect.ws.WsFragment;
import com.bellaza.crazydialect.wt.WtFragment;
import com.bellaza.crazydialect.xy.XyFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * Hosts the five tabs, switched by show and hide.
 */
public class MainActivity extends BaseAty {

    /**
     * Static handle to the latest instance; set in initView and not cleared anywhere in this
     * class.
     */
    public static MainActivity instances;

    /**
     * The order matters: index i is both the tag suffix ("tab" + i) and the position of the
     * matching radio button among rgTabs' children.
     */
    private final Fragment[] fragments = {new WsFragment(), new WtFragment(), new FxFragment(), new XyFragment(), new MeFragment()};
    private Fragment current;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        instances = this;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A restored fragment is already attached, so adding the new one too would stack two
            // copies; the restored one that is not hidden becomes current.
            Fragment old = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (old != null) {
                fragments[i] = old;
                if (!old.isHidden()) current = old;
                continue;
            }
            ft.add(R.id.flContainer, fragments[i], "tab" + i);
            // Only tab 0 starts visible; the other tabs are added hidden so they keep their state
            // between switches.
            if (i != 0) ft.hide(fragments[i]);
        }
        ft.commit();
        // Covers a fresh start, and a restore in which no fragment was left visible; tab 0 is then
        // current.
        if (current == null) current = fragments[0];
        ((RadioGroup) fvbi(R.id.rgTabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id into a child index, so the buttons must be direct children
                // of rgTabs in the same order as fragments.
                Fragment f = fragments[group.indexOfChild(group.findViewById(checkedId))];
                getSupportFragmentManager().beginTransaction().hide(current).show(f).commit();
                current = f;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so that shares started from this activity get
        // their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

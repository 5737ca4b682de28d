/*
 * Shows the about screen from its layout. The toolbar's navigation button closes the activity, and
 * nothing else here reacts to input.
 */
package com.bellaza.crazydialect.me.aty;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;

/**
 * 关于: the app's logo and name.
 */
public class AboutAty extends BaseAty {

    @Override
    protected int setLayout() {
        return R.layout.activity_about_aty;
    }

    @Override
    protected void initView() {
        ((Toolbar) fvbi(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

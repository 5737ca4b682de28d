/*
 * Shows the translation page under a toolbar titled 翻译, whose back arrow closes the screen.
 */
package com.bellaza.crazydialect.tran;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;

/**
 * The translation screen: the toolbar of activity_tran_aty over TranFragment, which takes the page below it.
 */
public class TranAty extends BaseAty {

    @Override
    protected int setLayout() {
        return R.layout.activity_tran_aty;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = fvbi(R.id.toolbar);
        toolbar.setTitle("翻译");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The parent of tvTran becomes the fragment host: its children are cleared and it takes
        // the id flTran. This must happen before the transaction below, so that replace finds a
        // container with that id.
        ViewGroup page = (ViewGroup) fvbi(R.id.tvTran).getParent();
        page.removeAllViews();
        page.setId(R.id.flTran);
        getSupportFragmentManager().beginTransaction().replace(R.id.flTran, new TranFragment()).commit();
        super.initView();
    }
}
